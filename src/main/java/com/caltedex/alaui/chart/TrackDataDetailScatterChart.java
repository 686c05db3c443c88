/*
 * Plots per-sample values as coloured dots, sorting each nonzero sample into one of five fixed
 * data sets by its share of maxValue. initChart creates the five sets once. setCadenceData empties
 * them, resets the tracked lowest and highest points, and re-adds every sample through addPoint
 * before installing the x formatter and a fresh marker. The zone is chosen when a point is added,
 * so setMax must come before setCadenceData for the bands and the Y-axis top to use a new maximum.
 * Touch handling keeps horizontal drags in the chart and lets vertical ones go to a scrolling
 * parent.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.caltedex.alaui.chart.marker.AlaHourMarker;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import app.chart.ChartStyler;
import app.chart.format.AltScaleFormatter;
import app.chart.touch.PointerCoords;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情 - 散点图组件
 * 用于展示踏频数据
 */
public class TrackDataDetailScatterChart extends ScatterChart {

    /**
     * Sentinel that pointerId starts at; any coordinate equal to it is treated as unavailable.
     */
    public static final int NO_POINTER_ID = -1;

    // 图表分辨率（时间轴刻度间隔）
    public int resolution = 3;

    // 踏频最大值
    public int maxValue = 200;
    public Context context;
    public int pointerId = NO_POINTER_ID;
    // 标记框
    public AlaHourMarker marker;
    // 是否允许触摸交互
    public Boolean canTouch = true;
    /**
     * Lowest and highest points added since the last reset; both are null until the first nonzero
     * sample.
     */
    public Entry minEntry;
    public Entry maxEntry;
    public float touchStartX;
    public float touchStartY;

    /**
     * All three constructors end in initChart, so the five data sets exist before addPoint looks
     * them up.
     */
    public TrackDataDetailScatterChart(Context context) {
        super(context);
        initChart(context);
    }

    public TrackDataDetailScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public TrackDataDetailScatterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    /**
     * 创建散点数据集
     */
    private ScatterDataSet createDataSet(String label, int color) {
        // Circle dots of size 20 in one colour with no value labels.
        ScatterDataSet set = new ScatterDataSet(new ArrayList<>(), label);
        set.setDrawValues(false);
        set.setScatterShape(ScatterShape.CIRCLE);
        set.setScatterShapeSize(20);
        set.setColors(new int[]{color});
        return set;
    }

    /**
     * 初始化图表
     */
    private void initChart(Context context) {
        this.context = context;
        // 应用统一样式
        ChartStyler.applyStyle(this);

        this.getAxisLeft().setAxisMinimum(0);

        // 5个区间对应5种颜色
        setData(new ScatterData(
                createDataSet("z1", ContextCompat.getColor(context, R.color.ala_cadence_1)),
                createDataSet("z2", ContextCompat.getColor(context, R.color.ala_cadence_2)),
                createDataSet("z3", ContextCompat.getColor(context, R.color.ala_cadence_3)),
                createDataSet("z4", ContextCompat.getColor(context, R.color.ala_cadence_4)),
                createDataSet("z5", ContextCompat.getColor(context, R.color.ala_cadence_5))));
    }

    /**
     * 添加数据点
     */
    public void addPoint(int i, float number) {
        // A zero sample adds no dot at that index and leaves minEntry and maxEntry untouched.
        if (number == 0) {
            return;
        }
        // 根据数值确定区间
        int zone;
        // Bands are fractions of maxValue checked from the top, and zone is the data set position,
        // 0 being z1. With maxValue 200, 185 goes to 0 (at least 180), 150 to 1 (at least 140),
        // 100 to 2, 60 to 3, and 59 or any negative value to 4.
        if (number >= maxValue * 0.9) {
            zone = 0;
        } else if (number >= maxValue * 0.7) {
            zone = 1;
        } else if (number >= maxValue * 0.5) {
            zone = 2;
        } else if (number >= maxValue * 0.3) {
            zone = 3;
        } else {
            zone = 4;
        }

        Entry entry = new Entry(i, number);

        // The first point seeds both extremes; after that, a tie goes to the newer entry because
        // the comparisons are strict.
        if (minEntry == null)
            minEntry = entry;

        if (maxEntry == null)
            maxEntry = entry;

        minEntry = minEntry.getY() < entry.getY() ? minEntry : entry;
        maxEntry = maxEntry.getY() > entry.getY() ? maxEntry : entry;

        ScatterData sds = getData();
        // Sets are found by position in the order initChart created them, not by label.
        ScatterDataSet set = (ScatterDataSet) sds.getDataSetByIndex(zone);
        set.addEntry(entry);

        // Re-applied on every point so the top always matches the current maxValue.
        getAxisLeft().setAxisMaximum(maxValue);

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // The marker is null until setCadenceData creates one; it gets the current height
            // before each draw.
            if (marker != null) {
                marker.setChartHeight(this.getHeight());
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            // A drawing failure is logged and that frame is dropped instead of propagating.
            AppUtils.logException(e, AppUtils.newBuilderWith("TrackDataDetailScatterChart draw error: "));
        }
    }

    /**
     * 设置踏频数据
     */
    public void setCadenceData(List<Float> list, int resolution) {
        this.resolution = resolution;
        minEntry = null;
        // The extremes and the entries of the five sets reset.
        maxEntry = null;
        ScatterData oldData = getData();
        // Sets are emptied rather than replaced, so their colours and shapes survive.
        for (int z = 0; z < oldData.getDataSetCount(); z++) {
            oldData.getDataSetByIndex(z).clear();
        }
        try {
            // If adding fails, the error is logged and the points added so far stay; the formatter
            // and marker below are still installed.
            for (int i = 0; i < list.size(); i++) {
                float number = list.get(i);
                addPoint(i, number);
            }

            ScatterData sds = getData();
            sds.notifyDataChanged();

        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilderWith("setCadence error: "));
        }
        // Uses the parameter, which the field already holds.
        getXAxis().setValueFormatter(new AltScaleFormatter(resolution));
        marker = new AlaHourMarker(context);
        marker.setResolution(resolution);
        setMarker(marker);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = MotionEventCompat.getPointerId(ev, 0);
                    float actionDownX = PointerCoords.getPointerX(ev, pointerId);
                    if (actionDownX != NO_POINTER_ID)
                        touchStartX = actionDownX;
                    float actionDownY = PointerCoords.getPointerY(ev, pointerId);
                    if (actionDownY != NO_POINTER_ID)
                        touchStartY = actionDownY;
                    break;

                case MotionEvent.ACTION_MOVE:

                    float curMoveX = PointerCoords.getPointerX(ev, pointerId);
                    float curMoveY = PointerCoords.getPointerY(ev, pointerId);

                    // Any unavailable coordinate or a mostly horizontal move keeps the gesture in
                    // the chart; a mostly vertical move lets an ancestor intercept. From (100,
                    // 200), (130, 210) keeps it and (105, 260) releases it.
                    if (touchStartX == NO_POINTER_ID || curMoveX == NO_POINTER_ID || touchStartY == NO_POINTER_ID || curMoveY == NO_POINTER_ID
                            || Math.abs(curMoveX - touchStartX) > Math.abs(curMoveY - touchStartY))
                        super.requestDisallowInterceptTouchEvent(true);
                    else
                        super.requestDisallowInterceptTouchEvent(false);

                    break;
            }

            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Only affects points added afterwards; existing dots keep their zone until setCadenceData
     * runs again.
     */
    public void setMax(int max) {
        this.maxValue = max;
    }
}
