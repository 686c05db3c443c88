/*
 * Builds a two-column detail screen for one recorded activity from an AlaFile and the user's
 * profile. The profile arrives through the fragment arguments, while the file is handed to the
 * constructor and read in onCreate. After the view exists, onActivityCreated fills the left list
 * with grouped summary sections built by addSection through ActivityDataFormatter. It then samples
 * the per-point records into float series and appends chart items to the right list, choosing each
 * chart by activity type and by which series ended up non-empty.
 */
package com.caltedex.alaui.fragment.sport_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.ShowData;
import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.chart.HrTrendChart;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemGforceChart;
import com.caltedex.alaui.item.ItemHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.LineDataSet;

import app.config.ServerUrls;
import app.log.ActivityDataFormatter;
import app.util.UnitConverter;
import pack.ala.ala_connect.R;
import app.ui.item.AdapterItem;
import app.ui.item.CadenceChartItem;
import app.ui.item.CompareChartItem;
import app.ui.item.HrAlgorithmItem;
import app.ui.item.HrTrendItem;
import app.ui.item.LineChartItem;
import app.ui.item.QuadrantItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose two RecyclerViews are filled once, in onActivityCreated, from the file and
 * profile captured earlier in the lifecycle.
 */
public class TftSportDetailFragment extends BaseFragment {
    /**
     * Set only by the one-argument constructor, not restored from arguments, so an instance made
     * with the empty constructor keeps it null and both lists stay empty.
     */
    public AlaFile alaFile;
    public RecyclerView leftRecyclerView, rightRecyclerView;
    public AlaAdapter leftAdapter;
    /**
     * Backing list owned by leftAdapter; addSection appends header and section pairs to it
     * directly.
     */
    public List<Object> leftItems;
    public UserProfile userProfile;
    public String activityType;
    /**
     * Per-sample records from the file; the sampling loop reads them in index order.
     */
    public List<ActivityPointLayer> activityPoints;
    public ActivityInfoLayer activityInfo;
    /**
     * Reused for each sampled point, so after the loop it holds the last sampled record.
     */
    public ActivityPointLayer currentPoint;

