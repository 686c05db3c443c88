// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: draws each visible candle: the shadow (high to low) and the body (open to close)
// in the increasing, decreasing or neutral colour and paint style; value labels above; highlight
// lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {
    protected CandleDataProvider mChart;
    private final float[] mShadow = new float[4];
    private final float[] mBody = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    private static int pick(int color, int fallback) {
        return color == ColorTemplate.COLOR_NONE ? fallback : color;
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        // getShowCandleBar is never read, so every entry gets a filled or stroked body, unlike the
        // library, which draws open and close ticks beside the shadow when it returns false.
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float x = e.getX(), open = e.getOpen(), close = e.getClose();
            int color = open > close ? pick(dataSet.getDecreasingColor(), dataSet.getColor(j))
                    : open < close ? pick(dataSet.getIncreasingColor(), dataSet.getColor(j))
                    : pick(dataSet.getNeutralColor(), dataSet.getColor(j));
            mShadow[0] = x;
            mShadow[1] = e.getHigh() * phaseY;
            mShadow[2] = x;
            mShadow[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadow);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getShadowColorSameAsCandle() ? color : pick(dataSet.getShadowColor(), dataSet.getColor(j)));
            c.drawLine(mShadow[0], mShadow[1], mShadow[2], mShadow[3], mRenderPaint);
            mBody[0] = x - 0.5f + barSpace;
            mBody[1] = close * phaseY;
            mBody[2] = x + 0.5f - barSpace;
            mBody[3] = open * phaseY;
            trans.pointValuesToPixel(mBody);
            mRenderPaint.setColor(color);
            if (open == close) {
                c.drawLine(mBody[0], mBody[1], mBody[2], mBody[3], mRenderPaint);
            } else {
                mRenderPaint.setStyle(open > close ? dataSet.getDecreasingPaintStyle() : dataSet.getIncreasingPaintStyle());
                c.drawRect(mBody[0], Math.min(mBody[1], mBody[3]), mBody[2], Math.max(mBody[1], mBody[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<ICandleDataSet> sets = mChart.getCandleData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ICandleDataSet set = sets.get(i);
            // Entry icons are never drawn: a set with only icons enabled is skipped here, while
            // the library draws an entry's icon when isDrawIconsEnabled is true.
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                CandleEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                MPPointD p = trans.getPixelForValues(e.getX(), e.getHigh() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBounds((float) p.x, (float) p.y)) continue;
                // The label sits 5 raw pixels above the high, where the library converts 5 dp to
                // pixels, so on dense screens labels sit closer to the candle here.
                drawValue(c, formatValue(mChart, set, e, i, e.getHigh()), (float) p.x, (float) p.y - 5f,
                        set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData data = mChart.getCandleData();
        for (Highlight high : indices) {
            ICandleDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !isInBoundsX(e, set)) continue;
            float y = (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY();
            MPPointD p = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);
            high.setDraw((float) p.x, (float) p.y);
            drawHighlightLines(c, (float) p.x, (float) p.y, set);
        }
    }
}
