/*
 * Draws one anti-aliased filled circle in a stored colour. initPaint builds the paint in each
 * constructor; setColor or setColorId change both the stored colour and the paint, then request a
 * redraw.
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
 * A filled circle in one colour, centred in the view (the legend dot of the data rows).
 */
public class CircleView extends View {

    public Paint paint;
    /**
     * Field initializers run before each constructor's call to initPaint, so new views start red
     * until a colour is set.
     */
    public int color = Color.RED;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side: a 40 x 20 view gets radius 10, centred at (20, 10).
        float r = Math.min(getWidth(), getHeight()) / 2.0f;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, r, paint);
    }

    /** Takes a colour value. */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        // The paint change shows only after invalidate schedules a new onDraw.
        invalidate();
    }

    /** Takes a colour resource id. */
    public void setColorId(@ColorRes int colorId) {
        // Resolves the resource to a colour value for the view's context, then takes the same path
        // as setColor.
        setColor(ContextCompat.getColor(getContext(), colorId));
    }

    public int getColor() {
        return color;
    }
}
