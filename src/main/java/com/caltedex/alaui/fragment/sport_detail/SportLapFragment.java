/*
 * Shows an activity's laps as a table with a fixed lap-number column and up to four value columns,
 * whose choices depend on the activity type and the user's unit setting. newInstance packs the
 * profile and laps into the arguments, and onCreate reads them back. onActivityCreated then finds
 * the header views, applies the type's preset and builds SportLapAdapter over a copy of the laps.
 * Tapping headers 1 to 4 opens a dialog that edits a copy of the current SportLapSettings.
 * Confirming passes that copy to applySettings, which re-sorts and filters the rows, swaps the
 * settings into both fragment and adapter, and redraws. Column codes are plain ints, with imperial
 * distance and speed stored as the negatives of their metric codes.
 */
package com.caltedex.alaui.fragment.sport_detail;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import app.util.TimeFormat;
import app.util.UnitConverter;

import com.caltedex.alalib.bean.file.ActivityLapLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SportLapFragment extends BaseFragment {
    /**
     * The imperial variants are the negated metric codes (-6 for 6, -9 for 9). getColumnTitle
     * gives each pair one title, while formatCell picks the unit conversion by the exact code.
     */
    public final static int columnDistanceImperial = -6, columnSpeedImperial = -9;
    /**
     * Column codes used in columnTypes and SportLapSettings.columns. A code with no case in
     * getColumnTitle gets an empty title, and a code with no case in formatCell gets an empty
     * cell.
     */
    public final static int columnNone = 0, columnCode1 = 1, columnName = 2, columnTime = 3, columnCode4 = 4,
            columnAvgHr = 5, columnDistance = 6, columnKmPace = 7, columnStepCadence = 8,
            columnSpeed = 9, columnCyclingCadence = 10, columnReps = 11,
            columnAvgWeight = 12, columnWeight = 13, columnMaxOneRm = 14, columnAvgTempo = 15,
            columnSwimPosture = 16, columnSwolf = 17, columnSwimCadence = 18, columnStrokes = 19,
            column100mPace = 20, columnRowCadence = 21, columnRowCount = 22, column500mPace = 23,
            columnLiveWatt24 = 24, columnLiveWatt25 = 25;
    private UserProfile userProfile;
    /**
     * Column codes offered in the header dialog's spinner, set by applyPreset. A spinner position
     * indexes straight into this array.
     */
    private int[] columnTypes;
    private int[] savedColumnTypes;
    /**
     * Current display settings. After applySettings the adapter holds this same object, and
     * applyPreset replaces it with a fresh default.
     */
    private SportLapSettings settings;
    private TextView headerLabel0;
    private TextView headerLabel1;
    private TextView headerLabel2;
    private TextView headerLabel3;
    private TextView headerLabel4;

    private RecyclerView recyclerView;
    /**
     * Every lap from the file, including rest laps. applySettings sorts this list in place.
     */
    private List<ActivityLapLayer> allLaps;
    /**
     * Rows actually shown. The adapter was built over this list, so applySettings clears and
     * refills it rather than replacing it.
     */
    private List<ActivityLapLayer> displayedLaps;
    private SportLapAdapter adapter;
    /**
     * Set by the one-argument constructor, then replaced in onCreate by the copy from the
     * arguments bundle.
     */
    private AlaFile activityFile;

    public SportLapFragment(AlaFile activityFile) {
        this.activityFile = activityFile;
    }

    /**
     * Used when the system recreates the page. onCreate then takes both the profile and the file
     * from the arguments bundle.
     */
    public SportLapFragment() {
    }

    public static SportLapFragment newInstance(UserProfile userProfile, AlaFile activityFile) {
        Bundle args = new Bundle();
        // The profile and the part of the activity file this page reads (info and laps, not the
        // points, which can outgrow the saved state) go into the arguments bundle, so a page the
        // system restores has them too.
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        AlaFile lapFile = new AlaFile();
        lapFile.setActivityInfoLayer(activityFile.getActivityInfoLayer());
        lapFile.setActivityLapLayer(activityFile.getActivityLapLayer());
        args.putSerializable(AlaFile.class.getSimpleName(), lapFile);
        // The fragment is also handed the full file, but onCreate overwrites it with lapFile from
        // the bundle.
        SportLapFragment fragment = new SportLapFragment(activityFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a column code to its localized header text. Metric and imperial codes share one string,
     * and a code without a case returns an empty string with no resource lookup.
     */
    private String getColumnTitle(int type) {
        int id = 0;
        switch (type) {
            case columnSpeedImperial:
            case columnSpeed:
                id = R.string.universal_activityData_speed;
                break;
            case columnDistanceImperial:
            case columnDistance:
                id = R.string.universal_activityData_distance;
                break;
            case columnKmPace:
                id = R.string.universal_activityData_kilometerPace;
                break;
            case columnTime:
                id = R.string.universal_activityData_time;
                break;
            case columnAvgHr:
                id = R.string.universal_activityData_avgHr;
                break;
            case columnStepCadence:
                id = R.string.universal_activityData_avgStepCadence;
                break;
            case columnCyclingCadence:
                id = R.string.universal_activityData_avgCyclingCadence;
                break;
            case columnReps:
                id = R.string.universal_activityData_reps;
                break;
            case columnAvgWeight:
                id = R.string.universal_activityData_avgWeight;
                break;
            case columnWeight:
                id = R.string.universal_activityData_weight;
                break;
            case columnMaxOneRm:
                id = R.string.universal_activityData_max1Rm;
                break;
            case columnAvgTempo:
                id = R.string.universal_activityData_avgTempo;
                break;
            case columnSwimPosture:
                id = R.string.universal_activityData_limit_swimPosture;
                break;
            case columnSwolf:
                id = R.string.universal_activityData_swolf;
                break;
            case columnSwimCadence:
                id = R.string.universal_activityData_swimCadence;
                break;
            case columnStrokes:
                id = R.string.universal_activityData_numberOfStrokes;
                break;
            case column100mPace:
                id = R.string.universal_activityData_100mPace;
                break;
            case columnRowCadence:
                id = R.string.universal_activityData_rowCadence;
                break;
            case columnRowCount:
                id = R.string.universal_activityData_numberOfRowing;
                break;
            case column500mPace:
                id = R.string.universal_activityData_500mPace;
                break;
            case columnLiveWatt24:
            case columnLiveWatt25:
                id = R.string.universal_activityData_limit_liveLapWatt;
                break;
            case columnName:
                id = R.string.universal_activityData_name;
                break;
            default:
                return "";
        }
        return getString(id);
    }

    /**
     * Makes settings current. It sorts all laps by lap index in the chosen direction and rebuilds
     * the displayed list, skipping laps whose isActivity() is false when hideRestSection is set.
     * It then updates the adapter, the headers and the rows. Filtering reads from allLaps, which
     * still holds the rest laps, so they come back in order when the switch is turned off.
     */
    private void applySettings(SportLapSettings settings) {
        displayedLaps.clear();
        Collections.sort(allLaps, new Comparator<ActivityLapLayer>() {
            @Override
            public int compare(ActivityLapLayer o1, ActivityLapLayer o2) {
                if (settings.ascending) {
                    // Subtraction orders by index: indices 3 and 5 give -2, which places lap 3
                    // first. The descending branch swaps the operands.
                    return o1.getLapIndex() - o2.getLapIndex();
                } else {
                    return o2.getLapIndex() - o1.getLapIndex();
                }
            }
        });
        for (ActivityLapLayer lap : allLaps) {
            if (!lap.isActivity() && settings.hideRestSection) continue;
            displayedLaps.add(lap);
        }
        // The adapter's reference must change too, because convert reads its own settings for
        // column codes and numbering direction.
        adapter.settings = this.settings = settings;
        refreshHeaders();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh default SportLapSettings (ascending, rest laps shown) and the matching
     * spinner choices for an activity type string, then refreshes the headers. It does not touch
     * the rows, so callers follow it with applySettings once rows exist.
     */
    private void applyPreset(String activityType) {
        settings = new SportLapSettings();
        // map the activity type to its column preset
        int binaryType = -1;
        switch (activityType) {
            case "1":
                binaryType = 0;
                break;
            case "2":
                binaryType = 1;
                break;
            case "3":
                binaryType = 2;
                break;
            case "4":
                binaryType = 3;
                break;
            case "5":
                binaryType = 5;
                break;
            case "6":
                binaryType = 4;
                break;
            case "7":
                binaryType = 6;
                break;
        }
        switch (binaryType) {
            case 0:
                // A unit of 0 picks the metric codes and any other value picks the imperial ones,
                // in both the spinner choices and the default columns.
                columnTypes = new int[]{columnName, columnTime, columnAvgHr,
                        userProfile.getUnit() == 0 ? columnDistance : columnDistanceImperial, columnKmPace, columnStepCadence,
                        userProfile.getUnit() != 0 ? columnSpeedImperial : columnSpeed};
                // Default visible columns, in header order 1 to 4.
                settings.columns = new int[]{columnTime, userProfile.getUnit() != 0 ? columnDistanceImperial : columnDistance, columnKmPace, columnAvgHr};
                break;
            case 1:
                columnTypes = new int[]{columnName, columnTime, columnAvgHr,
                        userProfile.getUnit() == 0 ? columnDistance : columnDistanceImperial, userProfile.getUnit() == 0 ? columnSpeed : columnSpeedImperial, columnCyclingCadence, columnLiveWatt24};
                settings.columns = new int[]{columnTime, userProfile.getUnit() != 0 ? columnDistanceImperial : columnDistance, userProfile.getUnit() != 0 ? columnSpeedImperial : columnSpeed, columnAvgHr};
                break;
            case 2:
                columnTypes = new int[]{columnName, columnTime, columnAvgHr, columnReps,
                        columnAvgWeight, columnWeight, columnMaxOneRm, columnAvgTempo};
                settings.columns = new int[]{columnName, columnTime, columnAvgWeight, columnReps};
                break;
            case 3:
                columnTypes = new int[]{columnName, columnTime, columnAvgHr,
                        columnSwimPosture, columnSwolf, columnSwimCadence, columnStrokes, column100mPace};
                settings.columns = new int[]{columnSwimPosture, columnTime, columnSwimCadence, columnAvgHr};
                break;
            case 4:
                columnTypes = new int[]{columnName, columnTime, columnAvgHr,
                        userProfile.getUnit() == 0 ? columnDistance : columnDistanceImperial, columnRowCadence, columnRowCount, column500mPace, columnLiveWatt25};
                // column500mPace is shown by default, so it is listed in columnTypes and the
                // spinner for that header preselects it.
                settings.columns = new int[]{columnTime, userProfile.getUnit() != 0 ? columnDistanceImperial : columnDistance, column500mPace, columnAvgHr};
                break;
            default:
                // The default preset has only three visible columns. refreshHeaders and convert
                // therefore skip header 4 and tv_lap_4, and the length check in showColumnDialog
                // blocks its dialog.
                columnTypes = new int[]{columnName, columnTime, columnAvgHr};
                settings.columns = new int[]{columnTime, columnAvgHr, columnName};
        }
        // Needs the header views already looked up, which onActivityCreated does before calling
        // this.
        refreshHeaders();
    }

    /**
     * Routes taps on headers 1 to 4 to showColumnDialog with a 1-based column number. Header 0,
     * the lap number, gets no listener.
     */
    private void bindHeaderClicks() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int column = 0;
                if (v.getId() == R.id.header_1) {
                    column = 1;
                } else if (v.getId() == R.id.header_2) {
                    column = 2;
                } else if (v.getId() == R.id.header_3) {
                    column = 3;
                } else if (v.getId() == R.id.header_4) {
                    column = 4;
                } else {
                    return;
                }
                showColumnDialog(column);
            }
        };
        getView().findViewById(R.id.header_1).setOnClickListener(listener);
        getView().findViewById(R.id.header_2).setOnClickListener(listener);
        getView().findViewById(R.id.header_3).setOnClickListener(listener);
        getView().findViewById(R.id.header_4).setOnClickListener(listener);
    }

    /**
     * Opens the editor for a 1-based header number. Edits go to newSettings, a copy with its own
     * column array, so Cancel leaves the live settings untouched and only Confirm applies them.
     */
    private void showColumnDialog(final int number) {
        // A header past the end of the visible columns opens nothing, for example number 4 with
        // the three-column default preset.
        if (number - 1 >= settings.columns.length) return;

        final SportLapSettings newSettings = new SportLapSettings();
        // clone gives a separate array, so spinner changes do not leak into the settings the
        // adapter is drawing with.
        newSettings.columns = settings.columns.clone();
        newSettings.ascending = settings.ascending;
        newSettings.unusedFlag = settings.unusedFlag;
        newSettings.hideRestSection = settings.hideRestSection;

        String[] columnNames = new String[columnTypes.length];
        // Preselects the spinner at the current column's position in columnTypes. For example,
        // columnTime sits at index 1 in every preset. If the current code is not in columnTypes,
        // the spinner starts at 0.
        int selectedIndex = 0;
        for (int i = 0; i < columnTypes.length; i++) {
            columnNames[i] = getColumnTitle(columnTypes[i]);
            if (settings.columns[number - 1] == columnTypes[i]) selectedIndex = i;
        }
        if (getContext() == null) return;
        // The string's "[**number**]" placeholder is replaced with the header number, such as "2".
        String title = getString(R.string.universal_deviceSetting_dieldNumder).replace("[**number**]", number + "");
        new AlaDialog(getContext())
                .addTitle(title)
                .addSpinner(getString(R.string.universal_group_settingItem), columnNames, selectedIndex, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner positions line up with columnTypes, because columnNames was
                        // built in the same order.
                        int type = columnTypes[position];
                        newSettings.columns[number - 1] = type;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                })
                .addSwitch(getString(R.string.universal_activityData_ascendingPower), settings.ascending, new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean boo) {
                        newSettings.ascending = boo;
                    }
                })
                .addSwitch(getString(R.string.universal_activityData_hideRestSection), settings.hideRestSection, new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean boo) {
                        newSettings.hideRestSection = boo;
                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        // Sorting, filtering, headers and rows all refresh from the copy.
                        applySettings(newSettings);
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
                        // Rebuilds the defaults for the file's type, which also resets ascending
                        // order and shows rest laps, then reapplies them to the rows. Unconfirmed
                        // edits in newSettings are dropped.
                        applyPreset(activityFile.getActivityInfoLayer().getType());
                        applySettings(settings);
                        dialog.dismiss();
                    }
                })
        .show();
    }

    /**
     * Header 0 always shows the lap number label. Headers 1 to 3 need at least three columns, and
     * header 4 is only rewritten when a fourth exists.
     */
    private void refreshHeaders() {
        headerLabel0.setText(R.string.universal_activityData_numero);
        headerLabel1.setText(getColumnTitle(settings.columns[0]));
        headerLabel2.setText(getColumnTitle(settings.columns[1]));
        headerLabel3.setText(getColumnTitle(settings.columns[2]));
        if (settings.columns.length > 3) {
            headerLabel4.setText(getColumnTitle(settings.columns[3]));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The headers are looked up first because applyPreset writes their text.
        headerLabel0 = getView().findViewById(R.id.header_0);
        headerLabel1 = getView().findViewById(R.id.header_1);
        headerLabel2 = getView().findViewById(R.id.header_2);
        headerLabel3 = getView().findViewById(R.id.header_3);
        headerLabel4 = getView().findViewById(R.id.header_4);

        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 取得檔案，設定 Column title，並產生 adapter 和 recyclerView 內容
        if (activityFile != null) {
            // The preset runs first so that settings exists before the adapter is built with it.
            applyPreset(activityFile.getActivityInfoLayer().getType());

            allLaps = activityFile.getActivityLapLayer();
            // The starting rows are a copy in file order, not yet sorted or filtered.
            // applySettings runs only after a dialog action.
            displayedLaps = new ArrayList<>(allLaps);
            adapter = new SportLapAdapter(displayedLaps, settings);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Header taps are bound only when there is a file, because the dialog reads settings
            // and columnTypes.
            bindHeaderClicks();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance. The file read here holds only the info and
        // lap layers and replaces the one given to the constructor.
        userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        activityFile = (AlaFile) getArguments().getSerializable(AlaFile.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to container.
        return inflater.inflate(R.layout.fragment_workout_lap, container, false);
    }

    /**
     * Binds one lap per row: column 0 gets the row number, and columns 1 to 4 get the values
     * chosen by settings.columns.
     */
    public static class SportLapAdapter extends BaseQuickAdapter<ActivityLapLayer, BaseViewHolder> {
        /**
         * Assigned directly by the fragment's applySettings, so every later bind uses the new
         * columns and direction.
         */
        private SportLapSettings settings;

        public SportLapAdapter(@Nullable List<ActivityLapLayer> data, SportLapSettings settings) {
            super(R.layout.item_workout_lap, data);
            this.settings = settings;
        }

        /**
         * Formats one cell for a column code. Distance and speed arrive as strings and are parsed
         * before unit conversion, while most other codes pass the lap's string through unchanged.
         */
        private String formatCell(int type, ActivityLapLayer lap, Context context) {
            switch (type) {
                case columnDistanceImperial:
                    // Double.parseDouble throws on null or non-numeric strings. formatCellSafely
                    // catches that.
                    return UnitConverter.formatDistanceImperial(Double.parseDouble(lap.getLapTotalDistanceMeters()));
                case columnSpeedImperial:
                    return UnitConverter.formatMilesValue(Double.parseDouble(lap.getLapAvgSpeed()));
                case columnDistance:
                    return UnitConverter.formatDistance(Double.parseDouble(lap.getLapTotalDistanceMeters()));
                case columnTime:
                    return TimeFormat.formatDuration(lap.getLapTotalSecond());
                case columnAvgHr:
                    // The heart rate is truncated toward zero, so 142.7 shows as "142".
                    return "" + (int) lap.getLapAvgHeartRateBpm();
                case columnStepCadence:
                    return lap.getLapRunAvgCadence();
                case columnCyclingCadence:
                    return lap.getLapCycleAvgCadence();
                case columnSwolf:
                    return lap.getLapSwolf();
                case columnStrokes:
                    return lap.getLapTotalStrokes();
                case columnRowCount:
                    return lap.getLapTotalPulls();
                case columnSwimCadence:
                    return lap.getLapSwimAvgCadence();
                case columnSwimPosture:
                    return lap.getSwimPosture(context);
                case columnRowCadence:
                    return lap.getLapRowingAvgCadence();
                case columnName:
                    return lap.getDispName();
                case columnSpeed:
                    return lap.getLapAvgSpeed();
                case columnAvgWeight:
                    return lap.getSetAvgWeightKg();
                case columnWeight:
                    return lap.getSetTotalWeightKg();
                case columnReps:
                    return lap.getSetTotalReps();
                case columnMaxOneRm:
                    return lap.getSetOneRepMax();
                case columnAvgTempo:
                    return lap.getSetMoveRepetitionsAvgCadence();
                case column100mPace:
                    // Both the 100 m and the 500 m pace come from the lap's average speed, with
                    // 100 or 500 passed as the distance argument.
                    return UnitConverter.formatPaceForDistance(Double.parseDouble(lap.getLapAvgSpeed()), 100);
                case column500mPace:
                    return UnitConverter.formatPaceForDistance(Double.parseDouble(lap.getLapAvgSpeed()), 500);
                case columnLiveWatt24:
                    return lap.getLapCycleAvgWatt();
                case columnLiveWatt25:
                    return lap.getLapRowingAvgWatt();
                case columnKmPace:
                    return UnitConverter.formatPacePerKm(Double.parseDouble(lap.getLapAvgSpeed()));
                default:
                    return "";
            }
        }

        /**
         * Keeps one bad cell from blanking the rest of the row: the exception message is logged
         * and only that cell gets an empty string.
         */
        private String formatCellSafely(int type, ActivityLapLayer lap, Context context) {
            try {
                return formatCell(type, lap, context);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                return "";
            }
        }

        @Override
        public void convert(BaseViewHolder helper, ActivityLapLayer item) {
            // A failing cell, such as a non-numeric string reaching Double.parseDouble, is left
            // empty. The exception is only logged.
            try {
                String idx0text = "";
                // With 5 rows shown, descending numbers read 5, 4, 3, 2, 1 and ascending numbers
                // read 1 to 5. Numbering follows row position, not getLapIndex, so the numbers
                // stay consecutive when rest laps are hidden.
                if (!settings.ascending) {
                    idx0text += (getData().size() - helper.getLayoutPosition()); // begin at size, decrease
                } else {
                    idx0text += helper.getLayoutPosition() + 1; // start with 1, increase
                }
                helper.setText(R.id.tv_lap_0, idx0text);
                helper.setText(R.id.tv_lap_1, formatCellSafely(settings.columns[0], item, helper.itemView.getContext()));
                helper.setText(R.id.tv_lap_2, formatCellSafely(settings.columns[1], item, helper.itemView.getContext()));
                helper.setText(R.id.tv_lap_3, formatCellSafely(settings.columns[2], item, helper.itemView.getContext()));
                // With the three-column default preset, tv_lap_4 is never set here.
                if (settings.columns.length > 3) {
                    helper.setText(R.id.tv_lap_4, formatCellSafely(settings.columns[3], item, helper.itemView.getContext()));
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    /**
     * Per-page display choices. columns holds the codes for headers 1 to 4, in order.
     */
    public static class SportLapSettings {
        public int[] columns; // array的elem代表欄位的設定
        public int extraCount = 0;
        public boolean ascending = true;
        public boolean unusedFlag = false;
        public boolean hideRestSection = false;

        /**
         * Private, so only the enclosing SportLapFragment creates instances.
         */
        private SportLapSettings() {
        }

        /**
         * Compares the column array by reference, not by contents, so a clone with equal codes
         * counts as different. extraCount and unusedFlag are not compared.
         */
        public boolean isSameAs(SportLapSettings anotherOne) {
            return anotherOne.columns == this.columns
                    && anotherOne.ascending == this.ascending
                    && anotherOne.hideRestSection == this.hideRestSection;
        }
    }
}
