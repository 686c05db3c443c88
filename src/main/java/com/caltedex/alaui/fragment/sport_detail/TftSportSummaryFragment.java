/*
 * Shows one recorded activity file as a two-column summary grid next to a lap table.
 * onActivityCreated reads the file held in alaFile, appends summary items to items in display
 * order, then calls selectPreset to pick lap columns for the sport type and gives visibleLaps and
 * settings to a LapAdapter. Tapping one of the column headers opens a dialog that edits a copy of
 * settings. Confirming passes that copy to applySettings, which re-sorts allLaps, refills
 * visibleLaps and hands the copy to the adapter. The header TextViews and userProfile must be set
 * before selectPreset runs, because it reads the unit and writes the header titles.
 */
package com.caltedex.alaui.fragment.sport_detail;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.ActivityLapLayer;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.MapBActivity;
import com.caltedex.alaui.activity.MapGActivity;
import com.caltedex.alaui.activity.WtLevelActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;

import app.text.AppUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.log.ActivityDataFormatter;
import app.log.Logger;
import app.log.SettingsPrefs;
import app.log.UserCache;
import app.config.ServerUrls;
import app.ui.item.ListItem;
import app.ui.item.ActivityItem;
import app.ui.item.BarDataItem;
import app.ui.item.DeviceInfoItem;
import app.ui.item.FileInfoCard;
import app.ui.item.MapItem;
import app.ui.item.HrPieItem;
import app.ui.item.MapItem2;
import app.ui.item.MuscleItem;
import app.ui.layout.ItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fields are public and stay null until onActivityCreated fills them, so any code that reads them
 * earlier gets nulls.
 */
public class TftSportSummaryFragment extends BaseFragment {

    /**
     * Set only through the one-argument constructor. When it is null, onActivityCreated stops
     * right after attaching an empty summary adapter.
     */
    public AlaFile alaFile;
    /**
     * Read from the arguments bundle in onCreate. getUnit() == 0 picks the metric item ids and
     * column codes, and any other value picks the negated imperial ones.
     */
    public UserProfile userProfile;
    public FileInfo fileInfo;
    public ActivityInfoLayer activityInfo;
    /**
     * Per-sample track points, used both for the GPS check and as the source of heart-rate
     * samples.
     */
    public List<ActivityPointLayer> pointLayers;
    /**
     * Backing list of summaryAdapter, holding mixed item types that are appended in the order they
     * appear on screen.
     */
    public List<Object> items;
    public AlaAdapter summaryAdapter;
    public RecyclerView summaryRecycler;
    /**
     * headerText0 always shows the numbering title, and headerText1 to headerText4 show the titles
     * of settings.columns[0] to [3].
     */
    public TextView headerText0, headerText1, headerText2, headerText3, headerText4;

    /**
     * Live lap display settings. selectPreset replaces this object, and so does applySettings,
     * which also hands it to lapAdapter, whose convert reads it for every row.
     */
    public DisplaySettings settings;
    public RecyclerView lapRecycler;
    public LapAdapter lapAdapter;
    /**
     * Laps as read from the file. applySettings sorts this list in place.
     */
    public List<ActivityLapLayer> allLaps;
    /**
     * The list instance owned by lapAdapter. applySettings clears and refills this same instance,
     * so the adapter sees the new rows without being given a new list.
     */
    public List<ActivityLapLayer> visibleLaps;

    /**
     * Column codes offered in the header spinner, set per sport by selectPreset. A spinner
     * position is an index into this array.
     */
    public int[] columnTypes;

    public int[] unusedColumns;

