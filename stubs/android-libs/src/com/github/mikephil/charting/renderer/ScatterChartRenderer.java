// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: draws each visible scatter entry as its set's shape (circle, square, triangle,
// cross, x, chevrons) of its set's size, value labels above, and the highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {
    protected ScatterDataProvider mChart;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (IScatterDataSet set : data.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float size = dataSet.getScatterShapeSize();
        float half = size / 2f;
        int count = (int) Math.min(Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()), dataSet.getEntryCount());
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * phaseY);
            float x = (float) p.x, y = (float) p.y;
            if (!mViewPortHandler.isInBoundsRight(x)) break;
            if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
            mRenderPaint.setColor(dataSet.getColor(i));
            switch (dataSet.getScatterShape()) {
                case CIRCLE:
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x, y, half, mRenderPaint);
                    break;
                case TRIANGLE: {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    Path t = new Path();
                    t.moveTo(x, y - half);
                    t.lineTo(x + half, y + half);
                    t.lineTo(x - half, y + half);
                    t.close();
                    c.drawPath(t, mRenderPaint);
                    break;
                }
                case CROSS:
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(Math.max(1f, size / 8f));
                    c.drawLine(x - half, y, x + half, y, mRenderPaint);
                    c.drawLine(x, y - half, x, y + half, mRenderPaint);
                    break;
                case X:
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(Math.max(1f, size / 8f));
                    c.drawLine(x - half, y - half, x + half, y + half, mRenderPaint);
                    c.drawLine(x + half, y - half, x - half, y + half, mRenderPaint);
                    break;
                case CHEVRON_UP:
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(Math.max(1f, size / 8f));
                    c.drawLine(x, y - half, x + half, y, mRenderPaint);
                    c.drawLine(x, y - half, x - half, y, mRenderPaint);
                    break;
                case CHEVRON_DOWN:
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(Math.max(1f, size / 8f));
                    c.drawLine(x, y + half, x + half, y, mRenderPaint);
                    c.drawLine(x, y + half, x - half, y, mRenderPaint);
                    break;
                case SQUARE:
                default:
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x - half, y - half, x + half, y + half, mRenderPaint);
                    break;
            }
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<IScatterDataSet> sets = mChart.getScatterData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IScatterDataSet set = sets.get(i);
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled() || set.getEntryCount() < 1) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float offset = set.getScatterShapeSize();
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) continue;
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBounds((float) p.x, (float) p.y)) continue;
                drawValue(c, formatValue(mChart, set, e, i, e.getY()), (float) p.x, (float) p.y - offset,
                        set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData data = mChart.getScatterData();
        for (Highlight high : indices) {
            IScatterDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !isInBoundsX(e, set)) continue;
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) p.x, (float) p.y);
            drawHighlightLines(c, (float) p.x, (float) p.y, set);
        }
    }
}
