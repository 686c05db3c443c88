/*
 * Plots points as a scatter chart split into four colored groups by an x threshold and a y
 * threshold, with a limit line at each threshold. init builds the four data sets in quadrant order
 * 1 to 4 and caps both axes at 200. setPoints relies on that order by adding each point to set
 * quadrant - 1. Highlighting is off, touch moves are shared with a parent by drag direction, and
 * drawing errors are logged instead of thrown.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import app.chart.ChartStyler;
import app.chart.touch.PointerCoords;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuadrantChart extends ScatterChart {

    public static final int INVALID_POINTER = -1;

    public float downX;
    public float downY;
    public int pointerId = INVALID_POINTER;
    public Context context;

    public QuadrantChart(Context context) {
        super(context);
        init(context);
    }

    public QuadrantChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuadrantChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each group is an empty circle set of size 10 in one color with value labels off, ready for
     * setPoints to append to.
     */
    public static ScatterDataSet createQuadrantSet(String name, int color) {
        ScatterDataSet quadrantSet = new ScatterDataSet(new ArrayList<>(), name);
        quadrantSet.setDrawValues(false);
        quadrantSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        quadrantSet.setScatterShapeSize(10f);
        quadrantSet.setColors(color);
        return quadrantSet;
    }

    private void init(Context context) {
        this.context = context;
        ChartStyler.applyStyle(this);
        getXAxis().setAxisMaximum(200);
        getAxisLeft().setAxisMaximum(200);
        ScatterData data = new ScatterData(createQuadrantSet("z1", ContextCompat.getColor(context, R.color.ala_quadrant_1)),
                createQuadrantSet("z2", ContextCompat.getColor(context, R.color.ala_quadrant_2)),
                createQuadrantSet("z3", ContextCompat.getColor(context, R.color.ala_quadrant_3)),
                createQuadrantSet("z4", ContextCompat.getColor(context, R.color.ala_quadrant_4)));
        data.setHighlightEnabled(false);
        setData(data);
    }

    public void setPoints(List<Entry> data, float xThreshold, float yThreshold) {
        // Sorts the caller's list in place, so every set receives its entries in ascending x.
        Collections.sort(data, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return Float.compare(o1.getX(), o2.getX());
            }
        });
        for (Entry entry : data) {
            float x = entry.getX();
            float y = entry.getY();
            // 1: upper right, 2: upper left, 3: lower left, 4: lower right
            int quadrant;
            // A point with y equal to yThreshold counts as lower. A point with x equal to
            // xThreshold goes to 2 in the upper half but to 4 in the lower half. With thresholds
            // (100, 120), (100, 130) lands in 2 and (100, 120) in 4.
            if (y > yThreshold) {
                quadrant = x > xThreshold ? 1 : 2;
            } else {
                quadrant = x < xThreshold ? 3 : 4;
            }
            // New entries are appended after those from earlier calls, and each is a fresh Entry
            // carrying only x and y.
            mData.getDataSetByIndex(quadrant - 1).addEntry(new Entry(x, y));
        }
        LimitLine xLine = new LimitLine(xThreshold, "");
        xLine.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        // Old limit lines are removed first, so each axis keeps exactly one line, at the latest
        // threshold.
        getXAxis().removeAllLimitLines();
        getXAxis().addLimitLine(xLine);
        LimitLine yLine = new LimitLine(yThreshold, "");
        yLine.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getAxisLeft().removeAllLimitLines();
        getAxisLeft().addLimitLine(yLine);
        // The refresh runs in order: data bounds first, then the chart's axes, then a redraw.
        mData.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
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
                // Missing coordinates or a mostly horizontal move (dx=30, dy=10) stop the parent
                // from intercepting. A tie or a mostly vertical move lets it intercept.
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
        try {
            // Any exception from the library draw is logged with a prefix and not rethrown, so the
            // rest of that frame's drawing is skipped.
            super.onDraw(canvas);
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilderWith("QuadrantChart draw error: "));
        }
    }
}
