/*
 * Builds a scrolling step report for one day and then, on request, appends seven-day and six-month
 * summaries. The day detail request clears and refills the shared item list and ends with a "more"
 * row. Each call to loadMore, from a click on that row or from scrolling to the bottom, moves
 * loadStage forward. Stage 1 sends the daily summary request and stage 2 the weekly one. Each
 * response turns its entries into chart series, puts a section header where the "more" row was and
 * appends the charts. A date picker or a return from the target settings screen clears the list
 * and reloads from the day detail. The title can also switch to the sleep, heart rate or body
 * report screens, finishing this one.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.file.LifeTrackingPointLayer;
import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.caltedex.alalib.bean.report.ReportLifeTrackingWeek;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.GetTrackingDayDetailRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.GetTrackingDayDetailResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.TrackingData;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array.GetTrackingSummaryRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array.GetTrackingSummaryResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.item.ItemHeader;
import com.github.mikephil.charting.data.CandleEntry;

import app.log.UserCache;
import app.util.TimeFormat;
import app.ui.item.TrackDataItem2;
import app.ui.item.TrackFloorDayItem;
import app.ui.item.StepDayItem;
import app.ui.item.ZonePieItem;
import app.ui.item.ListItem;
import app.ui.item.MoreViewItem;
import app.ui.item.TrackDataItem3;
import app.ui.layout.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * a child activity for showing single user step report.
 */
public class LifeStepReportActivity extends ToolbarActivity {
    /**
     * Read from the cache; its token is attached to every request this screen sends.
     */
    public SignIn signIn;
    /**
     * Supplies the daily step target, stride length and unit to the charts, and is re-read in
     * onResume after the target screen is used.
     */
    public UserProfile userProfile;
    /**
     * Fixed to Locale.US so the dates sent in API filters always use ASCII digits; it is also used
     * for the title when the day is not today.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Start of the day detail range. After a date is picked it refers to the same Calendar object
     * as selectedDay, so both always name the same day.
     */
    public Calendar startCalendar;
    public Calendar selectedDay;
    /**
     * The current day as an eight-digit yyyyMMdd string. It is compared as text with dayKeyFormat
     * output and as a number with pickedDate.
     */
    public String today;
    /**
     * Last date chosen in the picker, in the same yyyyMMdd form as today.
     */
    public String pickedDate;

    /**
     * Three colours for the step range charts, in the order the item expects them.
     */
    public int[] stepColors;
    /**
     * Two colours for the floor gain and loss charts.
     */
    public int[] floorColors;

    /**
     * Produces the yyyyMMdd key compared with today to decide whether the title and messages say
     * "today" or show a date.
     */
    public SimpleDateFormat dayKeyFormat;
    public RecyclerView recyclerView;
    /**
     * The adapter reads this same list, so every change must be followed by an adapter
     * notification (refreshItem or notifyDataSetChanged).
     */
    public List<Object> items;
    public AlaAdapter adapter;

    /**
     * Which section loadMore loads next: 0 means only the day detail is shown, 1 the seven-day
     * section and 2 the six-month section. A failed summary request steps it back by one so the
     * same section can be tried again.
     */
    public int loadStage = 0;
    // True while the seven-day request started by loadMore has not yet answered.
    private boolean sevenDaysPending = false;
    /**
     * Index of the trailing MoreViewItem, which the next section's header replaces.
     */
    public int headerPosition;
    /**
     * Set when the target settings screen is opened from the summary header, so that onResume
     * reloads with the possibly changed target.
     */
    public Boolean needReload = false;

    /**
     * Extra key under which createIntent stores the localized "today" label.
     */
    public static final String FILE_DAY = "FILE_DAY";

    /**
     * Builds the launch intent for this screen and carries the "today" label under FILE_DAY.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, LifeStepReportActivity.class);
        Bundle b = new Bundle();
        b.putString(FILE_DAY, context.getString(R.string.universal_time_today));
        i.putExtras(b);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are read before any request, because loadDayDetail dereferences signIn for the
        // token.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        // The adapter is built over the live list rather than a copy, which is why later code
        // mutates items and then notifies the adapter.
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);

        recyclerView = findViewById(R.id.recycler);
        // Two-span grid. The scroll listener below still works because GridLayoutManager is a
        // subclass of LinearLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // Loads the next section once scrolling stops with the final row visible, which acts as a
        // second trigger besides clicking the "more" row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int adapterCount = recyclerView.getAdapter().getItemCount();
                int lastPosition = manager.findLastVisibleItemPosition();
                int lastVisableItemPosition = recyclerView.getChildCount();

                // All three conditions must hold: scrolling has stopped, the last adapter position
                // is visible, and at least one child view is attached, which rules out firing on
                // an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == adapterCount - 1 && lastVisableItemPosition > 0) {
                    loadMore();
                }
            }
        });

        // Two formats with different jobs: the dashed one is for API filters and display, the
        // compact one is for day comparison.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dayKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());


        // Both calendars start at the current moment, so the first load asks for a single day,
        // today.
        startCalendar = Calendar.getInstance();
        selectedDay = Calendar.getInstance();
        // Year, then zero-padded month (Calendar months count from 0, hence the + 1), then
        // zero-padded day. Because year outranks month and month outranks day, a larger number is
        // always a later date.
        today = selectedDay.get(Calendar.YEAR) + String.format("%02d", selectedDay.get(Calendar.MONTH) + 1) + String.format("%02d", selectedDay.get(Calendar.DAY_OF_MONTH));

        // step chart colors
        stepColors = new int[]{getResources().getColor(R.color.ala_target_color), getResources().getColor(R.color.ala_lifetracking_step_c1),
                getResources().getColor(R.color.ala_compare_chart_speed)};

        // floor chart colors
        floorColors = new int[]{getResources().getColor(R.color.ala_summary_totalCalorie), getResources().getColor(R.color.ala_summary_kilometerPace)};

        // The initial request; it later triggers title setup and the first "more" row.
        loadDayDetail(startCalendar, selectedDay);
    }

    @Override
    public String getTitleText() {
        // Empty because updateTitle sets the real title text once the day detail has answered.
        return "";
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    /**
     * Rebuilds the title for the selected day and turns it into a menu for switching to the other
     * report screens.
     */
    private void updateTitle() {
        // Invalidating the options menu makes onCreateOptionsMenu run again, which keeps the
        // calendar action on the toolbar.
        supportInvalidateOptionsMenu();
        String date;

        // When the selected day is today the title shows the localized "today" word; otherwise it
        // shows the dashed date.
        if (dayKeyFormat.format(selectedDay.getTime()).equals(today)) {
            date = getString(R.string.universal_userProfile_StepCount) + " " + getString(R.string.universal_time_today);
        } else {
            date = getString(R.string.universal_userProfile_StepCount) + " " + dateFormat.format(selectedDay.getTime());
        }

        // The down arrow marks the title as tappable; the click handler below opens the screen
        // chooser.
        titleView.setText(date + "  ▼");

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] texts = {getString(R.string.universal_lifeTracking_sleep),
                        getString(R.string.universal_activityData_hr),
                        getString(R.string.universal_group_physicalFitness)};

