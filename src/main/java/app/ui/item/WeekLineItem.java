/*
 * Holds six titled, colored value circles and one weekly line series, and binds them into a row
 * with the circles, a smooth line chart, date labels on the x axis and a marker built from
 * per-point map data. The setters fill fixed six-slot arrays and the chart fields, and weekLevel
 * chooses how many of three layout groups stay visible. Binding runs inside one try block, so any
 * exception is logged and leaves the row partly filled.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.chart.marker.AlaWeekMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.jetbrains.annotations.NotNull;

import app.chart.format.DateOffsetFormatter;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeekLineItem extends ListItem {

    /**
     * Slots hold color resource ids, not color values, since they go to setCircleColorId. Each
     * instance gets its own arrays, with every slot starting transparent.
     */
    public int[] circleColors = new int[]{R.color.transparent, R.color.transparent, R.color.transparent,
            R.color.transparent, R.color.transparent, R.color.transparent};

    /**
     * Empty strings, so circles left unset show blank text.
     */
    public String[] titles = new String[]{"", "", "", "", "", ""};
    public String[] values = new String[]{"", "", "", "", "", ""};

    public String startLabel = "";
    public String endLabel = "";

    /**
     * Line color as a color value, passed to setSingleSeries, unlike the resource ids in
     * circleColors.
     */
    public int color = Color.YELLOW;
    public List<Float> valueList = new ArrayList<>();
    /**
     * One map per point, handed to the marker. startDate has no default and stays null until
     * setStartDate is called.
     */
    public List<HashMap<String, String>> markerData = new ArrayList<>();
    public Calendar startDate;
    public float axisMin, axisMax;
    /**
     * Visibility level read by convert: 0 or below, 1 to 2, 3 to 4, and 5 or more each leave more
     * of the three layout groups shown.
     */
    public int weekLevel = 0;


    public WeekLineItem() {
        super();
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Writes into the existing array slot by slot; setValues and setTitles work the same way.
     */
    public void setCircleColors(int color1, int color2, int color3, int color4, int color5, int color6) {
        circleColors[0] = color1;
        circleColors[1] = color2;
        circleColors[2] = color3;
        circleColors[3] = color4;
        circleColors[4] = color5;
        circleColors[5] = color6;
    }

    public void setValues(String value1, String value2, String value3, String value4, String value5, String value6) {
        values[0] = value1;
        values[1] = value2;
        values[2] = value3;
        values[3] = value4;
        values[4] = value5;
        values[5] = value6;
    }

    public void setStartDate(Calendar date) {
        startDate = date;
    }

    /**
     * Takes axisMax before axisMin. The lists are kept by reference, not copied here.
     */
    public void setData(List<Float> valueList, List<HashMap<String, String>> markerData, float axisMax, float axisMin, String startLabel, String endLabel) {
        this.valueList = valueList;
        this.markerData = markerData;
        this.axisMax = axisMax;
        this.axisMin = axisMin;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    public void setWeekLevel(int level) {
        this.weekLevel = level;
    }

    public void setTitles(String title1, String title2, String title3, String title4, String title5, String title6) {
        titles[0] = title1;
        titles[1] = title2;
        titles[2] = title3;
        titles[3] = title4;
        titles[4] = title5;
        titles[5] = title6;
    }

    public static class WeekLineBinder extends AlaItemBinder<WeekLineItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_bodyweek_line;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, WeekLineItem data) {
            try {
                CircleDataView view1 = helper.getView(R.id.view_0);
                CircleDataView view2 = helper.getView(R.id.view_1);
                CircleDataView view3 = helper.getView(R.id.view_2);
                CircleDataView view4 = helper.getView(R.id.view_3);
                CircleDataView view5 = helper.getView(R.id.view_4);
                CircleDataView view6 = helper.getView(R.id.view_5);

                view1.setCircleColorId(data.circleColors[0]);
                view2.setCircleColorId(data.circleColors[1]);
                view3.setCircleColorId(data.circleColors[2]);
                view4.setCircleColorId(data.circleColors[3]);
                view5.setCircleColorId(data.circleColors[4]);
                view6.setCircleColorId(data.circleColors[5]);

                view1.setTitle(data.titles[0]);
                view2.setTitle(data.titles[1]);
                view3.setTitle(data.titles[2]);
                view4.setTitle(data.titles[3]);
                view5.setTitle(data.titles[4]);
                view6.setTitle(data.titles[5]);

                view1.setValue(data.values[0]);
                view2.setValue(data.values[1]);
                view3.setValue(data.values[2]);
                view4.setValue(data.values[3]);
                view5.setValue(data.values[4]);
                view6.setValue(data.values[5]);

                // All three groups are made visible first because row views are reused. Without
                // this, a view that last showed a low level would keep its groups hidden.
                helper.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                helper.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.LinearLayout_0).setVisibility(View.VISIBLE);
                // hide the layouts that the current level does not use
                if (data.weekLevel <= 0) {
                    LinearLayout layout0 = helper.getView(R.id.LinearLayout_4);
                    layout0.setVisibility(View.GONE);
                    LinearLayout layout1 = helper.getView(R.id.LinearLayout_2);
                    layout1.setVisibility(View.GONE);
                    LinearLayout layout2 = helper.getView(R.id.LinearLayout_0);
                    layout2.setVisibility(View.GONE);
                } else if (data.weekLevel <= 2){
                    LinearLayout layout0 = helper.getView(R.id.LinearLayout_4);
                    layout0.setVisibility(View.GONE);
                    LinearLayout layout = helper.getView(R.id.LinearLayout_2);
                    layout.setVisibility(View.GONE);
                } else if (data.weekLevel <= 4){
                    LinearLayout layout = helper.getView(R.id.LinearLayout_4);
                    layout.setVisibility(View.GONE);
                }
                AlaLineChart lineChart = helper.getView(R.id.chart);
                lineChart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineChart.setSingleSeries(getValues(data), getColor(data));
                lineChart.getXAxis().setValueFormatter(new DateOffsetFormatter(getStartDate(data), 7));
                // The left axis uses the item's fixed bounds with three labels, instead of a range
                // fitted to the data.
                lineChart.getAxisLeft().setLabelCount(3);
                lineChart.getAxisLeft().setAxisMaximum(getAxisMax(data));
                lineChart.getAxisLeft().setAxisMinimum(getAxisMin(data));
                // A new marker is built on each bind from the row's context, the start date, the
                // map data and the start and end labels.
                lineChart.setMarker(new AlaWeekMarker(helper.itemView.getContext(), getStartDate(data), data.markerData, getStartLabel(data), getEndLabel(data)));
                // Both callbacks are empty, so selecting or clearing a point runs no row code.
                lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                    }

                    @Override
                    public void onNothingSelected() {
                    }
                });
                // Pinch zoom and double-tap zoom are turned off, as in the quadrant chart.
                lineChart.setScaleEnabled(false);
                lineChart.setDoubleTapToZoomEnabled(false);
            } catch (Exception e) {
                // Only the exception message is logged, joined to the class name with no
                // separator.
                Logger.error(WeekLineBinder.class.getSimpleName() + e.getMessage());
            }
        }

    }

    /**
     * Static accessors the binder uses to read the item's fields.
     */
    public static Calendar getStartDate(WeekLineItem item) {
        return item.startDate;
    }

    public static int getColor(WeekLineItem item) {
        return item.color;
    }

    public static List getValues(WeekLineItem item) {
        return item.valueList;
    }

    public static float getAxisMax(WeekLineItem item) {
        return item.axisMax;
    }

    public static float getAxisMin(WeekLineItem item) {
        return item.axisMin;
    }

    public static String getStartLabel(WeekLineItem item) {
        return item.startLabel;
    }

    public static String getEndLabel(WeekLineItem item) {
        return item.endLabel;
    }
}
