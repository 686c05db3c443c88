// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: candles' entries and colours (increasing, decreasing, neutral, shadow) with their
// paint styles; min and max come from the candles' lows and highs.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> implements ICandleDataSet {
    /**
     * The shadow width, candle-bar flag, shadow-same-as-candle flag, neutral colour and shadow
     * colour are fixed final values here with no setters, while the library's CandleDataSet lets
     * each be changed through setShadowWidth, setShowCandleBar, setShadowColorSameAsCandle,
     * setNeutralColor and setShadowColor.
     */
    private final float mShadowWidth = 3f;
    private final boolean mShowCandleBar = true;
    private float mBarSpace = 0.1f;
    private final boolean mShadowColorSameAsCandle = false;
    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    protected final int mNeutralColor = ColorTemplate.COLOR_NONE;
    protected int mIncreasingColor = ColorTemplate.COLOR_NONE;
    protected int mDecreasingColor = ColorTemplate.COLOR_NONE;
    protected final int mShadowColor = ColorTemplate.COLOR_NONE;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected void calcMinMaxY(CandleEntry e) {
        mYMin = Math.min(mYMin, Math.min(e.getLow(), Math.min(e.getOpen(), e.getClose())));
        mYMax = Math.max(mYMax, Math.max(e.getHigh(), Math.max(e.getOpen(), e.getClose())));
    }

    /** Space left and right of each candle, 0 to 0.45 of its slot. */
    public void setBarSpace(float space) {
        mBarSpace = Math.max(0f, Math.min(0.45f, space));
    }

    @Override
    public float getBarSpace() {
        return mBarSpace;
    }

    @Override
    public float getShadowWidth() {
        return mShadowWidth;
    }

    @Override
    public boolean getShowCandleBar() {
        return mShowCandleBar;
    }

    @Override
    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    @Override
    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    @Override
    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    @Override
    public int getShadowColor() {
        return mShadowColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    @Override
    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    @Override
    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }
}
