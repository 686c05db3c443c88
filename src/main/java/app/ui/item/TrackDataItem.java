/*
 * Holds the data for one body-tracking list row and binds it to a layout of six labeled circles
 * above a three-line weekly chart. Callers fill the item through its setters and setData.
 * TrackDataBinder.convert then copies colors, titles and values into the circles, hides optional
 * rows by visibleRows, and plots the three series with weekly date labels. Selecting a chart point
 * replaces the first four circle values with that week's record from weekRecords, and clearing the
 * selection restores all six from values. The static getters are how the binder reads the item's
 * fields.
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.calc.HealthFormulas;
import app.chart.format.DateOffsetFormatter;
import app.log.Logger;

public class TrackDataItem extends ListItem {

    /**
     * Number of circle rows to show, checked by the binder against the thresholds 2 and 4; the
     * default 0 falls in the smallest case, which hides both optional layouts.
     */
    public int visibleRows = 0;

    /**
     * Color resource ids rather than color values, one per circle in order, handed to
     * setCircleColorId; all six start as the transparent resource.
     */
    public int[] circleColors = new int[] {R.color.transparent, R.color.transparent,
            R.color.transparent, R.color.transparent,
            R.color.transparent, R.color.transparent};
    /**
     * Titles and values are index-matched to the six circles; values also holds the texts put back
     * when a chart selection is cleared.
     */
    public String[] titles = new String[] {"", "", "", "", "", ""};
    public String[] values = new String[] {"", "", "", "", "", ""};

    public Calendar startDate;
    public List<Float> bodyHeights = new ArrayList<>();
    public List<Float> muscleWeights = new ArrayList<>();
    public List<Float> fatWeights = new ArrayList<>();
    /**
     * Color values for the three series, passed to the chart together with the lists in the order
     * bodyHeights, fatWeights, muscleWeights.
     */
    public int[] lineColors = new int[] {Color.YELLOW, Color.RED, Color.BLUE};

    /**
     * One map per chart entry, looked up by the entry's x value; each map must hold the keys
     * bodyHeightWeek, fatWeightWeek, muscleWeightWeek and fatRateWeek as text that
     * Float.parseFloat accepts.
     */
    public List<HashMap<String,String>> weekRecords = new ArrayList<>();

    public float weight;
    public int sex;
    /**
     * Divided by 100 and squared in the selection formula, so a stored 175 yields 3.0625.
     */
    public double height;
    /**
     * 0 selects the kg unit string in selection labels; any other value selects lb.
     */
    public int unitSystem;

    public void setVisibleRows(int rows) {
        this.visibleRows = rows;
    }

    public void setCircleColors(int c1, int c2, int c3, int c4, int c5, int c6) {
        circleColors[0] = c1;
        circleColors[1] = c2;
        circleColors[2] = c3;
        circleColors[3] = c4;
        circleColors[4] = c5;
        circleColors[5] = c6;
    }

    public void setValues(String t1, String t2, String t3, String t4, String t5, String t6) {
        values[0] = t1;
        values[1] = t2;
        values[2] = t3;
        values[3] = t4;
        values[4] = t5;
        values[5] = t6;
    }


    public void setStartDate(Calendar start) {
        this.startDate = start;
    }

    /**
     * Stores the given lists themselves rather than copies, so they must stay index-aligned with
     * weekRecords for a selection to read the record of the plotted point. The parameter height is
     * the first series, while height2 is the scalar used in the index formula.
     */
    public void setData(List<Float> height, List<Float> muscle, List<Float> fat, List<HashMap<String,String>> week, float weight, int sex, double height2, int system) {
        bodyHeights = height;
        muscleWeights = muscle;
        fatWeights = fat;
        weekRecords = week;

        this.sex = sex;
        this.height = height2;
        this.unitSystem = system;
        this.weight = weight;
    }

    public void setLineColors(int[] colors) {
        this.lineColors = colors;
    }

    public void setTitles(String t1, String t2, String t3, String t4, String t5, String t6) {
        this.titles[0] = t1;
        this.titles[1] = t2;
        this.titles[2] = t3;
        this.titles[3] = t4;
        this.titles[4] = t5;
        this.titles[5] = t6;
    }

    public static class TrackDataBinder extends AlaItemBinder<TrackDataItem> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, TrackDataItem item) {
            // An exception anywhere in binding is logged and ends the bind, so steps after the
            // failing one are not applied to this row.
            try {
                // select the 6 circles
                CircleDataView circleDataView1 = helper.getView(R.id.view_0);
                CircleDataView circleDataView2 = helper.getView(R.id.view_1);
                CircleDataView circleDataView3 = helper.getView(R.id.view_2);
                CircleDataView circleDataView4 = helper.getView(R.id.view_3);
                CircleDataView circleDataView5 = helper.getView(R.id.view_4);
                CircleDataView circleDataView6 = helper.getView(R.id.view_5);

                circleDataView1.setCircleColorId(item.circleColors[0]);
                circleDataView2.setCircleColorId(item.circleColors[1]);
                circleDataView3.setCircleColorId(item.circleColors[2]);
                circleDataView4.setCircleColorId(item.circleColors[3]);
                circleDataView5.setCircleColorId(item.circleColors[4]);
                circleDataView6.setCircleColorId(item.circleColors[5]);

                circleDataView1.setTitle(item.titles[0]);
                circleDataView2.setTitle(item.titles[1]);
                circleDataView3.setTitle(item.titles[2]);
                circleDataView4.setTitle(item.titles[3]);
                circleDataView5.setTitle(item.titles[4]);
                circleDataView6.setTitle(item.titles[5]);

                circleDataView1.setValue(item.values[0]);
                circleDataView2.setValue(item.values[1]);
                circleDataView3.setValue(item.values[2]);
                circleDataView4.setValue(item.values[3]);
                circleDataView5.setValue(item.values[4]);
                circleDataView6.setValue(item.values[5]);

                // At 2 rows or fewer, LinearLayout_2 and LinearLayout_4 are hidden. At 3 or 4
                // rows, only LinearLayout_4 is hidden. Above 4, all rows show. Both are made
                // visible first so a recycled row does not keep earlier GONE states.
                helper.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                if (item.visibleRows <= 2) {
                    LinearLayout linearLayout4 = helper.getView(R.id.LinearLayout_4);
                    linearLayout4.setVisibility(View.GONE);

                    LinearLayout linearLayout2 = helper.getView(R.id.LinearLayout_2);
                    linearLayout2.setVisibility(View.GONE);
                } else if (item.visibleRows <= 4) {
                    LinearLayout linearLayout4 = helper.getView(R.id.LinearLayout_4);
                    linearLayout4.setVisibility(View.GONE);
                }

                AlaLineChart chart = helper.getView(R.id.chart);
                // CUBIC_BEZIER draws smoothed curves between the points instead of straight
                // segments.
                chart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);

                chart.setTripleSeriesFormatted(getBodyHeights(item), getFatWeights(item), getMuscleWeights(item), getLineColors(item));
                // Entries are seven days apart: entry 2 is labeled with the date 14 days after
                // startDate, written as month/day.
                ValueFormatter formatter = new DateOffsetFormatter(getStartDate(item), 7);
                chart.getXAxis().setValueFormatter(formatter);
                chart.getAxisLeft().setLabelCount(2);

                AlaWeekMarker mv = new AlaWeekMarker(helper.itemView.getContext(), getStartDate(item));
                chart.setMarker(mv);

                // set value select listener
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // h.getX() is truncated to an index into weekRecords; the index must be in
                        // range and every key present, since this callback runs later, outside the
                        // surrounding try.
                        float bodyHeightWeek = Float.parseFloat(item.weekRecords.get((int)h.getX()).get("bodyHeightWeek"));
                        float fatWeightWeek = Float.parseFloat(item.weekRecords.get((int)h.getX()).get("fatWeightWeek"));
                        float muscleWeightWeek = Float.parseFloat(item.weekRecords.get((int)h.getX()).get("muscleWeightWeek"));
                        float fatRateWeek = Float.parseFloat(item.weekRecords.get((int)h.getX()).get("fatRateWeek"));

                        // Only the first four circles change on selection; circles five and six
                        // keep their bound values.
                        circleDataView1.setValue(bodyHeightWeek + (getUnitSystem(item) == 0 ? getContext().getString(R.string.universal_unit_abridgeKg) : getContext().getString(R.string.universal_unit_abridgeLb)));
                        circleDataView2.setValue(fatWeightWeek + (getUnitSystem(item) == 0 ? getContext().getString(R.string.universal_unit_abridgeKg) : getContext().getString(R.string.universal_unit_abridgeLb)));
                        circleDataView3.setValue(muscleWeightWeek + (getUnitSystem(item) == 0 ? getContext().getString(R.string.universal_unit_abridgeKg) : getContext().getString(R.string.universal_unit_abridgeLb)));
                        // Example: fatRateWeek 20, bodyHeightWeek 70 and height 175 give (80 ×
                        // 0.01 × 70) / (1.75 × 1.75) = 56 / 3.0625 ≈ 18.3, truncated to 18, while
                        // the fat rate is truncated to 20.
                        circleDataView4.setValue(getContext().getString(resolveBodyType(
                                getSex(item),
                                (int)((100-fatRateWeek)*0.01*bodyHeightWeek/(getHeight(item)/100*(getHeight(item)/100))),
                                (int)fatRateWeek)));
                    }

                    @Override
                    public void onNothingSelected() {
                        // All six values are restored, including the first four that
                        // onValueSelected replaced.
                        circleDataView1.setValue(item.values[0]);
                        circleDataView2.setValue(item.values[1]);
                        circleDataView3.setValue(item.values[2]);
                        circleDataView4.setValue(item.values[3]);
                        circleDataView5.setValue(item.values[4]);
                        circleDataView6.setValue(item.values[5]);
                    }
                });

                // disable zooming interaction
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);

            } catch (Exception e) {
                Logger.error(TrackDataItem.TrackDataBinder.class.getSimpleName() + e.getMessage());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_hrline;
        }

        /**
         * Maps the zone code from HealthFormulas.classifyZone to a label string resource; codes 0
         * to 8 each have their own label, and any other code falls back to the physical fitness
         * group string.
         */
        private int resolveBodyType(int sex, int fatFreeMassIndex, int fatPercent) {

            int resId = R.string.universal_group_physicalFitness;

            switch (HealthFormulas.classifyZone(sex, fatFreeMassIndex, fatPercent)) {
                case 0:
                    resId = R.string.universal_activityData_tooThin;
                    break;
                case 1:
                    resId = R.string.universal_activityData_recessiveObesity;
                    break;
                case 2:
                    resId = R.string.universal_activityData_lackOfTraining;
                    break;
                case 3:
                    resId = R.string.universal_activityData_bodybuilding;
                    break;
                case 4:
                    resId = R.string.universal_activityData_fatBody;
                    break;
                case 5:
                    resId = R.string.universal_activityData_athletic;
                    break;
                case 6:
                    resId = R.string.universal_activityData_generallyThin;
                    break;
                case 7:
                    resId = R.string.universal_activityData_generallyFat;
                    break;
                case 8:
                    resId = R.string.universal_activityData_normalPosture;
                    break;
            }
            return resId;
        }
    }

    /**
     * Static accessors through which the binder reads the item; the list getters return raw List
     * types.
     */
    public static Calendar getStartDate(TrackDataItem item) {
        return item.startDate;
    }

    public static List getBodyHeights(TrackDataItem item) {
        return item.bodyHeights;
    }

    public static List getMuscleWeights(TrackDataItem item) {
        return item.muscleWeights;
    }

    public static List getFatWeights(TrackDataItem item) {
        return item.fatWeights;
    }

    public static int[] getLineColors(TrackDataItem item) {
        return item.lineColors;
    }

    public static int getUnitSystem(TrackDataItem item) {
        return item.unitSystem;
    }

    public static int getSex(TrackDataItem item) {
        return item.sex;
    }

    public static double getHeight(TrackDataItem item) {
        return item.height;
    }

}
