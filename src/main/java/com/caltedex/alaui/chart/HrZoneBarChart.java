/*
 * Draws one bar per list element, either as a plain single-color series or as stacked bars whose
 * segments take the six zone colors. In the zone case it labels the x axis as dates and the left
 * axis as durations. Both setters create the single data set on first use and afterwards only
 * replace its entries, so colors and styling from the first call stay in place. dispatchTouchEvent
 * compares each move with the down position to decide whether a parent may take the drag.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeFormat;
import app.chart.ChartStyler;
import app.chart.format.DateAxisFormatter;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HrZoneBarChart extends BarChart {

    public static final int INVALID_POINTER = -1;

    public float downX;
    public float downY;
    public int[] zoneColors;
    public Context context;
    public int pointerId = INVALID_POINTER;

    public HrZoneBarChart(Context context) {
        super(context);
        init(context);
    }

    public HrZoneBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HrZoneBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ChartStyler.applyStyle(this);
        this.context = context;
        // Entry j of this array colors segment j of every stacked bar. The library reuses the
        // colors cyclically if a bar has more than six segments.
        zoneColors = new int[]{
                ContextCompat.getColor(context, R.color.ala_hr_zone_0),
                ContextCompat.getColor(this.context, R.color.ala_hr_zone_1),
                ContextCompat.getColor(this.context, R.color.ala_hr_zone_2),
                ContextCompat.getColor(this.context, R.color.ala_hr_zone_3),
                ContextCompat.getColor(this.context, R.color.ala_hr_zone_4),
                ContextCompat.getColor(this.context, R.color.ala_hr_zone_5)
        };
    }

    public void setSingleSeries(List<Float> data, int color) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Bar i takes data.get(i) as its height, with x equal to the list index.
            barEntries.add(new BarEntry(i, data.get(i)));
        }

        // color and the text styling only take effect when no data exists yet. A later call keeps
        // the first set's colors and swaps in the new entries.
        if (getData() == null) {
            BarDataSet set = new BarDataSet(barEntries, "");
            set.setColors(new int[]{color});
            //不显示顶部数值
            set.setDrawValues(false);
            set.setValueTextSize(15f);
            set.setValueTextColor(ContextCompat.getColor(context, R.color.ala_text_title));

            set.setDrawIcons(false);
            setData(new BarData(set));
        } else {
            // Index 0 is the only set either setter creates, so updates always target it.
            BarDataSet barDataSet = (BarDataSet) getData().getDataSetByIndex(0);
            barDataSet.setValues(barEntries);
        }
        // notifyDataChanged recomputes the data's min and max, and notifyDataSetChanged recomputes
        // the axes from them. Without both, new values can be drawn against stale ranges.
        getData().notifyDataChanged();
        notifyDataSetChanged();

    }

    public void setZoneData(List<int[]> zoneData, Calendar dayCal) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < zoneData.size(); i++) {
            int[] zone = zoneData.get(i);
            // Each int[] becomes one stacked bar whose segments keep the array order, so element j
            // is colored by zoneColors[j]. For example, {0, 300, 600} draws a bar 900 high with
            // segments in the zone 1 and zone 2 colors.
            float[] time = new float[zone.length];
            for (int j = 0; j < zone.length; j++) {
                time[j] = (float) zone[j];
            }
            barEntries.add(new BarEntry(i, time));
        }
        if (getData() == null) {
            BarDataSet set = new BarDataSet(barEntries, "");
            set.setColors(zoneColors);
            //不显示顶部数值
            set.setDrawValues(false);
            set.setValueTextSize(15f);
            set.setValueTextColor(ContextCompat.getColor(context, R.color.ala_text_title));

            set.setDrawIcons(false);
            setData(new BarData(set));
        } else {
            BarDataSet barDataSet = (BarDataSet) getData().getDataSetByIndex(0);
            barDataSet.setValues(barEntries);
        }
        // Both formatters are rebuilt on every call, so the x labels follow the latest dayCal.
        getXAxis().setValueFormatter(new DateAxisFormatter(dayCal));
        getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label truncates the value to int before formatting, so 59.9 is formatted as
                // 59.
                return TimeFormat.formatDuration((int) value);
            }
        });


        getData().notifyDataChanged();
        notifyDataSetChanged();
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
                // Missing coordinates or a mostly horizontal move (dx=30, dy=10) keep the gesture
                // here. A tie or a mostly vertical move lets the parent intercept.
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
}
