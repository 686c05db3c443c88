/*
 * Builds the chart list for one recorded activity. onCreate takes the user profile from the
 * arguments and the activity file from SportDetailActivity.activeFile. onActivityCreated then
 * samples the file's point records into one float list per metric and appends a header plus a
 * chart item to the RecyclerView list for each metric that has data. The activity type string
 * decides which charts appear and how they are labeled. The profile unit decides the units: 0
 * keeps speed and altitude as recorded, and any other value converts speed to miles and altitude
 * to feet.
 */
package com.caltedex.alaui.fragment.sport_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.SportDetailActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.chart.HrTrendChart;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemGforceChart;
import com.caltedex.alaui.item.ItemHeader;
import com.github.mikephil.charting.data.LineDataSet;

import app.config.ServerUrls;
import app.util.UnitConverter;
import pack.ala.ala_connect.R;
import app.ui.item.CadenceChartItem;
import app.ui.item.CompareChartItem;
import app.ui.item.HrAlgorithmItem;
import app.ui.item.HrTrendItem;
import app.ui.item.LineChartItem;
import app.ui.item.QuadrantItem;

import java.util.ArrayList;
import java.util.List;

public class SportChartFragment extends BaseFragment {

    /**
     * Only the profile goes into the arguments, keyed by its class simple name, which is the key
     * onCreate reads back; the file goes through the constructor and is not stored in the bundle.
     */
    public static SportChartFragment newInstance(UserProfile userProfile, AlaFile alaFile) {

        Bundle args = new Bundle();
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);