    public AlaAdapter rightAdapter;
    /**
     * Backing list owned by rightAdapter; chart items are appended in the order of the checks
     * below, which is the display order.
     */
    public List<Object> rightItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_tft_sport_char, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key matches the one newInstance writes, the profile class's simple name.
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
            // alaFile must already be set by the constructor here, since onCreate runs before any
            // view work; activityType is then non-null only when this branch ran.
            if (alaFile != null) {
                activityInfo = alaFile.getActivityInfoLayer();
                activityType = activityInfo.getType();
                activityPoints = alaFile.getActivityPointLayer();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        leftRecyclerView = getView().findViewById(R.id.recycler_L);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leftItems = new ArrayList<>();

        // The adapter holds the same list object, so items added later by addSection appear
        // without copying.
        leftAdapter = new AlaAdapter(leftItems);
        leftRecyclerView.setAdapter(leftAdapter);

        // 資料過濾及排版設定
        if (alaFile != null && activityInfo != null) {
            // 計時
            addSection(R.string.universal_activityData_timing, new int[]{17, 18, 19});
            // 心率錶
            addSection(R.string.universal_activityData_hr, new int[]{130, 134});
            // 跑步配速
            if (activityType.equals("1")) {
                addSection(R.string.universal_activityData_pace, new int[]{82, 85, 84});
                // Each formatter id is negated when the profile unit is not 0, so
                // ActivityDataFormatter receives the sign together with the id.
                addSection(R.string.universal_activityData_speed, new int[]{userProfile.getUnit() == 0 ? 114 : -114, userProfile.getUnit() == 0 ? 117 : -117, userProfile.getUnit() == 0 ? 116 : -116});
                addSection(R.string.universal_activityData_runDynamics, new int[]{146, 148, 150, 149});
            }
            // 自行車動態
            if (activityType.equals("2")) {
                addSection(R.string.universal_activityData_speed, new int[]{userProfile.getUnit() == 0 ? 114 : -114, userProfile.getUnit() == 0 ? 117 : -117, userProfile.getUnit() == 0 ? 116 : -116});
                addSection(R.string.universal_activityData_cyclingDynamics, new int[]{162, 164});
            }
            // 爬升 與 高度
            if (activityType.equals("1") || activityType.equals("2")) {
                // Climb and altitude use the same sign rule as speed and are shown only for types
                // 1 and 2.
                addSection(R.string.universal_activityData_climb, new int[]{userProfile.getUnit() == 0 ? 306 : -306, userProfile.getUnit() == 0 ? 307 : -307});
                addSection(R.string.universal_activityData_altitude, new int[]{userProfile.getUnit() == 0 ? 311 : -311, userProfile.getUnit() == 0 ? 312 : -312});
            }
            // 划船動態
            if (activityType.equals("6")) {
                addSection(R.string.universal_activityData_pace, new int[]{434, 436});
                addSection(R.string.universal_activityData_limit_rowingDynamic, new int[]{326, 327});
            }
            // 肌力訓練
            if (activityType.equals("3")) {
                addSection(R.string.universal_activityData_sets, new int[]{69, 73});
                addSection(R.string.universal_activityData_weight, new int[]{211});
            }
            // 游泳動態
            if (activityType.equals("4")) {
                addSection(R.string.universal_activityData_pace, new int[]{98, 101, 100});
                addSection(R.string.universal_activityData_swimPerformance, new int[]{193, 195});
                addSection(R.string.universal_activityData_limit_swimmingDynamics, new int[]{182, 183});
                addSection(R.string.universal_activityData_SwimPool, new int[]{184, 177});
            }
            // 溫度
            addSection(R.string.universal_activityData_temperature, new int[]{275, 276});
        }

        rightRecyclerView = getView().findViewById(R.id.recycler_R);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightItems = new ArrayList<>();

        rightAdapter = new AlaAdapter(rightItems);
        rightRecyclerView.setAdapter(rightAdapter);
        // Needs a non-empty type because the speed chart parses it as an integer and every
        // per-type branch below compares against it.
        if (alaFile != null && activityPoints != null && !TextUtils.isEmpty(activityType)) {
            // Passed to each chart as its label count or scale, so all charts share one time
            // resolution.
            int resolutionSeconds = activityInfo.getResolutionSeconds();
            // 心率數據
            ArrayList<Float> datas = new ArrayList<>();
            // 溫度數據
            ArrayList<Float> temps = new ArrayList<>();
            // 速度數據
            ArrayList<Float> speeds = new ArrayList<>();
            // 踏頻數據
            ArrayList<Float> cadences = new ArrayList<>();
            // 高度數據
            ArrayList<Float> altitudes = new ArrayList<>();
            // 坡度數據
            ArrayList<Float> equipmentInclines = new ArrayList<>();
            // Gsensor xyz數據
            ArrayList<Float> gSensorXes = new ArrayList<>();
            ArrayList<Float> gSensorYes = new ArrayList<>();
            ArrayList<Float> gSensorZes = new ArrayList<>();

            // 取樣間隔，使資料點約不超過2000個。
            int step = activityPoints.size() / 2000 + 1;
            // 組合數據
            for (int i = 0; i < activityPoints.size(); i++) {
                // The skipped step keeps at most 2000 samples: step = size / 2000 + 1, so 5000
                // points give step 3 and 1667 samples, and 3999 points give step 2 and 2000
                // samples. An empty point list yields step 1 and no iterations, so every series
                // stays empty and no chart is added.
                if (i % step == 0) {
                    currentPoint = activityPoints.get(i);
                    // Heart rate is taken from every sampled point, while the other series skip
                    // points with empty strings, so series lengths can differ from this one.
                    datas.add(currentPoint.getHeartRateBpm());
                    // 溫感數值
                    if (!TextUtils.isEmpty(currentPoint.getTemp()))
                        temps.add(Float.parseFloat(currentPoint.getTemp()));
                    // 速度數值
                    if (!TextUtils.isEmpty(currentPoint.getSpeed())) {
                        // For unit 0 the raw speed string is parsed as is. Otherwise it goes
                        // through formatMilesValue, and any comma in the formatted result is
                        // turned into a dot so Float.parseFloat can read it.
                        if (userProfile.getUnit() == 0)
                            speeds.add(Float.parseFloat(currentPoint.getSpeed()));
                        else
                            speeds.add(Float.parseFloat(UnitConverter.formatMilesValue(Float.parseFloat(currentPoint.getSpeed())).replace(",", ".")));
                    }
                    // 踏頻(步頻/踩頻/划頻)數值
                    if (!TextUtils.isEmpty(currentPoint.getCadence(activityType)))
                        cadences.add(Float.parseFloat(currentPoint.getCadence(activityType)));
                    // 高度數值
                    if (!TextUtils.isEmpty(currentPoint.getAltitudeMeters())) {
                        // Altitude is kept in metres for unit 0 and converted to feet otherwise,
                        // matching the m or ft label set on the comparison and altitude charts.
                        altitudes.add(userProfile.getUnit() == 0 ? Float.parseFloat(currentPoint.getAltitudeMeters()) : (float) UnitConverter.feetFromMeters(Double.parseDouble(currentPoint.getAltitudeMeters())));
                    }
                    // 坡度數值
                    if (!TextUtils.isEmpty(currentPoint.getEquipmentIncline())) {
                        equipmentInclines.add(Float.parseFloat(currentPoint.getEquipmentIncline()));
                    }
                    // GSensor xyz 數值
                    if (!TextUtils.isEmpty(currentPoint.getGsensorXRawData()) && !TextUtils.isEmpty(currentPoint.getGsensorYRawData()) && !TextUtils.isEmpty(currentPoint.getGsensorZRawData())) {
                        // X, Y and Z are added only together, so the three lists always have equal
                        // length, as the g-force chart expects.
                        gSensorXes.add(Float.parseFloat(currentPoint.getGsensorXRawData()));
                        gSensorYes.add(Float.parseFloat(currentPoint.getGsensorYRawData()));
                        gSensorZes.add(Float.parseFloat(currentPoint.getGsensorZRawData()));
                    }
                }
            }
            // 訓練四象限，Cadence=踏頻，Hr=心率。
            if (activityType.equals("1") && datas.size() > 0 && cadences.size() > 0) {
                // Shown for type 1 only and only when both heart rate and cadence samples exist;
                // heart rate goes on the X axis and cadence on the Y axis.
                QuadrantItem item = new QuadrantItem();
                item.setXData(datas, 165);
                item.setYData(cadences, 160);

                ItemHeader quadrantItem = new ItemHeader(getString(R.string.universal_activityData_quadrantAnalysis));
                quadrantItem.setIc1Value(R.string.ic_p1_095_question);
                // Position 1 is the question icon set on the line above; tapping it opens the
                // quadrant help page in a titled web activity.
                quadrantItem.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int position) {
                        switch (position) {
                            case 1:
                                // 四象限 說明。
                                startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_activityData_quadrantAnalysis), ServerUrls.getHelpUrl("activity_quadrantChart.html")));
                                break;
                        }
                    }
                });
                rightItems.add(quadrantItem);
                rightItems.add(item);
            }

            // Hr, Altitude 比較。
            if (datas.size() > 0 && altitudes.size() > 0) {
                // Heart rate and altitude are plotted on one comparison chart, each with its own
                // title, unit and colour resource.
                rightItems.add(
                        new ItemHeader(getString(R.string.universal_activityData_dataComparison), R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
                            @Override
                            public void onClickIc(int position) {
                            }
                        })
                );

                CompareChartItem compareItem = new CompareChartItem();
                compareItem.setResolution(resolutionSeconds);
                compareItem.setAltitudeTitle(getString(R.string.universal_activityData_limit_altitude));
                compareItem.setAltitudeUnit(userProfile.getUnit() == 0 ? "m" : "ft");
                compareItem.setAltitudeColor(R.color.ala_compare_chart_altitude);
                compareItem.setAltitudeValues(altitudes);
                compareItem.setHeartRateTitle(getString(R.string.universal_activityData_hr));
                compareItem.setHeartRateUnit("bpm");
                compareItem.setHeartRateColor(R.color.ala_compare_chart_hr);
                compareItem.setHeartRateValues(datas);
                rightItems.add(compareItem);
            }

            // Requires both sampled speeds and a positive average speed in the file's info layer.
            if (speeds.size() > 0 && activityInfo.getAvgSpeed() > 0) {
                LineChartItem speedChart = new LineChartItem();
                speedChart.setLabelCount(resolutionSeconds);
                // The data type starts as the numeric activity type. Only the type 7 branch
                // changes it, to 2.
                speedChart.setDataType(Integer.valueOf(activityType));
                switch (activityInfo.getType()) {
                    case "1":
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_kilometerPace)));
                        speedChart.setValues(speeds);
                        speedChart.setTitle(getString(R.string.universal_activityData_kilometerPace));
                        // Every lowercase "t" is removed from the localised unit string before it
                        // becomes the chart unit; the same is done for the 100 m and 500 m pace
                        // units.
                        speedChart.setUnit(getString(R.string.universal_unit_abridgeMinutesPerKm).replace("t", ""));
                        break;
                    case "2":
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_speed)));
                        speedChart.setValues(speeds);
                        speedChart.setTitle(getString(R.string.universal_activityData_speed));
                        speedChart.setUnit(userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKmPerHour) : getString(R.string.universal_unit_abridgeMilesPerHour));
                        break;
                    case "4":
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_100mPace)));
                        speedChart.setValues(speeds);
                        speedChart.setTitle(getString(R.string.universal_activityData_100mPace));
                        speedChart.setUnit(getString(R.string.universal_unit_abridgeMinutesPer100m).replace("t", ""));
                        break;
                    case "6":
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_500mPace)));
                        speedChart.setValues(speeds);
                        speedChart.setTitle(getString(R.string.universal_activityData_500mPace));
                        speedChart.setUnit(getString(R.string.universal_unit_abridgeMinutesPer500m).replace("t", ""));
                        break;
                    case "7":
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_speed)));
                        speedChart.setValues(speeds);
                        speedChart.setTitle(getString(R.string.universal_activityData_speed));
                        speedChart.setUnit(userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKmPerHour) : getString(R.string.universal_unit_abridgeMilesPerHour));
                        // Type 7 shares type 2's unit strings and chart data type, so its speed
                        // chart is drawn the same way as type 2's.
                        speedChart.setDataType(2);
                        break;
                }

                rightItems.add(speedChart);
            }
            // The maximum cadence comes from a different info-layer field for each type, and type
            // 7 reuses the run field.
            if (cadences.size() > 0 && activityInfo.getAvgCadence() > 0) {
                CadenceChartItem cadenceChartItem = new CadenceChartItem();
                cadenceChartItem.setCadenceType(activityType);
                cadenceChartItem.setCadenceData(cadences);
                cadenceChartItem.setLabelCount(resolutionSeconds);

                switch (activityInfo.getType()) {
                    case "1":
                        cadenceChartItem.setCadenceMax(activityInfo.getRunMaxCadence());
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_limit_stepCadence)));
                        break;
                    case "2":
                        cadenceChartItem.setCadenceMax(activityInfo.getCycleMaxCadence());
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_CyclingCadence)));
                        break;
                    case "4":
                        // Swim maximum cadence is stored as a string, so it is parsed here and a
                        // non-numeric value would throw.
                        cadenceChartItem.setCadenceMax(Double.parseDouble(activityInfo.getSwimMaxCadence()));
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_swimCadence)));
                        break;
                    case "6":
                        cadenceChartItem.setCadenceMax(activityInfo.getRowingMaxCadence());
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_rowCadence)));
                        break;
                    case "7":
                        cadenceChartItem.setCadenceMax(activityInfo.getRunMaxCadence());
                        rightItems.add(new ItemHeader(getString(R.string.universal_activityData_limit_stepCadence)));
                        break;
                }
                rightItems.add(cadenceChartItem);
            }
            if (altitudes.size() > 0) {
                rightItems.add(
                        new ItemHeader(getString(R.string.universal_activityData_altitudeChart))
                );
                // Altitude, incline and temperature charts share the same three temperature
                // colours and differ by data type, title and unit.
                LineChartItem altitudeChartItem = new LineChartItem();
                altitudeChartItem.setLabelCount(activityInfo.getResolutionSeconds());
                altitudeChartItem.setDataType(-1);
                altitudeChartItem.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high), ContextCompat.getColor(getContext(), R.color.ala_temperature_normal), ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
                altitudeChartItem.setValues(altitudes);
                altitudeChartItem.setTitle(getString(R.string.universal_activityData_altitude));
                altitudeChartItem.setUnit(getString(userProfile.getUnit() == 0 ? R.string.universal_unit_meter : R.string.universal_unit_foot));
                rightItems.add(altitudeChartItem);
            }
            if (equipmentInclines.size() > 0) {
                rightItems.add(
                        new ItemHeader(getString(R.string.universal_activityData_avgAvtivityIncline))
                );

                LineChartItem inclineChartItem = new LineChartItem();
                inclineChartItem.setLabelCount(activityInfo.getResolutionSeconds());
                inclineChartItem.setDataType(-2);
                inclineChartItem.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high), ContextCompat.getColor(getContext(), R.color.ala_temperature_normal), ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
                inclineChartItem.setValues(equipmentInclines);
                inclineChartItem.setTitle(getString(R.string.universal_activityData_avgAvtivityIncline));
                inclineChartItem.setUnit("%");
                // Incline uses straight line segments, while temperature below uses a stepped
                // line.
                inclineChartItem.setLineMode(LineDataSet.Mode.LINEAR);
                rightItems.add(inclineChartItem);
            }
            if (temps.size() > 0) {
                rightItems.add(new ItemHeader(getString(R.string.universal_activityData_temperature)));
                LineChartItem tempChart = new LineChartItem();
                tempChart.setTitle(getString(R.string.universal_activityData_temperature));
                tempChart.setUnit(getString(R.string.universal_unit_abridgeC));
                tempChart.setLineMode(LineDataSet.Mode.STEPPED);
                tempChart.setLabelCount(resolutionSeconds);
                tempChart.setDataType(-3);
                tempChart.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high), ContextCompat.getColor(getContext(), R.color.ala_temperature_normal), ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
                tempChart.setValues(temps);
                rightItems.add(tempChart);
            }
            if (gSensorXes.size() > 0) {
                rightItems.add(new ItemHeader(getString(R.string.universal_unit_gforce)));
                ItemGforceChart itemGforceChart = new ItemGforceChart();
                itemGforceChart.setScale(activityInfo.getResolutionSeconds());
                // Four colours are passed with the three axis series, the last one transparent, in
                // low, normal, high order.
                itemGforceChart.setData(gSensorXes, gSensorYes, gSensorZes, new int[]{
                        getResources().getColor(R.color.ala_temperature_low),
                        getResources().getColor(R.color.ala_temperature_normal),
                        getResources().getColor(R.color.ala_temperature_high),
                        getResources().getColor(R.color.transparent)
                });
                rightItems.add(itemGforceChart);
            }
            // Needs heart rate samples and a positive average heart rate; the trend chart and the
            // calculation card are added as a pair.
            if (datas.size() > 0 && activityInfo.getAvgHr() > 0) {
                rightItems.add(new ItemHeader(getString(R.string.universal_activityData_hrZoneTrend)));
                HrTrendItem trendItem = new HrTrendItem();
                // Zones are derived from the sampled heart rates with the user's profile and the
                // shared resolution.
                trendItem.setDataFromProfile(datas, userProfile, resolutionSeconds);
                trendItem.setOnHrSelectListener(new HrTrendChart.OnZoneSelectListener() {
                    @Override
                    public void onZoneSelected(int zone, int index) {
                        // The selected index is stored on the item and the whole right adapter is
                        // refreshed, so the chart rebinds with the new selection.
                        trendItem.setSelectedIndex(index);
                        rightAdapter.notifyDataSetChanged();
                    }
                });
                rightItems.add(trendItem);
                rightItems.add(new ItemHeader(getString(R.string.universal_userProfile_hrCalculation)));
                HrAlgorithmItem hrAlgorithmItem = new HrAlgorithmItem();
                hrAlgorithmItem.setProfile(userProfile);
                rightItems.add(hrAlgorithmItem);
            }

        }
    }

    /**
     * Adds one titled summary section to the left list. It looks up each formatter id's title and
     * its two value strings, and adds the header and section only when at least one id has a
     * value.
     */
    private void addSection(int titleRes, int[] dataTypes) {
        List<TitleValueItem> items = new ArrayList<>();
        for (int i = 0; i < dataTypes.length; i++) {
            int item = dataTypes[i];
            ShowData data = ActivityDataFormatter.getShowData(getContext(), item);
            String[] values = ActivityDataFormatter.getShowValues(getContext(), alaFile, item);
            // An empty first value string means that field has no data in this file, so the row is
            // skipped rather than shown blank.
            if (TextUtils.isEmpty(values[0]))
                continue;
            // The two value parts are concatenated with no separator; for example "12" and "km"
            // become "12km".
            items.add(new TitleValueItem(data.getTitle(), values[0] + values[1]));
        }
        // The header goes first and the nested adapter item second, so each title sits directly
        // above its rows and an empty section adds neither.
        if (items.size() > 0) {
            WorkoutListAdapter adapter = new WorkoutListAdapter(items);
            AdapterItem item = new AdapterItem(adapter);
            leftItems.add(new ItemHeader(getString(titleRes)));
            leftItems.add(item);
        }
    }

    /**
     * Inner list adapter for one section, binding each title and value pair into the
     * item_workout_list row layout.
     */
    public static class WorkoutListAdapter extends BaseQuickAdapter<TitleValueItem, BaseViewHolder> {
        public WorkoutListAdapter(@Nullable List<TitleValueItem> data) {
            super(R.layout.item_workout_list, data);
        }

        @Override
        public void convert(BaseViewHolder helper, TitleValueItem item) {
            // Title and value are shown as plain text in two separate views of the row.
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_value, item.value);
        }
    }


    /**
     * Holds one summary row's display strings, already formatted by addSection.
     */
    public static class TitleValueItem {
        public String title;
        public String value;

        public TitleValueItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }

    /**
     * The profile goes into the argument bundle as a Serializable, while the file is passed
     * through the constructor field instead of the bundle.
     */
    public static TftSportDetailFragment newInstance(UserProfile profile, AlaFile alaFile) {
        Bundle args = new Bundle();
        args.putSerializable(UserProfile.class.getSimpleName(), profile);
        TftSportDetailFragment fragment = new TftSportDetailFragment(alaFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves alaFile null, so onActivityCreated skips both the summary sections and the charts.
     */
    public TftSportDetailFragment() {
    }

    /**
     * Stores the file before onCreate runs, so onCreate can read its info and point layers.
     */
    public TftSportDetailFragment(AlaFile alaFile) {
        this.alaFile = alaFile;
    }
}
