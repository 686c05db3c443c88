// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a marker made of a layout: it is inflated into this view at construction (so
// fields may look up its views), refreshed for the selected entry, measured, and drawn at the
// value's pixel plus its offset, kept inside the chart (measured again at each draw).
// getXOffset/getYOffset are the older offset methods.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private MPPointF mOffset = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    /** Older form of the x offset, given the x pixel. */
    public int getXOffset(float xpos) {
        return (int) getOffset().x;
    }

    /** Older form of the y offset, given the y pixel. */
    public int getYOffset(float ypos) {
        return (int) getOffset().y;
    }

    public void setChartView(Chart chart) {
        mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF result = new MPPointF(getXOffset(posX), getYOffset(posY));
        Chart chart = getChartView();
        float width = getWidth(), height = getHeight();
        if (posX + result.x < 0) result.x = -posX;
        else if (chart != null && posX + width + result.x > chart.getWidth()) result.x = chart.getWidth() - posX - width;
        if (posY + result.y < 0) result.y = -posY;
        else if (chart != null && posY + height + result.y > chart.getHeight()) result.y = chart.getHeight() - posY - height;
        return result;
    }

    /** Subclasses set their texts here; the size is taken again when drawn. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
