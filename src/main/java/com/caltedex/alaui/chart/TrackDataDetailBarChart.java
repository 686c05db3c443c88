/*
 * Renders per-sample bar series for an activity detail screen on an MPAndroidChart bar chart. Each
 * setter handles one kind of series: a single colour, filtered levels, values coloured by
 * thresholds, one highlighted bar, or sleep stages. Every setter builds a BarDataSet with one
 * entry per list index, so the x value is the sample index. Five of the six setters clear the one
 * BarData created in initChart before adding their set. The zone, filtered and sleep setters
 * install a selection callback that reports index times resolution to selectListener, and read
 * resolution and leftLabels while they run, so setResolution, setLeftShow and setSelectListener
 * come first. dispatchTouchEvent decides on each move whether ancestors may take the gesture.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.Logger;
import app.chart.ChartStyler;
import app.chart.format.AltScaleFormatter;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情 - 条形图组件
 * 用于展示心率区间、睡眠阶段等数据
 */
public class TrackDataDetailBarChart extends BarChart {

    /**
     * Sentinel that pointerId starts at; any coordinate or touch start equal to it is treated as
     * unavailable.
     */
    public static final int NO_POINTER_ID = -1;

    // 图表分辨率（时间轴刻度间隔）
    public int resolution = 3;

    /**
     * Kept from construction; the colour lookups resolve resource ids through it.
     */
    public Context context;
    /**
     * Id of the pointer at index 0 on ACTION_DOWN; later moves read coordinates for this same
     * pointer.
     */
    public int pointerId = NO_POINTER_ID;
    // 标记框
    public AlaHourMarker marker;
    // 是否允许触摸交互
    public Boolean canTouch = true;
    /**
     * Y-axis labels indexed by integer level, read only while setFilteredBars or setSleepList
     * builds its formatter, so later changes need another setter call.
     */
    public String[] leftLabels;
    /**
     * Receives bar taps from the selection callbacks; while null, selections are ignored.
     */
    public SelectListener selectListener;
    /**
     * Position of the last ACTION_DOWN; left unchanged when the down coordinate is unavailable, so
     * it can carry over from an earlier gesture.
     */
    public float touchStartX;
    public float touchStartY;

    /**
     * All three constructors end in initChart, so the shared BarData exists before any setter
     * calls getData().
     */
    public TrackDataDetailBarChart(Context context) {
        super(context);
        initChart(context);
    }

