package com.caltedex.alaui.widget.ring_progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.ring.RingSegment;

/**
 * Concentric progress rings, one per segment, the first outermost. Each ring starts at the top
 * and sweeps clockwise over sweepAngle * progress / 100 degrees (capped at one full sweep), in
 * a gradient from the segment's start colour to its end colour. An optional target ring draws
 * the full sweep behind each ring in one colour.
 */
public class RingProgress extends View {

    public List<RingSegment> segments = new ArrayList<>();
    public int sweepAngle = 360;
    public boolean corner = false;
    public boolean showTargetRing = false;
    public int targetRingColor = Color.LTGRAY;
    public float ringWidthScale = 0.8f;
    /** 0..1, the share of each ring's progress drawn so far (animation phase). */
    public float phase = 1f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public RingProgress(Context context) {
        super(context);
        initPaint();
    }

    public RingProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RingProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        ringPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setStyle(Paint.Style.STROKE);
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /** Round ends on the arcs. */
    public void setCorner(boolean corner) {
        this.corner = corner;
        invalidate();
    }

    public void setTargetRing(boolean show, int color) {
        this.showTargetRing = show;
        this.targetRingColor = color;
        invalidate();
    }

    /** The share (0..1) of each ring's slot that its stroke fills. */
    public void setRingWidthScale(float scale) {
        this.ringWidthScale = scale;
        invalidate();
    }

    /** Sets the rings and grows them from 0 over animMillis (0 draws them at once). */
    public void setSegments(List<RingSegment> segments, int animMillis) {
        this.segments = new ArrayList<>(segments);
        if (animator != null) {
            animator.cancel();
        }
        if (animMillis <= 0) {
            phase = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Same as setSegments. */
    public void setRingData(List<RingSegment> segments, int animMillis) {
        setSegments(segments, animMillis);
    }

    /** The progress of the first ring, in percent. */
    public int getPercent() {
        return segments.isEmpty() ? 0 : segments.get(0).getProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = segments.size();
        if (n == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the size is shared by n slots of ring plus the centre gap of one slot.
        float slot = size / 2f / (n + 1);
        float stroke = slot * ringWidthScale;
        Paint.Cap cap = corner ? Paint.Cap.ROUND : Paint.Cap.BUTT;
        ringPaint.setStrokeCap(cap);
        targetPaint.setStrokeCap(cap);
        ringPaint.setStrokeWidth(stroke);
        targetPaint.setStrokeWidth(stroke);
        targetPaint.setColor(targetRingColor);
        for (int i = 0; i < n; i++) {
            float radius = size / 2f - slot * i - slot / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            if (showTargetRing) {
                canvas.drawArc(oval, -90, sweepAngle, false, targetPaint);
            }
            RingSegment s = segments.get(i);
            float sweep = Math.min(sweepAngle, sweepAngle * Math.max(0, s.getProgress()) / 100f) * phase;
            if (sweep <= 0) {
                continue;
            }
            SweepGradient shader = new SweepGradient(cx, cy,
                    new int[]{s.getColorStart(), s.getColorEnd(), s.getColorEnd()},
                    new float[]{0f, sweep / 360f, 1f});
            Matrix rotate = new Matrix();
            rotate.setRotate(-90, cx, cy);
            shader.setLocalMatrix(rotate);
            ringPaint.setShader(shader);
            canvas.drawArc(oval, -90, sweep, false, ringPaint);
        }
        ringPaint.setShader(null);
    }
}
