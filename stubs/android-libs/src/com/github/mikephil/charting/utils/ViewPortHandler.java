// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the chart's size, the content rectangle inside the axis offsets, and the touch
// matrix (zoom and pan) with its limits.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Clamps the touch matrix to the scale limits and content edges as MPAndroidChart's
 * ViewPortHandler does, with the differences noted at refresh and isFullyZoomedOut.
 */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;
    private final float[] values = new float[9];

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public void setMinimumScaleX(float x) {
        minScaleX = Math.max(1f, x);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float x) {
        maxScaleX = x == 0 ? Float.MAX_VALUE : x;
        limitTransAndScale(mMatrixTouch);
    }

    /** Takes the new touch matrix, kept within the scale limits and the content edges. */
    public Matrix refresh(Matrix newMatrix) {
        // Takes only the matrix and redraws nothing, whereas the library's refresh also receives
        // the chart view and can invalidate it.
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void limitTransAndScale(Matrix matrix) {
        matrix.getValues(values);
        float scaleX = Math.min(Math.max(minScaleX, values[Matrix.MSCALE_X]), maxScaleX);
        float scaleY = Math.min(Math.max(minScaleY, values[Matrix.MSCALE_Y]), maxScaleY);
        float width = mContentRect.width(), height = mContentRect.height();
        // panning may move content at most to the edges of the content rectangle
        float maxTransX = -width * (scaleX - 1f);
        float transX = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        float maxTransY = height * (scaleY - 1f);
        float transY = Math.max(Math.min(values[Matrix.MTRANS_Y], maxTransY), 0f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = transX;
        values[Matrix.MTRANS_Y] = transY;
        matrix.setValues(values);
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= (int) (x * 100f) / 100f - 1;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= (int) (y * 100f) / 100f;
    }

    public boolean isFullyZoomedOut() {
        // With a minimum scale above 1, this reports zoomed out once the scale sits at that
        // minimum, whereas the library answers false whenever the minimum exceeds 1.
        return getScaleX() <= minScaleX && getScaleY() <= minScaleY;
    }
}
