/*
 * Chart marker that labels the highlighted entry with a duration: the X index times resolution,
 * formatted by TimeFormat.formatDuration. The offset is cached on first use like in the other
 * markers.
 */
package com.caltedex.alaui.chart.marker;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.util.TimeFormat;

public class AlaTimeMarker extends MarkerView {

	/**
	 * Multiplier applied per X step; defaults to 3.
	 */
	public int resolution = 3;

	public TextView		valueView;
	public MPPointF		offset;
	public float			chartHeight;

	public AlaTimeMarker(Context context) {
		super(context, R.layout.marker_chart);

		this.valueView = findViewById(R.id.tv_value);
	}

	@Override
	public MPPointF getOffset() {

		if(offset == null) {
			offset = new MPPointF(-(getWidth() / 2), -chartHeight);
		}

		return offset;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Unlike the hour marker there is no +1: index 0 passes 0, and index 20 with resolution 3
		// passes 60.
		this.valueView.setText(TimeFormat.formatDuration(((int)e.getX()) * resolution));
		super.refreshContent(e, highlight);
	}

	public void setChartHeight(float chartHeight) {
		this.chartHeight = chartHeight;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;

	}
}
