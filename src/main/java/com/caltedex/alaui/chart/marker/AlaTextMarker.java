/*
 * Chart marker that shows one fixed text for every highlighted entry, or the literal "showText"
 * when no text was given. The offset is cached on first use, so setChartHeight must be called
 * before the chart first draws the marker.
 */
package com.caltedex.alaui.chart.marker;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;


public class AlaTextMarker extends MarkerView {

    public TextView valueView;
    public MPPointF offset;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    public String text;

    public float chartHeight;

    public AlaTextMarker(Context context) {
        super(context, R.layout.marker_chart);

        this.valueView = findViewById(R.id.tv_value);
    }

    public AlaTextMarker(Context context, String text) {
        super(context, R.layout.marker_chart);

        this.text = text;
        this.valueView = findViewById(R.id.tv_value);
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
        // Null and empty text both fall back to the placeholder label, and the text is set before
        // super.refreshContent lays the marker out.
        this.valueView.setText(this.text == null || this.text.equals("") ? "showText" : this.text);
        super.refreshContent(e, highlight);
    }

    public void setChartHeight(float chartHeight) {
        this.chartHeight = chartHeight;
    }
}
