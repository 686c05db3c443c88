// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: draws the pie's slices (as ring segments when the hole is on) in the set's colours
// or gradients, sized by value over the sum and swept by the y phase; value labels at the slices'
// middles; the hole, the transparent circle around it and the centre text.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mCenterTextPaint;
    protected Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(12f));
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.WHITE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) return;
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (sum <= 0) return;
        RectF box = mChart.getCircleBox();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float angle = mChart.getRotationAngle();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = e.getY() / sum * 360f * mAnimator.getPhaseY();
            if (sweep <= 0) continue;
            GradientColor g = set.getGradientColors() != null ? set.getGradientColor(j) : set.getGradientColor();
            if (g != null) {
                mRenderPaint.setShader(new LinearGradient(box.left, box.top, box.right, box.bottom,
                        g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
            } else {
                mRenderPaint.setShader(null);
                mRenderPaint.setColor(set.getColor(j));
            }
            Path path = new Path();
            if (sweep >= 360f) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                if (inner > 0) path.addCircle(center.x, center.y, inner, Path.Direction.CCW);
            } else {
                path.arcTo(box, angle, sweep);
                if (inner > 0) {
                    RectF innerBox = new RectF(center.x - inner, center.y - inner, center.x + inner, center.y + inner);
                    path.arcTo(innerBox, angle + sweep, -sweep);
                } else {
                    path.lineTo(center.x, center.y);
                }
                path.close();
            }
            c.drawPath(path, mRenderPaint);
            angle += sweep;
        }
        mRenderPaint.setShader(null);
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) return;
        IPieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (sum <= 0) return;
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mEntryLabelsPaint.getTextSize() > 0;
        if (!drawValues && !drawLabels) return;
        applyValueTextStyle(set);
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float labelRadius = inner + (radius - inner) / 2f;
        float angle = mChart.getRotationAngle();
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry e = set.getEntryForIndex(j);
            float sweep = e.getY() / sum * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = (float) (center.x + labelRadius * Math.cos(mid));
            float y = (float) (center.y + labelRadius * Math.sin(mid));
            float value = e.getY();
            if (drawValues) drawValue(c, formatValue(mChart, set, e, 0, value), x, y, set.getValueTextColor(j));
            String label = e.getLabel();
            if (label == null && data.getXVals() != null && j < data.getXVals().size()) label = data.getXVals().get(j);
            if (drawLabels && label != null) {
                c.drawText(label, x, y + (drawValues ? mValuePaint.getTextSize() : 0f), mEntryLabelsPaint);
            }
            angle += sweep;
        }
    }

    /** The hole, the transparent circle around it, and the centre text. */
    @Override
    public void drawExtras(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.isDrawHoleEnabled()) {
            float hole = radius * mChart.getHoleRadius() / 100f;
            float transparent = radius * mChart.getTransparentCircleRadius() / 100f;
            if (transparent > hole && mTransparentCirclePaint.getAlpha() > 0
                    && Color.alpha(mTransparentCirclePaint.getColor()) > 0) {
                Path ring = new Path();
                ring.addCircle(center.x, center.y, transparent, Path.Direction.CW);
                ring.addCircle(center.x, center.y, hole, Path.Direction.CCW);
                c.drawPath(ring, mTransparentCirclePaint);
            }
            if (Color.alpha(mHolePaint.getColor()) > 0) c.drawCircle(center.x, center.y, hole, mHolePaint);
        }
        CharSequence text = mChart.getCenterText();
        if (text != null && text.length() > 0) {
            String[] lines = text.toString().split("\n");
            float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
            float y = center.y - lineHeight * (lines.length - 1) / 2f + mCenterTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                c.drawText(line, center.x, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) return;
        IPieDataSet set = data.getDataSet();
        if (!set.isHighlightEnabled()) return;
        float sum = data.getYValueSum();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius() + set.getSelectionShift();
        RectF box = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index < 0 || index >= set.getEntryCount() || sum <= 0) continue;
            float angle = mChart.getRotationAngle();
            for (int j = 0; j < index; j++) angle += set.getEntryForIndex(j).getY() / sum * 360f;
            float sweep = set.getEntryForIndex(index).getY() / sum * 360f;
            mRenderPaint.setColor(set.getColor(index));
            mRenderPaint.setAlpha(120);
            Path p = new Path();
            p.moveTo(center.x, center.y);
            p.arcTo(box, angle, sweep);
            p.close();
            c.drawPath(p, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}
