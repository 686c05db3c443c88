/*
 * Draws a heart-rate series as one bar per sample and colors each bar by the zone its value
 * reaches. It reports a tapped bar to an OnZoneSelectListener. init installs an empty BarData
 * once. setHeartRateData refills it and wires the selection listener, the x-axis formatter and the
 * marker, all using the current resolution. onDraw passes the view height to that marker before
 * each draw, and dispatchTouchEvent decides on every move whether the parent may take the gesture.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.caltedex.alaui.chart.marker.AlaTimeMarker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.Logger;
import app.chart.ChartStyler;
import app.chart.format.ScaleFormatter;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.List;

public class HrTrendChart extends BarChart {

    /**
     * -1 also serves as "no coordinate": dispatchTouchEvent compares both the pointer id and the
     * float positions against it.
     */
    public static final int INVALID_POINTER = -1;

    public OnZoneSelectListener selectListener;
    public AlaTimeMarker marker;
    /**
     * Multiplier from a bar's x index to the start value sent to the listener. The formatter and
     * marker copy it when setHeartRateData runs, so set it before that call.
     */
    public int resolution = 3;
    /**
     * Position of the first pointer at ACTION_DOWN, kept as the reference for judging drag
     * direction on later moves.
     */
    public float downX;
    public float downY;
    public int pointerId = INVALID_POINTER;
    public Context context;

    public HrTrendChart(Context context) {
        super(context);
        init(context);
    }

    public HrTrendChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HrTrendChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Thresholds are checked from highest to lowest, so maxZone needs at least five ascending
     * values. With {100,120,140,160,180}, 150 fails 180 and 160, passes 140, and gets zone 3; 90
     * passes none and gets zone 0.
     */
    private int getZoneColor(float heartRate, int[] maxZone) {
        Context context = this.context;
        int colorId;
        if (heartRate >= maxZone[4]) {
            colorId = R.color.ala_hr_zone_5;
        } else if (heartRate >= maxZone[3]) {
            colorId = R.color.ala_hr_zone_4;
        } else if (heartRate >= maxZone[2]) {
            colorId = R.color.ala_hr_zone_3;
        } else if (heartRate >= maxZone[1]) {
            colorId = R.color.ala_hr_zone_2;
        } else if (heartRate >= maxZone[0]) {
            colorId = R.color.ala_hr_zone_1;
        } else {
            colorId = R.color.ala_hr_zone_0;
        }
        return ContextCompat.getColor(context, colorId);
    }

    public static OnZoneSelectListener getSelectListener(HrTrendChart chart) {
        return chart.selectListener;
    }

    private void init(Context context) {
        this.context = context;
        ChartStyler.applyStyle(this);
        setBorderWidth(0f);
        getXAxis().setAvoidFirstLastClipping(true);
        getAxisLeft().setAxisMinimum(0);
        BarData barData = new BarData();
        barData.setBarWidth(1.1f);
        setData(barData);
    }

    public static int getResolution(HrTrendChart chart) {
        return chart.resolution;
    }

    public void setHeartRateData(List<Float> heartRates, int[] maxZone) {
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.setDrawValues(false);

        // clearValues drops every existing data set, so the chart only ever shows the set built by
        // this call.
        getData().clearValues();
        getData().addDataSet(set);

        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < heartRates.size(); i++) {
            float hr = heartRates.get(i);
            // Non-positive samples get no bar but keep their slot, because x stays the list index:
            // [0, 95, 130] yields bars at x=1 and x=2. Colors are added in step with entries, so
            // color k belongs to entry k.
            if (hr > 0) {
                set.addEntry(new BarEntry(i, hr));
                colors.add(getZoneColor(hr, maxZone));
            }
        }
        set.setColors(colors);
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();

        // Each call replaces the previous listener. Resolution is read at selection time, so a bar
        // at x=4 with resolution 3 reports 12 and the bar's value.
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (getSelectListener(HrTrendChart.this) != null) {
                    getSelectListener(HrTrendChart.this).onZoneSelected(((int) e.getX()) * getResolution(HrTrendChart.this), (int) e.getY());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        getXAxis().setValueFormatter(new ScaleFormatter(resolution));
        marker = new AlaTimeMarker(getContext());
        marker.setResolution(resolution);
        setMarker(marker);
    }

    // Keeps horizontal drags for the chart and lets the parent take mostly vertical ones.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = MotionEventCompat.getPointerId(ev, 0);
                float x = PointerCoords.getPointerX(ev, pointerId);
                if (x != -1)
                    downX = x;
                float y = PointerCoords.getPointerY(ev, pointerId);
                if (y != -1)
                    downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                x = PointerCoords.getPointerX(ev, pointerId);
                y = PointerCoords.getPointerY(ev, pointerId);
                // A coordinate missing now or at ACTION_DOWN also keeps the gesture in the chart.
                // A tie such as dx=10, dy=10 lets the parent intercept; dx=30, dy=10 does not.
                if (downX == INVALID_POINTER || x == INVALID_POINTER || downY == INVALID_POINTER || y == INVALID_POINTER || Math.abs(x - downX) > Math.abs(y - downY)) {
                    super.requestDisallowInterceptTouchEvent(true);
                } else {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The marker gets the current view height before the library draws. Any exception from
        // drawing is logged and not rethrown.
        try {
            if (marker != null) {
                marker.setChartHeight(getHeight());
            }
            super.onDraw(canvas);
        } catch (Exception e) {

            Logger.error("onDraw", "onDraw  " + e);

        }
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSelectListener(OnZoneSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * start is the selected bar's x times the resolution, and duration is the bar's value
     * truncated to int, as sent from setHeartRateData.
     */
    public interface OnZoneSelectListener {
        void onZoneSelected(int start, int duration);
    }
}