    /**
     * Column codes are stored in settings.columns and turned into a title by getColumnTitle and
     * into cell text by getLapCell. Codes 0, 1 and 4 give an empty title and an empty cell.
     */
    public static final int COLUMN_RESERVED_0 = 0;
    public static final int COLUMN_RESERVED_1 = 1;
    public static final int COLUMN_NAME = 2;
    public static final int COLUMN_TIME = 3;
    public static final int COLUMN_RESERVED_4 = 4;
    public static final int COLUMN_AVG_HR = 5;
    public static final int COLUMN_DISTANCE = 6;
    /**
     * Negative codes are the imperial forms of distance (6) and speed (9). selectPreset uses them
     * when the profile unit is not 0.
     */
    public static final int COLUMN_DISTANCE_IMPERIAL = -6;
    public static final int COLUMN_KM_PACE = 7;
    public static final int COLUMN_STEP_CADENCE = 8;
    public static final int COLUMN_SPEED = 9;
    public static final int COLUMN_SPEED_IMPERIAL = -9;
    public static final int COLUMN_CYCLING_CADENCE = 10;
    public static final int COLUMN_REPS = 11;
    public static final int COLUMN_AVG_WEIGHT = 12;
    public static final int COLUMN_WEIGHT = 13;
    public static final int COLUMN_MAX_1RM = 14;
    public static final int COLUMN_AVG_TEMPO = 15;
    public static final int COLUMN_SWIM_POSTURE = 16;
    public static final int COLUMN_SWOLF = 17;
    public static final int COLUMN_SWIM_CADENCE = 18;
    public static final int COLUMN_STROKES = 19;
    public static final int COLUMN_100M_PACE = 20;
    public static final int COLUMN_ROW_CADENCE = 21;
    public static final int COLUMN_PULLS = 22;
    public static final int COLUMN_500M_PACE = 23;
    public static final int COLUMN_CYCLE_WATT = 24;
    public static final int COLUMN_ROW_WATT = 25;


    /**
     * Leaves alaFile null, so a fragment built this way shows only an empty grid.
     */
    public TftSportSummaryFragment() {
    }

    public TftSportSummaryFragment(AlaFile ala) {
        this.alaFile = ala;
    }

    /**
     * The profile goes through the arguments bundle, but the file is passed only to the
     * constructor field.
     */
    public static TftSportSummaryFragment newInstance(UserProfile userProfile, AlaFile ala) {

        Bundle args = new Bundle();
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        TftSportSummaryFragment fragment = new TftSportSummaryFragment(ala);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, userProfile stays null.
        if (getArguments() != null) {

            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tft_sport_summary, container, false);
    }

