/*
 * Chart marker that shows the highlighted entry's Y value as a whole number, centred over the
 * touch point and raised by the chart height. The offset is built once on the first getOffset
 * call, so setChartHeight has to be called before then.
 */
package com.caltedex.alaui.chart.marker;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.text.AppUtils;

public class AlaDataMarker extends MarkerView {

    public TextView valueView;
    public MPPointF offset;
    public float chartHeight;

    public AlaDataMarker(Context context) {
        super(context, R.layout.marker_chart);

        this.valueView = findViewById(R.id.tv_value);
    }

    @Override
    public MPPointF getOffset() {
        if (offset == null) {
            // getWidth() is an int, so the division truncates: a width of 81 gives an x offset of
            // -40.
            offset = new MPPointF(-(getWidth() / 2), -chartHeight);
        }
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates toward zero, so 72.9 shows "72" and -3.7 shows "-3". The text is set
        // before super.refreshContent so that the library measures and lays out the marker with
        // the new label.
        this.valueView.setText(AppUtils.newBuilderWith("").append((int) e.getY()).toString());
        super.refreshContent(e, highlight);
    }

    public void setChartHeight(float chartHeight) {
        this.chartHeight = chartHeight;
    }
}
