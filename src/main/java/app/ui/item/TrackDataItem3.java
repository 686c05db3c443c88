/*
 * Holds the data for one list row of six labelled circles and a candle chart, and TrackDataBinder
 * binds it. Callers fill the circle arrays through the six-argument setters and pick a chart mode
 * through the entry setters, each of which also sets rangeType. convert copies circle colors,
 * titles and values onto the views and hides circle rows by chartType. It then configures the
 * chart for rangeType 0, 3, 4 or any other value. Chart tap listeners overwrite circle values from
 * detailRecords, and onNothingSelected puts the stored circleValues back.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.caltedex.alaui.chart.TrackDataCandleWeekChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.chart.marker.AlaWeekMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pack.ala.ala_connect.R;
import app.chart.format.DateAxisFormatter;
import app.chart.format.DateOffsetFormatter;
import app.log.Logger;
import app.text.AppUtils;
import app.util.TimeFormat;

public class TrackDataItem3 extends ListItem {
    /**
     * Reference date given to the x-axis formatter and the marker in every chart mode.
     */
    public Calendar date;

    /**
     * Only compared against 2 and 4 in convert; the default 0 hides both LinearLayout_4 and
     * LinearLayout_2.
     */
    public int chartType = 0;
    /**
     * Color resource ids rather than ARGB values: convert passes each one to setCircleColorId, and
     * the defaults are R.color.transparent. Index i goes to the circle with id view_i, from view_0
     * to view_5.
     */
    public int[] circleColors = {
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent
    };
    /**
     * Six circle titles, indexed like circleColors and empty by default.
     */
    public String[] circleTitles = {
            "",
            "",
            "",
            "",
            "",
            ""
    };

    /**
     * Default circle values, shown on bind and restored by every onNothingSelected after a tap
     * listener replaced some of them.
     */
    public String[] circleValues = {
            "",
            "",
            "",
            "",
            "",
            ""
    };


    /**
     * Drawn only by the fallback branch of convert, which handles rangeType -1 and other unmatched
     * values.
     */
    public List<CandleEntry> dayEntries;

    /**
     * weekEntriesA is used in rangeType 0 and 3. weekEntriesB is read only in rangeType 0, and no
     * setter here assigns it, so it is filled only through the public field.
     */
    public List<CandleEntry> weekEntriesA;
    public List<CandleEntry> weekEntriesB;

    /**
     * Filled by setRangeEntries from its second and third arguments, and used only in rangeType 3.
     */
    public List<CandleEntry> weekEntriesC;
    public List<CandleEntry> weekEntriesD;

    /**
     * Filled by setMonthEntries from its first and second arguments, and used only in rangeType 4.
     */
    public List<CandleEntry> monthEntries;
    public List<CandleEntry> yearEntries;

    /**
     * One map per chart x position: each tap listener reads entry (int) h.getX(), so entry i must
     * describe candle i. The keys read depend on the mode: sleep seconds for 0, steps for 3 and
     * elevation for 4.
     */
    public List<HashMap<String, String>> detailRecords;

    /**
     * Read only in rangeType 0, where both must be non-null for the chart to show; no setter
     * assigns them.
     */
    public List<CandleEntry> stepEntries;
    public List<CandleEntry> heartEntries;

    /**
     * ARGB colors, unlike circleColors, passed to every chart data call. setLineColors stores the
     * caller's array reference in place of this one.
     */
    public int[] lineColors = {
            Color.YELLOW,
            Color.RED,
            Color.BLUE,
    };

    /**
     * Selects the chart branch in convert, and -1 means day mode. Values 1 and 2 configure no
     * chart. Each entry setter overwrites this value, so the last setter called decides the mode.
     */
    public int rangeType = -1;

    public TrackDataItem3() {
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void setCircleColors(int color1, int color2, int color3, int color4, int color5, int color6) {
        this.circleColors[0] = color1;
        this.circleColors[1] = color2;
        this.circleColors[2] = color3;
        this.circleColors[3] = color4;
        this.circleColors[4] = color5;
        this.circleColors[5] = color6;
    }

    public void setCircleValues(String value1, String value2, String value3, String value4, String value5, String value6) {
        this.circleValues[0] = value1;
        this.circleValues[1] = value2;
        this.circleValues[2] = value3;
        this.circleValues[3] = value4;
        this.circleValues[4] = value5;
        this.circleValues[5] = value6;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDayEntries(List<CandleEntry> entries) {
        // Resetting to -1 sends convert to its fallback branch, which draws dayEntries.
        this.rangeType = -1;
        this.dayEntries = entries;
    }

    /**
     * The second argument is stored as weekEntriesC and the third as weekEntriesD, while
     * weekEntriesB is left as it was. With rangeType 3 these three lists feed the triple-candle
     * chart, and detailRecords needs TargetStep and TotalStep.
     */
    public void setRangeEntries(List<CandleEntry> weekEntriesA, List<CandleEntry> weekEntriesBC, List<CandleEntry> weekEntriesBD, List<HashMap<String, String>> detailRecords, int rangeType) {
        this.rangeType = rangeType;
        this.weekEntriesA = weekEntriesA;
        this.weekEntriesC = weekEntriesBC;
        this.weekEntriesD = weekEntriesBD;
        this.detailRecords = detailRecords;
    }

    /**
     * With rangeType 4 the two lists feed the dual-candle chart, and detailRecords needs
     * WalkElevGain and WalkElevLoss.
     */
    public void setMonthEntries(List<CandleEntry> monthEntriesC, List<CandleEntry> monthEntriesD, List<HashMap<String, String>> detailRecords, int rangeType) {
        this.rangeType = rangeType;
        this.monthEntries = monthEntriesC;
        this.yearEntries = monthEntriesD;
        this.detailRecords = detailRecords;
    }

    public void setLineColors(int[] lineColors) {
        this.lineColors = lineColors;
    }

    public void setCircleTitles(String title1, String title2, String title3, String title4, String title5, String title6) {
        this.circleTitles[0] = title1;
        this.circleTitles[1] = title2;
        this.circleTitles[2] = title3;
        this.circleTitles[3] = title4;
        this.circleTitles[4] = title5;
        this.circleTitles[5] = title6;
    }

    public static class TrackDataBinder
            extends AlaItemBinder<TrackDataItem3> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_candle_week;
        }

        @Override
        public void convert(BaseViewHolder helper, final TrackDataItem3 data) {
            // Any exception thrown while binding is logged and not rethrown, so the row stays
            // bound only up to the failing step. For example, a null list whose size() is checked
            // in the chosen mode stops the binding there.
            try {
                final CircleDataView view_1 = helper.getView(R.id.view_0);
                final CircleDataView view_2 = helper.getView(R.id.view_1);
                final CircleDataView view_3 = helper.getView(R.id.view_2);
                final CircleDataView view_4 = helper.getView(R.id.view_3);
                final CircleDataView view_5 = helper.getView(R.id.view_4);
                final CircleDataView view_6 = helper.getView(R.id.view_5);
                // Setting colors, titles and values on every bind keeps a recycled row from
                // showing another item's circles.
                view_1.setCircleColorId(data.circleColors[0]);
                view_2.setCircleColorId(data.circleColors[1]);
                view_3.setCircleColorId(data.circleColors[2]);
                view_4.setCircleColorId(data.circleColors[3]);
                view_5.setCircleColorId(data.circleColors[4]);
                view_6.setCircleColorId(data.circleColors[5]);
                view_1.setTitle(data.circleTitles[0]);
                view_2.setTitle(data.circleTitles[1]);
                view_3.setTitle(data.circleTitles[2]);
                view_4.setTitle(data.circleTitles[3]);
                view_5.setTitle(data.circleTitles[4]);
                view_6.setTitle(data.circleTitles[5]);
                view_1.setValue(data.circleValues[0]);
                view_2.setValue(data.circleValues[1]);
                view_3.setValue(data.circleValues[2]);
                view_4.setValue(data.circleValues[3]);
                view_5.setValue(data.circleValues[4]);
                view_6.setValue(data.circleValues[5]);
                // chartType 2 or below hides LinearLayout_4 and LinearLayout_2, and 3 or 4 hides
                // only LinearLayout_4. Both are made visible first, so higher values hide neither.
                helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                helper.<LinearLayout>getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                if (data.chartType <= 2) {
                    helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    helper.<LinearLayout>getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                } else if (data.chartType <= 4) {
                    helper.<LinearLayout>getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                }

                // Sleep mode: the chart shows only when stepEntries, heartEntries, weekEntriesA
                // and weekEntriesB are all non-null, otherwise it is hidden.
                if (data.rangeType == 0) {
                    TrackDataCandleWeekChart chart = helper.getView(R.id.chart);

                    if (data.stepEntries == null
                            || data.heartEntries == null
                            || data.weekEntriesA == null
                            || data.weekEntriesB == null) {
                        chart.setVisibility(View.GONE);
                    } else {
                        chart.setVisibility(View.VISIBLE);
                        chart.setCandleDataWithInfo(data.detailRecords, data.stepEntries, data.heartEntries, data.weekEntriesA, data.weekEntriesB, data.lineColors, data.rangeType);
                        chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                        chart.getAxisLeft().setLabelCount(3);
                        chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                int DeepSecond = Integer.valueOf(data.detailRecords.get((int) h.getX()).get("DeepSecond"));
                                int LightSecond = Integer.valueOf(data.detailRecords.get((int) h.getX()).get("LightSecond"));
                                int ActivitySecond = Integer.valueOf(data.detailRecords.get((int) h.getX()).get("ActivitySecond"));
                                int SleepSecond = Integer.valueOf(data.detailRecords.get((int) h.getX()).get("SleepSecond"));
                                view_1.setValue(DeepSecond == 0 ? "- -" : TimeFormat.formatClock(DeepSecond));
                                view_2.setValue(LightSecond == 0 ? "- -" : TimeFormat.formatClock(LightSecond));
                                view_3.setValue(ActivitySecond == 0 ? "- -" : TimeFormat.formatClock(ActivitySecond));
                                view_4.setValue(SleepSecond == 0 ? "- -" : TimeFormat.formatClock(SleepSecond));
                            }

                            @Override
                            public void onNothingSelected() {
                                view_1.setValue(data.circleValues[0]);
                                view_2.setValue(data.circleValues[1]);
                                view_3.setValue(data.circleValues[2]);
                                view_4.setValue(data.circleValues[3]);
                                view_5.setValue(data.circleValues[4]);
                                view_6.setValue(data.circleValues[5]);
                            }
                        });
                    }
                    // Scaling and double-tap zoom are turned off even when the chart is hidden.
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                }

                // rangeType 1 and 2 leave the chart view exactly as it was, and 0 was set up above.
                if (data.rangeType == 0 || data.rangeType == 1 ||
                        data.rangeType == 2
                        ) {
                    // no chart is set up for these range types
                } else if (data.rangeType == 3) {
                    TrackDataCandleWeekChart chart = helper.getView(R.id.chart);
                    // The lists are tested only for emptiness, so all three must be non-null, and
                    // any one of them empty hides the chart.
                    if (data.weekEntriesA.size() <= 0
                            || data.weekEntriesC.size() <= 0
                            || data.weekEntriesD.size() <= 0) {
                        chart.setVisibility(View.GONE);
                    } else {
                        chart.setVisibility(View.VISIBLE);
                        chart.setTripleCandleData(data.weekEntriesA, data.weekEntriesC, data.weekEntriesD, data.lineColors, 0);
                        chart.getXAxis().setValueFormatter(new DateOffsetFormatter(data.date, 7));
                        chart.getAxisLeft().setLabelCount(3);
                        chart.setMarker(new AlaWeekMarker(helper.itemView.getContext(), data.date));
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                float TargetStep = Float.parseFloat(data.detailRecords.get((int) h.getX()).get("TargetStep"));
                                float TotalStep = Float.parseFloat(data.detailRecords.get((int) h.getX()).get("TotalStep"));
                                view_1.setValue(TotalStep <= 0 ? "- -" : String.format("%.0f", TotalStep));
                                view_2.setValue(TargetStep <= 0 ? "- -" : String.format("%.0f", TargetStep));
                                view_3.setValue(String.format("%.0f", TotalStep - TargetStep));
                                view_4.setValue(TargetStep <= 0 ? "- -"
                                        : String.format("%.0f", TotalStep * 100.0f / TargetStep) + " %"
                                );
                            }

                            @Override
                            public void onNothingSelected() {
                                view_1.setValue(data.circleValues[0]);
                                view_2.setValue(data.circleValues[1]);
                                view_3.setValue(data.circleValues[2]);
                                view_4.setValue(data.circleValues[3]);
                                view_5.setValue(data.circleValues[4]);
                                view_6.setValue(data.circleValues[5]);
                            }
                        });
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else if (data.rangeType == 4) {
                    TrackDataCandleWeekChart chart = helper.getView(R.id.chart);
                    // Both lists must be non-null, and either one empty hides the chart.
                    if (data.monthEntries.size() <= 0
                            || data.yearEntries.size() <= 0
                            ) {
                        chart.setVisibility(View.GONE);
                    } else {
                        chart.setVisibility(View.VISIBLE);
                        // The left axis may start above zero here and shows 2 labels instead of 3.
                        chart.getAxisLeft().setStartAtZero(false);
                        chart.setDualCandleData(data.monthEntries, data.yearEntries, data.lineColors, data.rangeType);
                        chart.getXAxis().setValueFormatter(new DateOffsetFormatter(data.date, 7));
                        chart.getAxisLeft().setLabelCount(2);
                        chart.setMarker(new AlaWeekMarker(helper.itemView.getContext(), data.date));
                        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                float WalkElevGain = Float.parseFloat(data.detailRecords.get((int) h.getX()).get("WalkElevGain"));
                                float WalkElevLoss = Float.parseFloat(data.detailRecords.get((int) h.getX()).get("WalkElevLoss"));

                                String gainText;
                                if (WalkElevGain == 0) {
                                    gainText = "- -";
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    AppUtils.appendFormattedThen("%.0f", new Object[]{WalkElevGain}, builder, " ");
                                    gainText = builder.append(getContext().getString(R.string.universal_unit_floor)).toString();
                                }
                                view_1.setValue(gainText);
                                String lossText = "- -";
                                // Loss starts as "- -" and is replaced only when the parsed value
                                // is non-zero, the same rule that gain uses.
                                if (WalkElevLoss != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    AppUtils.appendFormattedThen("%.0f", new Object[]{WalkElevLoss}, builder, " ");
                                    lossText = builder.append(getContext().getString(R.string.universal_unit_floor)).toString();
                                }
                                view_2.setValue(lossText);
                            }

                            @Override
                            public void onNothingSelected() {
                                view_1.setValue(data.circleValues[0]);
                                view_2.setValue(data.circleValues[1]);
                                view_3.setValue(data.circleValues[2]);
                                view_4.setValue(data.circleValues[3]);
                                view_5.setValue(data.circleValues[4]);
                                view_6.setValue(data.circleValues[5]);
                            }
                        });
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                } else {
                    // This branch handles every rangeType not matched above, including -1 from
                    // setDayEntries. dayEntries must be non-null here, because size() is called
                    // before the null check.
                    TrackDataCandleWeekChart chart = helper.getView(R.id.chart);
                    if (data.dayEntries.size() <= 0) {
                        chart.setVisibility(View.GONE);
                    } else {
                        // Showing the chart before the inner null test means a non-empty
                        // dayEntries always reaches setCandleData.
                        chart.setVisibility(View.VISIBLE);
                        if (data.dayEntries == null) {
                            // do nothing
                        } else {
                            // The current rangeType, -1 in day mode, is passed through to the
                            // chart.
                            chart.setCandleData(data.dayEntries, data.lineColors, data.rangeType);
                            chart.getXAxis().setValueFormatter(new DateAxisFormatter(data.date));
                            chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), data.date));
                            // Empty callbacks replace any listener an earlier bind left on this
                            // recycled chart, so tapping a day chart cannot write stale values
                            // into the circles.
                            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry e, Highlight h) {

                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                        }
                    }
                    chart.setScaleEnabled(false);
                    chart.setDoubleTapToZoomEnabled(false);
                }
            } catch (Exception e) {
                // The simple class name and the message are joined with no separator between them.
                Logger.error(TrackDataBinder.class.getSimpleName() + e.getMessage());
            }
        }
    }
}
