/*
 * Holds the data for one heart-rate chart row and binds it into a list row layout through the
 * nested binder. The data is six summary slots (circle color resource, title and value each), two
 * float series, one record map per chart point, a start date and a range type. The setters fill
 * the item, and the binder's convert reads it back through the fields and static getters each time
 * the row is drawn. convert styles six circle views, hides layout sections by range type, and
 * draws both series as smoothed lines whose axis labels and marker come from the date. It also
 * wires point selection so that tapping a point shows that point's max and resting heart rate in
 * the first two slots. Anything thrown while binding is logged, and the row is left partly bound.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;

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

import pack.ala.ala_connect.R;
import app.chart.format.DateOffsetFormatter;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HeartRateLineItem2 extends ListItem {
    /**
     * Start date for the x-axis formatter and the marker. It is null until setDate is called, and
     * getDate returns it unchanged.
     */
    public Calendar date;
    /**
     * One map per x index. Selection reads the keys MaxHeartRate and RestHeartRate from the map at
     * the highlighted point's index, so this list needs an entry for every x the chart can
     * highlight.
     */
    public List<HashMap<String, String>> records;

    /**
     * The default 0 falls in the lowest band in convert, so both optional layout sections are
     * hidden until a larger value is set.
     */
    public int rangeType = 0;
    public List<Float> firstSeries;
    public List<Float> secondSeries;

    /**
     * Passed unchanged to the chart together with the two series.
     */
    public int[] chartColors;
    /**
     * Color resource ids in a fixed slot order shared with titles and values: index 0 feeds view_0
     * and so on up to index 5 and view_5.
     */
    public int[] circleColors = { R.color.transparent, R.color.transparent,R.color.transparent
            ,R.color.transparent,R.color.transparent,R.color.transparent};
    /**
     * Empty defaults, so a row bound before the setters run shows blank text.
     */
    public String[] titles = { "","","","","",""};
    /**
     * These are both the initial labels and what the chart restores when a selection is cleared.
     */
    public String[] values = { "","","","","",""};

    public HeartRateLineItem2()
    {
        // Starting with empty lists lets convert hand the series to the chart even before
        // setSeries is called.
        firstSeries = new ArrayList<Float>();
        secondSeries = new ArrayList<Float>();
        records = new ArrayList<HashMap<String, String>>();

        //yellow, red, blue
        chartColors = new int[]{Color.YELLOW, Color.RED, Color.BLUE};
    }

    public void setRangeType(int _rangeType)
    {
        this.rangeType = _rangeType;
    }


    /**
     * Writes into this instance's own array, in the same slot order that convert reads.
     */
    public void setCircleColors(int _MaxHRColor, int _rHRColor, int _ANCColor
            , int _AverageHRColor, int _AutomaticColor, int _AMRColor)
    {
        this.circleColors[0] = _MaxHRColor;
        this.circleColors[1] = _rHRColor;
        this.circleColors[2] = _ANCColor;
        this.circleColors[3] = _AverageHRColor;
        this.circleColors[4] = _AutomaticColor;
        this.circleColors[5] = _AMRColor;
    }

    /**
     * Point selection overwrites only slots 0 and 1 on screen; all six slots are shown again from
     * this array when nothing is selected.
     */
    public void setValues(String _MaxHRColorValue, String _rHRValue, String _ANCValue
            , String _AverageHRValue, String _AutomaticValue, String _AMRValue)
    {
        values[0] = _MaxHRColorValue;
        values[1] = _rHRValue;
        values[2] = _ANCValue;
        values[3] = _AverageHRValue;
        values[4] = _AutomaticValue;
        values[5] = _AMRValue;
    }

    public void setDate(Calendar d){
        date =d;
    }

    /**
     * Stores the three lists themselves, not copies. Replace all three together so that records
     * stays index-aligned with the plotted points.
     */
    public void setSeries(List<Float> first, List<Float> second, List<HashMap<String, String>> record)
    {
        firstSeries = first;
        secondSeries = second;
        records = record;
    }

    public void setChartColors(int[] _chartColors)
    {
        this.chartColors = _chartColors;
    }


    public void setTitles(String _MaxHRColorTitle, String _rHRTitle, String _ANCTitle
            , String _AverageHRTitle, String _AutomaticTitle, String _AMRTitle)
    {
        titles[0] = _MaxHRColorTitle;
        titles[1] = _rHRTitle;
        titles[2] = _ANCTitle;
        titles[3] = _AverageHRTitle;
        titles[4] = _AutomaticTitle;
        titles[5] = _AMRTitle;
    }

    /**
     * Static accessors that the binder uses to read the item's state.
     */
    public static List<Float> getFirstSeries(HeartRateLineItem2 e){ return e.firstSeries; }

    public static List<Float> getSecondSeries(HeartRateLineItem2 e){ return e.secondSeries; }

    public static int[] getChartColors(HeartRateLineItem2 e){ return e.chartColors; }

    public static Calendar getDate(HeartRateLineItem2 e){ return e.date; }

    /**
     * Supplies the row layout and redraws the whole row from the item on every bind.
     */
    public static class HeartRateLineBinder extends AlaItemBinder<HeartRateLineItem2> {

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_hrline;
        }

        //當lauout全部刷新
        @Override
        public void convert(@NotNull BaseViewHolder holder, HeartRateLineItem2 item) {
            // Covers the whole bind. The selection listener runs later, outside this try, so
            // errors thrown there are not caught here.
            try {

                    CircleDataView view0 =  holder.getView(R.id.view_0);
                        CircleDataView view1 = holder.getView(R.id.view_1);
                        CircleDataView view2 =  holder.getView(R.id.view_2);

                        CircleDataView view3 =  holder.getView(R.id.view_3);
                        CircleDataView view4 =  holder.getView(R.id.view_4);
                        CircleDataView view5 =  holder.getView(R.id.view_5);

                // Slot i of each array goes to view_i. Colors, titles and values are all set on
                // each bind because row views are reused.
                view0.setCircleColorId(item.circleColors[0]);
                view1.setCircleColorId(item.circleColors[1]);
                view2.setCircleColorId(item.circleColors[2]);
                view3.setCircleColorId(item.circleColors[3]);
                view4.setCircleColorId(item.circleColors[4]);
                view5.setCircleColorId(item.circleColors[5]);

                view0.setTitle(item.titles[0]);
                view1.setTitle(item.titles[1]);
                view2.setTitle(item.titles[2]);
                view3.setTitle(item.titles[3]);
                view4.setTitle(item.titles[4]);
                view5.setTitle(item.titles[5]);


                view0.setValue(item.values[0]);
                view1.setValue(item.values[1]);
                view2.setValue(item.values[2]);
                view3.setValue(item.values[3]);
                view4.setValue(item.values[4]);
                view5.setValue(item.values[5]);


                // rangeType up to 2 hides LinearLayout_4 and LinearLayout_2. 3 or 4 hides only
                // LinearLayout_4, and 5 or more hides neither. Both are made visible first.
                holder.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                holder.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                // Example: with rangeType 3 the first test fails and the second passes, so only
                // LinearLayout_4 is hidden.
                if(item.rangeType<=2){
                    holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    holder.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                }else {
                    if(item.rangeType<=4) {
                        holder.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    }
                }

                AlaLineChart chart = holder.getView(R.id.chart);
                chart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);

                // Both series and the color array go to the chart in one call.
                chart.setDualSeriesTyped(getFirstSeries(item), getSecondSeries(item), getChartColors(item));
                // The x-axis labels are derived from the item's date.
                chart.getXAxis().setValueFormatter(new DateOffsetFormatter(getDate(item), 7));

                chart.getAxisLeft().setLabelCount(3);

                // A new marker is built on each bind with this row's context and date.
                AlaWeekMarker marker = new AlaWeekMarker(holder.itemView.getContext(), getDate(item));
                chart.setMarker(marker);
                // Set again on each bind, replacing the earlier listener. It captures this bind's
                // six views and item.
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The highlighted x is truncated to an int index, so x 3.0 reads
                        // records.get(3). An index past the end of records throws inside the chart
                        // callback.
                        view0.setValue(item.records.get((int) h.getX()).get("MaxHeartRate"));
                        view1.setValue(item.records.get((int) h.getX()).get("RestHeartRate"));
                    }

                    @Override
                    public void onNothingSelected() {
                        {
                            view0.setValue(item.values[0]);
                            view1.setValue(item.values[1]);
                            view2.setValue(item.values[2]);
                            view3.setValue(item.values[3]);
                            view4.setValue(item.values[4]);
                            view5.setValue(item.values[5]);
                        }
                    }

                });
                // Pinch scaling and double-tap zoom are both turned off, so the chart keeps its
                // fitted view.
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
            }catch (Exception ex){
                Logger.error(HeartRateLineBinder.class.getSimpleName()+ ex.getMessage());
            }
        }

    }

}