    /**
     * Order matters here. The summary adapter is attached before the null check so onResume can
     * always iterate it. The header views are looked up before selectPreset, which writes to them.
     * bindHeaderClicks comes last, because its dialog reads settings and columnTypes.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        summaryRecycler = getView().findViewById(R.id.recycler_L);
        // Two-column grid. How many spans each item takes is left to AlaAdapter.
        summaryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        items = new ArrayList<>();


        summaryAdapter = new AlaAdapter(items);
        summaryRecycler.setAdapter(summaryAdapter);

        // An early return leaves the lap list without an adapter and the headers without click
        // handlers.
        if (alaFile == null)
            return;

        fileInfo = alaFile.getFileInfo();
        activityInfo = alaFile.getActivityInfoLayer();
        pointLayers = alaFile.getActivityPointLayer();

        // 活動概覽
        ActivityItem itemActivity = new ActivityItem();
        itemActivity.setFile(alaFile);
        itemActivity.setUserProfile(userProfile);
        items.add(itemActivity);

        // 地圖
        if (hasGpsTrack()) {

            ListItem itemMap;

            // Map mode 0 pairs MapItem2 with MapGActivity. Any other mode pairs MapItem with
            // MapBActivity. Both headers open the full-screen map from the zoom icon, with empty
            // extras.
            if (SettingsPrefs.getMapMode(getContext()) == 0) {

                ItemHeader headerMap = new ItemHeader(getString(R.string.universal_activityData_map));
                headerMap.setIc1Value(R.string.ic_p1_076_zoom_in);

                headerMap.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int IcIndex) {
                        Intent intent = new Intent(getContext(), MapGActivity.class);
                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);
                    }
                });

                items.add(headerMap);
                // The last argument is true only when the activity type is "7".
                itemMap = new MapItem2(alaFile.getActivityPointLayer(), getContext(), activityInfo.getType().equals("7"));
            } else {
                ItemHeader headerMap = new ItemHeader(getString(R.string.universal_activityData_map));
                headerMap.setIc1Value(R.string.ic_p1_076_zoom_in);

                headerMap.setListener(new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int IcIndex) {
                        Intent intent = new Intent(getContext(), MapBActivity.class);

                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);
                    }
                });

                items.add(headerMap);
                itemMap = new MapItem(alaFile.getActivityPointLayer(), getContext(), activityInfo.getType().equals("7"));
            }

            items.add(itemMap);
        }

        // 肌肉部位
        if (activityInfo.getWeightTrainingInfo() != null && activityInfo.getWeightTrainingInfo().size() > 0) {
            MuscleItem muscleItem = new MuscleItem();
            muscleItem.setProfile(userProfile);
            muscleItem.setWeightTrainingInfos(activityInfo.getWeightTrainingInfo());
            muscleItem.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {

                }
            });

            ItemHeader muscleHeader = new ItemHeader(getString(R.string.universal_activityData_musclePart));
            muscleHeader.setIc1Value(R.string.ic_p1_001_setting);
            muscleHeader.setIc2Value(R.string.ic_p1_095_question);

            // Index 1 is the settings icon set through setIc1Value, and index 2 is the question
            // icon set through setIc2Value. Any other index does nothing.
            muscleHeader.setListener(new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int IcIndex) {
                    if (IcIndex==1){
                        startActivity(new Intent(getContext(), WtLevelActivity.class));

                    } else if (IcIndex==2) {
                        startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_activityData_weightTrainingEffectiveness), ServerUrls.getHelpUrl("activity_trainingEffect.html")));
                    }


                }
            });
            items.add(muscleHeader);
            items.add(muscleItem);
        }

        // 心率分析
        ArrayList<Float> hrs = new ArrayList<>();
        if (pointLayers != null)
        for (ActivityPointLayer pt : pointLayers) {
            hrs.add((float) pt.getHeartRateBpm());
        }

        // The heart-rate section needs at least one sample and a positive average heart rate from
        // the activity info.
        if (hrs.size() > 0 && activityInfo.getAvgHr() > 0) {
            items.add(new ItemHeader(getString(R.string.universal_activityData_heartRateAnalysis), R.string.ic_p1_095_question, new ItemHeader.IcListener() {
                @Override
                public void onClickIc(int IcIndex) {
                    startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_activityData_heartRateAnalysis), ServerUrls.getHelpUrl("activity_hrAnalysis.html")));
                }
            }));
            HrPieItem hrPie = new HrPieItem();
            // Stored per-zone totals are used first. If converting any of them throws, the catch
            // rebuilds the zone counts from the sampled heart rates and the profile.
            try {

                Logger.info("區間佔比：" + activityInfo.getTotalHrZone0Second()+"、"+activityInfo.getTotalHrZone1Second()+"、"+activityInfo.getTotalHrZone2Second()+"、"+activityInfo.getTotalHrZone3Second()+"、"+activityInfo.getTotalHrZone4Second()+"、"+activityInfo.getTotalHrZone5Second());

                // Six slots, indexes 0 to 5, one per heart-rate zone total.
                int[] timeInZone = new int[]{0, 0, 0, 0, 0, 0};
                timeInZone[0] = Integer.valueOf(activityInfo.getTotalHrZone0Second());
                timeInZone[1] = Integer.valueOf(activityInfo.getTotalHrZone1Second());
                timeInZone[2] = Integer.valueOf(activityInfo.getTotalHrZone2Second());
                timeInZone[3] = Integer.valueOf(activityInfo.getTotalHrZone3Second());
                timeInZone[4] = Integer.valueOf(activityInfo.getTotalHrZone4Second());
                timeInZone[5] = Integer.valueOf(activityInfo.getTotalHrZone5Second());
                hrPie.setHrZoneCounts(timeInZone);
            } catch (Exception ex) {
                hrPie.countHrZones(hrs, userProfile);
            }
            items.add(hrPie);
        }

        // 活動數值
        items.add(new ItemHeader(getString(R.string.universal_activityData_summary)));
        // Starts empty so that an unmatched type adds no bar items. The ids are opaque keys for
        // ActivityDataFormatter.getShowValues. The entry 33 is negated when the profile unit is
        // not 0, the same way the lap column codes are.
        int[] itemIds = new int[]{};
        switch (activityInfo.getType()) {
            case "1":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                        userProfile.getUnit()==0 ? 33 : -33,
                        82,
                        146,
                        306,

                };
                break;
            case "2":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                        userProfile.getUnit()==0 ? 33 : -33,
                        162,
                        306,

                };
                break;
            case "3":
                itemIds = new int[]{
                        18,
                        19,
                        130,
                        134,
                        289,
                        211,
                        69
                };
                break;
            case "4":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                        userProfile.getUnit()==0 ? 33: -33,
                        49,
                        98,
                        182,
                };
                break;
            case "5":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                };
                break;
            case "6":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                        userProfile.getUnit()==0 ? 33: -33,
                        434,
                        326
                };
                break;
            case "7":
                itemIds = new int[]{
                        17,
                        130,
                        134,
                        289,
                        userProfile.getUnit()==0 ? 33: -33,
                };
                break;
        }

        if (itemIds.length > 0) {
            for (int i = 0; i < itemIds.length; i++) {
                int itemId = itemIds[i];
                // showValues[0] is the shown value and showValues[1] is passed as the second text
                // to BarDataItem.
                String[] showValues = ActivityDataFormatter.getShowValues(getContext(), alaFile, itemId);
                // After trimming, the values "0", "null" and "0:00" are skipped, so metrics the
                // file did not record leave no empty bars.
                if (showValues[0].trim().equals("0") || showValues[0].trim().equals("null") || showValues[0].trim().equals("0:00"))
                    continue;
                BarDataItem dataItem = new BarDataItem(itemId, getContext(), showValues[0], showValues[1]);
                items.add(dataItem);


            }


        }

        // 裝置資訊
        if (fileInfo != null && fileInfo.getEquipmentSN() != null && fileInfo.getEquipmentSN().size() > 0) {

            items.add(new ItemHeader(getString(R.string.universal_deviceSetting_productInfo)));
            for (String sn : fileInfo.getEquipmentSN()) {
                if (TextUtils.isEmpty(sn))
                    continue;
                items.add(new DeviceInfoItem(getContext(), sn));
            }
        }

        // 檔案資訊
        if (fileInfo != null) {

            items.add(new ItemHeader(getString(R.string.universal_activityData_fileInfo)));
            items.add(new FileInfoCard(fileInfo));
        }

        // These must be assigned before selectPreset, whose refreshHeaders call writes their text.
        headerText0 = getView().findViewById(R.id.header_0);
        headerText1 = getView().findViewById(R.id.header_1);
        headerText2 = getView().findViewById(R.id.header_2);
        headerText3 = getView().findViewById(R.id.header_3);
        headerText4 = getView().findViewById(R.id.header_4);

        lapRecycler = getView().findViewById(R.id.recycler_R);
        lapRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        if (alaFile != null) {
            // Sets columnTypes and settings before LapAdapter is built, because the adapter keeps
            // a reference to this settings object.
            selectPreset(alaFile.getActivityInfoLayer().getType());

            allLaps = alaFile.getActivityLapLayer();
            // A separate copy is needed. applySettings clears visibleLaps and refills it from
            // allLaps, so if both names pointed to the same list, the laps would be lost.
            visibleLaps = new ArrayList<>(allLaps);
            lapAdapter = new LapAdapter(visibleLaps, settings);
            lapRecycler.setAdapter(lapAdapter);
            lapAdapter.notifyDataSetChanged();
        }

        bindHeaderClicks();
    }

    /**
     * Every MuscleItem in the grid gets the profile from UserCache when the fragment resumes. The
     * whole adapter is refreshed once for each MuscleItem found.
     */
    @Override
    public void onResume() {
        super.onResume();

        for (Object o : summaryAdapter.getData()) {

            if (o instanceof MuscleItem) {
                ((MuscleItem) o).setProfile(UserCache.getUserProfile(getContext()));

                summaryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Metric and imperial codes share one title, and so do both watt codes. Reserved and unknown
     * codes return "" before getString, so the initial 0 is never looked up.
     */
    private String getColumnTitle(int value) {
        int stringId = 0;

        switch (value) {

            case COLUMN_NAME:
                stringId = R.string.universal_activityData_name;
                break;
            case COLUMN_TIME:
                stringId = R.string.universal_activityData_time;
                break;
            case COLUMN_AVG_HR:
                stringId = R.string.universal_activityData_avgHr;
                break;
            case COLUMN_DISTANCE:
                stringId = R.string.universal_activityData_distance;
                break;
            case COLUMN_DISTANCE_IMPERIAL:
                stringId = R.string.universal_activityData_distance;
                break;
            case COLUMN_KM_PACE:
                stringId = R.string.universal_activityData_kilometerPace;
                break;
            case COLUMN_STEP_CADENCE:
                stringId = R.string.universal_activityData_avgStepCadence;
                break;
            case COLUMN_SPEED:
                stringId = R.string.universal_activityData_speed;
                break;
            case COLUMN_SPEED_IMPERIAL:
                stringId = R.string.universal_activityData_speed;
                break;
            case COLUMN_CYCLING_CADENCE:
                stringId = R.string.universal_activityData_avgCyclingCadence;
                break;
            case COLUMN_REPS:
                stringId = R.string.universal_activityData_reps;
                break;
            case COLUMN_AVG_WEIGHT:
                stringId = R.string.universal_activityData_avgWeight;
                break;
            case COLUMN_WEIGHT:
                stringId = R.string.universal_activityData_weight;
                break;
            case COLUMN_MAX_1RM:
                stringId = R.string.universal_activityData_max1Rm;
                break;
            case COLUMN_AVG_TEMPO:
                stringId = R.string.universal_activityData_avgTempo;
                break;
            case COLUMN_SWIM_POSTURE:
                stringId = R.string.universal_activityData_limit_swimPosture;
                break;
            case COLUMN_SWOLF:
                stringId = R.string.universal_activityData_swolf;
                break;
            case COLUMN_SWIM_CADENCE:
                stringId = R.string.universal_activityData_swimCadence;
                break;
            case COLUMN_STROKES:
                stringId = R.string.universal_activityData_numberOfStrokes;
                break;
            case COLUMN_100M_PACE:
                stringId = R.string.universal_activityData_100mPace;
                break;
            case COLUMN_ROW_CADENCE:
                stringId = R.string.universal_activityData_rowCadence;
                break;
            case COLUMN_PULLS:
                stringId = R.string.universal_activityData_numberOfRowing;
                break;
            case COLUMN_500M_PACE:
                stringId = R.string.universal_activityData_500mPace;
                break;
            case COLUMN_CYCLE_WATT:
                stringId = R.string.universal_activityData_limit_liveLapWatt;
                break;
            case COLUMN_ROW_WATT:
                stringId = R.string.universal_activityData_limit_liveLapWatt;
                break;
            case COLUMN_RESERVED_4:
            case COLUMN_RESERVED_1:
            case COLUMN_RESERVED_0:
            default:
                return "";


        }

        return getString(stringId);
    }

    /**
     * Only types "1", "2" and "7" can have a track. For example, with points whose latitudes are
     * 25, 95, 25, 25, 25, the 95 is skipped, the count reaches 4 on the last point and the method
     * returns true. With only three valid points it returns false.
     */
    private boolean hasGpsTrack() {

        if (alaFile == null) {
            return false;
        }
        if (activityInfo == null) {
            return false;
        }
        if (pointLayers == null) {

            return false;
        }

        if (activityInfo.getType().equals("1") || activityInfo.getType().equals("2")||activityInfo.getType().equals("7")) {
            int count = 0;
            for (ActivityPointLayer pt : pointLayers) {

                // A latitude outside -90 to 90, or NaN, which fails both comparisons, does not
                // count toward the track.
                if (!(pt.getLat() <= 90 && pt.getLat() >= -90))
                    continue;

                if (++count > 3)
                    return true;

            }
        }

        return false;
    }

    /**
     * header_0 gets no listener, so the numbering column cannot be changed. Header n edits
     * settings.columns[n - 1].
     */
    private void bindHeaderClicks() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.header_1) {
                    showColumnDialog(1);
                } else if (v.getId() == R.id.header_2) {
                    showColumnDialog(2);
                } else if (v.getId() == R.id.header_3) {
                    showColumnDialog(3);
                } else if (v.getId() == R.id.header_4) {
                    showColumnDialog(4);
                }
            }
        };

