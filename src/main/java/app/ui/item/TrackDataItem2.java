/*
 * Holds the data for one tracking card and binds it to a layout with six labelled circles, two
 * hideable rows and a candle chart. Callers fill the item through its setters, and the setter they
 * use also sets `mode`. `TrackDataBinder.convert` then branches on `mode` to pick which lists feed
 * the chart and which keys of `dateRows` or `weekRows` are read when a point is tapped. Tapping a
 * point rewrites some circle values from that row, and clearing the selection restores the six
 * strings in `values`. An exception thrown while binding is logged, and the rest of the binding is
 * skipped.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import pack.ala.ala_connect.R;
import app.calc.HealthFormulas;
import app.chart.format.DateAxisFormatter;
import app.log.Logger;
import app.util.TimeFormat;
import app.util.UnitConverter;

import com.caltedex.alaui.chart.TrackDataCandleChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TrackDataItem2 extends ListItem {
    /**
     * Row-visibility threshold read by `convert`; the default 0 falls in the lowest band, which
     * shows the fewest rows.
     */
    public int level = 0;
    /**
     * One color resource per circle, with index i going to `view_i`; all six default to
     * transparent.
     */
    public int[] circleColorIds = {R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent};
    public String[] titles = {"", "", "", "", "", ""};
    /**
     * Default text for each circle. `convert` shows these on bind and restores all six when the
     * chart selection is cleared, so values shown for a tapped point are temporary.
     */
    public String[] values = {"", "", "", "", "", ""};
    /**
     * Per-point detail rows for modes 0, 1 and 2, indexed by the x value of a tapped point, so row
     * k must describe chart point k; the keys read depend on the mode.
     */
    public List<HashMap<String, String>> dateRows;
    /**
     * The candle series lists start null and are set only by the row setters; `convert` reads only
     * the lists that belong to the current mode.
     */
    public List<CandleEntry> waistEntries;
    public List<CandleEntry> hipEntries;
    public List<CandleEntry> entries;
    public List<CandleEntry> goalEntries;
    public List<CandleEntry> rateEntries;
    public List<CandleEntry> armEntries;
    public List<CandleEntry> chestEntries;
    public List<CandleEntry> legEntries;
    public List<CandleEntry> shoulderEntries;
    /**
     * Weekly raw values for mode 5; unlike the candle lists these start empty, so a mode-5 item
     * with no measures gets a hidden chart.
     */
    public List<Float> measureA = new ArrayList<>();
    public List<Float> measureB = new ArrayList<>();
    public List<Float> measureC = new ArrayList<>();
    /**
     * Mode-5 detail rows indexed by tapped x, read for the keys bodyHeightWeek, fatWeightWeek,
     * muscleWeightWeek and fatRateWeek.
     */
    public List<HashMap<String, String>> weekRows = new ArrayList<>();
    public int unit;
    /**
     * `gender` and `bodyHeightCm` are read only in mode 5, to pick a body-type label; the height
     * is divided by 100 and squared there.
     */
    public int gender;
    public double bodyHeightCm;
    public float axisMax;
    /**
     * Passed to the x-axis formatter and the marker of every chart that gets drawn.
     */
    public Calendar date;
    /**
     * Series colors handed to each chart setter; `setColors` replaces the whole array.
     */
    public int[] colors = {Color.YELLOW, Color.RED, Color.BLUE};
    /**
     * Is -1 by default and after `setEntries`, which sends `convert` to its final branch. The
     * other setters set 0 or the type passed in, and modes 3 and 4 leave the chart as it is.
     */
    public int mode = -1;

    public TrackDataItem2() {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Writes into the item's own array in place; the argument order matches `view_0` to `view_5`.
     */
    public void setCircleColorIds(int ci1, int ci2, int ci3, int ci4, int ci5, int ci6) {
        this.circleColorIds[0] = ci1;
        this.circleColorIds[1] = ci2;
        this.circleColorIds[2] = ci3;
        this.circleColorIds[3] = ci4;
        this.circleColorIds[4] = ci5;
        this.circleColorIds[5] = ci6;
    }

    public void setValues(String v1, String v2, String v3, String v4, String v5, String v6) {
        this.values[0] = v1;
        this.values[1] = v2;
        this.values[2] = v3;
        this.values[3] = v4;
        this.values[4] = v5;
        this.values[5] = v6;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    /**
     * Resets `mode` to -1 so `convert` draws this single list, even if an earlier setter chose
     * another mode.
     */
    public void setEntries(List<CandleEntry> entries) {
        this.mode = -1;
        this.entries = entries;
    }

    /**
     * `convert` reads `goalEntries` and `rateEntries` only when `mode` is 2, so any other type
     * leaves them undrawn.
     */
    public void setGoalRateRows(List<CandleEntry> goalEntries, List<CandleEntry> rateEntries, List<HashMap<String, String>> dateRows, int type) {
        this.mode = type;
        this.goalEntries = goalEntries;
        this.rateEntries = rateEntries;
        this.dateRows = dateRows;
    }

    /**
     * Stores the three lists by reference as `measureA`, `measureB` and `measureC`, in argument
     * order; `convert` uses them only when type is 5.
     */
    public void setMeasures(List<Float> bodyHeightWeek, List<Float> muscleWeightWeek, List<Float> fatWeightWeek, List<HashMap<String, String>> weekRows, float axisMax, int gender, double bodyHeightCm, int unit, int type) {
        this.mode = type;
        this.measureA = bodyHeightWeek;
        this.measureB = muscleWeightWeek;
        this.measureC = fatWeightWeek;
        this.weekRows = weekRows;
        this.gender = gender;
        this.bodyHeightCm = bodyHeightCm;
        this.unit = unit;
        this.axisMax = axisMax;
    }

    /**
     * These three lists are drawn only in mode 1. Mode 0 also uses `chestEntries`, so a later
     * `setHipRows` or `setBodyRows` call replaces it.
     */
    public void setChestRows(List<CandleEntry> chestEntries, List<CandleEntry> legEntries, List<CandleEntry> shoulderEntries, List<HashMap<String, String>> dateRows, int type) {
        this.mode = type;
        this.chestEntries = chestEntries;
        this.legEntries = legEntries;
        this.shoulderEntries = shoulderEntries;
        this.dateRows = dateRows;
    }

    /**
     * Forces mode 0, whose chart needs all four lists to be non-empty; `setBodyRows` makes the
     * same assignments.
     */
    public void setHipRows(List<CandleEntry> hipEntries, List<CandleEntry> waistEntries, List<CandleEntry> chestEntries, List<CandleEntry> armEntries, List<HashMap<String, String>> dateRows) {
        this.mode = 0;
        this.hipEntries = hipEntries;
        this.waistEntries = waistEntries;
        this.chestEntries = chestEntries;
        this.armEntries = armEntries;
        this.dateRows = dateRows;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setTitles(String t1, String t2, String t3, String t4, String t5, String t6) {
        this.titles[0] = t1;
        this.titles[1] = t2;
        this.titles[2] = t3;
        this.titles[3] = t4;
        this.titles[4] = t5;
        this.titles[5] = t6;
    }

    public void setBodyRows(List<CandleEntry> hipEntries, List<CandleEntry> waistEntries, List<CandleEntry> chestEntries, List<CandleEntry> armEntries, List<HashMap<String, String>> dateRows) {
        this.mode = 0;
        this.hipEntries = hipEntries;
        this.waistEntries = waistEntries;
        this.chestEntries = chestEntries;
        this.armEntries = armEntries;
        this.dateRows = dateRows;
    }


    /**
     * Has no state of its own, so everything it shows comes from the item passed to `convert`.
     */
    public static class TrackDataBinder extends AlaItemBinder<TrackDataItem2> {

        /**
         * Maps the zone code from `HealthFormulas.classifyZone` to a string resource. Codes 0
         * through 8 each have a label, and any other code falls back to the physical-fitness
         * string set first.
         */
        private int bodyTypeStringId(int gender, int fatFreeMassIndex, int bodyFatRate) {
            int stringId = R.string.universal_group_physicalFitness;
            switch (HealthFormulas.classifyZone(gender, fatFreeMassIndex, bodyFatRate)) {
                case 0:
                    stringId = R.string.universal_activityData_tooThin;
                    break;

                case 1:
                    stringId = R.string.universal_activityData_recessiveObesity;
                    break;

                case 2:
                    stringId = R.string.universal_activityData_lackOfTraining;
                    break;

                case 3:
                    stringId = R.string.universal_activityData_bodybuilding;
                    break;

                case 4:
                    stringId = R.string.universal_activityData_fatBody;
                    break;

                case 5:
                    stringId = R.string.universal_activityData_athletic;
                    break;

                case 6:
                    stringId = R.string.universal_activityData_generallyThin;
                    break;

                case 7:
                    stringId = R.string.universal_activityData_generallyFat;
                    break;

                case 8:
                    stringId = R.string.universal_activityData_normalPosture;
                    break;
            }
            return stringId;
        }

        @Override
        public int getLayoutId() {
            // The layout must contain `view_0` to `view_5`, `LinearLayout_2`, `LinearLayout_4` and
            // `chart`, which `convert` looks up by id.
            return R.layout.item_trackdata_candle;
        }

        /**
         * Sets the six circles from the item, adjusts row visibility, then configures the chart
         * for the item's mode. Every branch that touches the chart turns off scaling and
         * double-tap zoom, whether the chart is shown or hidden.
         */
        @Override
        public void convert(@org.jetbrains.annotations.NotNull final BaseViewHolder helper, final TrackDataItem2 data) {
            try {
                // The circle views are final so the selection listeners below can rewrite them
                // after binding has finished.
                final CircleDataView view_0 = helper.getView(R.id.view_0);
                final CircleDataView view_1 = helper.getView(R.id.view_1);
                final CircleDataView view_2 = helper.getView(R.id.view_2);
                final CircleDataView view_3 = helper.getView(R.id.view_3);
                final CircleDataView view_4 = helper.getView(R.id.view_4);
                final CircleDataView view_5 = helper.getView(R.id.view_5);

                view_0.setCircleColorId(data.circleColorIds[0]);
                view_1.setCircleColorId(data.circleColorIds[1]);
                view_2.setCircleColorId(data.circleColorIds[2]);
                view_3.setCircleColorId(data.circleColorIds[3]);
                view_4.setCircleColorId(data.circleColorIds[4]);
                view_5.setCircleColorId(data.circleColorIds[5]);

                view_0.setTitle(data.titles[0]);
                view_1.setTitle(data.titles[1]);
                view_2.setTitle(data.titles[2]);
                view_3.setTitle(data.titles[3]);
                view_4.setTitle(data.titles[4]);
                view_5.setTitle(data.titles[5]);

                view_0.setValue(data.values[0]);
                view_1.setValue(data.values[1]);
                view_2.setValue(data.values[2]);
                view_3.setValue(data.values[3]);
                view_4.setValue(data.values[4]);
                view_5.setValue(data.values[5]);

                // Level 0–2 hides both `LinearLayout_2` and `LinearLayout_4`. Level 3–4 hides only
                // `LinearLayout_4`. Above 4 neither is hidden.
                helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                // Both rows are set visible first because bound views are reused across items;
                // without this, a row hidden for a low-level item would stay hidden for the next
                // item.
                helper.<LinearLayout>getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                if (data.level <= 2) {
                    helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    helper.<LinearLayout>getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                } else if (data.level <= 4) {
                    helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                }

                // Mode 0 draws four series and, on tap, shows durations taken from `dateRows`.
                if (data.mode == 0) {
                    final TrackDataCandleChart chart = helper.getView(R.id.chart);
                    // All four lists must be non-empty or the chart is hidden; a null list throws
                    // here, and the catch below logs it.
                    if (data.hipEntries.size() > 0 &&
                            data.waistEntries.size() > 0 &&
                            data.chestEntries.size() > 0 &&
                            data.armEntries.size() > 0) {

                        chart.setVisibility(View.VISIBLE);
                        chart.setCandleDataWithInfo(data.dateRows, data.hipEntries, data.waistEntries, data.chestEntries, data.armEntries, data.colors, data.mode);
                        chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                        chart.getAxisLeft().setLabelCount(3);
                        chart.getAxisLeft().setInverted(true);
                        chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                        // These callbacks run later on user taps, outside the surrounding try, so
                        // an exception inside them is not caught by this method.
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry entry, Highlight highlight) {
                                // The highlight's x is truncated to an int and used as the
                                // `dateRows` index; each duration string is parsed as a whole
                                // number of seconds.
                                int deepSecond = Integer.valueOf(data.dateRows.get((int) highlight.getX()).get("DeepSecond"));
                                int lightSecond = Integer.valueOf(data.dateRows.get((int) highlight.getX()).get("LightSecond"));
                                int activitySecond = Integer.valueOf(data.dateRows.get((int) highlight.getX()).get("ActivitySecond"));
                                int sleepSecond = Integer.valueOf(data.dateRows.get((int) highlight.getX()).get("SleepSecond"));

                                // A zero duration shows "- -" instead of a formatted time. Only
                                // `view_0` to `view_3` change; `view_4` and `view_5` keep their
                                // current text.
                                view_0.setValue(deepSecond == 0 ? "- -" : TimeFormat.formatElapsed(deepSecond));
                                view_1.setValue(lightSecond == 0 ? "- -" : TimeFormat.formatElapsed(lightSecond));
                                view_2.setValue(activitySecond == 0 ? "- -" : TimeFormat.formatElapsed(activitySecond));
                                view_3.setValue(sleepSecond == 0 ? "- -" : TimeFormat.formatElapsed(sleepSecond));
                            }

                            @Override
                            public void onNothingSelected() {
                                view_0.setValue(data.values[0]);
                                view_1.setValue(data.values[1]);
                                view_2.setValue(data.values[2]);
                                view_3.setValue(data.values[3]);
                                view_4.setValue(data.values[4]);
                                view_5.setValue(data.values[5]);
                            }
                        });
                    } else {
                        chart.setVisibility(View.GONE);
                    }
                    // These calls come after the visibility choice, so they apply whether the
                    // chart was shown or hidden.
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else if (data.mode == 1) {
                    final TrackDataCandleChart chart = helper.getView(R.id.chart);
                    // Mode 1 needs the chest, leg and shoulder lists all non-empty to draw.
                    if (data.chestEntries.size() > 0 &&
                            data.legEntries.size() > 0 &&
                            data.shoulderEntries.size() > 0) {

                        chart.setVisibility(View.VISIBLE);
                        chart.setCandleDataThreeSeries(data.chestEntries, data.legEntries, data.shoulderEntries, data.colors, 0);
                        chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                        chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                        chart.getAxisLeft().setLabelCount(3);
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry entry, Highlight highlight) {
                                // Step counts are read as floats from the tapped row.
                                float targetStep = Float.parseFloat(data.dateRows.get((int) highlight.getX()).get("TargetStep"));
                                float totalStep = Float.parseFloat(data.dateRows.get((int) highlight.getX()).get("TotalStep"));
                                // For TotalStep 8000 and TargetStep 10000, the circles read 8000,
                                // 10000, -2000 and 80 %. A zero total or target shows "- -", but
                                // only in that value's own circle.
                                view_0.setValue(totalStep == 0 ? "- -" : String.format("%.0f", totalStep));
                                view_1.setValue(targetStep == 0 ? "- -" : String.format("%.0f", targetStep));
                                view_2.setValue(String.format("%.0f", totalStep - targetStep));
                                view_3.setValue(String.format("%.0f", totalStep * 100 / targetStep) + " %");
                            }

                            @Override
                            public void onNothingSelected() {
                                view_0.setValue(data.values[0]);
                                view_1.setValue(data.values[1]);
                                view_2.setValue(data.values[2]);
                                view_3.setValue(data.values[3]);
                                view_4.setValue(data.values[4]);
                                view_5.setValue(data.values[5]);
                            }
                        });
                    } else {
                        chart.setVisibility(View.GONE);
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else if (data.mode == 2) {
                    final TrackDataCandleChart chart = helper.getView(R.id.chart);

                    // Mode 2 needs both the goal and rate lists; the left axis is allowed to start
                    // above zero.
                    if (data.goalEntries.size() > 0 &&
                            data.rateEntries.size() > 0) {
                        chart.getAxisLeft().setStartAtZero(false);
                        chart.setVisibility(View.VISIBLE);
                        chart.setCandleDataTwoSeries(data.goalEntries, data.rateEntries, data.colors, data.mode);
                        chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                        chart.getAxisLeft().setLabelCount(2);
                        chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry entry, Highlight highlight) {
                                // Gain and loss are shown with no decimals plus the floor unit
                                // string, or "- -" when zero; only `view_0` and `view_1` change.
                                float walkElevGain = Float.parseFloat(data.dateRows.get((int) highlight.getX()).get("WalkElevGain"));
                                float walkElevLoss = Float.parseFloat(data.dateRows.get((int) highlight.getX()).get("WalkElevLoss"));
                                view_0.setValue(walkElevGain == 0 ? "- -" : String.format("%.0f", walkElevGain) + " " + getContext().getString(R.string.universal_unit_floor));
                                view_1.setValue(walkElevLoss == 0 ? "- -" : String.format("%.0f", walkElevLoss) + " " + getContext().getString(R.string.universal_unit_floor));
                            }

                            @Override
                            public void onNothingSelected() {
                                view_0.setValue(data.values[0]);
                                view_1.setValue(data.values[1]);
                                view_2.setValue(data.values[2]);
                                view_3.setValue(data.values[3]);
                                view_4.setValue(data.values[4]);
                                view_5.setValue(data.values[5]);
                            }
                        });
                    } else {
                        chart.setVisibility(View.GONE);
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else if (data.mode == 3) {
                    // no chart set up for this mode

                } else if (data.mode == 4) {
                    // no chart set up for this mode

                } else if (data.mode == 5) {
                    final TrackDataCandleChart chart = helper.getView(R.id.chart);

                    // Start-at-zero is set before the size check, so it applies even when the
                    // chart ends up hidden.
                    chart.getAxisLeft().setStartAtZero(true);
                    if (data.measureA.size() > 0 &&
                            data.measureB.size() > 0 &&
                            data.measureC.size() > 0) {

                        List<CandleEntry> bodyHeightWeekEntries = new ArrayList<>();
                        List<CandleEntry> fatWeightWeekEntries = new ArrayList<>();
                        List<CandleEntry> muscleWeightWeekEntries = new ArrayList<>();
                        // The loop runs to `measureA`'s size and reads `measureB` and `measureC`
                        // at the same index, so those lists need at least as many values.
                        for (int i = 0; i < data.measureA.size(); i++) {
                            // Only the fourth constructor argument carries the measure, and x is
                            // the list index, so each point's x matches its row in `weekRows`.
                            muscleWeightWeekEntries.add(new CandleEntry(i,
                                    0, 0, data.measureA.get(i), 0));
                            fatWeightWeekEntries.add(new CandleEntry(i,
                                    0, 0, data.measureB.get(i), 0));
                            bodyHeightWeekEntries.add(new CandleEntry(i,
                                    0, 0, data.measureC.get(i), 0));
                        }

                        chart.setVisibility(View.VISIBLE);
                        chart.setCandleDataFourSeries(fatWeightWeekEntries, bodyHeightWeekEntries, muscleWeightWeekEntries, muscleWeightWeekEntries, data.colors, data.mode);
                        chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                        chart.getAxisLeft().setLabelCount(3);
                        chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                                                  @Override
                                                                  public void onValueSelected(Entry entry, Highlight highlight) {
                                                                      // Values come from `weekRows`, not `dateRows`, at
                                                                      // the tapped x index.
                                                                      float bodyHeightWeek = Float.parseFloat(data.weekRows.get((int) highlight.getX()).get("bodyHeightWeek"));
                                                                      float fatWeightWeek = Float.parseFloat(data.weekRows.get((int) highlight.getX()).get("fatWeightWeek"));
                                                                      float muscleWeightWeek = Float.parseFloat(data.weekRows.get((int) highlight.getX()).get("muscleWeightWeek"));
                                                                      float fatRateWeek = Float.parseFloat(data.weekRows.get((int) highlight.getX()).get("fatRateWeek"));
                                                                      // `unit` of 0 shows the stored value with the kg
                                                                      // suffix. Any other value converts to pounds with
                                                                      // two decimals.
                                                                      view_0.setValue(data.unit == 0 ? (bodyHeightWeek + getContext().getString(R.string.universal_unit_abridgeKg)) : (String.format("%.2f", UnitConverter.lbFromKg(bodyHeightWeek)) + getContext().getString(R.string.universal_unit_abridgeLb)));
                                                                      view_1.setValue(data.unit == 0 ? (fatWeightWeek + getContext().getString(R.string.universal_unit_abridgeKg)) : (String.format("%.2f", UnitConverter.lbFromKg(fatWeightWeek)) + getContext().getString(R.string.universal_unit_abridgeLb)));
                                                                      view_2.setValue(data.unit == 0 ? (muscleWeightWeek + getContext().getString(R.string.universal_unit_abridgeKg)) : (String.format("%.2f", UnitConverter.lbFromKg(muscleWeightWeek)) + getContext().getString(R.string.universal_unit_abridgeLb)));
                                                                      // Computes a fat-free mass index as lean mass over
                                                                      // height in metres squared. For fatRateWeek 20,
                                                                      // bodyHeightWeek 70 and a height of 175 cm: 80 ×
                                                                      // 0.01 × 70 = 56, and 56 / 3.0625 ≈ 18.29, which
                                                                      // truncates to 18. So the label comes from
                                                                      // `bodyTypeStringId(gender, 18, 20)`.
                                                                      view_3.setValue(getContext().getString(bodyTypeStringId(data.gender, (int) ((100 - fatRateWeek) * 0.01 * bodyHeightWeek / (data.bodyHeightCm / 100 * (data.bodyHeightCm / 100))), (int) fatRateWeek)));
                                                                  }

                                                                  @Override
                                                                  public void onNothingSelected() {
                                                                      view_0.setValue(data.values[0]);
                                                                      view_1.setValue(data.values[1]);
                                                                      view_2.setValue(data.values[2]);
                                                                      view_3.setValue(data.values[3]);
                                                                      view_4.setValue(data.values[4]);
                                                                      view_5.setValue(data.values[5]);
                                                                  }
                                                              }
                        );
                    } else {
                        chart.setVisibility(View.GONE);
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else {
                    // Any other mode, including the default -1 from `setEntries`, draws the single
                    // `entries` list.
                    final TrackDataCandleChart chart = helper.getView(R.id.chart);

                    // A null `entries` list throws here, and the catch logs it.
                    if (data.entries.size() > 0) {

                        if (data.entries.size() > 0) {
                            chart.setVisibility(View.VISIBLE);
                            chart.setCandleDataSingle(data.entries, data.colors, data.mode);
                            chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                            chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                            // Both callbacks are empty, so tapping a point in this mode leaves the
                            // circle values unchanged.
                            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry entry, Highlight highlight) {

                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                        }
                    } else {
                        chart.setVisibility(View.GONE);
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                }
            } catch (Exception ex) {
                // The simple class name is joined directly to the message. Views set before the
                // failure keep their new values, and the rest of the binding is skipped.
                Logger.error(TrackDataBinder.class.getSimpleName() + ex.getMessage());
            }
        }
    }

}
