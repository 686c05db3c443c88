/*
 * Chart marker that turns the highlighted X index into an hours:minutes label. Each index step
 * counts as resolution seconds, and the count runs from the end of the first step. The offset is
 * cached on first use, so setChartHeight must come before the first draw.
 */
package com.caltedex.alaui.chart.marker;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;


import java.util.Locale;

public class AlaHourMarker extends MarkerView {

	/**
	 * Seconds per X step; stays 3 unless setResolution changes it.
	 */
	public int resolution = 3;

	public TextView		valueView;
	public MPPointF		offset;
	public float			chartHeight;

	public AlaHourMarker(Context context) {
		super(context, R.layout.marker_chart);

		valueView = findViewById(R.id.tv_value);
	}

	@Override
	public MPPointF getOffset() {

		if (offset == null) {
			offset = new MPPointF(-(getWidth() / 2), -chartHeight);
		}

		return offset;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Index 1199 with resolution 3 gives (1199 + 1) * 3 = 3600 seconds, shown as "1:00".
		valueView.setText(formatSeconds((((int) e.getX()) + 1) * resolution));
		super.refreshContent(e, highlight);
	}

	private String formatSeconds(int timeInSeconds) {
		// Hours wrap at 86400, so 90000 seconds also shows "1:00", and leftover seconds under a
		// minute are dropped.
		long hours = timeInSeconds % 86400 / 3600;
		long minutes = (timeInSeconds % 3600) / 60;

		return String.format(Locale.getDefault(), "%d:%02d", hours, minutes);
	}

	public void setChartHeight(float chartHeight) {
		this.chartHeight = chartHeight;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}
}
