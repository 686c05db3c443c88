/*
 * A BarChart that applies the shared ChartStyler look and shows one series of bars built from a
 * list of floats. It also watches touch so that a parent view may intercept only mostly vertical
 * drags. Every constructor runs initChart, so getData() is non-null before setBarData is called.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.chart.ChartStyler;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.List;

public class AlaBarChart extends BarChart {
    /**
     * Value the pointer id holds before any ACTION_DOWN has been seen.
     */
    public static final int INVALID_POINTER = -1;
    public float lastDownX;
    public float lastDownY;
    public int activePointerId = INVALID_POINTER;

    public AlaBarChart(Context context) {
        super(context);
        initChart(context);
    }

    public AlaBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public AlaBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    private void initChart(Context context) {
        ChartStyler.applyStyle(this);
        // An empty BarData is set at construction, so the uses of getData() in setBarData never
        // see null.
        setData(new BarData());
        getData().setBarWidth(0.5f);
    }

    /**
     * Replaces whatever bars were shown with one data set, where value i of ns becomes a bar at x
     * = i. For example, [3, 5, 2] gives bars at x 0, 1 and 2 with heights 3, 5 and 2. colorResId
     * is passed to setColors as the color itself.
     */
    public void setBarData(java.util.List<Float> ns, int colorResId) {
        java.util.List<BarEntry> entries = new ArrayList<>();
        for (int i=0; i<ns.size(); i++) {
            entries.add(new BarEntry(i, ns.get(i)));
        }

        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColors(new int[]{colorResId});
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.ala_text_title));

        // clearValues drops every earlier data set, so after this call exactly one set is drawn.
        // notifyDataChanged then recomputes the data's bounds; no invalidate is called here.
        getData().clearValues();
        getData().addDataSet(barDataSet);
        getData().notifyDataChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x;
        float y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stores the first pointer's id so each later ACTION_MOVE reads the same finger.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                x = PointerCoords.getPointerX(ev, activePointerId);
                if (x != -1.0F) {
                    lastDownX = x;
                }
                y = PointerCoords.getPointerY(ev, activePointerId);
                if (y != -1.0F) {
                    lastDownY = y;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                x = PointerCoords.getPointerX(ev, activePointerId);
                y = PointerCoords.getPointerY(ev, activePointerId);
                // Parent may intercept only a mostly vertical drag with known coordinates
                if (lastDownX != -1.0F
                        && x != -1.0F
                        && lastDownY != -1.0F
                        && y != -1.0F
                        && !(Math.abs(x - lastDownX) > Math.abs(y - lastDownY))) {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                else {
                    // A mostly horizontal drag, such as dx 30 against dy 10, or any unknown
                    // coordinate keeps the gesture in the chart. A drag of dx 5 against dy 20, or
                    // an even split, lets the parent take it.
                    super.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
