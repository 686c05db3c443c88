// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: draws each line data set as a path (straight, stepped or cubic) through its
// visible entries, with the fill below, circles at the points, value labels and the highlight
// lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineRadarRenderer {
    protected LineDataProvider mChart;
    private final Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float phaseY = mAnimator.getPhaseY();
        Path path = new Path();
        boolean started = false;
        Entry prev = null;
        Entry first = null;
        Entry last = null;
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            if (!started) {
                path.moveTo(e.getX(), e.getY() * phaseY);
                started = true;
                first = e;
            } else if (dataSet.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(e.getX(), prev.getY() * phaseY);
                path.lineTo(e.getX(), e.getY() * phaseY);
            } else if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    || dataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // CUBIC_BEZIER is drawn like HORIZONTAL_BEZIER, with both control points at the
                // horizontal midpoint; the set's cubic intensity, which the library uses for
                // CUBIC_BEZIER, plays no part.
                float midX = prev.getX() + (e.getX() - prev.getX()) / 2f;
                path.cubicTo(midX, prev.getY() * phaseY, midX, e.getY() * phaseY, e.getX(), e.getY() * phaseY);
            } else {
                path.lineTo(e.getX(), e.getY() * phaseY);
            }
            prev = e;
            last = e;
        }
        if (!started) return;
        if (dataSet.isDrawFilledEnabled() && first != null) {
            float fillMin = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
            // Both branches give the axis minimum, so the fill always reaches down to it; the
            // library takes this line from the set's fill formatter, whose default fills toward
            // zero, or toward the chart's top for all-negative data.
            float fillLine = fillMin > 0 ? fillMin : Math.min(0f, fillMin);
            Path fill = new Path(path);
            fill.lineTo(last.getX(), fillLine);
            fill.lineTo(first.getX(), fillLine);
            fill.close();
            trans.pathValueToPixel(fill);
            if (dataSet.getFillDrawable() != null) drawFilledPath(c, fill, dataSet.getFillDrawable());
            else drawFilledPath(c, fill, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        trans.pathValueToPixel(path);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        // The whole path takes one colour, getColor(), while the library's linear mode colours
        // each segment by its entry when the set has several colours.
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        java.util.List<ILineDataSet> sets = mChart.getLineData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // With circles off the offset is 0 here, whereas the library keeps half of the radius
            // times 1.75.
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) * 1.75f;
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) continue;
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBoundsX((float) p.x)) continue;
                drawValue(c, formatValue(mChart, set, e, i, e.getY()), (float) p.x, (float) p.y - offset,
                        set.getValueTextColor(j));
            }
        }
    }

    /** The circles at the points. */
    @Override
    public void drawExtras(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getCircleRadius() <= 0 || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) continue;
                MPPointD p = trans.getPixelForValues(e.getX(), e.getY() * phaseY);
                if (!mViewPortHandler.isInBounds((float) p.x, (float) p.y)) continue;
                mCirclePaintInner.setColor(set.getCircleColor(j));
                c.drawCircle((float) p.x, (float) p.y, set.getCircleRadius(), mCirclePaintInner);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mCirclePaintInner.setColor(set.getCircleHoleColor());
                    c.drawCircle((float) p.x, (float) p.y, set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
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