    public TrackDataDetailBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public TrackDataDetailBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    /**
     * 根据数据值（1-3）获取颜色，其他值为透明
     */
    private int getZoneColor(float value) {
        // Maps the levels produced by setFilteredBars and setSleepList: 3, 2 and 1 pick zone
        // colours 2, 1 and 0, and anything else, including 0, is drawn transparent, so the bar
        // exists but is not seen.
        if (value == 3) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_2);
        } else if (value == 2) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_1);
        } else if (value == 1) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_0);
        } else {
            return ContextCompat.getColor(context, R.color.transparent);
        }
    }

    /**
     * 根据心率阈值数组获取颜色
     * thresholds: [zone1阈值, zone2阈值, zone3阈值, zone4阈值, zone5阈值]
     */
    private int getZoneColorByThresholds(float value, int[] thresholds) {
        // Reads indexes 0 to 4, so thresholds needs at least five entries; checks run from the top
        // bound down, so the first bound reached wins. With {100,120,140,160,180}, a value of 150
        // fails 180 and 160, passes 140 and gets zone 3, while 95 falls through to zone 0.
        if (value >= thresholds[4]) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_5);
        } else if (value >= thresholds[3]) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_4);
        } else if (value >= thresholds[2]) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_3);
        } else if (value >= thresholds[1]) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_2);
        } else if (value >= thresholds[0]) {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_1);
        } else {
            return ContextCompat.getColor(context, R.color.ala_hr_zone_0);
        }
    }

    /**
     * 初始化图表
     */
    private void initChart(Context context) {
        this.context = context;
        // 应用统一样式
        ChartStyler.applyStyle(this);

        this.setBorderWidth(0);
        // Keeps the first and last x labels inside the chart instead of clipping them at the
        // edges.
        this.getXAxis().setAvoidFirstLastClipping(true);
        this.getAxisLeft().setAxisMinimum(0);

        // 初始化数据
        BarData barData = new BarData();
        // A width above 1.0 in x units makes bars at consecutive integer indexes overlap slightly,
        // so samples read as a continuous band.
        barData.setBarWidth(1.1f);
        // This instance is reused by every setter through getData(); they clear and refill it
        // rather than replace it.
        this.setData(barData);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An exception while drawing is logged and that frame is dropped instead of propagating
        // out of the view.
        try {
            // The marker is null until a setter creates one; it gets the current height before
            // each draw.
            if (marker != null) {
                marker.setChartHeight(this.getHeight());
            }

            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.error("ExampleApi", "onDraw  " + e);
        }
    }

    /**
     * 设置单色条形图
     */
    public void setSingleColorBars(List<Integer> list, int color) {
        // The new set is added without clearing the shared data, so sets from earlier calls stay
        // drawn beside it.
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.clear();
        set.setDrawValues(false);
        BarData barData = getData();
        barData.addDataSet(set);

        // Equal start and end gradient colours give a solid fill; color is a resource id, resolved
        // here.
        set.setGradientColor(ContextCompat.getColor(context, color), ContextCompat.getColor(context, color));

        for (int i = 0; i < list.size(); i++) {
            float number = (float) list.get(i);
            set.addEntry(new BarEntry(i, number));
        }
        getData().notifyDataChanged();
        // The empty listener replaces any reporting callback left by an earlier setter, so taps on
        // these bars reach no SelectListener.
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        getXAxis().setValueFormatter(new AltScaleFormatter(resolution));
        marker = new AlaHourMarker(context);
        marker.setResolution(resolution);
        setMarker(marker);
    }

    /**
     * 设置过滤后的条形图
     * 过滤掉 minProgress 以下和 maxProgress 以上的数据
     */
    public void setFilteredBars(List<Float> list, int minProgress, int maxProgress, int resolution) {
        // Stored in the field as well, so the x formatter, the marker and later setters share this
        // resolution.
        this.resolution = resolution;
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float number;
            // Zero stays 0 and is drawn transparent; other levels are inverted, so 1, 2 and 3
            // become 3, 2 and 1 and 4 becomes 0. Levels above 4 turn negative and are dropped
            // below.
            if (list.get(i) == 0) {
                number = 0;
            } else {
                number = 4 - list.get(i);
            }
            // 计算当前数据点对应的进度位置
            int progress = i * resolution;
            // Keeps only indexes whose progress lies in [minProgress, maxProgress], both ends
            // inclusive. With resolution 3, minProgress 6 and maxProgress 12, indexes 2, 3 and 4
            // are kept. x still holds the original index, so kept bars stay in place.
            if (number >= 0 && progress >= minProgress && progress <= maxProgress) {
                set.addEntry(new BarEntry(i, number));
                // A colour is appended only for a kept entry, so colour i matches entry i.
                colors.add(getZoneColor(number));
            }
        }
        set.setColors(colors);
        // Clearing first leaves this set as the only one in the shared data.
        getData().clearValues();

        getData().addDataSet(set);
        getData().notifyDataChanged();
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The captured resolution parameter is used here. The cast applies to getX()
                // before the multiply, so index 5 at resolution 3 reports 15; the value is
                // truncated to int.
                if (selectListener != null)
                    selectListener.onSelect((int) e.getX() * resolution, (int) e.getY());
            }

            @Override
            public void onNothingSelected() {
            }
        });

        getAxisLeft().setValueFormatter(new IndexAxisValueFormatter(leftLabels));
        getAxisLeft().setGranularity(1f);
        // A top fixed at 3 matches the highest inverted level, so one axis label per level 1 to 3
        // fits; labels sit inside the plot area.
        getAxisLeft().setAxisMaximum(3f);
        getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        getXAxis().setValueFormatter(new AltScaleFormatter(resolution));
        marker = new AlaHourMarker(getContext());
        marker.setResolution(resolution);
        setMarker(marker);
    }

    /**
     * 设置心率区间数据
     */
    public void setZoneBars(List<Float> list, int[] hrThresholds) {
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.setDrawValues(false);
        getData().clearValues();
        // The set is added before it is filled; notifyDataChanged below recomputes bounds once all
        // entries are in.
        getData().addDataSet(set);
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float number = list.get(i);
            // A negative value is skipped but the index still advances, leaving a gap at that x.
            if (number >= 0) {
                set.addEntry(new BarEntry(i, number));
                // 根据心率区间阈值计算颜色
                int color = getZoneColorByThresholds(number, hrThresholds);
                colors.add(color);
            }
        }

        set.setColors(colors);

        getData().notifyDataChanged();
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Reads the resolution field at tap time, so a later setResolution changes the
                // reported position.
                if (selectListener != null)
                    selectListener.onSelect((int) e.getX() * resolution, (int) e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        getAxisLeft().setAxisMinimum(0);
        // The range is fixed at 0 to 210 whatever the data holds.
        getAxisLeft().setAxisMaximum(210f);

        getXAxis().setValueFormatter(new AltScaleFormatter(resolution));
        marker = new AlaHourMarker(getContext());
        marker.setResolution(resolution);
        setMarker(marker);
    }

    /**
     * 设置心率区间数据（带分辨率）
     */
    public void setZoneBarsWithResolution(List<Float> list, int[] hrThresholds, int resolution) {
        // 使用当前的分辨率字段，参数 resolution 不参与计算
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float number = list.get(i);
            if (number >= 0) {
                set.addEntry(new BarEntry(i, number));
                // 根据心率区间阈值计算颜色
                int color = getZoneColorByThresholds(number, hrThresholds);
                colors.add(color);
            }
        }
        // The result matches setZoneBars; only the order differs, with entries built first and the
        // set added after clearing.
        set.setColors(colors);

        getData().clearValues();
        getData().addDataSet(set);
        getData().notifyDataChanged();
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The qualified access makes clear that the field, not the parameter, scales the
                // index.
                if (selectListener != null)
                    selectListener.onSelect((int) e.getX() * TrackDataDetailBarChart.this.resolution, (int) e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        getAxisLeft().setAxisMinimum(0);
        getAxisLeft().setAxisMaximum(210f);

        getXAxis().setValueFormatter(new AltScaleFormatter(this.resolution));
        marker = new AlaHourMarker(getContext());
        marker.setResolution(this.resolution);
        setMarker(marker);
    }

    /**
     * 设置高亮条形图
     * 用于突出显示选中的数据点
     */
    public void setHighlightBars(List<Float> list, int highlightPosition) {
        BarDataSet set = new BarDataSet(new ArrayList<>(), "");
        set.setDrawValues(false);
        // Narrower than the 1.1 from initChart, leaving gaps; no other setter resets the width, so
        // it persists.
        getData().setBarWidth(.8f);
        getData().clearValues();
        getData().addDataSet(set);
        ArrayList<Integer> colors = new ArrayList<>();
        // Every value is kept, negatives included, so colour i always belongs to entry i.
        for (int i = 0; i < list.size(); i++) {
            float number = list.get(i);
            set.addEntry(new BarEntry(i, number));
            // Only the bar at highlightPosition is gold; an index outside the list highlights
            // none.
            colors.add(ContextCompat.getColor(context, i == highlightPosition ? R.color.gold : R.color.ala_tft_target_speed_3r));
        }
        set.setColors(colors);
        getData().notifyDataChanged();
        getAxisLeft().setAxisMinimum(0f);
        getAxisLeft().setAxisMaximum(15f);
        getAxisLeft().setGridColor(ContextCompat.getColor(context, R.color.transparent));
        // Transparent grid and axis text hide the scales; the other setters do not restore these
        // colours.
        getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.transparent));
        getXAxis().setTextColor(ContextCompat.getColor(context, R.color.transparent));

        // No listener or marker is installed here, so those from an earlier setter stay active;
        // the other setters do not call invalidate themselves.
        invalidate();
    }

    /**
     * Draws sleep stages as levels on a labelled Y axis, coloured by getZoneColor.
     */
    public void setSleepList(List<Float> sleepStageList) {
        BarDataSet set = new BarDataSet(new ArrayList<BarEntry>(), "");
        set.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < sleepStageList.size(); i++) {
            // Stages are inverted against 3: 0, 1, 2 and 3 become 3, 2, 1 and 0, the last drawn
            // transparent; stages above 3 go negative and are skipped.
            float number = 3 - sleepStageList.get(i);
            if (number >= 0) {
                set.addEntry(new BarEntry(i, number));

                colors.add(getZoneColor(number));
            }

        }

        set.setColors(colors);

        getData().clearValues();

        getData().addDataSet(set);
        getData().notifyDataChanged();

        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (selectListener != null)
                    selectListener.onSelect((int) e.getX() * resolution, (int) e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // No axis maximum is set here, so the top follows the data or a maximum left by an earlier
        // setter.
        getAxisLeft().setValueFormatter(new IndexAxisValueFormatter(leftLabels));
        getAxisLeft().setGranularity(1f);
        getXAxis().setValueFormatter(new AltScaleFormatter(resolution));
        marker = new AlaHourMarker(getContext());
        marker.setResolution(resolution);
        setMarker(marker);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch off the event is refused entirely, so the chart neither highlights nor drags.
        if (canTouch) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only ACTION_DOWN and ACTION_MOVE are inspected; the tracked pointer is the
                    // one at index 0 on the first down.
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

                    // If any coordinate is unavailable, or the move is more horizontal than
                    // vertical, ancestors are told not to intercept and the chart keeps the drag.
                    // Otherwise a scrolling parent may take it. From (100, 200), a move to (130,
                    // 210) keeps the gesture; a move to (105, 260), or an equal offset, releases
                    // it.
                    if (touchStartX == NO_POINTER_ID || curMoveX == NO_POINTER_ID || touchStartY == NO_POINTER_ID || curMoveY == NO_POINTER_ID
                            || Math.abs(curMoveX - touchStartX) > Math.abs(curMoveY - touchStartY))
                        super.requestDisallowInterceptTouchEvent(true);
                    else
                        super.requestDisallowInterceptTouchEvent(false);

                    break;
            }

            // Forwarded to the chart for highlighting and dragging whatever was decided above.
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Takes effect only for setFilteredBars or setSleepList calls made after it, since their
     * formatter is built during those calls.
     */
    public void setLeftShow(String[] label) {
        leftLabels = label;
    }

    /**
     * Read by setSingleColorBars, setZoneBars, setZoneBarsWithResolution and setSleepList, and by
     * later taps on their bars; setFilteredBars overwrites it.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * progressPosition is the bar index times resolution; selectValue is the plotted bar value
     * truncated to int.
     */
    public interface SelectListener {
        void onSelect(int progressPosition, int selectValue);
    }
}
