/*
 * Draws a horizontal progress bar: setPercent clamps the value, sets the bar colour from a
 * resource and invalidates. onDraw then paints the full-width track and draws the bar over its
 * left part. Both shapes use a corner radius of half the height, so their ends are rounded.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * One cell of the training-effectiveness grid: a pale track with a bar filled from the left to
 * the given percent, in the cell's colour.
 */
public class EffectivenessBar extends View {

    public int percent;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EffectivenessBar(Context context) {
        super(context);
        initPaint();
    }

    public EffectivenessBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EffectivenessBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        trackPaint.setColor(Color.LTGRAY);
        // This must follow setColor, which replaces the whole colour including alpha. The result
        // is light grey at alpha 60 of 255.
        trackPaint.setAlpha(60);
        barPaint.setColor(Color.GRAY);
    }

    /** percent is clamped to 0..100; colorId is a colour resource id. */
    public void setPercent(int percent, @ColorRes int colorId) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.percent = Math.max(0, Math.min(100, percent));
        barPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        canvas.drawRoundRect(0, 0, w, h, r, r, trackPaint);
        // At 0 no bar is drawn, leaving only the track.
        if (percent > 0) {
            // The bar width is the percent share of the view width: a 200 px wide view at 35
            // percent fills 70 px.
            canvas.drawRoundRect(0, 0, w * percent / 100f, h, r, r, barPaint);
        }
    }
}
