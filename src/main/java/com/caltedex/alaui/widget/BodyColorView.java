/*
 * Fills the view with three horizontal bands stacked from top to bottom: background, cycle and
 * swim. Their colors come from resources resolved once at construction. setPercents stores the two
 * band sizes and invalidates, and onDraw turns them into y boundaries from the current height.
 */
package com.caltedex.alaui.widget;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;


public class BodyColorView extends View {

    public Context context;
    public Paint backgroundPaint, cyclePaint, swimPaint;

    /**
     * Percent of full height for the cycle band (start) and the bottom swim band (end). The bands
     * stack as laid out only when both are non-negative and their sum is at most 100.
     */
    public float startPercent = 20 , endPercent = 30;

    public BodyColorView(Context context) {
        super(context);
        initPaints(context);
    }

    public BodyColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public BodyColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context){
        this.context = context;
        swimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        swimPaint.setColor(ContextCompat.getColor(this.context, R.color.ala_workout_total_swim));
        swimPaint.setStyle(Paint.Style.FILL);

        cyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cyclePaint.setColor(ContextCompat.getColor(this.context, R.color.ala_workout_total_cycle));
        cyclePaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(this.context, R.color.ala_widget_bg_dark));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void setPercents(float startPercent, float endPercent){
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        // Defaults 20 and 30 on a 200 px view: cycleTop = 50/100*200 = 100 and swimTop =
        // 70/100*200 = 140. That gives background 0-100, cycle 100-140 and swim 140-200. Float
        // fields keep the division from truncating.
        float cycleTop = (100 - startPercent - endPercent)/100 * height;
        float swimTop = (100 - endPercent)/100 * height;
        canvas.drawRect( 0f, 0f, width, cycleTop, backgroundPaint);
        canvas.drawRect( 0f, cycleTop, width, swimTop, cyclePaint);
        canvas.drawRect( 0f, swimTop, width, height, swimPaint);
    }
}