        SportChartFragment fragment = new SportChartFragment(alaFile);
        fragment.setArguments(args);
        return fragment;
    }

    public UserProfile userProfile;
    public AlaFile activityFile;
    public ActivityInfoLayer infoLayer;

    /**
     * Every per-sample record of the file; the loop in onActivityCreated reads only every step-th
     * entry.
     */
    public List<ActivityPointLayer> pointLayers;
    /**
     * Set to each sampled record in turn by the loop, so after the loop it holds the last sampled
     * point.
     */
    public ActivityPointLayer currentPoint;
    /**
     * Type code as a string; "1", "2", "4", "6" and "7" select labels and maxima below, and it
     * must be numeric because the pace chart passes it to Integer.valueOf.
     */
    public String activityType;
    public RecyclerView recyclerView;
    public AlaAdapter adapter;
    public List<Object> items;

    /**
     * Public no-argument constructor for when the framework recreates the fragment; then only the
     * bundle and the static file in SportDetailActivity are available.
     */
    public SportChartFragment() {
    }

    /**
     * The stored file does not last, because onCreate overwrites this field.
     */
    public SportChartFragment(AlaFile activityFile) {
        this.activityFile = activityFile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }

        // The static file always replaces the constructor argument, so the charts show whatever
        // file SportDetailActivity currently holds, also after recreation; if it is null,
        // infoLayer, activityType and pointLayers stay null.
        activityFile = SportDetailActivity.activeFile;

        if (activityFile != null) {
            // Whenever the file is non-null its info layer is used without a null check.
            infoLayer = activityFile.getActivityInfoLayer();
            activityType = infoLayer.getType();
            pointLayers = activityFile.getActivityPointLayer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sport_summary, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is the summary layout inflated in onCreateView, which must contain
        // R.id.recycler.
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives this list before it is filled, so items appended below reach it
        // through the same reference.
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView.setAdapter(adapter);


        // With no file, no point records or an empty type, the fragment shows an empty list and
        // builds no charts.
        if (activityFile == null || pointLayers == null || TextUtils.isEmpty(activityType)) {
            return;
        }

        // Seconds per sample, handed to the charts as label count or scale.
        int resolution = infoLayer.getResolutionSeconds();
        List<Float> hrList = new ArrayList<>();
        List<Float> temperatureList = new ArrayList<>();
        List<Float> speedList = new ArrayList<>();
        List<Float> cadenceList = new ArrayList<>();
        List<Float> altitudeList = new ArrayList<>();
        List<Float> inclineList = new ArrayList<>();
        List<Float> gsensorXList = new ArrayList<>();
        List<Float> gsensorYList = new ArrayList<>();
        List<Float> gsensorZList = new ArrayList<>();

        //降低傳入圖表的資料
        int reduce = 2000;
        // Integer division keeps about 2000 points at most: 1999 records give step 1 (all kept),
        // 2000 give step 2 (1000 kept), and 5000 give step 3 (indices 0, 3, 6 and so on, 1667
        // kept).
        int step = pointLayers.size() / reduce + 1;

        for (int i = 0; i < pointLayers.size(); i++) {
            // Every list samples the same indices, but only heart rate is added for every sampled
            // point; the other lists grow only when their value is present, so their lengths can
            // differ from hrList.
            if (i % step != 0) {
                continue;
            }
            currentPoint = pointLayers.get(i);
            //心率
            hrList.add((float) currentPoint.getHeartRateBpm());

            //溫度
            if (!TextUtils.isEmpty(currentPoint.getTemp())) {
                // Only null or empty text is skipped; any other non-numeric text makes
                // Float.parseFloat throw NumberFormatException.
                temperatureList.add(Float.parseFloat(currentPoint.getTemp()));
            }

            //速度
            if (!TextUtils.isEmpty(currentPoint.getSpeed())) {
                // userProfile must be non-null once any speed value exists; unit 0 keeps the
                // recorded speed.
                if (userProfile.getUnit() == 0) {
                    speedList.add(Float.parseFloat(currentPoint.getSpeed()));
                } else {
                    // The converted speed is formatted to text and parsed back, and commas become
                    // dots first because Float.parseFloat accepts only a dot as decimal separator.
                    float toMile = Float.parseFloat(UnitConverter.formatMilesValue(Float.parseFloat(currentPoint.getSpeed())).replace(",", "."));
                    speedList.add(toMile);
                }
            }

            //步頻
            if (!TextUtils.isEmpty(currentPoint.getCadence(activityType))) {
                // The cadence getter takes the activity type, so which value is read depends on
                // the type.
                cadenceList.add(Float.parseFloat(currentPoint.getCadence(activityType)));
            }

            //高度
            if (!TextUtils.isEmpty(currentPoint.getAltitudeMeters())) {
                float altitude = 0;
                if (userProfile.getUnit() == 0) {
                    altitude = Float.parseFloat(currentPoint.getAltitudeMeters());
                } else {
                    // Any non-zero unit converts meters to feet in double precision, then narrows
                    // back to float.
                    altitude = (float) UnitConverter.feetFromMeters(Double.parseDouble(currentPoint.getAltitudeMeters()));
                }
                altitudeList.add(altitude);
            }

            //傾斜角
            if (!TextUtils.isEmpty(currentPoint.getEquipmentIncline())) {
                inclineList.add(Float.parseFloat(currentPoint.getEquipmentIncline()));
            }

            //G-Force
            if (!TextUtils.isEmpty(currentPoint.getGsensorXRawData()) &&
                    !TextUtils.isEmpty(currentPoint.getGsensorYRawData()) &&
                    !TextUtils.isEmpty(currentPoint.getGsensorZRawData())) {
                // The three axes are appended together only when all three are present, so the X,
                // Y and Z lists always have the same length.
                gsensorXList.add(Float.parseFloat(currentPoint.getGsensorXRawData()));
                gsensorYList.add(Float.parseFloat(currentPoint.getGsensorYRawData()));
                gsensorZList.add(Float.parseFloat(currentPoint.getGsensorZRawData()));
            }
        }

        //象限圖
        if (activityType.equals("1") && hrList.size() > 0 && cadenceList.size() > 0) {
            QuadrantItem item = new QuadrantItem();
            item.setXData(hrList, 165);
            item.setYData(cadenceList, 160);
            ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_quadrantAnalysis));
            header.setIc1Value(R.string.ic_p1_095_question);
            header.setListener(new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int ic) {
                    // Icon 1 opens the quadrant help page in a web activity titled with the chart
                    // name; any other icon value does nothing.
                    if (ic == 1) {
                        startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_activityData_quadrantAnalysis),
                                ServerUrls.getHelpUrl("activity_quadrantChart.html")));
                    }
                }
            });
            items.add(header);
            items.add(item);
        }

        //資料對照圖
        if (hrList.size() > 0 && altitudeList.size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_dataComparison), R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int ic) {
                }
            }));
            CompareChartItem item = new CompareChartItem();
            item.setResolution(resolution);

            item.setAltitudeTitle(getString(R.string.universal_activityData_limit_altitude));
            // The unit label follows the same unit test as the feet conversion in the sampling
            // loop.
            item.setAltitudeUnit(userProfile.getUnit() == 0 ? "m" : "ft");
            item.setAltitudeColor(R.color.ala_compare_chart_altitude);
            item.setAltitudeValues(altitudeList);

            item.setHeartRateTitle(getString(R.string.universal_activityData_hr));
            item.setHeartRateUnit("bpm");
            item.setHeartRateColor(R.color.ala_compare_chart_hr);
            item.setHeartRateValues(hrList);
            items.add(item);
        }

        //配速圖表
        if (speedList.size() > 0 && infoLayer.getAvgSpeed() > 0) {
            LineChartItem item = new LineChartItem();
            item.setLabelCount(resolution);
            // Integer.valueOf throws NumberFormatException if the type is not numeric.
            item.setDataType(Integer.valueOf(activityType));
            // The type picks header, title and unit; for a type with no case here the item is
            // still appended below, with no header, values, title or unit set.
            switch (infoLayer.getType()) {

                case "1":
                    items.add(new ItemHeader(getString(R.string.universal_activityData_kilometerPace)));
                    item.setValues(speedList);
                    item.setTitle(getString(R.string.universal_activityData_kilometerPace));
                    item.setUnit(getString(R.string.universal_unit_abridgeMinutesPerKm).replace("t", ""));
                    break;

                case "2":
                    items.add(new ItemHeader(getString(R.string.universal_activityData_speed)));
                    item.setValues(speedList);
                    item.setTitle(getString(R.string.universal_activityData_speed));
                    // The unit label follows the profile unit, matching the mile conversion in the
                    // loop.
                    item.setUnit(getString(userProfile.getUnit() == 0 ? R.string.universal_unit_abridgeKmPerHour : R.string.universal_unit_abridgeMilesPerHour));
                    break;

                case "6":
                    items.add(new ItemHeader(getString(R.string.universal_activityData_500mPace)));
                    item.setValues(speedList);
                    item.setTitle(getString(R.string.universal_activityData_500mPace));
                    item.setUnit(getString(R.string.universal_unit_abridgeMinutesPer500m).replace("t", ""));
                    break;

                case "4":
                    items.add(new ItemHeader(getString(R.string.universal_activityData_100mPace)));
                    item.setValues(speedList);
                    item.setTitle(getString(R.string.universal_activityData_100mPace));
                    item.setUnit(getString(R.string.universal_unit_abridgeMinutesPer100m).replace("t", ""));
                    break;

                case "7":
                    items.add(new ItemHeader(getString(R.string.universal_activityData_speed)));
                    item.setValues(speedList);
                    item.setTitle(getString(R.string.universal_activityData_speed));
                    item.setUnit(getString(userProfile.getUnit() == 0 ? R.string.universal_unit_abridgeKmPerHour : R.string.universal_unit_abridgeMilesPerHour));
                    // Type "7" reuses the speed labels and replaces the data type set above with
                    // 2, so it is charted like type "2".
                    item.setDataType(2);
                    break;

            }
            items.add(item);
        }

        //步頻
        if (cadenceList.size() > 0 && infoLayer.getAvgCadence() > 0) {
            CadenceChartItem item = new CadenceChartItem();
            item.setCadenceType(activityType);
            item.setCadenceData(cadenceList);
            item.setLabelCount(resolution);

            switch (infoLayer.getType()) {
                case "1":
                    item.setCadenceMax(infoLayer.getRunMaxCadence());
                    items.add(new ItemHeader(getString(R.string.universal_activityData_limit_stepCadence)));
                    break;

                case "2":
                    item.setCadenceMax(infoLayer.getCycleMaxCadence());
                    items.add(new ItemHeader(getString(R.string.universal_activityData_CyclingCadence)));
                    break;

                case "6":
                    item.setCadenceMax(infoLayer.getRowingMaxCadence());
                    items.add(new ItemHeader(getString(R.string.universal_activityData_rowCadence)));
                    break;

                case "4":
                    // The swim maximum is stored as text and parsed here, so non-numeric text
                    // throws.
                    item.setCadenceMax(Double.parseDouble(infoLayer.getSwimMaxCadence()));
                    items.add(new ItemHeader(getString(R.string.universal_activityData_swimCadence)));
                    break;

                case "7":
                    // Type "7" takes the running maximum and the step cadence title, the same as
                    // type "1".
                    item.setCadenceMax(infoLayer.getRunMaxCadence());
                    items.add(new ItemHeader(getString(R.string.universal_activityData_limit_stepCadence)));
                    break;

            }

            // Appended even when no case matched, and then without a header or maximum.
            items.add(item);
        }

        //高度圖表
        if (altitudeList.size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_altitudeChart)));
            LineChartItem item = new LineChartItem();
            item.setLabelCount(infoLayer.getResolutionSeconds());
            item.setDataType(-1);
            item.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_normal),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
            item.setValues(altitudeList);
            item.setTitle(getString(R.string.universal_activityData_altitude));
            item.setUnit(getString(userProfile.getUnit() == 0 ? R.string.universal_unit_meter : R.string.universal_unit_foot));
            items.add(item);
        }

        //傾斜角圖表
        if (inclineList.size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_avgAvtivityIncline)));
            LineChartItem item = new LineChartItem();
            item.setLabelCount(infoLayer.getResolutionSeconds());
            item.setDataType(-2);
            item.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_normal),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
            item.setValues(inclineList);
            item.setTitle(getString(R.string.universal_activityData_avgAvtivityIncline));
            item.setUnit("%");
            // Incline is drawn with straight segments between points; temperature below uses a
            // stepped line.
            item.setLineMode(LineDataSet.Mode.LINEAR);
            items.add(item);
        }

        //溫度圖表
        if (temperatureList.size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_temperature)));
            LineChartItem item = new LineChartItem();

            item.setTitle(getString(R.string.universal_activityData_temperature));
            item.setUnit(getString(R.string.universal_unit_abridgeC));

            item.setLineMode(LineDataSet.Mode.STEPPED);
            item.setLabelCount(resolution);
            item.setDataType(-3);
            item.setLineColors(ContextCompat.getColor(getContext(), R.color.ala_temperature_high),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_normal),
                    ContextCompat.getColor(getContext(), R.color.ala_temperature_low));
            item.setValues(temperatureList);
            items.add(item);
        }


        //G-Force圖表
        if (gsensorXList.size() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_unit_gforce)));
            ItemGforceChart item = new ItemGforceChart();
            item.setScale(infoLayer.getResolutionSeconds());

            int x = getResources().getColor(R.color.ala_temperature_low);
            int y = getResources().getColor(R.color.ala_temperature_normal);
            int z = getResources().getColor(R.color.ala_temperature_high);
            // A transparent fourth color follows the three axis colors in the array passed to the
            // chart.
            int over9 = getResources().getColor(R.color.transparent);

            item.setData(gsensorXList, gsensorYList, gsensorZList, new int[]{x, y, z, over9});
            items.add(item);
        }


        //心率趨勢
        if (hrList.size() > 0 && infoLayer.getAvgHr() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_hrZoneTrend)));
            HrTrendItem item = new HrTrendItem();
            item.setDataFromProfile(hrList, userProfile, resolution);
            item.setOnHrSelectListener(new HrTrendChart.OnZoneSelectListener() {
                @Override
                public void onZoneSelected(int position, int zone) {
                    // Stores the chosen zone on this trend item and refreshes the whole adapter so
                    // the chart is rebound with the selection.
                    item.setSelectedIndex(zone);
                    adapter.notifyDataSetChanged();
                }
            });
            items.add(item);

            //計算方式
            items.add(new ItemHeader(getString(R.string.universal_userProfile_hrCalculation)));
            // Reads the same profile that the trend item used to derive its zones.
            HrAlgorithmItem algorithmItem = new HrAlgorithmItem();
            algorithmItem.setProfile(userProfile);
            items.add(algorithmItem);
        }
    }

    private void showChartOptionsDialog() {
        new AlaDialog(getContext())
                .addTitle(getString(R.string.universal_activityData_quadrantAnalysis))
                .addSpinner("X資料", new String[]{"配速", "步頻", "心率"}, 0, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                })
                .addSpinner(getString(R.string.universal_vocabulary_xOrigin), new String[]{"100", "150", "200"}, 0, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                })
                .addSpinner("Y資料", new String[]{"配速", "步頻", "心率"}, 0, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                })
                .addSpinner(getString(R.string.universal_vocabulary_yOrigin), new String[]{"1000", "2000", "3000"}, 0, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_MAIN, "Ok", null)
                .addButton(AlaDialog.BUTTON_STYLE_SECOND, "Cancel", null)
                .addButton(AlaDialog.BUTTON_STYLE_SECOND, "Default", null)
                .show();
    }
}
