/*
 * Sleep-day row with two charts over one time window: a bar chart of sleep stages from values and
 * a line chart of activity from values2. Two tabs switch between the charts, and each chart has a
 * readout circle. setTimeRange sets the resolution and turns two time strings into start and end
 * offsets, which the Binder passes to both charts. When start and end differ, convert sets up both
 * charts, their selection readouts and the tabs. Otherwise it only fills the bar chart as a plain
 * sleep list, and only if values is set.
 */
package com.caltedex.alaui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.chart.TrackDataDetailBarChart;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.util.TimeFormat;
import pack.ala.ala_connect.R;
import app.chart.format.AltScaleFormatter;
import app.ui.item.ListItem;
import app.text.AppUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class ItemLifeTrackSleepDay extends ListItem {
    private float minValue = -100;
    private float maxValue = -100;
    private int resolution = 3;
    /**
     * Default colors for the activity line chart until setLineColors replaces them.
     */
    private int[] lineColors = new int[]{Color.YELLOW, Color.RED, Color.BLUE};
    private LineDataSet.Mode lineMode = LineDataSet.Mode.CUBIC_BEZIER;
    private int[] sleepStageColors;
    private String[] labels;
    private List<Float> values;
    private List<Float> values2;
    private String title;
    private String subtitle;
    /**
     * Both start at 0, so a row that is never given setTimeRange takes the plain sleep-list branch
     * in convert.
     */
    private int startTime = 0;
    private int endTime = 0;


    public ItemLifeTrackSleepDay() {
    }

    public void setRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTimeRange(int resolution, String startTimeString, String endTimeString) {
        this.resolution = resolution;
        this.startTime = TimeFormat.parseTimeOffset(startTimeString);
        // The end time falls on the next day; if the span would exceed a day, the start moves to the next day too
        this.endTime =TimeFormat.parseTimeOffset(endTimeString)+86400;
        // Example: if the start parses to 3600 and the end to 25200, the end becomes 111600. The
        // span of 108000 is over 86400, so the start becomes 90000. A start of 79200 with the same
        // end gives a span of 32400 and stays put.
        if((this.endTime - this.startTime)>86400){
            this.startTime += 86400;
        }
    }

    public void setLineMode(LineDataSet.Mode lineMode) {
        this.lineMode = lineMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<Float> values, List<Float> values2, UserProfile user) {
        this.values = values;
        this.values2 = values2;
    }

    public void setSleepStageColors(int[] sleepStageColors) {
        this.sleepStageColors = sleepStageColors;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Varargs, so the colors passed replace the whole default array.
     */
    public void setLineColors(int... lineColors) {
        this.lineColors = lineColors;
    }

    public static class Binder extends AlaItemBinder<ItemLifeTrackSleepDay> {

        /**
         * Reassigned on every convert, so these fields hold only the most recently bound row's tab
         * views.
         */
        public TextView sleepStatusText;
        public TextView sleepActivityText;
        public View sleepStatusTab;
        public View sleepActivityTab;

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_sleepday;
        }


        @Override
        public void convert(@NonNull BaseViewHolder holder, final ItemLifeTrackSleepDay data) {

            sleepStatusText = holder.getView(R.id.sleep_stutus_Text);
            sleepActivityText = holder.getView(R.id.sleep_activity_Text);
            sleepStatusTab = holder.getView(R.id.sleep_stutus_View);
            sleepActivityTab = holder.getView(R.id.sleep_activity_View);
            final CircleDataView view0 = holder.getView(R.id.view_0);
            final CircleDataView view1 = holder.getView(R.id.view_1);

            // The readouts are reset to "--" on each bind, so a recycled row doesn't show the
            // previous item's selection.
            view0.setValue("--");
            view1.setValue("--");

            final TrackDataDetailBarChart barChart = holder.getView(R.id.sleep_stutus_chart);
            barChart.setLeftShow(data.labels);
            barChart.setScaleEnabled(false);
            barChart.setDoubleTapToZoomEnabled(false);

            // The absolute difference is zero only when the two are equal, so this branch runs
            // whenever start and end differ.
            if (Math.abs(data.startTime - data.endTime) != 0) {
                barChart.setFilteredBars(data.values, data.startTime, data.endTime, data.resolution);
                barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The bar's y value is used as an index into labels. With four labels, a
                        // bar at y 2 shows labels[2], and a y of 4 or more shows an empty string.
                        view0.setValue(data.labels.length > (int) e.getY() ? data.labels[(int) e.getY()] : "");
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                final AlaLineChart lifetrackPortal = holder.getView(R.id.sleep_activity_chart);
                lifetrackPortal.setLineColors(data.lineColors);
                lifetrackPortal.setLineMode(data.lineMode);
                lifetrackPortal.setHourData(data.values2, data.startTime, data.endTime, data.resolution);
                lifetrackPortal.setScaleEnabled(false);
                lifetrackPortal.setDoubleTapToZoomEnabled(false);

                lifetrackPortal.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Shows the selected activity value cut to its integer part, so 57.8 reads
                        // as 57.
                        view1.setValue(AppUtils.newBuilderWith("").append((int)e.getY()).toString());
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                lifetrackPortal.getXAxis().setValueFormatter(new AltScaleFormatter(data.resolution));
                // The tabs switch between INVISIBLE and VISIBLE rather than GONE, so both charts
                // keep their space in the layout.
                sleepStatusTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        barChart.setVisibility(View.VISIBLE);
                        lifetrackPortal.setVisibility(View.INVISIBLE);
                    }
                });
                sleepActivityTab.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        barChart.setVisibility(View.INVISIBLE);
                        lifetrackPortal.setVisibility(View.VISIBLE);
                    }
                });
            } else if (data.values != null) {
                // Without a time window only the bar chart is filled. The line chart, its listener
                // and the tab handlers are left untouched.
                barChart.setResolution(data.resolution);
                barChart.setSleepList(data.values);

            }

        }
    }
}
