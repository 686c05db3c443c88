/*
 * Holds six titled values with circle colors, two heart-rate series, per-point records and a start
 * date for one list row. It binds them into a layout with six circle views and a line chart. The
 * binder fills the views from the fixed arrays, then draws the max and rest series as two cubic
 * curves with date-based axis labels and marker. Selecting a chart point replaces the first two
 * shown values with that point's record, and clearing the selection restores all six from values.
 * An exception thrown while binding is logged and ends the bind at that step.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;

import pack.ala.ala_connect.R;
import app.chart.format.DateAxisFormatter;
import app.log.Logger;
import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HeartRateLineItem extends ListItem{

    public String [] titles;
    public int [] circleColors;
    public String [] values;

    public List<Float> maxRateValues;
    public List<Float> restRateValues;
    /**
     * Each map supplies strings under the keys MaxHeartRate and RestHeartRate. onValueSelected
     * indexes this list by the highlighted x cast to int, so a record's list position has to match
     * its point's x value.
     */
    public List<HashMap<String,String>> rateRecords;
    /**
     * Defaults to yellow, red and blue as color ints rather than resource ids, and is passed
     * unchanged to setDualSeries.
     */
    public int [] chartColors;

    /**
     * Null until setDate is called. It is handed to both the x-axis formatter and the marker.
     */
    public Calendar date;

    public int visibleCount = 0;

    /**
     * Slots start transparent and empty. The three lists start empty rather than null, so an item
     * bound before setRateData passes empty series to the chart.
     */
    public HeartRateLineItem(){
        circleColors = new int[]{R.color.transparent,R.color.transparent,R.color.transparent
                ,R.color.transparent,R.color.transparent,R.color.transparent};
        titles = new String[]{"","","","","",""};
        values = new String[]{"","","","","",""};
        chartColors = new int[]{Color.YELLOW, Color.RED, Color.BLUE};

        maxRateValues = new ArrayList<>();
        restRateValues = new ArrayList<>();
        rateRecords = new ArrayList<>();
    }

    public void setVisibleCount(int count){
        visibleCount = count;
    }

    /**
     * Arguments fill indices 0 to 5 in call order. Index n lands on
     * view_n.
     */
    public void setCircleColors(int top,int topleft,int topright,int bot,int botleft,int botright){
        circleColors[0]=top;
        circleColors[1]=topleft;
        circleColors[2]=topright;
        circleColors[3]=bot;
        circleColors[4]=botleft;
        circleColors[5]=botright;
    }
    public void setValues(String top,String topleft,String topright,String bot,String botleft,String botright){
        values[0]=top;
        values[1]=topleft;
        values[2]=topright;
        values[3]=bot;
        values[4]=botleft;
        values[5]=botright;
    }

    public void setDate(Calendar date){
        this.date = date;
    }

    /**
     * Stores the caller's list references as given, so later changes to those lists appear at the
     * next bind.
     */
    public void setRateData(List<Float> maxValues,List<Float> restValues,List<HashMap<String,String>> records){
        maxRateValues = maxValues;
        restRateValues = restValues;
        rateRecords = records;
    }

    public void setChartColors(int [] colors){
        chartColors = colors;
    }

    public void setTitles(String top,String topleft,String topright,String bot,String botleft,String botright){
        titles[0]=top;
        titles[1]=topleft;
        titles[2]=topright;
        titles[3]=bot;
        titles[4]=botleft;
        titles[5]=botright;
    }

    public static class HeartRateLineBinder extends AlaItemBinder<HeartRateLineItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_hrline;
        }

       @Override
       public void convert(@NotNull BaseViewHolder holder, HeartRateLineItem item) {
            // One catch covers the whole bind. A failure at any step logs the class name joined
            // directly to the exception message, with no separator, and skips the remaining steps.
            try{
                CircleDataView topView = holder.getView(R.id.view_0);
                CircleDataView topleftView = holder.getView(R.id.view_1);
                CircleDataView toprightView = holder.getView(R.id.view_2);
                CircleDataView bottomView = holder.getView(R.id.view_3);
                CircleDataView bottomLeftView = holder.getView(R.id.view_4);
                CircleDataView bottomRightView = holder.getView(R.id.view_5);

                topView.setCircleColorId(item.circleColors[0]);
                topleftView.setCircleColorId(item.circleColors[1]);
                toprightView.setCircleColorId(item.circleColors[2]);
                bottomView.setCircleColorId(item.circleColors[3]);
                bottomLeftView.setCircleColorId(item.circleColors[4]);
                bottomRightView.setCircleColorId(item.circleColors[5]);

                topView.setTitle(item.titles[0]);
                topleftView.setTitle(item.titles[1]);
                toprightView.setTitle(item.titles[2]);
                bottomView.setTitle(item.titles[3]);
                bottomLeftView.setTitle(item.titles[4]);
                bottomRightView.setTitle(item.titles[5]);

                topView.setValue(item.values[0]);
                topleftView.setValue(item.values[1]);
                toprightView.setValue(item.values[2]);
                bottomView.setValue(item.values[3]);
                bottomLeftView.setValue(item.values[4]);
                bottomRightView.setValue(item.values[5]);

                // hide the rows of circles that are not used
                holder.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                // Resetting both to VISIBLE first undoes GONE left on a recycled holder by an
                // earlier item.
                holder.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                // Same three cases as the six-circle row: 2 or less hides both containers, 3 or 4
                // hides only LinearLayout_4, and 5 and up keeps both.
                if (item.visibleCount <= 2)
                {
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    holder.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                }
                else if(item.visibleCount <= 4)
                {
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                }

                AlaLineChart chart = holder.getView(R.id.chart);
                chart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                // Hands the item's current lists and color array to the chart each time the row
                // binds.
                chart.setDualSeries(getMaxRateValues(item),getRestRateValues(item),getChartColors(item));
                chart.getXAxis().setValueFormatter(new DateAxisFormatter(getDate(item)));
                chart.getAxisLeft().setLabelCount(3);
                // A new marker is built on every bind, taking its context from the row view and
                // the same start date as the axis formatter.
                AlaDateMarker marker = new AlaDateMarker(holder.itemView.getContext(),getDate(item));
                chart.setMarker(marker);

                // These callbacks fire on later touches, after convert has returned, so the
                // surrounding catch does not cover them. The views and item they use are the ones
                // captured by this bind.
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // For example, highlighting x 3.0 reads rateRecords.get(3) and shows its
                        // MaxHeartRate string in view_0 and its RestHeartRate string in view_1.
                        // The other four views keep their values.
                        topView.setValue(item.rateRecords.get((int) h.getX()).get("MaxHeartRate"));
                        topleftView.setValue(item.rateRecords.get((int) h.getX()).get("RestHeartRate"));
                    }

                    @Override
                    public void onNothingSelected() {

                        // Rewrites all six from values, which also undoes the record that a
                        // previous selection put in view_0 and view_1.
                        topView.setValue(item.values[0]);
                        topleftView.setValue(item.values[1]);
                        toprightView.setValue(item.values[2]);
                        bottomView.setValue(item.values[3]);
                        bottomLeftView.setValue(item.values[4]);
                        bottomRightView.setValue(item.values[5]);
                    }
                });

                // Turns off pinch and drag scaling and double-tap zoom on the chart.
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
            }catch (Exception ex){
                Logger.error(HeartRateLineBinder.class.getSimpleName()+ex.getMessage());
            }
       }
    }

    /**
     * Static accessors the binder uses to read the item's fields. Each returns the stored
     * reference, and date may be null.
     */
    public static List<Float> getMaxRateValues(HeartRateLineItem item){
        return item.maxRateValues;
    }
    public static List<Float> getRestRateValues(HeartRateLineItem item){
        return item.restRateValues;
    }
    public static int [] getChartColors(HeartRateLineItem item){
        return item.chartColors;
    }
    public static Calendar getDate(HeartRateLineItem item){
        return item.date;
    }
}
