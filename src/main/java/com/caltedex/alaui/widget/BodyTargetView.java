/*
 * Draws progress toward a target in one of two layouts chosen by unitType. Values 0 and 1 draw a
 * half-ring gauge labelled in kg or lb; any other value draws a horizontal percentage bar. setData
 * stores the values, sets the scale maximum to twice the target so the target always sits at the
 * midpoint, and invalidates. onDraw rebuilds every paint from the current colorIds on each pass,
 * then draws the chosen layout.
 */
package com.caltedex.alaui.widget;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.UnitConverter;

public class BodyTargetView extends View {

    public Context context;
    public Paint targetPaint, speedPaint, runPaint, textPaint;

    /**
     * Weights are held in kg and converted to lb only for the labels; maxValue is derived in
     * setData.
     */
    public double targetValue, currentValue, maxValue;
    /**
     * Index 0 colors the progress fill and index 1 the midpoint target marker. setData replaces
     * the whole array, which must hold at least two entries.
     */
    public int []colorIds={
            R.color.ala_compare_chart_speed,
            R.color.ala_workout_total_run};

    public int unitType;

    public Paint clearPaint;

    public BodyTargetView(Context context) {
        super(context);
        initView(context);
    }

    public BodyTargetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BodyTargetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // A software layer gives the view its own bitmap, so the CLEAR arc in onDraw erases only
        // this view's pixels to hollow out the ring.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5, plus 0.5
     * gives 28.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    public void setData(double targetValue,double state,int []colorIds, int unitType) {
        // A target of 50 gives a max of 100, putting the target at half the bar width or at the
        // top of the half ring, where the marker is drawn.
        maxValue=targetValue*2;
        this.targetValue = targetValue;
        this.currentValue = state;
        this.colorIds=colorIds;
        this.unitType=unitType;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String maxText,valueText,targetText;
        targetPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint.setColor(ContextCompat.getColor(this.context, R.color.ala_target_color));
        targetPaint.setStyle(Paint.Style.FILL);

        runPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        runPaint.setColor(ContextCompat.getColor(this.context, colorIds[1]));
        runPaint.setStyle(Paint.Style.FILL);

        speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        speedPaint.setColor(ContextCompat.getColor(this.context, colorIds[0]));
        speedPaint.setStyle(Paint.Style.FILL);

        textPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(10));
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.ala_text_title));

        clearPaint= new Paint();
        clearPaint.setColor(context.getResources().getColor(R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

        if (unitType!=0&&unitType!=1){
            // Percentage: horizontal bar
            maxText = maxValue + "%";
            targetText = context.getString(R.string.universal_lifeTracking_target) + " " + targetValue + "%";
            valueText = context.getString(R.string.universal_time_now) + currentValue + "%";
            int height=getHeight();
            int width=getWidth();
            int topHeight=height/3;
            int paddingWidth=width/20;
            int textTopHeight=(int) (height*0.25d);
            // Progress position in pixels, clamped to the width: width 200, max 100 and current 30
            // give 60.
            double value=Math.min(width/maxValue*currentValue,width);

            RectF rectF = new RectF(paddingWidth, topHeight,  width, topHeight*2);
            canvas.drawRoundRect(rectF , 50,50, targetPaint);

            // The rounded rectangle ends at value/2, and the plain rectangle from value/4 to value
            // squares off the fill's right end, so only its left end is rounded.
            RectF rectRun = new RectF(paddingWidth, topHeight,  (int) (value/2), topHeight*2);
            canvas.drawRoundRect(rectRun , 50,50, speedPaint);
            canvas.drawRect((int) (value/2)-(int) (value/4.0), topHeight,  (int) value, topHeight*2, speedPaint);
            // A fixed 20 px marker at the horizontal centre, where the target falls on a scale of
            // twice the target.
            canvas.drawRect(width/2-10, topHeight,  width/2+10, topHeight*2, runPaint);

            // Text is center-aligned, so x is the label's centre; offsetting by half the label
            // width keeps the end labels inside the view.
            canvas.drawText("0%", textPaint.measureText("0%") / 2, (int) (height * 0.85d), textPaint);
            canvas.drawText(maxText, width - textPaint.measureText(maxText) / 2, (int) (height * 0.85d), textPaint);
            canvas.drawText(targetText, width / 2, (int) (height * 0.85d), textPaint);

            // The current-value label follows the fill but stops at the max label's centre, so it
            // stays clear of the right edge.
            int curWidth=Math.min((int) (width- textPaint.measureText(maxText) / 2),(int) value);
            canvas.drawText(valueText, curWidth, textTopHeight, textPaint);
        }else {
            // Weight in kg or lb: half-ring gauge
            int unitId;
            if(unitType==0)
                unitId=R.string.universal_unit_abridgeKg;
            else
                unitId=R.string.universal_unit_abridgeLb;
            String minText = "0" + context.getString(unitId);
            maxText = "" + (unitType==0?maxValue:String.format("%.2f",UnitConverter.lbFromKg(maxValue))) + context.getString(unitId);
            targetText = context.getString(R.string.universal_lifeTracking_target) + " " +
                    (unitType==0?targetValue:String.format("%.2f",UnitConverter.lbFromKg(targetValue))) + context.getString(unitId);
            valueText = context.getString(R.string.universal_time_now) +
                    (unitType==0?currentValue:String.format("%.2f",UnitConverter.lbFromKg(currentValue)))
                    +context.getString(unitId);
            int height=getHeight();
            int width=getWidth();
            // Ring thickness equals the wider end label, so each end label fits under its end of
            // the ring.
            int strokeWidth=Math.max((int)textPaint.measureText(minText),(int) textPaint.measureText(maxText));
            // Outer radius of an oval centred at (width/2, height), so only its upper half lies
            // inside the view. The min keeps the ring within both the height and half the width,
            // with room for the stroke.
            int outRect=Math.min(height-strokeWidth,width/2-strokeWidth);
            int innerRect=outRect-strokeWidth;
            int outRectLeft=width/2-outRect;
            int outRectTop=height-outRect;
            int outRight =width-outRectLeft;
            int outBottom=height+outRect;

            int inRectLeft=width/2-innerRect;
            int inRectTop=height-innerRect;
            int inRight =width-inRectLeft;
            int inBottom=height+innerRect;

            int startAngle=180;
            // Share of the half circle that is filled: max 100 and current 25 give 45 degrees.
            // Arcs start at 180, the left end, and sweep clockwise over the top.
            double sweepAngle=Math.min(180.0/maxValue*currentValue,180.0);
            int bodyAngle=180;

            RectF rectF = new RectF(outRectLeft,outRectTop,  outRight, outBottom);

            canvas.drawArc(rectF,startAngle,bodyAngle,true,targetPaint);
            canvas.drawArc(rectF,startAngle,(int) sweepAngle,true,speedPaint);
            // A 5-degree marker from 268 to 273, around 270 at the top, which is the target's
            // place on the half ring.
            canvas.drawArc(rectF,startAngle+88,5,true,runPaint);
            RectF rectF2 = new RectF(inRectLeft,inRectTop, inRight, inBottom);
            // Clearing the inner half-disc after all fills turns the filled sectors into a ring;
            // if it ran earlier, the fills would paint over it.
            canvas.drawArc(rectF2,180, 180, false, clearPaint);

            canvas.drawText(minText, textPaint.measureText(minText) / 2, height - textPaint.measureText(minText)/2, textPaint);
            canvas.drawText(maxText, width-textPaint.measureText(maxText) / 2, height  - textPaint.measureText(minText)/2, textPaint);
            canvas.drawText(targetText, width/2, height-outRect/2, textPaint);

            // The value label sits on a circle one stroke beyond the outer edge, at the angle
            // where the fill ends, truncated to whole degrees. Sweep 90 gives 270 degrees, cos 0
            // and sin -1, so the label is centred horizontally above the ring.
            double value=outRect+strokeWidth;
            double bodyTarget=(int) (sweepAngle+180)*Math.PI/180;
            int  valueWidth=width/2+(int)(value*Math.cos(bodyTarget));
            int valueHeight=(height+outRectTop/2)+(int)(value*Math.sin(bodyTarget));

            // Near either end the label moves to a fixed spot on the bottom text line: two stroke
            // widths right of centre above 170 degrees, or two left of centre below 10 degrees.
            if (sweepAngle>170){
                valueWidth=strokeWidth*2+width/2;
                valueHeight=height-(int)(textPaint.measureText(minText)/2);
            }else if(sweepAngle<10){
                valueWidth=width/2- strokeWidth*2;
                valueHeight=height-(int)(textPaint.measureText(minText)/2);
            }

            canvas.drawText(valueText, valueWidth, valueHeight, textPaint);
        }
    }
}