        getView().findViewById(R.id.header_1).setOnClickListener(listener);
        getView().findViewById(R.id.header_2).setOnClickListener(listener);
        getView().findViewById(R.id.header_3).setOnClickListener(listener);
        getView().findViewById(R.id.header_4).setOnClickListener(listener);
    }

    /**
     * Changes go into a copy, and the live settings stay untouched until the user confirms. For
     * example, the default preset has three columns, so tapping header 4 gives index - 1 = 3,
     * which is >= 3, and no dialog opens.
     */
    private void showColumnDialog(int index) {

        if (index - 1 >= settings.columns.length)
            return;

        final int column = index;
        final DisplaySettings copy = new DisplaySettings();
        // The columns array is cloned so that spinner picks do not alter the array the adapter is
        // reading.
        copy.columns = settings.columns.clone();
        copy.ascending = settings.ascending;
        copy.extra = settings.extra;
        copy.hideRest = settings.hideRest;

        String columnNames[] = new String[columnTypes.length];
        int selectedPosition = 0;
        boolean currentListed = false;

        // Builds the titles in columnTypes order and finds the spinner position of the current
        // column. If the current code is not offered, as with the 500 m pace column in the
        // preset-4 defaults, selectedPosition stays 0 and currentListed stays false.
        for (int i = 0; i < columnTypes.length; i++) {

            columnNames[i] = getColumnTitle(columnTypes[i]);

            if (settings.columns[column - 1] == columnTypes[i]) {
                selectedPosition = i;
                currentListed = true;
            }
        }
        final boolean keepUnlisted = !currentListed;

        if (getContext() == null)
            return;

        // The header number replaces the "[**number**]" placeholder in the title string.
        new AlaDialog(getContext())
                .addTitle(getString(R.string.universal_deviceSetting_dieldNumder).replace("[**number**]", "" + index))
                .addSpinner(getString(R.string.universal_group_settingItem), columnNames, selectedPosition, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // An unlisted current column is kept until the user picks another entry.
                        if (keepUnlisted && position == 0 && copy.columns[column - 1] == settings.columns[column - 1])
                            return;
                        // Valid because columnNames was built in the same order as columnTypes.
                        int value = columnTypes[position];
                        copy.columns[column - 1] = value;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                })
                .addSwitch(getString(R.string.universal_activityData_ascendingPower), settings.ascending, new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        copy.ascending = isChecked;
                    }
                })

                .addSwitch(getString(R.string.universal_activityData_hideRestSection), settings.hideRest, new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        copy.hideRest = isChecked;
                    }
                })

                .addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        applySettings(copy);
                    }
                })

                .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_restoreDefaults), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {

                        selectPreset(alaFile.getActivityInfoLayer().getType());
                        applySettings(settings);
                        dialog.dismiss();
                    }
                })

                .show();
    }

    /**
     * Sorts allLaps by lap index, either ascending or descending. For example, indexes 1, 2 and 3
     * become 3, 2, 1 when ascending is false. When hideRest is set, laps for which isActivity() is
     * false are then dropped.
     */
    private void applySettings(final DisplaySettings newSettings) {

        visibleLaps.clear();

        Collections.sort(allLaps, new Comparator<ActivityLapLayer>() {
            @Override
            public int compare(ActivityLapLayer o1, ActivityLapLayer o2) {
                if (newSettings.ascending) {
                    return o1.getLapIndex() - o2.getLapIndex();
                } else {
                    return o2.getLapIndex() - o1.getLapIndex();
                }
            }
        });

        for (ActivityLapLayer lap : allLaps) {
            if (!lap.isActivity() && newSettings.hideRest)
                continue;

            visibleLaps.add(lap);
        }

        refreshHeaders();
        lapAdapter.notifyDataSetChanged();
        // The adapter reads columns and the numbering direction from the object it receives here.
        LapAdapter.setLapSettings(lapAdapter, newSettings);
        this.settings = newSettings;
    }

    /**
     * Maps the type string to a preset number. Types "5" and "7" map to presets 5 and 6, which
     * have no case below, so they fall to the default, as does any unknown type (-1). That gives a
     * three-column table: time, average heart rate and name.
     */
    private void selectPreset(String workoutType) {

        // A fresh object starts with ascending = true and hideRest = false.
        settings = new DisplaySettings();

        int preset = -1;
        switch (workoutType) {

            case "1":
                preset = 0;
                break;

            case "2":
                preset = 1;
                break;

            case "3":
                preset = 2;
                break;

            case "4":
                preset = 3;
                break;

            case "5":
                preset = 5;
                break;

            case "6":
                preset = 4;
                break;
            case "7":
                preset = 6;
                break;
        }

        switch (preset) {


            case 1://bike
                // The unit choice picks the metric codes or the negative imperial codes, both for
                // the spinner options and for the default columns.
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), (userProfile.getUnit() == 0 ? COLUMN_SPEED : COLUMN_SPEED_IMPERIAL), COLUMN_CYCLING_CADENCE, COLUMN_CYCLE_WATT};


                settings.columns = new int[]{COLUMN_TIME, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), (userProfile.getUnit() == 0 ? COLUMN_SPEED : COLUMN_SPEED_IMPERIAL), COLUMN_AVG_HR};

                break;

            case 4: //IndoorRow

                // The default third column is the 500 m pace, which this preset's spinner list
                // does not offer, so showColumnDialog treats it as unlisted.
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), COLUMN_ROW_CADENCE, COLUMN_PULLS, COLUMN_ROW_WATT};
                settings.columns = new int[]{COLUMN_TIME, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), COLUMN_500M_PACE, COLUMN_AVG_HR};
                break;


            case 0://Run
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), COLUMN_KM_PACE, COLUMN_STEP_CADENCE, (userProfile.getUnit() == 0 ? COLUMN_SPEED : COLUMN_SPEED_IMPERIAL)};
                settings.columns = new int[]{COLUMN_TIME, (userProfile.getUnit() == 0 ? COLUMN_DISTANCE : COLUMN_DISTANCE_IMPERIAL), COLUMN_KM_PACE, COLUMN_AVG_HR};
                break;


            case 3://Swim
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR, COLUMN_SWIM_POSTURE, COLUMN_SWOLF, COLUMN_SWIM_CADENCE, COLUMN_STROKES, COLUMN_100M_PACE};
                settings.columns = new int[]{COLUMN_SWIM_POSTURE, COLUMN_TIME, COLUMN_SWIM_CADENCE, COLUMN_AVG_HR};

                break;

            case 2://Trn
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR, COLUMN_REPS, COLUMN_AVG_WEIGHT, COLUMN_WEIGHT, COLUMN_MAX_1RM, COLUMN_AVG_TEMPO};
                settings.columns = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_WEIGHT, COLUMN_REPS};
                break;

            default:
                columnTypes = new int[]{COLUMN_NAME, COLUMN_TIME, COLUMN_AVG_HR};
                settings.columns = new int[]{COLUMN_TIME, COLUMN_AVG_HR, COLUMN_NAME};
                break;
        }

        // Needs the header TextViews to be found already.
        refreshHeaders();

    }

    /**
     * The first three columns are written unconditionally, so columns must have at least three
     * entries; every preset gives three or four. With only three, headerText4 keeps whatever text
     * it already had.
     */
    private void refreshHeaders() {
        headerText0.setText(R.string.universal_activityData_numero);
        headerText1.setText(getColumnTitle(settings.columns[0]));
        headerText2.setText(getColumnTitle(settings.columns[1]));
        headerText3.setText(getColumnTitle(settings.columns[2]));
        if (settings.columns.length > 3)
            headerText4.setText(getColumnTitle(settings.columns[3]));
    }

    /**
     * The constructor is private, so only the enclosing fragment can create instances.
     */
    public static class DisplaySettings {

        // 儲存目前的選項
        public int[] columns;

        public int sortMode = 0;

        public boolean ascending = true;

        public boolean extra = false;

        // 隱藏組間休息
        public boolean hideRest = false;

        /**
         * Private, but the enclosing class can still call it. That is how selectPreset and
         * showColumnDialog create settings.
         */
        private DisplaySettings() {
        }

        /**
         * Compares columns by reference, so a cloned array with equal contents counts as
         * different. The extra and sortMode fields are ignored.
         */
        public boolean isSameAs(DisplaySettings ds) {
            if (ds.columns != this.columns || ds.ascending != this.ascending || ds.hideRest != this.hideRest) {
                return false;
            }

            return true;
        }
    }

    /**
     * Binds each lap to item_workout_lap. tv_lap_0 holds the row number, and tv_lap_1 to tv_lap_4
     * hold the cells for settings.columns.
     */
    public static class LapAdapter extends BaseQuickAdapter<ActivityLapLayer, BaseViewHolder> {

        public DisplaySettings settings;

        public LapAdapter(@Nullable List<ActivityLapLayer> data, DisplaySettings settings) {
            super(R.layout.item_workout_lap, data);

            this.settings = settings;
        }

        /**
         * Most columns return the lap's stored string as is. Distance, pace and imperial speed
         * first parse the stored string with Double.parseDouble, which throws on null or
         * non-numeric text. Codes with no case, such as the reserved ones, return "".
         */
        private String getLapCell(int columnType, ActivityLapLayer lapInfoItem, Context context) {
            String content = "";

            switch (columnType) {

                case COLUMN_NAME:

                    content = lapInfoItem.getDispName();
                    break;

                case COLUMN_TIME:

                    content = TimeFormat.formatDuration(lapInfoItem.getLapTotalSecond());

                    break;

                case COLUMN_AVG_HR:

                    // The cast drops the fraction, so 142.7 bpm shows as "142".
                    content = AppUtils.newBuilderWith("").append((int) lapInfoItem.getLapAvgHeartRateBpm()).toString();
                    break;

                case COLUMN_STEP_CADENCE:
                    content = lapInfoItem.getLapRunAvgCadence();

                    break;

                case COLUMN_CYCLING_CADENCE:
                    content = lapInfoItem.getLapCycleAvgCadence();

                    break;

                case COLUMN_ROW_CADENCE:
                    content = lapInfoItem.getLapRowingAvgCadence();

                    break;

                case COLUMN_DISTANCE:
                    content = UnitConverter.formatDistance(Double.parseDouble(lapInfoItem.getLapTotalDistanceMeters()));
                    break;
                case COLUMN_DISTANCE_IMPERIAL:
                    content = UnitConverter.formatDistanceImperial(Double.parseDouble(lapInfoItem.getLapTotalDistanceMeters()));
                    break;

                case COLUMN_KM_PACE:
                    content = UnitConverter.formatPacePerKm(Double.parseDouble(lapInfoItem.getLapAvgSpeed()));
                    break;
                case COLUMN_100M_PACE:
                    // The second argument is the distance the pace refers to, so 100 gives the
                    // per-100 m pace and 500 below gives the per-500 m pace.
                    content = UnitConverter.formatPaceForDistance(Double.parseDouble(lapInfoItem.getLapAvgSpeed()), 100);
                    break;
                case COLUMN_500M_PACE:
                    content = UnitConverter.formatPaceForDistance(Double.parseDouble(lapInfoItem.getLapAvgSpeed()), 500);
                    break;

                case COLUMN_SPEED:
                    // Metric speed is shown as the raw stored string, while the imperial case
                    // converts it.
                    content = lapInfoItem.getLapAvgSpeed();

                    break;

                case COLUMN_SPEED_IMPERIAL:
                    content = UnitConverter.formatMilesValue(Double.parseDouble(lapInfoItem.getLapAvgSpeed()));

                    break;

                case COLUMN_SWOLF:
                    content = lapInfoItem.getLapSwolf();
                    break;

                case COLUMN_SWIM_CADENCE:
                    content = lapInfoItem.getLapSwimAvgCadence();
                    break;

                case COLUMN_REPS:

                    content = lapInfoItem.getSetTotalReps();
                    break;
                case COLUMN_AVG_WEIGHT:
                    content = lapInfoItem.getSetAvgWeightKg();

                    break;

                case COLUMN_WEIGHT:
                    content = lapInfoItem.getSetTotalWeightKg();
                    break;

                case COLUMN_MAX_1RM:
                    content = lapInfoItem.getSetOneRepMax();
                    break;

                case COLUMN_AVG_TEMPO:
                    content = lapInfoItem.getSetMoveRepetitionsAvgCadence();
                    break;

                case COLUMN_PULLS:
                    content = lapInfoItem.getLapTotalPulls();
                    break;

                case COLUMN_STROKES:
                    content = lapInfoItem.getLapTotalStrokes();
                    break;
                case COLUMN_CYCLE_WATT:
                    content = lapInfoItem.getLapCycleAvgWatt();
                    break;

                case COLUMN_ROW_WATT:
                    content = lapInfoItem.getLapRowingAvgWatt();
                    break;

                case COLUMN_SWIM_POSTURE:
                    content = lapInfoItem.getSwimPosture(context);
                    break;
            }


            return content;
        }

        /**
         * Catching per cell means a bad value blanks and logs only that cell, not the whole row.
         */
        private String getLapCellOrEmpty(int columnType, ActivityLapLayer lapInfoItem, Context context) {
            try {
                return getLapCell(columnType, lapInfoItem, context);
            } catch (Exception ex) {
                Logger.error(ex.getMessage());
                return "";
            }
        }

        /**
         * The row number comes from the row's position, not its lap index, so numbers stay
         * consecutive when rest laps are hidden. For example, with 5 rows in descending order, the
         * top row (position 0) shows 5 - 0 = 5. In ascending order it shows 0 + 1 = 1.
         */
        @Override
        public void convert(BaseViewHolder helper, ActivityLapLayer item) {

            try {
                if (!settings.ascending)

                    helper.setText(R.id.tv_lap_0, (getData().size() - helper.getLayoutPosition()) + "");
                else
                    helper.setText(R.id.tv_lap_0, (helper.getLayoutPosition() + 1) + "");


                helper.setText(R.id.tv_lap_1, getLapCellOrEmpty(settings.columns[0], item, helper.itemView.getContext()));
                helper.setText(R.id.tv_lap_2, getLapCellOrEmpty(settings.columns[1], item, helper.itemView.getContext()));

                helper.setText(R.id.tv_lap_3, getLapCellOrEmpty(settings.columns[2], item, helper.itemView.getContext()));
                // tv_lap_4 is written only when a fourth column exists.
                if (settings.columns.length > 3)
                    helper.setText(R.id.tv_lap_4, getLapCellOrEmpty(settings.columns[3], item, helper.itemView.getContext()));
            } catch (Exception ex) {
                Logger.error(ex.getMessage());
            }
        }

        /**
         * Replaces the adapter's settings reference and returns the same object it was given.
         */
        public static DisplaySettings setLapSettings(LapAdapter adapter, DisplaySettings setting) {
            adapter.settings = setting;
            return setting;
        }
    }

}
