// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a bar chart (BarChartRenderer); its x range leaves half a bar at each end; a touch
// selects the bar (and the stack segment) under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcXRange(float xMin, float xMax) {
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(xMin - half, xMax + half);
    }

    /** A touch selects the bar whose slot holds it; for stacked bars, the segment at the touched value. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h == null) return null;
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
        if (e == null || !e.isStacked()) return h;
        float value = (float) getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y).y;
        float[] vals = e.getYVals();
        float from = 0f;
        int stack = vals.length - 1;
        for (int k = 0; k < vals.length; k++) {
            if (vals[k] < 0) continue;
            if (value <= from + vals[k]) {
                stack = k;
                break;
            }
            from += vals[k];
        }
        return new Highlight(e.getX(), e.getY(), h.getXPx(), h.getYPx(), h.getDataSetIndex(), stack, h.getAxis());
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return true;
    }
}
