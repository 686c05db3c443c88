/*
 * Clips the image drawing to a circle: onDraw rebuilds the path from the current size on each
 * draw, clips the canvas to it, lets the image view draw, then restores the canvas.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside the largest circle that fits the view (round avatar).
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused across draws and reset at the start of each onDraw, so it holds just the one circle
     * added there.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Centred in the view with a radius of half the shorter side: a 100 x 60 view gets a
        // circle at (50, 30) of radius 30, so its left and right ends are cut off.
        clip.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f, Path.Direction.CW);
        // Saving first and restoring to that count afterwards keeps the clip from applying to
        // anything drawn on the canvas after this view's image.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
