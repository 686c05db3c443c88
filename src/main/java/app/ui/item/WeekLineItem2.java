/*
 * Models a weekly chart row: six circle summaries (colour, title, value) above a smoothed
 * single-series line chart with date labels and a date marker. Callers fill the item through the
 * setters. The binder copies the six parallel arrays into views view_0 to view_5 and shows or
 * hides three layout rows by level. It then configures the chart from the stored values, colour,
 * axis range, start date and marker data. Any exception while binding is logged with the binder's
 * class name, and the steps after it are skipped.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;

import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pack.ala.ala_connect.R;
import app.chart.format.DateAxisFormatter;
import app.log.Logger;

public class WeekLineItem2 extends ListItem {
    /**
     * These are the upper and lower bounds for the chart's left axis, set by the caller rather
     * than computed from values.
     */
    public float maxValue;
    public float minValue;
    
    /**
     * Slot i of circleTitles, circleValues and circleColors goes to circle view view_i; each array
     * has six slots, filled by the matching six-argument setter.
     */
    public String[] circleTitles = new String[]{"", "", "", "", "", ""};
    public String startLabel = "";
    public int level = 0;
    /**
     * This is a colour value passed straight to the chart, unlike circleColors, which hold colour
     * resource ids given to setCircleColorId.
     */
    public int lineColor = Color.YELLOW;
    public String endLabel = "";
    public List<Float> values = new ArrayList<>();
    /**
     * Null until setStartDate is called; the binder passes it both to the x-axis formatter and to
     * the marker.
     */
    public Calendar startDate;
    
    /**
     * Handed unchanged to AlaDateMarker together with startDate and the two labels.
     */
    public List<HashMap<String, String>> markerData = new ArrayList<>();
    public int[] circleColors = new int[]{R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent};
    public String[] circleValues = new String[]{"", "", "", "", "", ""};
    
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
    
    /**
     * Arguments map in order to slots 0 to 5, so the first colour goes to view_0 and the last to
     * view_5; setCircleValues and setCircleTitles follow the same order.
     */
    public void setCircleColors(int tenHighModeColor, int saturationModeColor, int limitLowColor, int normalHighColor, int normalModActiveColor, int heart_color) {
        this.circleColors[0] = tenHighModeColor;
        this.circleColors[1] = saturationModeColor;
        this.circleColors[2] = limitLowColor;
        this.circleColors[3] = normalHighColor;
        this.circleColors[4] = normalModActiveColor;
        this.circleColors[5] = heart_color;
    }
    
    public void setCircleValues(String tenHighModeValue, String saturationModeValue, String limitLowValue, String normalHighValue, String normalModActiveValue, String avg_heart_rate) {
        this.circleValues[0] = tenHighModeValue;
        this.circleValues[1] = saturationModeValue;
        this.circleValues[2] = limitLowValue;
        this.circleValues[3] = normalHighValue;
        this.circleValues[4] = normalModActiveValue;
        this.circleValues[5] = avg_heart_rate;
    }
    
    public void setStartDate(Calendar c) {
        this.startDate = c;
    }
    
    /**
     * Stores the lists by reference, so changes a caller makes to them later show up on the next
     * bind.
     */
    public void setChartData(List<Float> values, List<HashMap<String, String>> markerData, float maxValue, float minValue, String startLabel, String endLabel) {
        this.values = values;
        this.markerData = markerData;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }
    
    /**
     * The binder reads this to decide how many of the three optional rows stay visible.
     */
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setCircleTitles(String tenHighModeTitle, String saturationModeTitle, String limitLowTitle, String normalHighTitle, String normalModActiveTitle, String avg_heart_rate) {
        this.circleTitles[0] = tenHighModeTitle;
        this.circleTitles[1] = saturationModeTitle;
        this.circleTitles[2] = limitLowTitle;
        this.circleTitles[3] = normalHighTitle;
        this.circleTitles[4] = normalModActiveTitle;
        this.circleTitles[5] = avg_heart_rate;
    }
    
    public static class WeekLineBinder extends AlaItemBinder<WeekLineItem2> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_bodyweek_line;
        }
        
        @Override
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, WeekLineItem2 weekLineItem2) {
            try {
                CircleDataView circleDataView_0 = holder.getView(R.id.view_0);
                CircleDataView circleDataView_1 = holder.getView(R.id.view_1);
                CircleDataView circleDataView_2 = holder.getView(R.id.view_2);
                CircleDataView circleDataView_3 = holder.getView(R.id.view_3);
                CircleDataView circleDataView_4 = holder.getView(R.id.view_4);
                CircleDataView circleDataView_5 = holder.getView(R.id.view_5);
                
                circleDataView_0.setCircleColorId(weekLineItem2.circleColors[0]);
                circleDataView_1.setCircleColorId(weekLineItem2.circleColors[1]);
                circleDataView_2.setCircleColorId(weekLineItem2.circleColors[2]);
                circleDataView_3.setCircleColorId(weekLineItem2.circleColors[3]);
                circleDataView_4.setCircleColorId(weekLineItem2.circleColors[4]);
                circleDataView_5.setCircleColorId(weekLineItem2.circleColors[5]);
                
                circleDataView_0.setTitle(weekLineItem2.circleTitles[0]);
                circleDataView_1.setTitle(weekLineItem2.circleTitles[1]);
                circleDataView_2.setTitle(weekLineItem2.circleTitles[2]);
                circleDataView_3.setTitle(weekLineItem2.circleTitles[3]);
                circleDataView_4.setTitle(weekLineItem2.circleTitles[4]);
                circleDataView_5.setTitle(weekLineItem2.circleTitles[5]);
                
                circleDataView_0.setValue(weekLineItem2.circleValues[0]);
                circleDataView_1.setValue(weekLineItem2.circleValues[1]);
                circleDataView_2.setValue(weekLineItem2.circleValues[2]);
                circleDataView_3.setValue(weekLineItem2.circleValues[3]);
                circleDataView_4.setValue(weekLineItem2.circleValues[4]);
                circleDataView_5.setValue(weekLineItem2.circleValues[5]);
                // All three rows are made visible first because a recycled view may still carry
                // rows hidden by an earlier bind with a lower level.
                holder.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                holder.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.LinearLayout_0).setVisibility(View.VISIBLE);
                // level 0 or less hides rows 0, 2 and 4; 1-2 hides 2 and 4; 3-4
                // hides only 4; 5 and above hides none.
                if (weekLineItem2.level <= 0) {
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    holder.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                    holder.getView(R.id.LinearLayout_0).setVisibility(View.GONE);
                } else if (weekLineItem2.level <= 2) {
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    holder.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                } else if (weekLineItem2.level <= 4) {
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                }
                AlaLineChart chart = holder.getView(R.id.chart);
                chart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                // Values go in as one series in the item's line colour, drawn with the cubic
                // Bézier mode set just before.
                chart.setSingleSeriesLine(getValues(weekLineItem2), getLineColor(weekLineItem2));
                chart.getXAxis().setValueFormatter(new DateAxisFormatter(getStartDate(weekLineItem2)));
                // The left axis is pinned to the caller's min and max with three labels instead of
                // following the data.
                chart.getAxisLeft().setLabelCount(3);
                chart.getAxisLeft().setAxisMaximum(getMaxValue(weekLineItem2));
                chart.getAxisLeft().setAxisMinimum(getMinValue(weekLineItem2));
                chart.setMarker(new AlaDateMarker(holder.itemView.getContext(), getStartDate(weekLineItem2), weekLineItem2.markerData, getStartLabel(weekLineItem2), getEndLabel(weekLineItem2)));
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    public void onValueSelected(Entry entry, Highlight highlight) {
                    
                    }
                    
                    public void onNothingSelected() {
                    }
                });
                // Scaling and double-tap zoom are turned off so the chart keeps the fixed axis
                // range set above.
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
            } catch (Exception e) {
                // A failure part way through leaves the remaining views with what an earlier bind
                // set; the message is appended to the class name with no separator.
                Logger.error(WeekLineBinder.class.getSimpleName() + e.getMessage());
            }
        }
    }
    
    /**
     * Returns the raw List, which setSingleSeriesLine receives as is.
     */
    public static List getValues(WeekLineItem2 item) {
        return item.values;
    }
    
    public static int getLineColor(WeekLineItem2 item) {
        return item.lineColor;
    }
    
    public static Calendar getStartDate(WeekLineItem2 item) {
        return item.startDate;
    }
    
    public static float getMaxValue(WeekLineItem2 item) {
        return item.maxValue;
    }
    
    public static float getMinValue(WeekLineItem2 item) {
        return item.minValue;
    }
    
    public static String getStartLabel(WeekLineItem2 item) {
        return item.startLabel;
    }
    
    public static String getEndLabel(WeekLineItem2 item) {
        return item.endLabel;
    }
}
