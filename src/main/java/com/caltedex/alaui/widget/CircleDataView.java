/*
 * Compound view that inflates a layout holding a circle, a title and a value, and fills them from
 * XML attributes. The two attribute constructors read attributes first so initView can apply them
 * to the freshly inflated children. The one-argument constructor keeps the field defaults, leaving
 * circleColor 0 and value null. The public setters write straight to the child views and never
 * update the fields.
 */
package com.caltedex.alaui.widget;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public class CircleDataView extends ConstraintLayout {

    public Context context;

    public CircleView circleView;
    public TextView titleView, valueView;

    public String value;
    public int circleColor;
    public boolean showCircle = true;
    public String title = "Title";

    public CircleDataView(Context context) {
        super(context);
        initView(context);
    }

    public CircleDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public CircleDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_circle_data, this, true);
        circleView = findViewById(R.id.circle);
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_value);

        // INVISIBLE hides the circle but keeps its space in the layout; the color is applied only
        // when the circle is shown.
        if (!showCircle) circleView.setVisibility(View.INVISIBLE);
        else circleView.setColor(circleColor);

        titleView.setText(title);

        valueView.setText(value);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleDataView);
        showCircle = typedArray.getBoolean(R.styleable.CircleDataView_isShowCircle,true);
        // getString returns null when the attribute is absent, so the "Title" default is replaced
        // and the title shows empty.
        title = typedArray.getString(R.styleable.CircleDataView_title);
        value = typedArray.getString(R.styleable.CircleDataView_value);
        circleColor = typedArray.getColor(R.styleable.CircleDataView_c_color,Color.RED);
        typedArray.recycle();
    }

    /**
     * Takes a color resource id, not a color value, and passes it to the circle's own setter,
     * whether or not the circle is shown.
     */
    public void setCircleColorId(int color){
        circleView.setColorId(color);
    }

    public void setTitle(int resId){
        titleView.setText(resId);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setValue(String value){
        valueView.setText(value);
    }
}
