// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a pie chart (PieChartRenderer): the circle inside the content area, hole and
// transparent circle radii in percent of it, centre text, rotation (and a spin animation), percent
// values; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Drags do nothing on this chart, because it does not override onChartDrag. MPAndroidChart's
 * PieChart turns the pie by drag by default.
 */
public class PieChart extends Chart<PieData> {
    private RectF mCircleBox;
    private boolean mDrawHole;
    private CharSequence mCenterText;
    private float mHoleRadiusPercent;
    private float mTransparentCircleRadiusPercent;
    private float mRotationAngle;
    private float mMinOffset;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mCircleBox = new RectF();
        mDrawHole = true;
        mCenterText = "";
        mHoleRadiusPercent = 50f;
        mTransparentCircleRadiusPercent = 55f;
        mRotationAngle = 270f;
        mMinOffset = 0f;
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        getXAxis().setEnabled(false);
    }

    private PieChartRenderer pieRenderer() {
        return (PieChartRenderer) mRenderer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
    }

    /**
     * This is empty in this stub. MPAndroidChart computes each slice's draw angle here from the
     * data set's values.
     */
    @Override
    protected void calcMinMax() {
    }

    @Override
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(min, min, min, min + legendHeight());
        RectF content = mViewPortHandler.getContentRect();
        float shift = mData != null && mData.getDataSet() != null && mData.getDataSet().isHighlightEnabled()
                ? mData.getDataSet().getSelectionShift() : 0f;
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius,
                content.centerY() + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** The slice under a touch: by its angle, inside the circle. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) return null;
        MPPointF c = getCenterCircleBox();
        double distance = Math.hypot(x - c.x, y - c.y);
        if (distance > getRadius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float acc = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            acc += set.getEntryForIndex(j).getY() / sum * 360f;
            if (angle <= acc) return new Highlight(j, set.getEntryForIndex(j).getY(), 0);
        }
        return null;
    }

    /**
     * MPAndroidChart places a pie marker out along the middle of the selected slice; this stub
     * always puts it at the circle's centre.
     */
    @Override
    protected float[] getMarkerPosition(Highlight high) {
        MPPointF c = getCenterCircleBox();
        return new float[]{c.x, c.y};
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return new MPPointF(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    @Override
    public float getYChartMin() {
        return 0;
    }

    @Override
    public float getYChartMax() {
        return 0;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setHoleColor(int color) {
        pieRenderer().getPaintHole().setColor(color);
    }

    /** Keeps the circle's alpha. */
    public void setTransparentCircleColor(int color) {
        Paint p = pieRenderer().getPaintTransparentCircle();
        int alpha = p.getAlpha();
        p.setColor(color);
        p.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        pieRenderer().getPaintTransparentCircle().setAlpha(alpha);
    }

    /** Label text size in dp; 0 hides the labels. */
    public void setEntryLabelTextSize(float size) {
        pieRenderer().getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Turns the pie from one angle to another over the duration. */
    public void spin(int durationMillis, float fromAngle, float toAngle, TimeInterpolator easing) {
        setRotationAngle(fromAngle);
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, "rotationAngle", fromAngle, toAngle);
        spin.setDuration(durationMillis);
        if (easing != null) spin.setInterpolator(easing);
        spin.start();
    }
}
