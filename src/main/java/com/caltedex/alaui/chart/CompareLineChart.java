/*
 * Displays up to two filled line series, one per y axis. It keeps horizontal drags inside the
 * chart while letting mostly vertical drags reach an intercepting parent. setSeries finds or
 * creates the series labeled "left" or "right" in the shared LineData and refills it with one
 * point per value. dispatchTouchEvent inspects each gesture before the chart's own handling runs.
 */
package com.caltedex.alaui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.chart.ChartStyler;
import app.chart.format.ScaleFormatter;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.List;

public class CompareLineChart extends LineChart {
    public Context context;
    /**
     * Passed to the x-axis formatter each time setSeries runs. Because the formatter receives the
     * int value, setResolution affects only later setSeries calls.
     */
    public int resolution = 3;
    public static final int INVALID_POINTER_ID = -1;
    // The active pointer is the one currently moving our object.
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Where the current gesture began. A -1 from PointerCoords is treated as an unknown
     * coordinate.
     */
    public float startX;
    public float startY;

    public CompareLineChart(Context context) {
        super(context);
        init(context);
    }

    public CompareLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompareLineChart(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        ChartStyler.applyStyle(this);
        getAxisRight().setEnabled(true);
        setData(new LineData());
    }

    /**
     * Label lookup ignores case. The first call for a side creates a series with that axis
     * dependency and style; later calls clear and reuse it, so each side has at most one series.
     * Values become entries at x 0, 1, 2 and so on. Only the data is notified here; the view is
     * not invalidated.
     */
    public void setSeries(List<Float> values, YAxis.AxisDependency dependency, int mainColor){
        LineDataSet set;
        if(dependency == YAxis.AxisDependency.RIGHT){
            set = (LineDataSet)getData().getDataSetByLabel("right", true);
        } else {
            set = (LineDataSet)getData().getDataSetByLabel("left", true);
        }
        if(set == null){
            if(dependency == YAxis.AxisDependency.RIGHT) {
                set = new LineDataSet(new ArrayList<>(), "right");
            } else {
                set = new LineDataSet(new ArrayList<>(), "left");
            }
            set.setAxisDependency(dependency);
            set.setDrawValues(false);
            set.setDrawCircles(false);
            set.setDrawFilled(true);
            set.setDrawHorizontalHighlightIndicator(false);
            getData().addDataSet(set);
        } else {
            set.clear();
        }

        set.setColor(ContextCompat.getColor(context, mainColor));
        set.setFillColor(ContextCompat.getColor(context, mainColor));
        for(int i = 0; i < values.size(); i++){
            float value = values.get(i);
            set.addEntry(new Entry(i, value));
        }
        getData().notifyDataChanged();
        getXAxis().setValueFormatter(new ScaleFormatter(resolution));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Tracks the gesture's first pointer; later moves read that same pointer id.
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                float currentX = PointerCoords.getPointerX(event, activePointerId);
                if (currentX != -1) {
                    startX = currentX;
                }
                float currentY = PointerCoords.getPointerY(event, activePointerId);
                if (currentY != -1) {
                    startY = currentY;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float endX = PointerCoords.getPointerX(event, activePointerId);
                final float endY = PointerCoords.getPointerY(event, activePointerId);
                // If any coordinate is unknown, the chart keeps the gesture. Otherwise the larger
                // movement decides: 30 px sideways and 10 px down keeps the gesture here, while 10
                // sideways and 30 down lets the parent intercept.
                if((startX == -1) || (endX == -1) || (startY == -1) || (endY == -1)){
                    super.requestDisallowInterceptTouchEvent(true);
                } else if(Math.abs(endX - startX) > Math.abs(endY - startY)){
                    super.requestDisallowInterceptTouchEvent(true);
                } else {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        }
        // The event is always passed on, so the chart's own touch handling still runs.
        return super.dispatchTouchEvent(event);
    }

    public void setResolution(int resolution){
        this.resolution = resolution;
    }

}
