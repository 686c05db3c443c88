/*
 * Describes a sleep chart row made of captions, four duration figures, side labels and a series of
 * sleep values placed on a time window. setTextValues turns integer durations into elapsed-time
 * text and keeps two of them for rating. setSleepData stores the series and derives the window
 * from the first and last record. The binder fills the texts, sets an assessment label from the
 * kept totals, then draws either the whole list or bars filtered to the window, with zoom turned
 * off.
 */
package app.ui.item;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.caltedex.alaui.chart.TrackDataDetailBarChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

import app.log.Logger;
import pack.ala.ala_connect.R;
import app.util.TimeFormat;
import androidx.annotation.NonNull;

public class SleepChartItem extends ListItem {
    public int resolution = 3;
    public int labelCount = 10;
    public Boolean canTouch = true;

    public String title1;
    public String title2;
    public String title3;
    public String titleTop;
    public String text1;
    public String  text2;
    public String text3;
    public String textTop;
    public String[] leftLabels;
    public List<Float> sleepList;
    /**
     * Both times default to 0, so until setSleepData runs, minTime equals maxTime and the binder
     * draws the list unfiltered. The three totals default to 8*60*60.
     */
    public int minTime = 0, maxTime = 0,durationLimit = 8*60*60,sleepTotal=8*60*60,sleepDuration=8*60*60;
    public SleepChartItem() {
        text1 = "--";
        text2 = "--";
        text3 = "--";
        textTop = "--";
    }

    public void setLabelCount(int labels) {
        this.labelCount = labels;
    }
    public void setTextValues(int textTop,int text1,int text2,int text3) {
        this.textTop = TimeFormat.formatElapsed(textTop);
        this.text1 = TimeFormat.formatElapsed(text1);
        this.text2 = TimeFormat.formatElapsed(text2);
        this.text3 = TimeFormat.formatElapsed(text3);
        // The first figure becomes the total compared with durationLimit. The top figure is the
        // value that must be non-zero for any rating.
        sleepTotal = text1;
        sleepDuration = textTop;
    }
    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }
    public void setSleepData(List<Float> sleepList, int resolution, String firstRecord, String lastRecord) {
        this.sleepList = sleepList;
        this.resolution = resolution;
        this.minTime = TimeFormat.parseTimeOffset(firstRecord );
        // The last record is pushed one day ahead so a window that crosses midnight keeps a
        // positive span. If that makes the span longer than a day, the start moves ahead a day as
        // well. For example, offsets 100 and 500 give a max of 86900 and a span of 86800, so min
        // becomes 86500. Offsets 80000 and 20000 give a max of 106400 and a span of 26400, so min
        // stays.
        this.maxTime = TimeFormat.parseTimeOffset(lastRecord ) + 24*60*60;
        if (maxTime - minTime > 24 * 60 * 60) {
            minTime = minTime + 24 * 60 * 60;
        }
    }
    public void setTitles(String textTop,String text1,String text2, String text3) {
        this.titleTop = textTop;
        this.title1 = text1;
        this.title2 = text2;
        this.title3 = text3;

    }
    public void setLeftLabels(String[] leftlabels) {
        this.leftLabels = leftlabels;
    }
    public void setDurationLimit(int limit) {
        this.durationLimit = limit;
    }
    public static class SleepChartBinder extends AlaItemBinder<SleepChartItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_detail_barchart;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void convert(@NonNull BaseViewHolder helper, SleepChartItem item) {
            try {
        helper.setText(R.id.Track_DataDetail_Chart_title1, item.title1);
        helper.setText(R.id.Track_DataDetail_Chart_title2, item.title2);
        helper.setText(R.id.Track_DataDetail_Chart_title3, item.title3);

        helper.setText(R.id.Track_DataDetail_Chart_titleTop, item.titleTop);
        helper.setText(R.id.Track_DataDetail_Chart_text1, item.text1);
        helper.setText(R.id.Track_DataDetail_Chart_text2, item.text2);
        helper.setText(R.id.Track_DataDetail_Chart_text3, item.text3);

        helper.setText(R.id.Track_DataDetail_Chart_textTop, item.textTop);
        applyAssessment(item.sleepTotal,item.durationLimit, item.sleepDuration, helper.getView(R.id.Track_DataDetail_Chart_Assess_1));


                List<Float> list = item.sleepList;
                TrackDataDetailBarChart remarkBarChart = helper.getView(R.id.hr_trend_chart);
                remarkBarChart.setLeftShow(item.leftLabels);
                // Equal bounds mean no window was set, as with both at their default 0. Only in
                // this branch is labelCount applied.
                if (Math.abs(item.minTime - item.maxTime) == 0) {
                    if (list != null) {
                        remarkBarChart.setResolution(item.resolution);
                        remarkBarChart.setSleepList(list);

                        XAxis xAxis = remarkBarChart.getXAxis();
                        xAxis.setLabelCount(item.labelCount);

                    }
                }else {
                    remarkBarChart.setFilteredBars(list,  item.minTime, item.maxTime, item.resolution);
                    remarkBarChart.setScaleEnabled(false);
                    remarkBarChart.setDoubleTapToZoomEnabled(false);
                }
                remarkBarChart.setCanTouch(item.canTouch);
                remarkBarChart.setScaleEnabled(false);
                remarkBarChart.setDoubleTapToZoomEnabled(false);

            } catch (Exception e) {
                Logger.warn("ItemLifeTrackDataDetail_Sleep convert: " + e.getMessage());
            }
        }


        public void applyAssessment(int sleepTotal, int durationLimit, int sleepDuration, TextView assess) {

        int title = R.string.universal_lifeTracking_notWorn;
        int background = R.drawable.ala_posture_r;

        // Rated only when both values are set; otherwise shown as not worn
        if(sleepDuration !=0&&durationLimit !=0) {
            // The percent of total against limit is an integer and truncated: 7200 of 28800 gives
            // 25, which is not above 25 and so rates average. Below 15 rates poor and keeps the
            // red background.
            int percent = sleepTotal *100/ durationLimit;
            if (percent < 15) {
                title = R.string.universal_activityData_poor;
            } else if (percent > 25) {
                background = R.drawable.ala_posture_b;
                title = R.string.universal_activityData_fine;
            } else {
                background = R.drawable.ala_posture_g;
                title = R.string.universal_activityData_average;
            }
        }
                assess.setText(title);
                assess.setBackgroundResource(background);
        }
    }
}
