/*
 * Draws a vertical pill-shaped bar: a filled rectangle capped by two circles as wide as the view,
 * inset by 2 px on every side. The color comes from the bar_color attribute and defaults to red.
 * It is read before the paint is built, so the paint picks it up. The one-argument constructor
 * skips attributes and stays red, and with no setter the color is fixed after construction.
 */
package com.caltedex.alaui.widget;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;


public class BarVerticalView extends View {

    public Context context;
    public Paint paint;
    public int color = Color.RED;

    public BarVerticalView(Context context) {
        super(context);
        initPaint(context);
    }

    public BarVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint(context);
    }

    public BarVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarVerticalView);
        color = typedArray.getColor(R.styleable.BarVerticalView_bar_color, Color.RED);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int space = 2;
        // Example: width 20, height 100 gives r = 8, a rectangle from y 10 to 88 and circles
        // centred at y 10 and 88, so the shape spans y 2 to 98.
        int r = width/2 - space;
        canvas.drawRect( space, r + space,  width-space, height - space - r, paint);
        canvas.drawCircle(r + space, r + space, r, paint);
        canvas.drawCircle(r + space, height - space -r, r, paint);
    }
}
