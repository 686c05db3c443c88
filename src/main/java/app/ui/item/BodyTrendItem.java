/*
 * Shows a week of body composition as a list row: six labelled value circles above a three-line
 * chart. The item holds the circle colors, titles and default values in six-slot arrays created by
 * the constructor, plus the chart series, the per-day records, and the gender, height and unit
 * choice. The binder copies the slots into six CircleDataViews, hides rows of circles according to
 * displayLevel, and draws the chart. It also installs a listener that rewrites circles 0 to 3 with
 * the tapped day's figures and restores all six stored values when the selection clears.
 */
package app.ui.item;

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

import pack.ala.ala_connect.R;
import app.chart.format.DateOffsetFormatter;
import app.calc.HealthFormulas;
import app.log.Logger;
import app.util.UnitConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BodyTrendItem extends ListItem {

    /**
     * A value of 2 or less hides both LinearLayout_4 and LinearLayout_2. A value of 3 or 4 hides
     * only LinearLayout_4, and higher values hide neither.
     */
    public int displayLevel = 0;
    public int[] circleColors; // 圓圈背景
    public String[] titles; // 上方標題
    public String[] values; // 中間數值
    public int[] lineColors; // 三者線條顏色

    // chart資料
    public int unitType;

    /**
     * Chart series, one value per point. setData replaces these lists by reference, so later
     * changes to the passed lists show up on the next bind.
     */
    public List<Float> weights = new ArrayList<>();
    public List<Float> fatValues = new ArrayList<>();
    public List<Float> muscleValues = new ArrayList<>();

    /**
     * Upper bound of the chart's left axis. The lower bound is left to the chart.
     */
    public float axisMax;
    /**
     * Week anchor passed to both the x-axis formatter and the tap marker.
     */
    public Calendar weekCalendar;

    /**
     * One map per day, indexed by the chart's x value. The selection listener reads the keys
     * bodyHeightWeek (used as weight), fatWeightWeek, muscleWeightWeek and fatRateWeek and parses
     * them as floats.
     */
    public List<HashMap<String, String>> weekRecords = new ArrayList<>();

    /**
     * The gender code and height feed the body-type label; height is divided by 100 before it is
     * squared.
     */
    public int gender;
    public double height;

    /**
     * The arrays start as six transparent colors and six empty strings, so the setters below can
     * write into fixed slots. The lines default to yellow, red and blue.
     */
    public BodyTrendItem() {
        this.circleColors = new int[]{R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent
                , R.color.transparent, R.color.transparent};
        this.titles = new String[]{"", "", "", "", "", ""};
        this.values = new String[]{"", "", "", "", "", ""};
        this.lineColors = new int[]{Color.YELLOW, Color.RED, Color.BLUE};
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    /**
     * Writes into the six-slot array from the constructor. The values are color resource ids,
     * later passed to setCircleColorId.
     */
    public void setCircleColors(int color0, int color1, int color2, int color3, int color4, int color5) {
        this.circleColors[0] = color0;
        this.circleColors[1] = color1;
        this.circleColors[2] = color2;
        this.circleColors[3] = color3;
        this.circleColors[4] = color4;
        this.circleColors[5] = color5;
    }

    public void setValues(String value0, String value1, String value2, String value3, String value4, String value5) {
        this.values[0] = value0;
        this.values[1] = value1;
        this.values[2] = value2;
        this.values[3] = value3;
        this.values[4] = value4;
        this.values[5] = value5;
    }


    public void setWeekCalendar(Calendar weekCalendar) {
        this.weekCalendar = weekCalendar;
    }

    /**
     * Takes the series in the order weights, fat, muscle, but the binder hands them to the chart
     * as weights, muscle, fat. The lists are stored as given, not copied.
     */
    public void setData(List<Float> weights, List<Float> fatValues, List<Float> muscleValues
            , List<HashMap<String, String>> week, float axisMax, int gender, double height, int unitType) {
        this.weights = weights;
        this.fatValues = fatValues;
        this.muscleValues = muscleValues;
        this.weekRecords = week;
        this.gender = gender;
        this.height = height;
        this.unitType = unitType;


        this.axisMax = axisMax;

    }

    /**
     * Replaces the whole array, which the binder passes unchanged alongside the three series.
     */
    public void setLineColors(int[] lineColors) {
        this.lineColors = lineColors;
    }

    public void setTitles(String title0, String title1, String title2, String title3, String title4, String title5) {
        this.titles[0] = title0;
        this.titles[1] = title1;
        this.titles[2] = title2;
        this.titles[3] = title3;
        this.titles[4] = title4;
        this.titles[5] = title5;
    }


    public static class BodyTrendBinder extends AlaItemBinder<BodyTrendItem> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, BodyTrendItem item) {

            // Any exception while binding is logged as the class name followed directly by the
            // message, and the rest of the bind is skipped. The listener body runs later, outside
            // this try.
            try {
                CircleDataView view0 = helper.getView(R.id.view_0);
                CircleDataView view1 = helper.getView(R.id.view_1);
                CircleDataView view2 = helper.getView(R.id.view_2);
                CircleDataView view3 = helper.getView(R.id.view_3);
                CircleDataView view4 = helper.getView(R.id.view_4);
                CircleDataView view5 = helper.getView(R.id.view_5);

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


                // Both rows are made visible first because the holder may be recycled from a row
                // that hid them. For example, displayLevel 3 then hides only LinearLayout_4.
                helper.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                helper.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                if (item.displayLevel <= 2) {
                    // 只有兩個circle
                    LinearLayout layout2 = helper.getView(R.id.LinearLayout_4);
                    layout2.setVisibility(View.GONE);
                    LinearLayout layout3 = helper.getView(R.id.LinearLayout_2);
                    layout3.setVisibility(View.GONE);
                } else if (item.displayLevel <= 4) {
                    // 只有四個circle
                    LinearLayout layout3 = helper.getView(R.id.LinearLayout_4);
                    layout3.setVisibility(View.GONE);
                }

                AlaLineChart alaLineChart = helper.getView(R.id.chart);

                alaLineChart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
                alaLineChart.setTripleSeries(getWeights(item), getMuscleValues(item), getFatValues(item), getLineColors(item));

                // x axis covers the 7 days of the week
                alaLineChart.getXAxis().setValueFormatter(new DateOffsetFormatter(getWeekCalendar(item), 7));
                // The left axis gets four labels up to axisMax.
                alaLineChart.getAxisLeft().setLabelCount(4);
                alaLineChart.getAxisLeft().setAxisMaximum(getAxisMax(item));


                alaLineChart.setMarker(new AlaWeekMarker(helper.itemView.getContext(), getWeekCalendar(item)));
                alaLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The highlight's x value is cast to int and used as an index into
                        // weekRecords, so x 0 reads the first day's map.
                        float weight = Float.parseFloat(item.weekRecords.get((int) h.getX()).get("bodyHeightWeek"));
                        float fat = Float.parseFloat(item.weekRecords.get((int) h.getX()).get("fatWeightWeek"));
                        float muscle = Float.parseFloat(item.weekRecords.get((int) h.getX()).get("muscleWeightWeek"));
                        float fatrate = Float.parseFloat(item.weekRecords.get((int) h.getX()).get("fatRateWeek"));
                        // unit type 0 shows kg, any other shows lb
                        //Circle 0
                        if (getUnitType(item) == 0) {
                            // Kilogram values are appended as the float prints, so 70.5 shows as
                            // 70.5 followed by the kg label. Other unit types are converted to
                            // pounds and rounded to two decimals by String.format in the default
                            // locale.
                            view0.setValue(weight + getContext().getString(R.string.universal_unit_abridgeKg));
                        } else {
                            view0.setValue(String.format("%.2f", UnitConverter.lbFromKg(weight)) + getContext().getString(R.string.universal_unit_abridgeLb));
                        }

                        //Circle 1
                        if (getUnitType(item) == 0) {
                            view1.setValue(fat + getContext().getString(R.string.universal_unit_abridgeKg));
                        } else {
                            view1.setValue(String.format("%.2f", UnitConverter.lbFromKg(fat)) + getContext().getString(R.string.universal_unit_abridgeLb));
                        }

                        //Circle 2
                        if (getUnitType(item) == 0) {
                            view2.setValue(muscle + getContext().getString(R.string.universal_unit_abridgeKg));
                        } else {
                            view2.setValue(String.format("%.2f", UnitConverter.lbFromKg(muscle)) + getContext().getString(R.string.universal_unit_abridgeLb));
                        }


                        //Circle 3
                        int score = (int) ((100 - fatrate) * 0.01 * weight / (((getHeight(item) / 100) * (getHeight(item) / 100))));
                        // The score is the non-fat share of weight divided by the square of
                        // height/100, truncated to int. Fat rate 20, weight 70 and height 175 give
                        // 0.8*70/1.75² = 18.28, so 18. A positive numerator over height 0 gives
                        // Infinity, which the cast turns into Integer.MAX_VALUE. fatrate is also
                        // truncated, so 20.7 is passed as 20. Circles 4 and 5 keep what they
                        // showed.
                        view3.setValue(getContext().getString(bodyTypeResource(getGender(item), score, (int) fatrate)));


                    }

                    @Override
                    public void onNothingSelected() {
                        // Restores the values the item was bound with, undoing the day shown by a
                        // selection.
                        view0.setValue(item.values[0]);
                        view1.setValue(item.values[1]);
                        view2.setValue(item.values[2]);
                        view3.setValue(item.values[3]);
                        view4.setValue(item.values[4]);
                        view5.setValue(item.values[5]);
                    }
                });

                // Pinch and double-tap zoom are both turned off, so the week view stays fixed.
                alaLineChart.setScaleEnabled(false);

                alaLineChart.setDoubleTapToZoomEnabled(false);
            } catch (Exception e) {
                Logger.error(BodyTrendBinder.class.getSimpleName() + e.getMessage());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_hrline;
        }

        /**
         * Maps body types 0 to 8 to their labels. Any other result from classifyZone keeps the
         * physicalFitness label.
         */
        private int bodyTypeResource(int gender, int weightHeightRate, int fatRate) {

            int strResource = R.string.universal_group_physicalFitness;
            // The listener's score arrives as weightHeightRate and the truncated fat rate as
            // fatRate. The zone number returned picks the label.
            int bodyType = HealthFormulas.classifyZone(gender, weightHeightRate, fatRate);
            switch (bodyType) {
                case 0:
                    strResource = R.string.universal_activityData_tooThin;
                    break;
                case 1:
                    strResource = R.string.universal_activityData_recessiveObesity;
                    break;
                case 2:
                    strResource = R.string.universal_activityData_lackOfTraining;
                    break;
                case 3:
                    strResource = R.string.universal_activityData_bodybuilding;
                    break;
                case 4:
                    strResource = R.string.universal_activityData_fatBody;
                    break;
                case 5:
                    strResource = R.string.universal_activityData_athletic;
                    break;
                case 6:
                    strResource = R.string.universal_activityData_generallyThin;
                    break;
                case 7:
                    strResource = R.string.universal_activityData_generallyFat;
                    break;
                case 8:
                    strResource = R.string.universal_activityData_normalPosture;
                    break;

            }
            return strResource;
        }
    }


    /**
     * Raw-typed static accessors that the binder uses when building the chart. They return the
     * stored lists themselves.
     */
    public static List getWeights(BodyTrendItem item) {
        return item.weights;
    }

    public static List getMuscleValues(BodyTrendItem item) {
        return item.muscleValues;
    }

    public static List getFatValues(BodyTrendItem item) {
        return item.fatValues;
    }

    public static int[] getLineColors(BodyTrendItem item) {
        return item.lineColors;
    }


    public static Calendar getWeekCalendar(BodyTrendItem item) {
        return item.weekCalendar;
    }

    public static float getAxisMax(BodyTrendItem item) {
        return item.axisMax;
    }

    /**
     * Read by the listener at tap time, so a unitType change made after binding shows on the next
     * selection.
     */
    public static int getUnitType(BodyTrendItem item) {
        return item.unitType;
    }

    public static int getGender(BodyTrendItem item) {
        return item.gender;
    }

    public static double getHeight(BodyTrendItem item) {
        return item.height;
    }
}
