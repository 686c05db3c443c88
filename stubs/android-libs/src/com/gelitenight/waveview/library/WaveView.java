// Stand-in for the unserved WaveView library (com.gelitenight.waveview): a round View filled with
// water up to a level, its surface drawn as two sine waves (behind and front colour) that a
// caller's animator moves through the shift, level and amplitude ratios; mBorderPaint, when set,
// rings it.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    /** Paint of the ring around the view; no ring while null. */
    public Paint mBorderPaint;

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();

    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio;
    private float amplitudeRatio = 0.05f;
    private boolean showWave = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        behindPaint.setColor(Color.parseColor("#28FFFFFF"));
        frontPaint.setColor(Color.parseColor("#3CFFFFFF"));
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    /** 0 = empty, 1 = full. */
    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /** Phase of the waves as a fraction of the view width, 0..1. */
    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    /** Wave height as a fraction of the view height. */
    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }

    public void setShowWave(boolean show) {
        showWave = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float border = mBorderPaint == null ? 0 : mBorderPaint.getStrokeWidth();
        float radius = Math.min(w, h) / 2f - border;
        if (showWave) {
            canvas.save();
            clip.reset();
            clip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindPaint);
            drawWave(canvas, w, h, waveShiftRatio, frontPaint);
            canvas.restore();
        }
        if (mBorderPaint != null) {
            canvas.drawCircle(w / 2f, h / 2f, radius + border / 2f, mBorderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, Paint paint) {
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((double) x / w + shift);
            wave.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
