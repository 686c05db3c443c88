/*
 * Horizontal counterpart of the vertical bar: a rectangle with round ends, inset 2 px. It is
 * filled in red until setColor changes it, since no attributes are read.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BarView extends View {

    public Context context;
    public Paint paint;
    public int color = Color.RED;

    public BarView(Context context) {
        super(context);
        initPaint(context);
    }

    public BarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int space = 2;
        // Height 20, width 100: r = 8, rectangle x 10 to 90, end circles centred at x 10 and 90,
        // so the pill spans x 2 to 98.
        int r = height/2 - space;
        canvas.drawRect(r + space, space, width-space-r, height - space, paint);
        canvas.drawCircle(r + space, height/2.0f, r, paint);
        canvas.drawCircle(width-space-r, height/2.0f, r, paint);
    }

    /**
     * The paint must change too, because onDraw reads only the paint; invalidate then schedules
     * the redraw.
     */
    public void setColor(int color){
        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }
}