                // The items map in order to the sleep, heart rate and physical fitness report
                // screens, matching the three texts above.
                new AlertDialog.Builder(mContext).setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        switch (which) {
                            case 0:
                                intent = new Intent(mContext, LifeSleepReportActivity.class);
                                break;
                            case 1:
                                intent = new Intent(mContext, LifeHrReportActivity.class);
                                break;
                            case 2:
                                intent = new Intent(mContext, LifeBodyReportActivity.class);
                                break;
                            default:
                                break;
                        }
                        intent.putExtras(new Bundle());
                        startActivity(intent);
                        // This screen finishes once the next one is started, so switching screens
                        // does not stack reports.
                        finish();
                    }
                }).show();
            }
        });
    }

    private void showDatePicker() {
        // The picker opens on selectedDay. Its month argument counts from 0, the same as Calendar,
        // so no adjustment is needed here.
        new DatePickerDialog(this, dateSetListener, selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH)).show();
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months also count from 0, so one is added to build the same yyyyMMdd form
            // as today.
            pickedDate = String.valueOf(year) + String.format("%02d", monthOfYear + 1)
                    + String.format("%02d", dayOfMonth);

            // only days up to today can be shown
            if (Integer.valueOf(pickedDate) <= Integer.valueOf(today)) {
                // Calendar.set leaves the time of day untouched and changes only the date.
                selectedDay.set(year, monthOfYear, dayOfMonth);
                // After this assignment both fields point to one object, so loadDayDetail asks for
                // a single day.
                startCalendar = selectedDay;
                // A picked date later than today is ignored without any message.
                loadDayDetail(startCalendar, selectedDay);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only menu item, shown always as a calendar icon.
        menu.add("calendar").setIcon(R.drawable.svg_icon_p1_099_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item selection reaching this method opens the date picker and is reported as
        // handled.
        showDatePicker();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only after the target settings screen was opened from the summary header. The
        // flag is cleared first so a later resume does not reload again.
        if (needReload) {
            needReload = false;
            signIn = UserCache.getSignIn(mContext);
            userProfile = UserCache.getUserProfile(mContext);

            // Resets the report to today, discarding any date chosen earlier, since the list is
            // rebuilt from scratch.
            startCalendar = Calendar.getInstance();
            selectedDay = Calendar.getInstance();
            today = selectedDay.get(Calendar.YEAR) + String.format("%02d", selectedDay.get(Calendar.MONTH) + 1) + String.format("%02d", selectedDay.get(Calendar.DAY_OF_MONTH));

            loadDayDetail(startCalendar, selectedDay);
        }
    }

    /**
     * Clears the report and requests the detail for startDay..endDay. On success it builds the
     * summary, step and floor sections from the first returned day and ends with a "more" row.
     * With no data or on failure it shows a message whose dismissal jumps straight to the
     * seven-day section.
     */
    private void loadDayDetail(Calendar startDay, Calendar endDay) {
        // Starting from an empty list and stage 0 means any later loadMore begins again at the
        // seven-day section.
        items.clear();
        loadStage = 0;
        // Reattaching the adapter makes the RecyclerView drop its views and rebind from the
        // cleared list.
        recyclerView.setAdapter(adapter);
        GetTrackingDayDetailRequest r = new GetTrackingDayDetailRequest();
        r.setToken(signIn.getToken());
        // Both bounds are midnight with a fixed +08:00 offset, whatever the device's time zone is.
        r.setFilterStartTime(dateFormat.format(startDay.getTime()) + "T00:00:00+08:00");
        r.setFilterEndTime(dateFormat.format(endDay.getTime()) + "T00:00:00+08:00");

        postApi(2106, r, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest baseRequest) {
                // The loading indicator is cleared at the end of both onSuccess and onFailure.
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                GetTrackingDayDetailResponse response = (GetTrackingDayDetailResponse) baseResponse;
                // Only the first returned entry is used; with an empty list the code falls to the
                // no-data message below.
                List<TrackingData> listTrackingData = response.getTrackingDataList();

                String totalStep, totalKm, gainFloors, lossFloors;
                int estimateTimePeriod, maxStepRate, maxGainFloors, maxLossFloors;

                if (listTrackingData.size() > 0) {
                    totalStep = String.valueOf(listTrackingData.get(0).getLifeTrackingDayLayer().getTotalStep());
                    totalKm = listTrackingData.get(0).getLifeTrackingDayLayer().getTotalDistanceMeters();

                    if (listTrackingData.get(0).getLifeTrackingDayLayer().getWalkElevGain() != null) {
                        // Metres are converted to floors as (metres + 3) / 3.5, cut to an integer.
                        // For example 10 m gives 13 / 3.5 = 3.71, so 3 floors, and 0.4 m gives 3.4
                        // / 3.5, so 0 floors. Any rise of at least 0.5 m counts as one floor.
                        gainFloors = String.valueOf((int) ((Float.parseFloat(listTrackingData.get(0).getLifeTrackingDayLayer().getWalkElevGain()) + 3) / 3.5));
                    } else {
                        gainFloors = "0";
                    }

                    if (listTrackingData.get(0).getLifeTrackingDayLayer().getWalkElevLoss() != null) {
                        lossFloors = String.valueOf((int) ((Float.parseFloat(listTrackingData.get(0).getLifeTrackingDayLayer().getWalkElevLoss()) + 3) / 3.5));
                    } else {
                        lossFloors = "0";
                    }

                    // Seconds per sample. A value of 0 falls back to 600, which gives 86400 / 600
                    // = 144 slots in a day.
                    if (listTrackingData.get(0).getLifeTrackingDayLayer().getResolutionSecond() != 0) {
                        estimateTimePeriod = listTrackingData.get(0).getLifeTrackingDayLayer().getResolutionSecond();
                    } else {
                        estimateTimePeriod = 600;
                    }

                    List<LifeTrackingPointLayer> aPoint = listTrackingData.get(0).getLifeTrackingPointLayer();

                    // Three or more points are needed. With fewer, nothing is added to the list
                    // and no message is shown, so the screen stays empty apart from the title.
                    if (aPoint != null && aPoint.size() > 2) {
                        ArrayList<Float> steps = new ArrayList<>();
                        ArrayList<Float> stepList = new ArrayList<>();

                        ArrayList<Integer> GainList = new ArrayList<>();
                        ArrayList<Integer> LossList = new ArrayList<>();

                        // When the point count equals the number of slots, the points are taken in
                        // order as slots 0..n-1; otherwise they are placed by time in the branch
                        // below.
                        if (aPoint.size() == 86400 / estimateTimePeriod) {
                            float stepCount = 0;
                            maxStepRate = 0;
                            // Floor maxima start at 10, so the floor chart's scale never falls
                            // below 10 floors even on flat days.
                            maxGainFloors = 10;
                            maxLossFloors = 10;

                            for (LifeTrackingPointLayer item : aPoint) {
                                // maxStepRate is the busiest single slot; it later sets the step
                                // chart's upper bound.
                                if (Integer.valueOf(item.getTotalStep()) > maxStepRate) {
                                    maxStepRate = Integer.valueOf(item.getTotalStep());
                                }
                                steps.add(Float.parseFloat(item.getTotalStep()));
                                // stepList holds the running total. For example, slots of 5, 0 and
                                // 12 steps give 5, 5 and 17.
                                stepCount = Float.parseFloat(item.getTotalStep()) + stepCount;
                                stepList.add(stepCount);

                                // String.valueOf turns a null walk gain into the text "null",
                                // which selects the fallback to the total elevation fields.
                                if (String.valueOf(item.getWalkElevGain()).contains("null")) {
                                    if (item.getTotalElevGain() == null) {
                                        // With no elevation at all, the point adds no floor entry.
                                        // Its steps were already recorded above, so the floor
                                        // lists can be shorter than the step lists.
                                        continue;
                                    }

                                    GainList.add((int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5));
                                    // Loss is stored negative so the floor chart can draw it below
                                    // the axis.
                                    LossList.add(0 - (int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5));

                                    if ((int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5) > maxGainFloors) {
                                        maxGainFloors = (int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5);
                                    }

                                    if ((int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5) > maxLossFloors) {
                                        maxLossFloors = (int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5);
                                    }

                                } else {
                                    GainList.add((int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5));
                                    LossList.add(0 - (int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5));


                                    if ((int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5) > maxGainFloors) {
                                        maxGainFloors = (int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5);
                                    }

                                    if ((int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5) > maxLossFloors) {
                                        maxLossFloors = (int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5);
                                    }
                                }
                            }
                        } else {

                            // Every slot starts at zero so that slots with no point still appear
                            // in the charts as empty.
                            for (int i = 0; i < 86400 / estimateTimePeriod; i++) {
                                steps.add(0f);
                                GainList.add(0);
                                LossList.add(0);
                            }

                            float stepCount = 0;
                            maxStepRate = 0;
                            maxGainFloors = 10;
                            maxLossFloors = 10;

                            for (LifeTrackingPointLayer item : aPoint) {
                                if (Integer.valueOf(item.getTotalStep()) > maxStepRate) {
                                    maxStepRate = Integer.valueOf(item.getTotalStep());
                                }

                                // A point at pointSecond lands in slot pointSecond / period - 1.
                                // With a 600 s period, 600 maps to slot 0 and 86400 to slot 143.
                                // The check skips points past the last slot.
                                if (item.getPointSecond() / estimateTimePeriod - 1 < 86400 / estimateTimePeriod) {
                                    steps.set(item.getPointSecond() / estimateTimePeriod - 1, Float.parseFloat(item.getTotalStep()));
                                }

                                if (String.valueOf(item.getWalkElevGain()).contains("null")) {
                                    if (item.getTotalElevGain() == null) {
                                        continue;
                                    }

                                    if (item.getPointSecond() / estimateTimePeriod - 1 < 86400 / estimateTimePeriod) {
                                        GainList.set(item.getPointSecond() / estimateTimePeriod - 1, (int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5));
                                        LossList.set((item.getPointSecond() / estimateTimePeriod) - 1, 0 - (int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5));
                                    }

                                    if ((int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5) > maxGainFloors) {
                                        maxGainFloors = (int) ((Float.valueOf(item.getTotalElevGain()) + 3) / 3.5);
                                    }

                                    if ((int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5) > maxLossFloors) {
                                        maxLossFloors = (int) ((Float.valueOf(item.getTotalElevLoss()) + 3) / 3.5);
                                    }

                                } else {
                                    if (item.getPointSecond() / estimateTimePeriod - 1 < 86400 / estimateTimePeriod) {
                                        GainList.set(item.getPointSecond() / estimateTimePeriod - 1, (int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5));
                                    }

                                    if (item.getPointSecond() / estimateTimePeriod - 1 < 86400 / estimateTimePeriod) {
                                        LossList.set(item.getPointSecond() / estimateTimePeriod - 1, 0 - (int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5));
                                    }

                                    if ((int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5) > maxGainFloors) {
                                        maxGainFloors = (int) ((Float.valueOf(item.getWalkElevGain()) + 3) / 3.5);
                                    }

                                    if ((int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5) > maxLossFloors) {
                                        maxLossFloors = (int) ((Float.valueOf(item.getWalkElevLoss()) + 3) / 3.5);
                                    }
                                }
                            }

                            // Totals are accumulated only after placement, so empty slots carry
                            // the previous total forward.
                            for (int i = 0; i < 86400 / estimateTimePeriod; i++) {
                                stepCount = steps.get(i) + stepCount;
                                stepList.add(stepCount);
                            }
                        }

                        // The step list always has one entry per slot at this point, so these
                        // sections depend only on the profile being present.
                        if (userProfile != null && steps.size() > 0) {
                            ItemHeader itemHeader = new ItemHeader(getString(R.string.universal_userProfile_StepCount) + " " +
                                    getString(R.string.universal_activityData_summary),
                                    R.string.ic_p1_001_setting,
                                    new ItemHeader.IcListener() {
                                        @Override
                                        public void onClickIc(int id) {
                                            // Opens the target settings screen; needReload makes
                                            // onResume rebuild the report with the new target.
                                            Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                                            intent.putExtras(new Bundle());
                                            startActivity(intent);

                                            needReload = true;
                                        }
                                    });
                            items.add(itemHeader);

                            ZonePieItem lifeTrackingDayZoneItem = new ZonePieItem();
                            // The pie item receives the per-slot steps together with the profile.
                            lifeTrackingDayZoneItem.setStepRecord(steps, userProfile, "sp");
                            items.add(lifeTrackingDayZoneItem);
                        }

                        if (userProfile != null && steps.size() > 0) {
                            ItemHeader itemHeader = new ItemHeader(getString(R.string.universal_userProfile_StepCount));
                            items.add(itemHeader);

                            StepDayItem lifeTrackingDayStepItem = new StepDayItem();
                            items.add(lifeTrackingDayStepItem);
                            // The chart's upper bound is the busiest slot plus 50 steps of
                            // headroom. The stride length and unit are passed in alongside.
                            lifeTrackingDayStepItem.setDataWithMinimum(steps, stepList, maxStepRate + 50, userProfile.getStrideLengthCentimeter(), 0, estimateTimePeriod, userProfile.getUnit());
                            lifeTrackingDayStepItem.setTexts(totalStep, totalKm);
                        }

                        if (userProfile != null && GainList.size() > 0 && LossList.size() > 0) {
                            ItemHeader itemHeader2 = new ItemHeader(getString(R.string.universal_userProfile_numberFloors));
                            items.add(itemHeader2);

                            TrackFloorDayItem lifeTrackingDayFloorItem = new TrackFloorDayItem();
                            items.add(lifeTrackingDayFloorItem);
                            // The floor item gets the signed gain and loss lists, their maxima and
                            // the day totals worked out before the point loops.
                            lifeTrackingDayFloorItem.setData(GainList, LossList, maxGainFloors, maxLossFloors, estimateTimePeriod, userProfile.getUnit());
                            lifeTrackingDayFloorItem.setDefaults(gainFloors, lossFloors);
                        }

                        // Clicking this row has the same effect as scrolling to the bottom. Its
                        // index is kept in headerPosition so the next section's header can take
                        // its place.
                        MoreViewItem moreItem = new MoreViewItem(new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, ListItem item, int position) {
                                loadMore();
                            }
                        });
                        items.add(moreItem);
                        // This is the index of the MoreViewItem just appended. loadMore hands it
                        // to the next section.
                        headerPosition = items.size() - 1;

                    } else {
                        // No day data: the message text names today or the dated day. Dismissing
                        // it moves to stage 1 and loads the seven-day section with header index 0,
                        // which means append.
                        if (dayKeyFormat.format(selectedDay.getTime()).equals(today)) {
                            showMessage(getString(R.string.universal_userProfile_StepCount) + " " + getString(R.string.universal_time_today),
                                    getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                            // The stage is raised by hand because this path skips
                                            // loadMore, so the next loadMore goes on to the
                                            // six-month section.
                                            loadStage++;
                                            loadLastSevenDays(selectedDay, 0);
                                        }
                                    });
                        } else {
                            showMessage(getString(R.string.universal_userProfile_StepCount) + " " + dateFormat.format(selectedDay.getTime()),
                                    getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                            loadStage++;
                                            loadLastSevenDays(selectedDay, 0);
                                        }
                                    });
                        }
                    }
                }

                // A full refresh, since the list was cleared and refilled in one pass.
                adapter.notifyDataSetChanged();
                setLoading(false);
                // The title is rebuilt after every response, so it always shows the day that was
                // just requested.
                updateTitle();
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed request is handled like an empty day: the same message, and dismissing
                // it leads to the seven-day section.
                if (dayKeyFormat.format(selectedDay.getTime()).equals(today)) {
                    showMessage(getString(R.string.universal_userProfile_StepCount) + " " + getString(R.string.universal_time_today),
                            getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                    loadStage++;
                                    loadLastSevenDays(selectedDay, 0);
                                }
                            });
                } else {
                    showMessage(getString(R.string.universal_userProfile_StepCount) + " " + dateFormat.format(selectedDay.getTime()),
                            getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                    loadStage++;
                                    loadLastSevenDays(selectedDay, 0);
                                }
                            });
                }

                adapter.notifyDataSetChanged();
                setLoading(false);
                updateTitle();
            }
        });
    }


    /**
     * Requests daily summaries for the seven days ending at nowDay and appends a step section and
     * a floor section built from them, followed by a new "more" row. stepHeader chooses whether
     * the section header replaces the row at that index or is appended.
     */
    private void loadLastSevenDays(Calendar nowDay, int stepHeader) {
        GetTrackingSummaryRequest r = new GetTrackingSummaryRequest();
        r.setToken(signIn.getToken());
        r.setType("1");

        Calendar rangeDay = Calendar.getInstance();
        // A copy, so moving the range start below does not change selectedDay.
        rangeDay.setTime(nowDay.getTime());

        // The end is the last second of nowDay and the start is midnight six days earlier, so the
        // range covers seven whole days.
        r.setFilterEndTime(dateFormat.format(rangeDay.getTime()) + "T23:59:59+08:00");
        rangeDay.add(Calendar.DAY_OF_YEAR, -6);
        r.setFilterStartTime(dateFormat.format(rangeDay.getTime()) + "T00:00:00+08:00");

        postApi(2107, r, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest baseRequest) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The pending flag is cleared on both outcomes so loadMore can proceed again.
                sevenDaysPending = false;
                GetTrackingSummaryResponse response = (GetTrackingSummaryResponse) baseResponse;
                List<ReportLifeTrackingDay> data = response.getReportLifeTrackingDays();

                //讀取每一天的資料
                ArrayList<HashMap<String, String>> values = new ArrayList<>();
                // Per-day series, built newest-first while reading: the larger of steps and
                // target, the steps alone, and the floor gain and loss. They are reversed into the
                // chart lists below.
                ArrayList<CandleEntry> maxStepValues = new ArrayList<>();
                ArrayList<CandleEntry> stepValues = new ArrayList<>();

                ArrayList<CandleEntry> stepOpenValues = new ArrayList<>();
                ArrayList<CandleEntry> stepCandleValues = new ArrayList<>();
                ArrayList<CandleEntry> stepTargetValues = new ArrayList<>();


                ArrayList<CandleEntry> dataGain = new ArrayList<>();
                ArrayList<CandleEntry> dataLoss = new ArrayList<>();

                ArrayList<CandleEntry> dataGain2 = new ArrayList<>();
                ArrayList<CandleEntry> dataLoss2 = new ArrayList<>();


                // j counts the day slots filled so far; the slot with index j stands for the day j
                // days away from nowDay.
                int j = 0;
                int TotalGainMeters = 0, TotalLossMeters = 0, dayDiff;

                float TotalStep = 0, TotalTargetStep = 0;

                if (data.size() > 0) {
                    for (ReportLifeTrackingDay item : data) {
                        HashMap<String, String> detailPerDay = new HashMap<>();

                        Calendar c = Calendar.getInstance();

                        // The date part of the start time, "yyyy-MM-dd" before the "T", is parsed
                        // into a Calendar, with one taken off the month for Calendar's zero-based
                        // months.
                        c.set(Integer.valueOf(item.getStartTime().trim().split("T")[0].split("-")[0]),
                                Integer.valueOf(item.getStartTime().trim().split("T")[0].split("-")[1]) - 1,
                                Integer.valueOf(item.getStartTime().trim().split("T")[0].split("-")[2]));

                        // The day's distance from nowDay, used as its slot index.
                        dayDiff = TimeFormat.daysBetween(c, nowDay);

                        // fill the days without data
                        if (dayDiff != j) {
                            // Days skipped between returned items get zero entries. For example,
                            // items at distances 0 and 3 fill slot 0, then zeros in slots 1 and 2,
                            // then slot 3. Days after the last item get no slot, so the lists can
                            // hold fewer than seven entries.
                            for (int k = j; k < dayDiff; k++) {
                                HashMap<String, String> detailPerNull = new HashMap<>();
                                detailPerNull.put("TotalStep", "0");
                                // A zero-filled day still records the profile's daily target in
                                // the table rows.
                                detailPerNull.put("TargetStep", String.valueOf(userProfile.getTarget().getStep()));
                                detailPerNull.put("WalkElevGain", "0");
                                detailPerNull.put("WalkElevLoss", "0");

                                maxStepValues.add(new CandleEntry(maxStepValues.size(), 0, 0, 0, 0));
                                stepValues.add(new CandleEntry(stepValues.size(), 0, 0, 0, 0));

                                dataGain.add(new CandleEntry(dataGain.size(), 0, 0, 0, 0));
                                dataLoss.add(new CandleEntry(dataLoss.size(), 0, 0, 0, 0));


                                values.add(detailPerNull);
                                j++;
                            }
                        }

                        // The same floor conversion as the day view, applied to the day's numeric
                        // walk elevation.
                        int gain = (int) ((item.getWalkElevGain() + 3.0) / 3.5);
                        int loss = (int) ((item.getWalkElevLoss() + 3.0) / 3.5);

                        if (String.valueOf(item.getTargetStep()) != null) {
                            detailPerDay.put("TargetStep", String.valueOf(item.getTargetStep()));
                            // The target total adds each returned day's target; zero-filled days
                            // add nothing to it.
                            TotalTargetStep = (float) (item.getTargetStep() + TotalTargetStep);
                        } else {
                            detailPerDay.put("TargetStep", String.valueOf(userProfile.getTarget().getStep()));
                            TotalTargetStep += userProfile.getTarget().getStep();
                        }

                        int step = (int) item.getTotalStep();
                        if (String.valueOf(item.getTotalStep()) != null) {
                            TotalStep = (float) (item.getTotalStep() + TotalStep);
                            detailPerDay.put("TotalStep", String.valueOf(item.getTotalStep()));
                        } else {
                            detailPerDay.put("TotalStep", "0");
                        }

                        // CandleEntry takes x, shadow high, shadow low, open and close; the value
                        // used here sits in the open field.
                        maxStepValues.add(new CandleEntry(maxStepValues.size(), 0, 0, Math.max(step, (int) item.getTargetStep()), 0));
                        stepValues.add(new CandleEntry(stepValues.size(), 0, 0, step, 0));

                        detailPerDay.put("WalkElevGain", String.valueOf(gain));
                        dataGain.add(new CandleEntry(stepValues.size(), 0, 0, gain, 0));
                        TotalGainMeters += gain;

                        detailPerDay.put("WalkElevLoss", String.valueOf(loss));
                        dataLoss.add(new CandleEntry(stepValues.size(), 0, 0, loss, 0));
                        TotalLossMeters += loss;

                        values.add(detailPerDay);
                        j++;
                    }

                    // The table rows are reversed so they run oldest-first, matching the reversed
                    // chart series built next.
                    Collections.reverse(values);

                    // Entry i takes source index size - i - 1, so x = 0 is the oldest day.
                    for (int i = 0; i < maxStepValues.size(); i++) {
                        stepOpenValues.add(new CandleEntry(i, 0, 0, maxStepValues.get(maxStepValues.size() - i - 1).getOpen(), maxStepValues.get(maxStepValues.size() - i - 1).getClose()));

                        CandleEntry stepCandleEntry;
                        // Each day goes to one of two series. If the target exceeds the steps, the
                        // steps go into stepTargetValues and the candle series gets 0; if the
                        // steps reach the target, they go into stepCandleValues. The two series
                        // are drawn with different colours.
                        if (maxStepValues.get(maxStepValues.size() - i - 1).getOpen() > stepValues.get(stepValues.size() - i - 1).getOpen()) {
                            stepTargetValues.add(new CandleEntry(i, 0, 0, stepValues.get(stepValues.size() - i - 1).getOpen(), stepValues.get(stepValues.size() - i - 1).getClose()));
                            stepCandleEntry = new CandleEntry(i, 0, 0, 0, 0);
                        } else {
                            stepTargetValues.add(new CandleEntry(i, 0, 0, 0, 0));
                            stepCandleEntry = new CandleEntry(i, 0, 0, stepValues.get(stepValues.size() - i - 1).getOpen(), stepValues.get(stepValues.size() - i - 1).getClose());
                        }

                        stepCandleValues.add(stepCandleEntry);
                    }

                    // Gain is kept positive in the open field.
                    for (int i = 0; i < dataGain.size(); i++) {
                        dataGain2.add(new CandleEntry(i, 0, 0, dataGain.get(dataGain.size() - i - 1).getOpen(), 0));
                    }

                    // Loss is negated into the close field so it is drawn downward.
                    for (int k = 0; k < dataLoss.size(); k++) {
                        dataLoss2.add(new CandleEntry(k, 0, 0, 0, 0 - dataLoss.get(dataLoss.size() - k - 1).getOpen()));
                    }
                }

                ItemHeader itemHeader = new ItemHeader(getString(R.string.universal_time_last7Days) + "  " +
                        getString(R.string.universal_userProfile_StepCount));
                // A non-zero stepHeader is the index of the trailing MoreViewItem, and the header
                // replaces it. 0 appends instead, as on the no-data path where no placeholder
                // exists.
                if (stepHeader != 0) {
                    items.set(stepHeader, itemHeader);
                    // Reports a change rather than an insert, because the header took the "more"
                    // row's index without changing the list size.
                    refreshItem(stepHeader);
                } else {
                    items.add(itemHeader);
                    refreshItem(-1);
                }

                // 累計步數
                TrackDataItem2 stepItem = new TrackDataItem2();
                // The level and the final setChestRows argument choose this item's seven-day
                // layout.
                stepItem.setLevel(4);

                int trans = R.color.transparent;
                // All six indicator circles are transparent, so only the titles and values show.
                stepItem.setCircleColorIds(trans, trans, trans, trans, trans, trans);

                stepItem.setTitles(getString(R.string.universal_lifeTracking_totalSteps),
                        getString(R.string.universal_lifeTracking_targetStep),
                        getString(R.string.universal_activityData_distanceGap),
                        getString(R.string.universal_operating_finished),
                        "", "");

                String Total_Steps, Total_TargetSteps;

                if (TotalStep == 0) {
                    Total_Steps = "- -";
                } else {
                    // Totals are printed without decimals, and zero is shown as "- -". For example
                    // 35000 steps against a 70000 target gives a gap of -35000 and 50 % finished.
                    Total_Steps = "" + String.format("%.0f", TotalStep);
                }

                if (TotalTargetStep == 0) {
                    Total_TargetSteps = "- -";
                } else {
                    Total_TargetSteps = "" + String.format("%.0f", TotalTargetStep);
                }

                // With a zero target total, the finished rate shows "- -".
                stepItem.setValues(Total_Steps,
                        Total_TargetSteps,
                        String.format("%.0f", (TotalStep - TotalTargetStep)),
                        TotalTargetStep == 0 ? "- -" : String.format("%.0f", TotalStep * 100.0F / TotalTargetStep) + " %",
                        "",
                        "");

                // The chart series and the oldest-first table rows are passed together, so the two
                // stay aligned by index.
                stepItem.setChestRows(stepOpenValues, stepTargetValues, stepCandleValues, values, 1);
                stepItem.setColors(stepColors);
                // After the subtraction above, rangeDay holds the first day of the seven-day
                // range.
                stepItem.setDate(rangeDay);
                // Each append is followed by refreshItem(-1), which reports the new last row as
                // inserted.
                items.add(stepItem);
                refreshItem(-1);

                // 攀升樓層
                ItemHeader itemHeader2 = new ItemHeader(getString(R.string.universal_time_last7Days) + "  " +
                        getString(R.string.universal_userProfile_numberFloors));
                items.add(itemHeader2);
                refreshItem(-1);

                TrackDataItem2 lifeTrackingDayElevationItem = new TrackDataItem2();
                // Level 2 and the final argument 2 choose the floor layout of the same item type.
                lifeTrackingDayElevationItem.setLevel(2);
                int trans2 = R.color.transparent;
                lifeTrackingDayElevationItem.setCircleColorIds(trans2, trans2, trans2, trans2, trans2, trans2);

                lifeTrackingDayElevationItem.setTitles(getString(R.string.universal_activityData_climbGain),
                        getString(R.string.universal_activityData_climbLoss),
                        "",
                        "",
                        "", "");

                String TotalGainMetersStr, TotalLossMetersStr;

                // Despite the metre names, these totals add up the per-day floor counts and are
                // labelled with the floor unit.
                if (TotalLossMeters == 0) {
                    TotalLossMetersStr = "- -";
                } else {
                    TotalLossMetersStr = TotalLossMeters + " " + getString(R.string.universal_unit_floor);
                }

                if (TotalGainMeters == 0) {
                    TotalGainMetersStr = "- -";
                } else {
                    TotalGainMetersStr = TotalGainMeters + " " + getString(R.string.universal_unit_floor);
                }


                lifeTrackingDayElevationItem.setValues(TotalGainMetersStr,
                        TotalLossMetersStr,
                        "",
                        "",
                        "", "");

                // The gain and loss series come from the reversed lists, oldest-first.
                lifeTrackingDayElevationItem.setGoalRateRows(dataGain2, dataLoss2, values, 2);
                lifeTrackingDayElevationItem.setColors(floorColors);

                lifeTrackingDayElevationItem.setDate(rangeDay);
                items.add(lifeTrackingDayElevationItem);
                refreshItem(-1);

                MoreViewItem moreItem = new MoreViewItem(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        loadMore();
                    }
                });
                // A fresh "more" row leads to the six-month section, and its index becomes the
                // next header position.
                items.add(moreItem);
                refreshItem(-1);
                headerPosition = items.size() - 1;
            }

            @Override
            public void onFailure(String errorMessage) {
                sevenDaysPending = false;
                // The stage goes back to 0, so the next loadMore tries the seven-day section
                // again. The message's dismissal only closes it.
                loadStage--;
                showMessage(getString(R.string.universal_time_last7Days) + "  " + getString(R.string.universal_userProfile_StepCount),
                        getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Requests weekly summaries for the roughly six months ending at nowDay. It builds the same
     * step and floor series as the seven-day section, one entry per week, and appends them as the
     * final sections with no further "more" row.
     */
    private void loadLastSixMonths(Calendar nowDay, int stepHeader) {
        GetTrackingSummaryRequest r = new GetTrackingSummaryRequest();
        r.setToken(signIn.getToken());
        r.setType("2");

        Calendar rangeDay = Calendar.getInstance();
        rangeDay.setTime(nowDay.getTime());

        r.setFilterEndTime(dateFormat.format(rangeDay.getTime()) + "T23:59:59+08:00");
        // 183 days back from nowDay; the end is the last second of nowDay.
        rangeDay.add(Calendar.DAY_OF_YEAR, -183);
        r.setFilterStartTime(dateFormat.format(rangeDay.getTime()) + "T00:00:00+08:00");

        postApi(2107, r, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest baseRequest) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                GetTrackingSummaryResponse response = (GetTrackingSummaryResponse) baseResponse;
                // Weekly entries, read from a different list of the same response type as the
                // daily summary.
                List<ReportLifeTrackingWeek> data = response.getReportLifeTrackingWeeks();

                // read the data of each week
                ArrayList<HashMap<String, String>> values = new ArrayList<>();
                ArrayList<CandleEntry> maxStepValues = new ArrayList<>();
                ArrayList<CandleEntry> stepValues = new ArrayList<>();

                ArrayList<CandleEntry> stepOpenValues = new ArrayList<>();
                ArrayList<CandleEntry> stepCandleValues = new ArrayList<>();
                ArrayList<CandleEntry> stepTargetValues = new ArrayList<>();


                ArrayList<CandleEntry> dataGain = new ArrayList<>();
                ArrayList<CandleEntry> dataLoss = new ArrayList<>();

                ArrayList<CandleEntry> dataGain2 = new ArrayList<>();
                ArrayList<CandleEntry> dataLoss2 = new ArrayList<>();


                // j counts week slots filled so far; the slot with index j stands for the week j
                // weeks away from nowDay.
                int j = 0;
                int TotalGainMeters = 0, TotalLossMeters = 0, weekDiff;

                float TotalStep = 0, TotalTargetStep = 0;

                if (data.size() > 0) {
                    for (ReportLifeTrackingWeek item : data) {
                        HashMap<String, String> detailPerWeek = new HashMap<>();

                        // Splits the "yyyy-MM-dd" date that comes before the "T" into year, month
                        // and day.
                        String[] startDate = item.getStartTime().trim().split("T")[0].split("-");

                        Calendar c = Calendar.getInstance();
                        c.set(Integer.valueOf(startDate[0]), Integer.valueOf(startDate[1]) - 1, Integer.valueOf(startDate[2]));
                        // the chart date follows the week in turn
                        rangeDay.set(Integer.valueOf(startDate[0]), Integer.valueOf(startDate[1]) - 1, Integer.valueOf(startDate[2]));

                        // The day distance divided by 7, cut to an integer, gives the week slot.
                        // For example 13 days gives 1 and 14 gives 2.
                        weekDiff = TimeFormat.daysBetween(c, nowDay) / 7;

                        // fill the weeks without data
                        if (weekDiff != j) {
                            // Missing weeks get zero entries, in the same way as missing days in
                            // the seven-day section.
                            for (int k = j; k < weekDiff; k++) {
                                HashMap<String, String> detailPerNull = new HashMap<>();
                                detailPerNull.put("TotalStep", "0");
                                detailPerNull.put("TargetStep", String.valueOf(userProfile.getTarget().getStep()));
                                detailPerNull.put("WalkElevGain", "0");
                                detailPerNull.put("WalkElevLoss", "0");

                                maxStepValues.add(new CandleEntry(maxStepValues.size(), 0, 0, 0, 0));
                                stepValues.add(new CandleEntry(stepValues.size(), 0, 0, 0, 0));

                                dataGain.add(new CandleEntry(dataGain.size(), 0, 0, 0, 0));
                                dataLoss.add(new CandleEntry(dataLoss.size(), 0, 0, 0, 0));


                                values.add(detailPerNull);
                                j++;
                            }
                        }

                        if (String.valueOf(item.getTargetStep()) != null) {
                            TotalTargetStep = (float) (item.getTargetStep() + TotalTargetStep);
                            detailPerWeek.put("TargetStep", String.valueOf(item.getTargetStep()));
                        } else {
                            // A weekly fallback target is seven times the daily target.
                            TotalTargetStep += (float) (userProfile.getTarget().getStep() * 7);
                            detailPerWeek.put("TargetStep", String.valueOf(userProfile.getTarget().getStep() * 7));
                        }

                        if (String.valueOf(item.getTotalStep()) != null) {
                            TotalStep = (float) (item.getTotalStep() + TotalStep);
                            detailPerWeek.put("TotalStep", String.valueOf(item.getTotalStep()));
                        } else {
                            detailPerWeek.put("TotalStep", "0");
                        }

                        // Max and step values are truncated to integers before being stored in the
                        // open field.
                        maxStepValues.add(new CandleEntry(maxStepValues.size(), 0, 0, Math.max((int) item.getTotalStep(), (int) item.getTargetStep()), 0));
                        stepValues.add(new CandleEntry(stepValues.size(), 0, 0, (int) item.getTotalStep(), 0));

                        // Same floor conversion as above, applied to the week's walk elevation.
                        int gain = (int) ((item.getWalkElevGain() + 3.0) / 3.5);
                        int loss = (int) ((item.getWalkElevLoss() + 3.0) / 3.5);

                        detailPerWeek.put("WalkElevGain", String.valueOf(gain));
                        dataGain.add(new CandleEntry(stepValues.size(), 0, 0, gain, 0));
                        // Loss and gain totals count floors; gain is added at the end of each
                        // iteration.
                        TotalLossMeters += loss;

                        detailPerWeek.put("WalkElevLoss", String.valueOf(loss));
                        dataLoss.add(new CandleEntry(stepValues.size(), 0, 0, loss, 0));

                        values.add(detailPerWeek);
                        j++;
                        TotalGainMeters += gain;
                    }
                }

                // The rows are reversed to oldest-first to match the chart series, which are also
                // rebuilt from the end.
                Collections.reverse(values);

                // Same met-or-missed split as the seven-day section: weeks below target go to
                // stepTargetValues and the rest to stepCandleValues.
                for (int i = 0; i < maxStepValues.size(); i++) {
                    stepOpenValues.add(new CandleEntry(i, 0, 0, maxStepValues.get(maxStepValues.size() - i - 1).getOpen(), maxStepValues.get(maxStepValues.size() - i - 1).getClose()));

                    CandleEntry stepCandleEntry;
                    if (maxStepValues.get(maxStepValues.size() - i - 1).getOpen() > stepValues.get(stepValues.size() - i - 1).getOpen()) {
                        stepTargetValues.add(new CandleEntry(i, 0, 0, stepValues.get(stepValues.size() - i - 1).getOpen(), stepValues.get(stepValues.size() - i - 1).getClose()));
                        stepCandleEntry = new CandleEntry(i, 0, 0, 0, 0);
                    } else {
                        stepTargetValues.add(new CandleEntry(i, 0, 0, 0, 0));
                        stepCandleEntry = new CandleEntry(i, 0, 0, stepValues.get(stepValues.size() - i - 1).getOpen(), stepValues.get(stepValues.size() - i - 1).getClose());
                    }

                    stepCandleValues.add(stepCandleEntry);
                }

                for (int i = 0; i < dataGain.size(); i++) {
                    dataGain2.add(new CandleEntry(i, 0, 0, dataGain.get(dataGain.size() - i - 1).getOpen(), 0));
                }

                for (int k = 0; k < dataLoss.size(); k++) {
                    dataLoss2.add(new CandleEntry(k, 0, 0, 0, 0 - dataLoss.get(dataLoss.size() - k - 1).getOpen()));
                }

                ItemHeader itemHeader = new ItemHeader(getString(R.string.universal_time_last6Months) + "  " +
                        getString(R.string.universal_userProfile_StepCount));
                // A non-zero stepHeader replaces the "more" row at that index; 0 appends.
                if (stepHeader != 0) {
                    items.set(stepHeader, itemHeader);
                    refreshItem(stepHeader);
                } else {
                    items.add(itemHeader);
                    refreshItem(-1);
                }

                // cumulative steps
                TrackDataItem3 stepItem = new TrackDataItem3();
                // A different item type; chart type 4 and the range entries' final argument 3
                // choose its six-month step layout.
                stepItem.setChartType(4);

                int trans = R.color.transparent;
                stepItem.setCircleColors(trans, trans, trans, trans, trans, trans);

                stepItem.setCircleTitles(getString(R.string.universal_lifeTracking_totalSteps),
                        getString(R.string.universal_lifeTracking_targetStep),
                        getString(R.string.universal_activityData_distanceGap),
                        getString(R.string.universal_operating_finished),
                        "", "");

                String Total_Steps, Total_TargetSteps;

                if (TotalStep == 0) {
                    Total_Steps = "- -";
                } else {
                    Total_Steps = "" + String.format("%.0f", TotalStep);
                }

                if (TotalTargetStep == 0) {
                    Total_TargetSteps = "- -";
                } else {
                    Total_TargetSteps = "" + String.format("%.0f", TotalTargetStep);
                }

                // The gap and the percentage are computed in the same way as in the seven-day
                // section.
                stepItem.setCircleValues(Total_Steps,
                        Total_TargetSteps,
                        String.format("%.0f", (TotalStep - TotalTargetStep)),
                        String.format("%.0f", TotalStep * 100.0F / TotalTargetStep) + " %",
                        "",
                        "");

                // The series and the oldest-first weekly rows are passed together, aligned by
                // index.
                stepItem.setRangeEntries(stepOpenValues, stepTargetValues, stepCandleValues, values, 3);
                stepItem.setLineColors(stepColors);
                // The item receives the rangeDay value left by the loop.
                stepItem.setDate(rangeDay);
                items.add(stepItem);
                refreshItem(-1);

                // climbed floors
                ItemHeader itemHeader2 = new ItemHeader(getString(R.string.universal_time_last6Months) + "  " +
                        getString(R.string.universal_userProfile_numberFloors));
                items.add(itemHeader2);
                refreshItem(-1);

                TrackDataItem3 elevationItem = new TrackDataItem3();
                // Chart type 2 and the month entries' final argument 4 choose the six-month floor
                // layout.
                elevationItem.setChartType(2);
                int trans2 = R.color.transparent;
                elevationItem.setCircleColors(trans2, trans2, trans2, trans2, trans2, trans2);

                elevationItem.setCircleTitles(getString(R.string.universal_activityData_climbGain),
                        getString(R.string.universal_activityData_climbLoss),
                        "",
                        "",
                        "", "");

                String TotalGainMetersStr, TotalLossMetersStr;

                if (TotalGainMeters == 0) {
                    TotalGainMetersStr = "- -";
                } else {
                    TotalGainMetersStr = TotalGainMeters + " " + getString(R.string.universal_unit_floor);
                }

                if (TotalLossMeters == 0) {
                    TotalLossMetersStr = "- -";
                } else {
                    TotalLossMetersStr = TotalLossMeters + " " + getString(R.string.universal_unit_floor);
                }

                elevationItem.setCircleValues(TotalGainMetersStr,
                        TotalLossMetersStr,
                        "",
                        "",
                        "", "");

                // Weekly gain and loss series, oldest-first, with loss already negated.
                elevationItem.setMonthEntries(dataGain2, dataLoss2, values, 4);
                elevationItem.setLineColors(floorColors);

                elevationItem.setDate(rangeDay);
                items.add(elevationItem);
                refreshItem(-1);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Going back to stage 1 lets the next loadMore request the six-month section
                // again.
                loadStage--;
                showMessage(getString(R.string.universal_time_last6Months) + "  " + getString(R.string.universal_userProfile_StepCount),
                        getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }


    // loads the next report section: first the last 7 days, then the last 6 months
    private void loadMore() {
        // Stage 1 loads the last seven days and stage 2 the last six months. Later calls stay at 3
        // and load nothing. Calls made while the seven-day request is pending are ignored.
        if (sevenDaysPending) {
            return;
        }
        // The stage moves up by one before the switch. Values past 2 fall through without loading
        // anything.
        loadStage = loadStage + 1;
        // Each case maps to one section in fixed order; the seven-day section must come first
        // because it appends the "more" row the six-month header replaces.
        switch (loadStage) {
            case 1:
                // headerPosition is the index of the MoreViewItem appended by the previous
                // section.
                sevenDaysPending = true;
                // The flag is raised before the request so that further scroll or click triggers
                // are ignored until it answers.
                loadLastSevenDays(selectedDay, headerPosition);
                break;
            case 2:
                // No pending flag is set for this request, so only the stage counter spaces
                // repeated triggers.
                loadLastSixMonths(selectedDay, headerPosition);
                break;
            case 3:
                // Assigning 3 leaves the stage unchanged, and nothing is loaded.
                loadStage = 3;
                break;
        }
    }

    /**
     * Tells the adapter about the one row just changed, instead of redrawing the whole list.
     */
    private void refreshItem(int stepHeader) {

        // -1 reports the last item, which is always the one just added, as inserted.
        if (stepHeader == -1) {
            adapter.notifyItemInserted(items.size() - 1);
        } else {
            // Any other value is the index of a replaced row, which is reported as changed in
            // place.
            adapter.notifyItemChanged(stepHeader);
        }
    }


}
