package pack.ala.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DashLifeFragment extends Fragment {

    private View rootView;

    private LinearLayout dashlife_step_progressBar,dashlife_sport_progressBar;
    private Button dayButton, weekButton, monthButton, yearButton;
    private int setdayY, setdayM, setdayD;
    private int searchYear1, searchMonth1, searchDay1, searchYearToday, searchMonthToday, searchDayToday;

    private TextView dashlife_step_layout_top_text;
    private TextView dashlife_step_CircleLayout_text1;
    private TextView dashlife_step_CircleLayout_text3;
    private FrameLayout CircleFLayout;
    private Bitmap makeCircle1, makeCircle2, makeCircle3, makeCircle4;

    private TextView dashlife_step_layout_top_3_1_text;//distance
    private TextView dashlife_step_layout_top_3_3_text;//elev Gain
    /**
     * This is the fallback step target, used whenever RetrofitClass.targetStep is 0.
     */
    int tarStep = 5000;
    int lifePoint = 144;
    private int searchType = 0;

    private LineChart chart_line;
    private BarChart chart_bar;
    private ImageView dashlife_point5, dashlife_point4, dashlife_point3, dashlife_point2, dashlife_point1;
    private Animation mShowAction, mHiddenAction;

    private PieChart dashlife_sport_chart_Pie;
    private TextView dashlife_sport_layout_device_text, dashlife_sport_layout_bottom_1_text;
    private TextView dashlife_sport_layout_TextView1_2, dashlife_sport_layout_TextView2_2, dashlife_sport_layout_TextView3_2, dashlife_sport_layout_TextView4_2;
    ArrayList<Integer> peiColors;
    ArrayList<Float> peiValues;
    PieDataSet peiDataSet;
    PieData peiData;
    
    private int SportReportDayCount;

    /**
     * Context.getColor(int) needs API 23. The annotation only silences lint for that call.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView_SportData() {
        // Without the pie chart bound, the whole sport card update is skipped, including the lock
        // release.
        if (dashlife_sport_chart_Pie != null) {
            // V2_SportReport_finish selects what the sport card shows. 0 clears it to a no-data
            // state, 1 and 2 show the same loading state, and 3 fills it from the report. Any
            // other value leaves the views as they are.
            switch (RetrofitClass.V2_SportReport_finish) {
                case 0:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.GONE);
                        dashlife_sport_progressBar.startAnimation(mHiddenAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_popUpMessage_noInfo));
                    // Month and day are zero-padded, so month 3 prints as "03". Four-digit years
                    // print unchanged.
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView1_2.setText("- -");
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    // The lock is released only when the report has ended, either empty (0) or
                    // filled (3). The loading states 1 and 2 leave it as it is.
                    LibraryActivity.mainActivitySportLock = false;
                    break;
                case 1:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                        dashlife_sport_progressBar.startAnimation(mShowAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_status_loading));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    break;
                case 2:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                        dashlife_sport_progressBar.startAnimation(mShowAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_status_loading));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    break;
                case 3:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.GONE);
                        dashlife_sport_progressBar.startAnimation(mHiddenAction);
                    }
                    dashlife_sport_chart_Pie.setVisibility(View.VISIBLE);
                    // The displayed day count is SportReportDayCount + 1, so a stored 6 shows as
                    // 7.
                    dashlife_sport_layout_device_text.setText((SportReportDayCount+1) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day)+"\n"+getString(R.string.universal_activityData_sportReport));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    // Whole seconds become H:MM:SS, and the hour part is dropped when it is zero.
                    // 3725 gives "1:02:05" and 125 gives "02:05".
                    dashlife_sport_layout_TextView1_2.setText(getString(R.string.universal_vocabulary_nul)+
                            (((int)RetrofitClass.V2_SportReport_sumTotalSecond/3600)!=0?((int)RetrofitClass.V2_SportReport_sumTotalSecond/3600)+":":"") +
                            String.format("%02d", ((int)RetrofitClass.V2_SportReport_sumTotalSecond%3600)/60)+":"+String.format("%02d", ((int)RetrofitClass.V2_SportReport_sumTotalSecond%60)));
                    dashlife_sport_layout_TextView2_2.setText(getString(R.string.universal_vocabulary_nul) + (int)RetrofitClass.V2_SportReport_sumCalories);
                    // The sum of per-session average heart rates is divided by the number of
                    // sessions, then truncated to int.
                    dashlife_sport_layout_TextView3_2.setText(getString(R.string.universal_vocabulary_nul) + (int)(RetrofitClass.V2_SportReport_sumAvgHeartRateBpm/RetrofitClass.V2_SportReport_sumAvgHeartRateBpmSize));
                    dashlife_sport_layout_TextView4_2.setText(getString(R.string.universal_vocabulary_nul) + (int)RetrofitClass.V2_SportReport_sumMaxHeartRateBpm);

                    // share of each heart rate zone in percent
                    peiValues.clear();
                    // The cast makes this float arithmetic, so each zone is its exact share of
                    // total seconds. 300 of 1200 seconds gives 25.0 rather than a truncated 0 or
                    // 25.
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ0*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ1*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ2*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ3*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ4*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ5*100/RetrofitClass.V2_SportReport_sumTotalSecond);

                    peiColors.clear();
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z1));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z2));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z3plus));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z4));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z5));
                    // The count comes from peiColors. peiValues must hold at least as many items,
                    // because the loop reads it by the same index.
                    initView_pieChart(peiColors.size());
                    LibraryActivity.mainActivitySportLock = false;
                    break;
            }
        }
    }

    /**
     * Binds the step card, fills it from the RetrofitClass step values, sets the action bar title
     * and then builds the chart. rootView and the dashlife_point views must already be set.
     */
    private void initView_Step() {
        dashlife_step_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_step_progressBar);
        dayButton = (Button) rootView.findViewById(R.id.dashlife_step_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_step_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_step_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_step_year);
        dayButton.setText("1 " + getString(R.string.universal_time_day));
        weekButton.setText("1 " + getString(R.string.universal_time_week));
        monthButton.setText("1 " + getString(R.string.universal_time_month));
        yearButton.setText("1 " + getString(R.string.universal_time_year));
        reSetType();
        reSetButtonListener(1);
        dashlife_step_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_text);
        dashlife_step_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_step_CircleLayout_text1);
        dashlife_step_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_step_CircleLayout_text3);
        dashlife_step_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_3_1_text);
        dashlife_step_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_3_3_text);
        // The header says "today" only when the searched date equals today's date. Otherwise it
        // shows the date unpadded.
        if ((searchYearToday == searchYear1) && (searchMonthToday == searchMonth1) && (searchDayToday == searchDay1))
            dashlife_step_layout_top_text.setText(getString(R.string.universal_time_today));
        else
            dashlife_step_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        dashlife_step_CircleLayout_text1.setText(String.valueOf(RetrofitClass.lifeStept));
        // A target of 0 is shown as the default tarStep instead.
        dashlife_step_CircleLayout_text3.setText((RetrofitClass.targetStep == 0) ? ("" + tarStep) : String.valueOf(RetrofitClass.targetStep));
        dashlife_step_layout_top_3_1_text.setText(String.valueOf(RetrofitClass.lifeDistance));
        dashlife_step_layout_top_3_3_text.setText(String.valueOf(RetrofitClass.lifeElevGain));
        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_step_CircleFLayout);
        // Progress is steps as a whole percent of the target, and a target of 0 falls back to
        // tarStep. Multiplying before dividing keeps the integer result from flooring to 0: 2500 *
        // 100 / 5000 = 50.
        initCircleViewLife(((RetrofitClass.targetStep != 0)
                ? (RetrofitClass.lifeStept * 100 / RetrofitClass.targetStep) : (RetrofitClass.lifeStept * 100 / tarStep)));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_userProfile_StepCount));
        // Of the five indicator dots, only point3 gets a different image from the rest.
        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(2, searchType);

    }

    /**
     * Values reaching this formatter are already percentages, so it only rounds and appends " %".
     */
    public final class PercentFormatter implements ValueFormatter
    {
        private DecimalFormat mFormat;

        public PercentFormatter()
        {
            // No decimal places and grouped thousands, so 25.4 prints as "25".
            mFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler)
        {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * Builds the heart-rate zone pie from peiValues and peiColors. type is the number of zones to
     * read from both lists.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView_pieChart(int type) {//Define adds PieEntries to the dataset
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < type; i++) {
            xVals.add(i, "");
            // Zones with no time get no slice. xVals still holds one label per zone, so every
            // index i stays a valid x index.
            if (peiValues.get(i) > 0)
                yVals1.add(new Entry((float) peiValues.get(i), i));
        }
        peiDataSet = new PieDataSet(yVals1, "");
        peiDataSet.setColors(peiColors);
        peiData = new PieData(xVals, peiDataSet);

        peiData.setValueFormatter(new PercentFormatter());
        peiData.setValueTextColor(Color.WHITE);
        peiData.setValueTextSize(16f);
        dashlife_sport_chart_Pie.setDescription(getString(R.string.universal_vocabulary_nul));
        dashlife_sport_chart_Pie.setDescriptionColor(Color.TRANSPARENT);
        // Both radii are percent of the pie radius. A hole at 77 with a translucent ring to 80
        // leaves the outer band for the slices.
        dashlife_sport_chart_Pie.setHoleRadius(77f);
        dashlife_sport_chart_Pie.setTransparentCircleRadius(80f);
        dashlife_sport_chart_Pie.setCenterText("");
        dashlife_sport_chart_Pie.setHoleColor(Color.TRANSPARENT);
        dashlife_sport_chart_Pie.setTransparentCircleColor(getActivity().getColor(R.color.transparentwhite));
        dashlife_sport_chart_Pie.setNoDataText(getString(R.string.universal_vocabulary_nul));
        dashlife_sport_chart_Pie.setNoDataTextDescription("");
        dashlife_sport_chart_Pie.setBackgroundColor(Color.TRANSPARENT);
        dashlife_sport_chart_Pie.getLegend().setEnabled(false);

        dashlife_sport_chart_Pie.setData(peiData);
        dashlife_sport_chart_Pie.animateXY(1500, 1500);
        // Spins one full turn over 500 ms, ending at the start angle, so slice positions after the
        // spin match those before it.
        dashlife_sport_chart_Pie.spin(500, 0, -360, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Configures the bar chart. Only horizontal zoom and drag are allowed, and double-tap zoom is
     * disabled.
     */
    private void initchart_bar(int number) {
        chart_bar.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        chart_bar.setDescriptionColor(Color.TRANSPARENT);
        chart_bar.setNoDataText(getString(R.string.universal_status_noFindData));
        chart_bar.setNoDataTextDescription("");
        chart_bar.setDrawGridBackground(false);
        chart_bar.setGridBackgroundColor(Color.TRANSPARENT);
        chart_bar.setTouchEnabled(true);
        chart_bar.setDragEnabled(true);
        chart_bar.setScaleYEnabled(false);
        chart_bar.setScaleXEnabled(true);
        chart_bar.setPinchZoom(true);
        chart_bar.setDoubleTapToZoomEnabled(false);
        chart_bar.setBorderColor(Color.TRANSPARENT);

        chart_bar.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart_bar.getXAxis().setDrawGridLines(false);
        chart_bar.getXAxis().setGridColor(Color.TRANSPARENT);
        chart_bar.getXAxis().setAxisLineColor(Color.WHITE);
        chart_bar.getXAxis().setTextColor(Color.WHITE);
        chart_bar.getXAxis().setLabelsToSkip(0);

        chart_bar.setBackgroundColor(Color.TRANSPARENT);
        chart_bar.getLegend().setEnabled(false);

        // Value labels are drawn only while the number of visible entries stays below lifePoint.
        chart_bar.setMaxVisibleValueCount(lifePoint);

        YAxis yAxisRight = chart_bar.getAxisRight();
        // The right axis stays enabled to draw its line. The transparent text and empty labels
        // below keep it without numbers.
        yAxisRight.setEnabled(true);
        yAxisRight.setGridColor(Color.TRANSPARENT);
        yAxisRight.setAxisLineColor(Color.WHITE);
        yAxisRight.setTextColor(Color.TRANSPARENT);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setStartAtZero(false);
        yAxisRight.setLabelCount(0, true);
        yAxisRight.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        YAxis yAxisLeft = chart_bar.getAxisLeft();
        // ARGB color with alpha 0x70 over white, so the left grid lines are translucent white.
        yAxisLeft.setGridColor(0x70FFFFFF);
        yAxisLeft.setAxisLineColor(Color.WHITE);
        yAxisLeft.setTextColor(Color.WHITE);
        yAxisLeft.setDrawGridLines(true);
        // Only searchType 0 gets 4 labels. Only when number is also 1 is the top pinned at 3;
        // otherwise the maximum follows the data.
        if (searchType == 0) {
            yAxisLeft.setLabelCount(4, true);
            yAxisLeft.setAxisMinValue(0);
            if (number == 1)
                yAxisLeft.setAxisMaxValue(3);
        } else {
            yAxisLeft.setLabelCount(5, true);
            yAxisLeft.setAxisMinValue(0);
        }
        yAxisLeft.setValueFormatter(new AxisLabelFormatter(number));

    }

    /**
     * Configures the line chart with the same touch and axis setup as the bar chart. The left axis
     * labels are formatted per number.
     */
    private void initchart_line(int number) {
        chart_line.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        chart_line.setDescriptionColor(Color.TRANSPARENT);
        chart_line.setNoDataText(getString(R.string.universal_status_noFindData));
        chart_line.setNoDataTextDescription("");

        chart_line.setDrawGridBackground(false);
        chart_line.setGridBackgroundColor(Color.TRANSPARENT);
        chart_line.setTouchEnabled(true);
        chart_line.setDragEnabled(true);
        chart_line.setScaleYEnabled(false);
        chart_line.setScaleXEnabled(true);
        chart_line.setPinchZoom(true);
        chart_line.setDoubleTapToZoomEnabled(false);
        chart_line.setBorderColor(Color.TRANSPARENT);

        chart_line.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart_line.getXAxis().setDrawGridLines(false);
        chart_line.getXAxis().setGridColor(Color.LTGRAY);
        chart_line.getXAxis().setAxisLineColor(Color.WHITE);
        chart_line.getXAxis().setTextColor(Color.WHITE);
        chart_line.getXAxis().setLabelsToSkip(0);

        chart_line.setBackgroundColor(Color.TRANSPARENT);
        chart_line.getLegend().setEnabled(false);

        chart_line.setMaxVisibleValueCount(lifePoint);

        YAxis yAxisRight = chart_line.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setGridColor(Color.TRANSPARENT);
        yAxisRight.setAxisLineColor(Color.WHITE);
        yAxisRight.setTextColor(Color.TRANSPARENT);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setStartAtZero(false);
        yAxisRight.setLabelCount(0, true);
        yAxisRight.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        YAxis yAxisLeft = chart_line.getAxisLeft();
        yAxisLeft.setGridColor(0x70FFFFFF);
        yAxisLeft.setAxisLineColor(Color.WHITE);
        yAxisLeft.setTextColor(Color.WHITE);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setValueFormatter(new AxisLabelFormatter(number));
        // The line chart's left axis is not forced to start at zero, so it fits the data range.
        yAxisLeft.setStartAtZero(false);

    }

    /**
     * Builds the four circle bitmaps, one per color resource, in the order they are assigned.
     */
    private void makeCircle() {
        makeCircle1 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out3));
        makeCircle2 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out1));
        makeCircle3 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out2));
        makeCircle4 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out0));
    }

}
