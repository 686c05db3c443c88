// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: bars' entries (stacked ones count their stack size), and the highlight alpha.
// setBarSpacePercent is the older gap between bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private final int mHighLightAlpha = 120;
    private float mBarSpacePercent = -1f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        calcStackSize(yVals);
    }

    private void calcStackSize(List<BarEntry> yVals) {
        if (yVals == null) return;
        for (BarEntry e : yVals) {
            float[] vals = e.getYVals();
            if (vals != null && vals.length > mStackSize) mStackSize = vals.length;
        }
    }

    @Override
    public boolean addEntry(BarEntry e) {
        if (e != null && e.getYVals() != null && e.getYVals().length > mStackSize) mStackSize = e.getYVals().length;
        return super.addEntry(e);
    }

    @Override
    protected void calcMinMaxY(BarEntry e) {
        if (e.getYVals() == null) {
            super.calcMinMaxY(e);
        } else {
            mYMin = Math.min(mYMin, -e.getNegativeSum());
            mYMax = Math.max(mYMax, e.getPositiveSum());
        }
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    /** Older form: the gap between bars in percent of the slot; the slot's bar gets the rest. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    /** The bar width this set asks for (slot minus its gap), or a negative number if it sets none. */
    public float getBarWidthFraction() {
        return mBarSpacePercent < 0 ? -1f : 1f - mBarSpacePercent / 100f;
    }
}
