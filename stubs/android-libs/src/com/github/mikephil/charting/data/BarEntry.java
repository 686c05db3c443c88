// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a bar; with several y values it is a stacked bar whose y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mPositiveSum;
    private float mNegativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        calcPosNegSum();
    }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    private void calcPosNegSum() {
        mPositiveSum = 0;
        mNegativeSum = 0;
        if (mYVals == null) return;
        for (float v : mYVals) {
            if (v <= 0) mNegativeSum += Math.abs(v);
            else mPositiveSum += v;
        }
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    @Override
    public BarEntry copy() {
        BarEntry c = mYVals == null ? new BarEntry(getX(), getY(), getData()) : new BarEntry(getX(), mYVals.clone());
        return c;
    }
}
