// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: draws each bar (stacked bars as coloured segments) from zero to its value, with a
// vertical gradient when the set has one, value labels above, and the highlighted bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * This stub never draws bar shadows or bar borders, which the library's renderer draws when the
 * chart enables them.
 */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected Paint mShadowPaint;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    /** The pixel rectangle of the bar segment from y1 to y2 at x. */
    private RectF barRect(Transformer trans, float x, float y1, float y2) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        mBarRect.set(x - half, Math.max(y1, y2) * mAnimator.getPhaseY(), x + half, Math.min(y1, y2) * mAnimator.getPhaseY());
        trans.rectValueToPixel(mBarRect);
        return mBarRect;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mRenderPaint.setStyle(Paint.Style.FILL);
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int j = 0; j < count; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float[] vals = e.getYVals();
            if (vals == null) {
                RectF r = barRect(trans, e.getX(), 0f, e.getY());
                if (!mViewPortHandler.isInBoundsLeft(r.right) || !mViewPortHandler.isInBoundsRight(r.left)) continue;
                mRenderPaint.setColor(dataSet.getColor(j));
                applyGradient(dataSet, r, j);
                c.drawRect(r, mRenderPaint);
                mRenderPaint.setShader(null);
            } else {
                float posY = 0f, negY = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float v = vals[k];
                    float from, to;
                    if (v >= 0) {
                        from = posY;
                        to = posY + v;
                        posY = to;
                    } else {
                        from = negY;
                        to = negY + v;
                        negY = to;
                    }
                    RectF r = barRect(trans, e.getX(), from, to);
                    if (!mViewPortHandler.isInBoundsLeft(r.right) || !mViewPortHandler.isInBoundsRight(r.left)) continue;
                    mRenderPaint.setColor(dataSet.getColor(k));
                    c.drawRect(r, mRenderPaint);
                }
            }
        }
    }

    private void applyGradient(IBarDataSet dataSet, RectF r, int j) {
        GradientColor g = dataSet.getGradientColors() != null ? dataSet.getGradientColor(j) : dataSet.getGradientColor();
        if (g == null) return;
        mRenderPaint.setShader(new LinearGradient(r.left, r.bottom, r.left, r.top,
                g.getStartColor(), g.getEndColor(), Shader.TileMode.MIRROR));
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        float offset = Utils.convertDpToPixel(4.5f);
        boolean above = mChart.isDrawValueAboveBarEnabled();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                // Each entry gets one label for its whole bar from zero to getY, even when
                // stacked, and the offsets are not swapped for an inverted axis; the library
                // labels each stack segment and swaps them.
                RectF r = barRect(trans, e.getX(), 0f, e.getY());
                float x = r.centerX();
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                boolean positive = e.getY() >= 0;
                float y = above ? (positive ? r.top - offset : r.bottom + offset + textHeight)
                        : (positive ? r.top + offset + textHeight : r.bottom - offset);
                drawValue(c, formatValue(mChart, set, e, i, e.getY()), x, y, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !isInBoundsX(e, set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // The whole bar is shaded even when the highlight carries a stack index, whereas the
            // library, with full-bar highlighting off, shades only the selected segment.
            RectF r = barRect(trans, e.getX(), 0f, e.getY());
            high.setDraw(r.centerX(), r.top);
            c.drawRect(r, mHighlightPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
