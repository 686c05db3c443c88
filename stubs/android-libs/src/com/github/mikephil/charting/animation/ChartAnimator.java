// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the animation phases (0..1) of a chart in x and y; renderers multiply values by
// them.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator() {
        this(null);
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ObjectAnimator animator(String phase, int duration, TimeInterpolator easing) {
        ObjectAnimator a = ObjectAnimator.ofFloat(this, phase, 0f, 1f);
        a.setInterpolator(easing == null ? Easing.EasingOption.Linear : easing);
        a.setDuration(duration);
        if (mListener != null) a.addUpdateListener(mListener);
        return a;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, null);
    }

    public void animateX(int durationMillis, TimeInterpolator easing) {
        mPhaseX = 0f;
        animator("phaseX", durationMillis, easing).start();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    public void animateY(int durationMillis, TimeInterpolator easing) {
        mPhaseY = 0f;
        animator("phaseY", durationMillis, easing).start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 0f;
        mPhaseY = 0f;
        ObjectAnimator x = animator("phaseX", durationMillisX, null);
        ObjectAnimator y = animator("phaseY", durationMillisY, null);
        // one listener is enough to redraw
        if (durationMillisX > durationMillisY && mListener != null) y.removeUpdateListener(mListener);
        else if (mListener != null) x.removeUpdateListener(mListener);
        x.start();
        y.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
