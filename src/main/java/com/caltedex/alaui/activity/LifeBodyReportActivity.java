/*
 * Shows a scrolling body-composition report for one day: a summary card, three goal cards, and
 * then, on demand, a seven-day trend section and a six-month trend section. Creating the page,
 * picking a date, or coming back from the goal editor calls loadDayDetail, which clears the list
 * and fetches that day's record. Its callbacks build the summary from the cached profile on the
 * current day, or from the day's readings on a past day, then append goal cards ending in a "more"
 * item. Reaching the end of the list or tapping "more" calls loadNextStep, which uses loadStep and
 * lastItemIndex to request the seven-day summary, replace the "more" item with that section's
 * header and append its charts, and then does the same for the six-month summary. The field today
 * holds the day on display, while todayKey holds the real current day.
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
import com.caltedex.alalib.bean.file.LifeTrackingDayLayer;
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

import app.log.UserCache;
import app.calc.HealthFormulas;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.config.ServerUrls;
import app.ui.item.BodyFatData;
import app.ui.item.BodyTargetItem;
import app.ui.item.BodyTrendItem;
import app.ui.item.ListItem;
import app.ui.item.MoreViewItem;
import app.ui.item.TrackDataItem2;
import app.ui.item.WeekLineItem;
import app.ui.item.WeekLineItem2;
import app.ui.layout.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Uses the inherited members mContext, titleView, postApi, setLoading and showMessage. Every
 * network result arrives in a RequestCallback whose methods change the items list and then notify
 * the adapter.
 */
public class LifeBodyReportActivity extends ToolbarActivity {

    private RecyclerView recyclerView;
    private AlaAdapter adapter;
    /**
     * The one list given to AlaAdapter in onCreate. Every build step adds or replaces entries in
     * this list and then calls a notify method on the adapter.
     */
    private List<Object> items;

    /**
     * Key under which createIntent stores the localized word for "today" in the launch extras.
     */
    public static final String EXTRA_FILE_DAY = "FILE_DAY";

    private SignIn signIn;
    private UserProfile userProfile;
    /**
     * Which trend section was asked for last: 0 after loadDayDetail, 1 once the seven-day summary
     * has been requested, and 2 once the six-month summary has been requested. loadNextStep raises
     * it and the summary failure callbacks lower it.
     */
    private int loadStep = 0;
    /**
     * Position of the current "more" item, which the next summary overwrites with its own header.
     * A value of 0 means no "more" item has been placed since the last loadDayDetail, so the next
     * header is appended instead.
     */
    private int lastItemIndex = 0;
    /**
     * True while the seven-day summary request has not yet answered.
     */
    private boolean sevenDayPending = false;
    private int headerIndex;
    /**
     * yyyy-MM-dd in a fixed US locale, used both for the API time filters and for the dates shown
     * in titles and cards.
     */
    private SimpleDateFormat dateFormat;
    /**
     * yyyyMMdd in the device locale. Formatting today with it and comparing the result to todayKey
     * is how every method tells whether the displayed day is the current day.
     */
    private SimpleDateFormat dateKeyFormat;
    private Calendar selectedDate;
    /**
     * Despite its name, this is the day on display. It starts as now and moves with each accepted
     * date pick, and after a pick selectedDate refers to this same Calendar object.
     */
    private Calendar today;
    public String selectedDateKey;
    /**
     * The real current day as yyyyMMdd, set in onCreate and onResume. Date picks never change it,
     * so it stays the upper limit for picks and the test for the word "today" in titles.
     */
    public String todayKey;
    /**
     * Readings parsed from the day detail. Each is reset to 0 before parsing, and 0 stands for "no
     * reading" in the checks that follow.
     */
    private double basalMetabolicRate;
    private double bodyHeight;
    private double bodyWeight;
    private double fatRate;
    private double muscleRate;
    private double skeletonRate;
    private double proteinRate;
    private double moistureRate;
    /**
     * Goals copied from the profile in buildTargetItems. A goal of 0 shows as "- -" in the
     * difference text.
     */
    private double targetBodyWeight;
    private double targetFatRate;
    private double targetMuscleRate;

    /**
     * Set by the goal header icons just before they open ProfileTargetActivity, so that onResume
     * reloads the profile and the data once after the user comes back.
     */
    private Boolean needsRefresh = false;

    /**
     * 開啟頁面
     *
     * @param mContext 顯示在Context上
     */
    public static Intent createIntent(Context mContext) {
        Intent intent = new Intent(mContext, LifeBodyReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_DAY, mContext.getString(R.string.universal_time_today));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public String getTitleText() {
        // Returns an empty title. The visible title is written straight to titleView by
        // initToolbar after each day-detail response.
        return "";
    }

    @Override
    public int getViewId() {
        // The layout must contain a RecyclerView with the id recycler, since onCreate looks it up.
        return R.layout.activity_tracking_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the local cache. signIn supplies the token for every request. When
        // userProfile is null, loadDayDetail builds no cards at all.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast works because GridLayoutManager is a subclass of LinearLayoutManager,
                // which provides findLastVisibleItemPosition.
                LinearLayoutManager linearLayout = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int adapterCount = recyclerView.getAdapter().getItemCount();
                int lastPosition = linearLayout.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();

                // The listener runs only when the scroll state changes, so the next section loads
                // when the user stops scrolling on the last item. The childCount check keeps an
                // empty list from matching: with no views, lastPosition is NO_POSITION (-1) and
                // adapterCount - 1 is also -1.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (lastPosition == adapterCount - 1) && (childCount > 0)) {
                    loadNextStep();
                }
            }
        });
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        selectedDate = Calendar.getInstance();
        today = Calendar.getInstance();
        // Builds yyyyMMdd by hand. MONTH is 0-based, so 1 is added, and %02d pads month and day to
        // two digits. The result is an 8-digit key that compares as a number in date order.
        todayKey = today.get(today.YEAR) + String.format("%02d", today.get(today.MONTH) + 1) + String.format("%02d", today.get(today.DATE));

        // Both arguments are the current moment, so the request covers one whole day, from
        // 00:00:00 to 23:59:59.
        loadDayDetail(selectedDate, today);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The only menu item. onOptionsItemSelected does not check which item was chosen, so
        // tapping this icon opens the date picker.
        menu.add("calendar").setIcon(R.drawable.svg_icon_p1_099_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called from both day-detail callbacks. supportInvalidateOptionsMenu makes
     * onCreateOptionsMenu run again, and the title is then rebuilt for the displayed day.
     */
    private void initToolbar() {
        supportInvalidateOptionsMenu();

        // Shows the word for "today" when the displayed day is the current day, and otherwise the
        // yyyy-MM-dd date; the click listener below opens the report switcher.
        if (dateKeyFormat.format(today.getTime()).equals(todayKey)){
            titleView.setText(getString(R.string.universal_group_physicalFitness) + " " + getString(R.string.universal_time_today) + "  ▼");
        } else{
            titleView.setText(getString(R.string.universal_group_physicalFitness) + " " + dateFormat.format(today.getTime()) + "  ▼");
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three choices map by position to the sleep, heart-rate and step reports in
                // the switch below. The list dialog only reports positions 0 to 2, so intent is
                // set before it is used.
                String[] listItems = {getString(R.string.universal_lifeTracking_sleep), getString(R.string.universal_activityData_hr), getString(R.string.universal_userProfile_StepCount)};
                new AlertDialog.Builder(mContext)
                        .setItems(listItems, new DialogInterface.OnClickListener() {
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
                                        intent = new Intent(mContext, LifeStepReportActivity.class);
                                        break;

                                }
                                // The new report gets an empty extras bundle, and this page
                                // finishes, so the chosen report replaces it instead of opening on
                                // top of it.
                                intent.putExtras(new Bundle());
                                startActivity(intent);
                                finish();
                            }
                        }).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every menu selection opens the date picker and is reported as handled, so super is never
        // called.
        showDatePicker();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only after a goal header icon was tapped. The flag is cleared first, so later
        // resumes skip the reload.
        if (needsRefresh) {
            needsRefresh = false;

            // The profile is read again so buildTargetItems uses the goals as they are now cached.
            // Both dates return to the current day, which drops any date the user had picked.
            signIn = UserCache.getSignIn(mContext);
            userProfile = UserCache.getUserProfile(mContext);

            selectedDate = Calendar.getInstance();
            today = Calendar.getInstance();
            todayKey = today.get(today.YEAR) + String.format("%02d", today.get(today.MONTH) + 1) + String.format("%02d", today.get(today.DATE));

            loadDayDetail(selectedDate, today);

        }
    }

    private void showDatePicker() {
        // The picker opens on the displayed day rather than the real current day, because today
        // follows accepted picks.
        DatePickerDialog dateDialog = new DatePickerDialog(LifeBodyReportActivity.this, dateSetListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String yearString = String.valueOf(year);
            String monthString = String.format("%02d", monthOfYear + 1);
            String dateString = String.format("%02d", dayOfMonth);
            // monthOfYear is 0-based, so 1 is added. The key uses the same yyyyMMdd layout as
            // todayKey, so the two compare correctly as integers.
            selectedDateKey = (yearString + monthString + dateString);

            // A day after the current day gives a larger number and is ignored without a message.
            // An accepted pick moves today in place and makes selectedDate the same object, so the
            // request below covers just that one day.
            if (Integer.valueOf(selectedDateKey) <= Integer.valueOf(todayKey)) {
                today.set(year, monthOfYear, dayOfMonth);
                selectedDate = today;
                loadDayDetail(selectedDate, today);

            }
        }
    };

    private void loadDayDetail(Calendar startDate, Calendar endDate) {

        // Resets the step counter and the "more" position, so the first loadNextStep after this
        // load starts again with the seven-day summary.
        loadStep = 0;
        lastItemIndex = 0;

        items.clear();
        // clear() sends no notification to the adapter. Setting the adapter again right after
        // makes the RecyclerView refresh against the emptied list.
        recyclerView.setAdapter(adapter);
        GetTrackingDayDetailRequest request = new GetTrackingDayDetailRequest();
        request.setToken(signIn.getToken());
        // The filter spans whole days. A fixed +08:00 offset is appended to the text whatever the
        // device time zone is, and for a single day both ends share the same date.
        String sTime = dateFormat.format(startDate.getTime()) + "T" + "00:00:00+08:00";
        String eTime = dateFormat.format(endDate.getTime()) + "T" + "23:59:59+08:00";

        request.setFilterStartTime(sTime);
        request.setFilterEndTime(eTime);

        // 2106 is the API number of the day-detail request, matching the package of its request
        // and response classes.
        postApi(2106, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Rebuilds the title for the displayed day before any cards are added.
                initToolbar();
                GetTrackingDayDetailResponse getTrackingDayDetailResponse = (GetTrackingDayDetailResponse) response;

                List<TrackingData> trackDataList = getTrackingDayDetailResponse.getTrackingDataList();


                // All readings are set to zero first, so a day with no records does not show the
                // previous day's values.
                bodyHeight = bodyWeight = fatRate = muscleRate = moistureRate = proteinRate = skeletonRate = basalMetabolicRate = 0;
                if (trackDataList.size() > 0) {
                    // Only the first record's day layer is read. Each reading arrives as a string
                    // and is parsed only when it is present, so a missing reading stays 0. A
                    // string that is present but not numeric makes parseDouble throw
                    // NumberFormatException.
                    LifeTrackingDayLayer lifeTrackingDayLayer = trackDataList.get(0).getLifeTrackingDayLayer();

                    if (lifeTrackingDayLayer.getBodyHeight() != null) {
                        bodyHeight = Double.parseDouble(lifeTrackingDayLayer.getBodyHeight());
                    }
                    if (lifeTrackingDayLayer.getBodyWeight() != null) {
                        bodyWeight = Double.parseDouble(lifeTrackingDayLayer.getBodyWeight());
                    }
                    if (lifeTrackingDayLayer.getFatRate() != null) {
                        fatRate = Double.parseDouble(lifeTrackingDayLayer.getFatRate());
                    }
                    if (lifeTrackingDayLayer.getMuscleRate() != null) {
                        muscleRate = Double.parseDouble(lifeTrackingDayLayer.getMuscleRate());
                    }
                    if (lifeTrackingDayLayer.getMoistureRate() != null) {
                        moistureRate = Double.parseDouble(lifeTrackingDayLayer.getMoistureRate());
                    }
                    if (lifeTrackingDayLayer.getProteinRate() != null) {
                        proteinRate = Double.parseDouble(lifeTrackingDayLayer.getProteinRate());
                    }
                    if (lifeTrackingDayLayer.getSkeletonRate() != null) {
                        skeletonRate = Double.parseDouble(lifeTrackingDayLayer.getSkeletonRate());
                    }
                    if (lifeTrackingDayLayer.getBasalMetabolicRate() != null) {
                        basalMetabolicRate = Double.parseDouble(lifeTrackingDayLayer.getBasalMetabolicRate());
                    }

                }
                if (userProfile != null) {
                    // On the current day, the summary comes from the cached profile. On a past day
                    // with both a weight and a fat rate, it comes from the readings just parsed.
                    // On a past day missing either one, no summary or goal cards are built and the
                    // seven-day section is requested at once; lastItemIndex is 0 then, so its
                    // header is appended.
                    if (dateKeyFormat.format(today.getTime()).equals(todayKey)) {
                        buildBodySummaryItems();
                    } else {
                        if ((fatRate == 0) || (bodyWeight == 0)) {
                            loadNextStep();
                        } else {
                            refreshBodySummaryItems();
                        }
                    }
                }
                setLoading(false);
            }

            @Override
            public void onFailure(String message) {
                // The dialog title names the displayed day the same way initToolbar does, and the
                // dialog body shows the "no data" text. Closing the dialog moves on to the
                // seven-day section.
                showMessage(dateKeyFormat.format(today.getTime()).equals(todayKey) ? getString(R.string.universal_group_physicalFitness) + " " + getString(R.string.universal_time_today) : getString(R.string.universal_group_physicalFitness) + " " + dateFormat.format(today.getTime()), getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        loadNextStep();
                        dialog.dismiss();
                    }
                });
                setLoading(false);
                initToolbar();

                // On the current day, the profile-based summary and goal cards still appear. For a
                // past day, the list stays empty until the dialog is closed.
                if ((userProfile != null) && (dateKeyFormat.format(today.getTime()).equals(todayKey))) {
                    buildBodySummaryItems();
                }

            }
        });
    }


    /**
     * Appends three header-and-card pairs for weight, fat rate and muscle rate measured against
     * the profile goals, then a "more" item whose position becomes lastItemIndex. It must run
     * after bodyWeight, fatRate and muscleRate hold the values to compare, and it redraws the
     * whole list at the end.
     */
    private void buildTargetItems() {
        targetBodyWeight = userProfile.getTarget().getBodyWeight();
        targetFatRate = userProfile.getTarget().getFatRate();
        targetMuscleRate = userProfile.getTarget().getMuscleRate();

        String addTargetString = getString(R.string.universal_time_tecent) + " " + getString(R.string.universal_userProfile_bodyWeight);
        // Each header icon opens the goal editor and sets needsRefresh, so onResume rebuilds the
        // page once the user returns.
        items.add(new ItemHeader(addTargetString, R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
            @Override
            public void onClickIc(int pos) {
                Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent);
                needsRefresh = true;

            }
        }));
        double myCurWeight;
        double myTarWeight;
        // Unit 0 shows kilograms. Any other unit converts the value for display with
        // UnitConverter.lbFromKg.
        if (userProfile.getUnit() == 0) {
            myCurWeight = bodyWeight;
        } else {
            myCurWeight = UnitConverter.lbFromKg(bodyWeight);
        }
        if (userProfile.getUnit() == 0) {
            myTarWeight = targetBodyWeight;
        } else {
            myTarWeight = UnitConverter.lbFromKg(targetBodyWeight);
        }

        BodyTargetItem bodyTarget = new BodyTargetItem();
        bodyTarget.setLevel(2);
        // The card receives the raw weights plus the unit, while the text values below are already
        // converted for display.
        bodyTarget.setBodyTarget(bodyWeight, targetBodyWeight, userProfile.getUnit());
        bodyTarget.setColorIds(R.color.ala_lifetracking_targetW1, R.color.ala_lifetracking_targetW2, R.color.transparent, R.color.transparent,
                R.color.transparent, R.color.transparent);
        bodyTarget.setTitles(getString(R.string.universal_activityData_liveWeight), getString(R.string.universal_lifeTracking_differenceGoal), "", "", "", "");
        // Values are truncated to whole numbers, not rounded, and "+" is added only when the
        // current weight is above the goal. For example, in kg, 70.6 against a goal of 65 shows
        // "70" and "+5", because (int) 5.6 is 5. And 64.2 against 65 shows "0", because (int) -0.8
        // is 0 and no "+" is added. A value of 0 shows "- -".
        bodyTarget.setValues(myCurWeight == 0 ? "- -" : new StringBuilder().append("").append((int) (myCurWeight)).append(userProfile.getUnit() == 0 ? getString(R.string.universal_unit_kg) : getString(R.string.universal_unit_lb)).toString()
                , myTarWeight == 0 ? "- -" : new StringBuilder().append(myCurWeight - myTarWeight > 0 ? "+" : "").append((int) (myCurWeight - myTarWeight)).append(userProfile.getUnit() == 0 ? getString(R.string.universal_unit_kg) : getString(R.string.universal_unit_lb)).toString(), "", "", "", "");
        items.add(bodyTarget);

        String addTargetFatString = getString(R.string.universal_time_tecent) + " " + getString(R.string.universal_userProfile_bodyFat);
        items.add(new ItemHeader(addTargetFatString, R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
            @Override
            public void onClickIc(int pos) {
                Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent);
                needsRefresh = true;

            }
        }));
        BodyTargetItem bodyTarget1 = new BodyTargetItem();
        bodyTarget1.setLevel(2);
        // When the day has no fat reading, the profile's fat rate is used instead, both for the
        // card and for the text.
        bodyTarget1.setBodyTarget(fatRate == 0 ? userProfile.getFatRate() : fatRate, targetFatRate, 2);
        bodyTarget1.setColorIds(R.color.ala_lifetracking_targetF1, R.color.ala_lifetracking_targetF2, R.color.transparent, R.color.transparent,
                R.color.transparent, R.color.transparent);
        bodyTarget1.setTitles(getString(R.string.universal_userProfile_bodyFat), getString(R.string.universal_lifeTracking_differenceGoal), "", "", "", "");
        // For example, fat 24.8 with a goal of 20 shows "24" and "+4%". Fat 18.5 with a goal of 20
        // shows "18" and "-1%", where the minus comes from (int) -1.5. A goal of 0 shows "- -".
        bodyTarget1.setValues(fatRate == 0 ? "" + ((int) (userProfile.getFatRate())) : "" + (int) fatRate
                , targetFatRate == 0 ? "- -" : fatRate == 0 ? "" + (userProfile.getFatRate() - targetFatRate > 0 ? "+" : "") + ((int) (userProfile.getFatRate() - targetFatRate)) + "%" : "" + (fatRate - targetFatRate > 0 ? "+" : "") + ((int) (fatRate - targetFatRate)) + "%"
                , "", "", "", "");
        items.add(bodyTarget1);

        String addTargetMusString = getString(R.string.universal_time_tecent) + " " + getString(R.string.universal_userProfile_muscleRate);
        items.add(new ItemHeader(addTargetMusString, R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
            @Override
            public void onClickIc(int pos) {
                Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent);
                needsRefresh = true;

            }
        }));
        BodyTargetItem bodyTarget2 = new BodyTargetItem();
        bodyTarget2.setLevel(2);
        // Same fallback as the fat card: a missing muscle reading uses the profile's muscle rate.
        bodyTarget2.setBodyTarget(muscleRate == 0 ? userProfile.getMuscleRate() : muscleRate, targetMuscleRate, 2);
        bodyTarget2.setColorIds(R.color.ala_lifetracking_targetM1, R.color.ala_lifetracking_targetM2, R.color.transparent, R.color.transparent,
                R.color.transparent, R.color.transparent);
        bodyTarget2.setTitles(getString(R.string.universal_userProfile_muscleRate), getString(R.string.universal_lifeTracking_differenceGoal), "", "", "", "");
        // Formatted like the fat card, with the same truncation and sign rules.
        bodyTarget2.setValues(muscleRate == 0 ? "" + ((int) (userProfile.getMuscleRate())) : "" + (int) muscleRate
                , targetMuscleRate == 0 ? "- -" : muscleRate == 0 ? "" + (userProfile.getMuscleRate() - targetMuscleRate > 0 ? "+" : "") + ((int) (userProfile.getMuscleRate() - targetMuscleRate)) + "%" : "" + (muscleRate - targetMuscleRate > 0 ? "+" : "") + ((int) (muscleRate - targetMuscleRate)) + "%"
                , "", "", "", "");
        items.add(bodyTarget2);

        //"看更多"
        MoreViewItem moreViewItem = new MoreViewItem(new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                // Tapping it requests the next trend section, the same as stopping a scroll at the
                // end of the list.
                loadNextStep();
            }
        });
        items.add(moreViewItem);
        // Saved so loadSevenDaySummary can overwrite this item with its header, instead of leaving
        // it in the middle of the list.
        lastItemIndex = items.size() - 1;
        // One full redraw covers every item added above.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the current-day summary from the cached profile, then the goal cards. It overwrites
     * bodyHeight and bodyWeight with the profile values, so the weight goal is compared with the
     * profile weight. fatRate and muscleRate keep the day's readings whenever those are non-zero.
     */
    private void buildBodySummaryItems() {


        bodyHeight = userProfile.getBodyHeight();
        bodyWeight = userProfile.getBodyWeight();
        items.add(new ItemHeader(getString(R.string.universal_activityData_recentFitness), R.string.ic_p1_095_question, new ItemHeader.IcListener() {
            @Override
            public void onClickIc(int pos) {
                // Opens the help page with the sign-in token and the same title as the header.
                startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_activityData_recentFitness), ServerUrls.getHelpUrl("widget_physicalFitness.html"), signIn.getToken()));
            }
        }));
        BodyFatData bodyFatData = new BodyFatData();

        String lastBodyRecord;
        // A timestamp of one digit, such as 0, counts as no record and shows "- -". Otherwise the
        // value is treated as seconds: appending "000" multiplies it by 1000 to give milliseconds
        // for the formatter, so 86400 becomes 86400000.
        if (String.valueOf(userProfile.getLastBodyTimestamp()).length() < 2) {
            lastBodyRecord = "- -";
        } else {
            long timeStamp = Long.parseLong(userProfile.getLastBodyTimestamp() + "000");
            lastBodyRecord = dateFormat.format(timeStamp);
        }


        bodyFatData.setValues(userProfile.getUnit(), userProfile.getGender(), userProfile.getBodyAge(), userProfile.getBodyHeight(), userProfile.getBodyWeight(), userProfile.getFatRate()
                , userProfile.getMoistureRate(), userProfile.getMuscleRate(), userProfile.getProteinRate(), userProfile.getSkeletonRate(), userProfile.getBasalMetabolic(), lastBodyRecord);

        items.add(bodyFatData);
        // -1 notifies the last position, which is the card just added.
        refreshItem(-1);

        buildTargetItems();

    }

    /**
     * Past-day version of the summary: a header with no help icon, and a card filled from the
     * readings parsed in loadDayDetail, labelled with the displayed day instead of the
     * last-measurement date. It is called only when both weight and fat rate are non-zero.
     */
    private void refreshBodySummaryItems() {
        String title = getString(R.string.universal_activityData_recentFitness);
        ItemHeader itemHeader = new ItemHeader(title);
        items.add(itemHeader);


        BodyFatData bodyFatData = new BodyFatData();
        bodyFatData.setValues(userProfile.getUnit(), userProfile.getGender(), userProfile.getBodyAge(), bodyHeight, bodyWeight, fatRate
                , moistureRate, muscleRate, proteinRate, skeletonRate, basalMetabolicRate, dateFormat.format(today.getTime()));

        items.add(bodyFatData);
        refreshItem(-1);

        buildTargetItems();

    }

    /**
     * Requests daily summaries for the seven days ending on the given day and, on success, turns
     * them into one combined card and three line charts. The today parameter hides the field of
     * the same name but is passed that field by loadNextStep. index is the "more" item position to
     * overwrite, or 0 to append.
     */
    private void loadSevenDaySummary(Calendar today, int index) {
        GetTrackingSummaryRequest request = new GetTrackingSummaryRequest();
        request.setToken(signIn.getToken());
        // Type "1" goes with reading getReportLifeTrackingDays from the response; the six-month
        // request uses "2" and reads the weekly list.
        request.setType("1");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today.getTime());

        String eTime = dateFormat.format(calendar.getTime()) + "T" + "23:59:59+08:00";
        request.setFilterEndTime(eTime);

        // Going back 6 days from the end day gives a window of 7 calendar days, counting both
        // ends. calendar is left on the first day and is later given to the charts as their start
        // date.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        String sTime = dateFormat.format(calendar.getTime()) + "T" + "00:00:00+08:00";
        request.setFilterStartTime(sTime);

        postApi(2107, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Clearing the flag lets loadNextStep accept the next trigger, which asks for the
                // six-month step.
                sevenDayPending = false;
                GetTrackingSummaryResponse getTrackingSummaryResponse = (GetTrackingSummaryResponse) response;
                List<ReportLifeTrackingDay> lifeTrackingDayList = getTrackingSummaryResponse.getReportLifeTrackingDays();
                // The running "last known" values start from the profile, so days that come before
                // the first reading in loop order carry the profile's values.
                double myCurWeight = userProfile.getBodyWeight();
                double myCurFatRate = userProfile.getFatRate();
                double myCurMuscleRate = userProfile.getMuscleRate();

                // Chart bounds also start from the profile values, so those values always fall
                // inside the plotted range. In this method, the bodyHeight-named variables hold
                // body weight.
                double maxBodyHeight = userProfile.getBodyWeight();
                double maxFatRate = userProfile.getFatRate();
                double maxMuscleRate = userProfile.getMuscleRate();
                double minBodyHeight = userProfile.getBodyWeight();
                double minFatRate = userProfile.getFatRate();
                double minMuscleRate = userProfile.getMuscleRate();

                ArrayList<Float> bodyHeightWeekDataList = new ArrayList<>();
                ArrayList<Float> fatRateWeekDataList = new ArrayList<>();
                ArrayList<Float> muscleRateWeekDataList = new ArrayList<>();
                ArrayList<Float> fatWeightWeekDataList = new ArrayList<>();
                // stacked values: muscle weight on top of fat weight
                ArrayList<Float> muscleWeightWeekDataList = new ArrayList<>();
                ArrayList<Float> bodyHeightWeekDataListLB = new ArrayList<>();
                ArrayList<Float> fatWeightWeekDataListLB = new ArrayList<>();
                ArrayList<Float> muscleWeightWeekDataListLB = new ArrayList<>();

                // One map per slot, keyed by the names that the chart items look up, holding
                // values formatted with one decimal place.
                ArrayList<HashMap<String, String>> daySeriesList = new ArrayList<>();

                double bodyHeightWeekTotal = 0;
                double fatRateWeekTotal = 0;
                double muscleRateWeekTotal = 0;

                double averageWeight = 0;
                double averageFatRate = 0;
                double averageMuscleRate = 0;

                if (lifeTrackingDayList.size() > 0) {
                    int dateIndex = 0;
                    for (ReportLifeTrackingDay lifeTrackingDay : lifeTrackingDayList) {
                        HashMap<String, String> chartData = new HashMap<>();
                        Calendar curDate = Calendar.getInstance();

                        // The date part of the record's start time is split as yyyy-MM-dd, and the
                        // month is made 0-based for Calendar.set, which keeps the current time of
                        // day.
                        int cYear = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[0]);
                        int cMonth = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[1]) - 1;

                        int cDay = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[2]);

                        curDate.set(cYear, cMonth, cDay);

                        // skipDays is how many days this record lies before the displayed day, and
                        // dateIndex is how many slots are already filled; slot k stands for k days
                        // before. The filling lines records up by slot only when they arrive
                        // nearest day first.
                        int skipDays = TimeFormat.daysBetween(curDate, today);
                        if (skipDays != dateIndex) {
                            // fill the days without data with the last known values
                            int skipIndex = dateIndex;
                            // Adds skipDays - dateIndex filler entries, all carrying the last
                            // known values. For example, with dateIndex 0 and skipDays 3, three
                            // fillers go in before this record. Fillers are not added to the
                            // totals, so they do not affect the averages.
                            while (dateIndex < skipDays) {
                                bodyHeightWeekDataList.add((float) myCurWeight);
                                fatRateWeekDataList.add((float) myCurFatRate);
                                muscleRateWeekDataList.add((float) myCurMuscleRate);
                                fatWeightWeekDataList.add((float) (myCurWeight * myCurFatRate / 100));
                                muscleWeightWeekDataList.add((float) (myCurWeight * myCurMuscleRate / 100 + myCurWeight * myCurFatRate / 100));
                                bodyHeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight));
                                fatWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurFatRate / 100));
                                muscleWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurMuscleRate / 100 + myCurWeight * myCurFatRate / 100));

                                HashMap<String, String> chartIntervalData = new HashMap<>();
                                // replace(",", ".") turns a comma decimal separator from the
                                // device locale into a dot, so chart strings always read like
                                // 70.5.
                                chartIntervalData.put("bodyHeightWeek", String.format("%.1f", myCurWeight).replace(",", "."));
                                chartIntervalData.put("fatRateWeek", String.format("%.1f", myCurFatRate).replace(",", "."));
                                chartIntervalData.put("muscleRateWeek", String.format("%.1f", myCurMuscleRate).replace(",", "."));
                                chartIntervalData.put("fatWeightWeek", String.format("%.1f", myCurWeight * myCurFatRate / 100).replace(",", "."));
                                // Unlike the stacked list, this map entry holds muscle weight
                                // alone: 70 kg at 40% muscle gives "28.0".
                                chartIntervalData.put("muscleWeightWeek", String.format("%.1f", myCurWeight * myCurMuscleRate / 100).replace(",", "."));
                                chartIntervalData.put("bodyHeightWeekLB", String.format("%.1f", UnitConverter.lbFromKg(myCurWeight)).replace(",", "."));
                                daySeriesList.add(chartIntervalData);

                                dateIndex++;
                                skipIndex++;
                            }
                            dateIndex = skipIndex;
                        }

                        if (String.valueOf(lifeTrackingDay.getBodyWeight()) != null) {
                            // A zero reading is treated as missing and repeats the previous value,
                            // which still counts toward the total. For example, weights 70, 0 and
                            // 71 fill slots with 70, 70 and 71, for a total of 211 and an average
                            // of 211 / 3 = 70.3.
                            myCurWeight = lifeTrackingDay.getBodyWeight() == 0 ? myCurWeight : lifeTrackingDay.getBodyWeight();
                            bodyHeightWeekTotal = bodyHeightWeekTotal + myCurWeight;
                            bodyHeightWeekDataList.add((float) myCurWeight);
                            bodyHeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight));
                            chartData.put("bodyHeightWeek", String.format("%.1f", myCurWeight).replace(",", "."));
                            chartData.put("bodyHeightWeekLB", String.format("%.1f", UnitConverter.lbFromKg(myCurWeight)).replace(",", "."));
                        }
                        if (String.valueOf(lifeTrackingDay.getFatRate()) != null) {
                            myCurFatRate = lifeTrackingDay.getFatRate() == 0 ? myCurFatRate : lifeTrackingDay.getFatRate();
                            fatRateWeekTotal = fatRateWeekTotal + myCurFatRate;
                            fatRateWeekDataList.add((float) myCurFatRate);
                            // Fat weight uses the weight settled just above for this record, so
                            // the order weight, then fat, then muscle matters.
                            fatWeightWeekDataList.add((float) (myCurFatRate * myCurWeight / 100));
                            fatWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurFatRate * myCurWeight / 100));
                            chartData.put("fatRateWeek", String.format("%.1f", myCurFatRate).replace(",", "."));
                            chartData.put("fatWeightWeek", String.format("%.1f", myCurFatRate * myCurWeight / 100).replace(",", "."));
                        }
                        if (String.valueOf(lifeTrackingDay.getMuscleRate()) != null) {
                            myCurMuscleRate = lifeTrackingDay.getMuscleRate() == 0 ? myCurMuscleRate : lifeTrackingDay.getMuscleRate();
                            muscleRateWeekTotal = muscleRateWeekTotal + myCurMuscleRate;
                            muscleRateWeekDataList.add((float) myCurMuscleRate);
                            // Stacked value: fat weight plus muscle weight. At 70 kg with 20% fat
                            // and 40% muscle, this is 14 + 28 = 42.
                            muscleWeightWeekDataList.add((float) (myCurWeight * myCurFatRate / 100 + myCurMuscleRate * myCurWeight / 100));
                            muscleWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurFatRate / 100 + myCurMuscleRate * myCurWeight / 100));
                            chartData.put("muscleRateWeek", String.format("%.1f", myCurMuscleRate).replace(",", "."));
                            chartData.put("muscleWeightWeek", String.format("%.1f", myCurMuscleRate * myCurWeight / 100).replace(",", "."));
                        }

                        // Bounds use the carried values, so a zero reading never pulls the minimum
                        // down to 0.
                        maxBodyHeight = Math.max(maxBodyHeight, myCurWeight);
                        maxFatRate = Math.max(maxFatRate, myCurFatRate);
                        maxMuscleRate = Math.max(maxMuscleRate, myCurMuscleRate);
                        minBodyHeight = Math.min(minBodyHeight, myCurWeight);
                        minFatRate = Math.min(minFatRate, myCurFatRate);
                        minMuscleRate = Math.min(minMuscleRate, myCurMuscleRate);

                        daySeriesList.add(chartData);
                        dateIndex++;
                    }
                    // The lists were built nearest day first. Reversing every one of them puts the
                    // oldest slot first for the charts and keeps all nine lists aligned by
                    // position.
                    Collections.reverse(bodyHeightWeekDataList);
                    Collections.reverse(fatRateWeekDataList);
                    Collections.reverse(muscleRateWeekDataList);
                    Collections.reverse(fatWeightWeekDataList);
                    Collections.reverse(muscleWeightWeekDataList);
                    Collections.reverse(daySeriesList);
                    Collections.reverse(bodyHeightWeekDataListLB);
                    Collections.reverse(fatWeightWeekDataListLB);
                    Collections.reverse(muscleWeightWeekDataListLB);

                    // Averages divide by the number of records, not slots, so filler days never
                    // dilute them. An empty response skips this block, all three averages stay 0,
                    // and each shows as "- -".
                    averageWeight = (bodyHeightWeekTotal / lifeTrackingDayList.size());
                    averageFatRate = (fatRateWeekTotal / lifeTrackingDayList.size());
                    averageMuscleRate = (muscleRateWeekTotal / lifeTrackingDayList.size());
                }

                String title = getString(R.string.universal_time_last7Days);
                ItemHeader itemHeader = new ItemHeader(title);
                // When a "more" item is in place, its slot is reused for this header and only that
                // position is notified. With index 0, the header is appended.
                if (index != 0) {
                    items.set(index, itemHeader);
                    refreshItem(index);
                } else {
                    items.add(itemHeader);
                    refreshItem(-1);
                }
                // Only the weight average is converted. The fat and muscle weights below are
                // derived from it, so they come out in the same unit.
                averageWeight = (userProfile.getUnit() == 0 ? averageWeight : UnitConverter.lbFromKg(averageWeight));

                TrackDataItem2 trackDataItem = new TrackDataItem2();
                trackDataItem.setLevel(4);
                trackDataItem.setCircleColorIds(R.color.ala_lifetracking_targetW1, R.color.ala_lifetracking_targetF1, R.color.ala_lifetracking_targetM1,
                        R.color.transparent, R.color.transparent, R.color.transparent);
                // The fourth title, posture, gets a label from getBodyTypeResId using profile
                // values rather than the averages. The number passed is lean mass, (100 - fat%) ×
                // weight / 100, divided by the square of the height in metres and truncated to an
                // int. For example, 70 kg at 20% fat and 175 cm gives 56 / 3.0625 = 18.28, so 18.
                trackDataItem.setTitles(getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_userProfile_bodyWeight),
                        getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_activityData_fatWeight),
                        getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_activityData_muscleWeight),
                        getString(R.string.universal_activityData_posture), "", "");
                // A zero average shows "- -". Fat and muscle weights are each rate × average
                // weight / 100, so an average of 70 at 20% fat gives "14.0".
                trackDataItem.setValues(averageWeight == 0 ? "- -" : String.format("%.1f", averageWeight).replace(",", ".") + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        averageFatRate == 0 ? "- -" : String.format("%.1f", averageFatRate * averageWeight / 100).replace(",", ".") + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        averageMuscleRate == 0 ? "- -" : String.format("%.1f", averageWeight * averageMuscleRate / 100).replace(",", ".") + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        getString(getBodyTypeResId(userProfile.getGender(), ((int) (((100.0 - userProfile.getFatRate()) * 0.01 * userProfile.getBodyWeight())
                                        / (((userProfile.getBodyHeight() / 100.0) * (userProfile.getBodyHeight() / 100.0))))),
                                (int) userProfile.getFatRate())), "", "");
                // The card gets the lists for the user's unit, the per-slot maps, a top bound 5
                // above the highest weight (converted after adding when the unit is pounds), and
                // the gender, height and unit.
                trackDataItem.setMeasures(userProfile.getUnit() == 0 ? bodyHeightWeekDataList : bodyHeightWeekDataListLB, userProfile.getUnit() == 0 ? fatWeightWeekDataList : fatWeightWeekDataListLB,
                        userProfile.getUnit() == 0 ? muscleWeightWeekDataList : muscleWeightWeekDataListLB,
                        daySeriesList, (float) (userProfile.getUnit() == 0 ? maxBodyHeight + 5 : UnitConverter.lbFromKg(maxBodyHeight + 5)), userProfile.getGender(), userProfile.getBodyHeight(), userProfile.getUnit(), 5);
                trackDataItem.setColors(new int[]{getResources().getColor(R.color.ala_lifetracking_targetW1), getResources().getColor(R.color.ala_lifetracking_targetM1), getResources().getColor(R.color.ala_lifetracking_targetF1), getResources().getColor(R.color.ala_lifetracking_targetW1)});
                // calendar still holds the first day of the window, which is used as the chart's
                // start date.
                trackDataItem.setDate(calendar);
                items.add(trackDataItem);
                refreshItem(-1);

                //體重W
                String addTargetString = getString(R.string.universal_time_last7Days) + " " + getString(R.string.universal_userProfile_bodyWeight);
                items.add(new ItemHeader(addTargetString));

                WeekLineItem2 weekLineItem2 = new WeekLineItem2();
                weekLineItem2.setLevel(0);
                weekLineItem2.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem2.setCircleTitles("", "", "", "", "", "");
                weekLineItem2.setCircleValues("", "", "", "", "", "");
                // Line-chart bounds pad the range by 3 on each side, so weights between 68 and 71
                // give a range of 65 to 74. The key tells the chart which map entry labels each
                // point.
                weekLineItem2.setChartData(userProfile.getUnit() == 0 ? bodyHeightWeekDataList : bodyHeightWeekDataListLB, daySeriesList, (float) (userProfile.getUnit() == 0 ? maxBodyHeight + 3.0 : UnitConverter.lbFromKg(maxBodyHeight + 3.0)), (float) (userProfile.getUnit() == 0 ? minBodyHeight - 3.0 : UnitConverter.lbFromKg(minBodyHeight - 3.0)), (userProfile.getUnit() == 0 ? "bodyHeightWeek" : "bodyHeightWeekLB"), (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)));
                weekLineItem2.setLineColor(getResources().getColor(R.color.ala_lifetracking_targetW1));
                weekLineItem2.setStartDate(calendar);

                items.add(weekLineItem2);
                refreshItem(-1);

                //體脂F
                String addTargetFatString = getString(R.string.universal_time_last7Days) + " " + getString(R.string.universal_userProfile_bodyFat);
                items.add(new ItemHeader(addTargetFatString));

                WeekLineItem2 weekLineItem2_F = new WeekLineItem2();
                weekLineItem2_F.setLevel(0);
                weekLineItem2_F.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem2_F.setCircleTitles("", "", "", "", "", "");
                weekLineItem2_F.setCircleValues("", "", "", "", "", "");
                // Fat rate is plotted in percent for every unit, so there is no pounds version.
                weekLineItem2_F.setChartData(fatRateWeekDataList, daySeriesList, (float) (maxFatRate + 3.0), (float) (minFatRate - 3.0), "fatRateWeek", "%");
                weekLineItem2_F.setLineColor(getResources().getColor(R.color.ala_lifetracking_targetF1));
                weekLineItem2_F.setStartDate(calendar);

                items.add(weekLineItem2_F);
                refreshItem(-1);

                //肌肉M
                String addTargetMusString = getString(R.string.universal_time_last7Days) + " " + getString(R.string.universal_userProfile_muscleRate);
                items.add(new ItemHeader(addTargetMusString));

                WeekLineItem2 weekLineItem2_M = new WeekLineItem2();
                weekLineItem2_M.setLevel(0);
                weekLineItem2_M.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem2_M.setCircleTitles("", "", "", "", "", "");
                weekLineItem2_M.setCircleValues("", "", "", "", "", "");
                weekLineItem2_M.setChartData(muscleRateWeekDataList, daySeriesList, (float) (maxMuscleRate + 3.0), (float) (minMuscleRate - 3.0), "muscleRateWeek", "%");
                weekLineItem2_M.setLineColor(getResources().getColor(R.color.ala_lifetracking_targetM1));
                weekLineItem2_M.setStartDate(calendar);

                items.add(weekLineItem2_M);

                refreshItem(-1);

                //"看更多"
                MoreViewItem moreViewItem = new MoreViewItem(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ListItem item, int position) {
                        loadNextStep();
                    }
                });
                // A new "more" item closes the section, and its position is saved so the six-month
                // header can replace it.
                items.add(moreViewItem);
                refreshItem(-1);

                lastItemIndex = items.size() - 1;
            }

            // On failure the list is left unchanged and the "more" item stays where it is, so the
            // same step can be requested again.
            @Override
            public void onFailure(String message) {
                sevenDayPending = false;
                loadStep--;
                showMessage(getString(R.string.universal_time_last7Days), message, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadSevenDaySummary, over about six months of weekly records. It ends with a
     * trend card and three line charts but adds no new "more" item, which makes it the last
     * section. It sets no pending flag.
     */
    private void loadSixMonthSummary(Calendar today, int index) {
        GetTrackingSummaryRequest request = new GetTrackingSummaryRequest();
        request.setToken(signIn.getToken());
        request.setType("2");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today.getTime());

        String eTime = dateFormat.format(calendar.getTime()) + "T" + "23:59:59+08:00";
        request.setFilterEndTime(eTime);

        // Goes 183 days back from the end day. The loop then overwrites calendar with each
        // record's date, so the charts start from the last record processed, or from this first
        // day when no records come back.
        calendar.add(Calendar.DAY_OF_YEAR, -183);
        String sTime = dateFormat.format(calendar.getTime()) + "T" + "00:00:00+08:00";
        request.setFilterStartTime(sTime);

        postApi(2107, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                GetTrackingSummaryResponse getTrackingSummaryResponse = (GetTrackingSummaryResponse) response;
                List<ReportLifeTrackingWeek> lifeTrackingWeekList = getTrackingSummaryResponse.getReportLifeTrackingWeeks();

                double myCurWeight = userProfile.getBodyWeight();
                double myCurFatRate = userProfile.getFatRate();
                double myCurMuscleRate = userProfile.getMuscleRate();

                double maxBodyHeight = userProfile.getBodyWeight();
                double maxFatRate = userProfile.getFatRate();
                double maxMuscleRate = userProfile.getMuscleRate();
                double minBodyHeight = userProfile.getBodyWeight();
                double minFatRate = userProfile.getFatRate();
                double minMuscleRate = userProfile.getMuscleRate();

                ArrayList<Float> bodyHeightWeekDataList = new ArrayList<>();
                ArrayList<Float> fatRateWeekDataList = new ArrayList<>();
                ArrayList<Float> muscleRateWeekDataList = new ArrayList<>();
                ArrayList<Float> fatWeightWeekDataList = new ArrayList<>();
                // stacked values: muscle weight on top of fat weight
                ArrayList<Float> muscleWeightWeekDataList = new ArrayList<>();
                ArrayList<Float> bodyHeightWeekDataListLB = new ArrayList<>();
                ArrayList<Float> fatWeightWeekDataListLB = new ArrayList<>();
                ArrayList<Float> muscleWeightWeekDataListLB = new ArrayList<>();

                ArrayList<HashMap<String, String>> daySeriesList = new ArrayList<>();

                double bodyHeightWeekTotal = 0;
                double fatRateWeekTotal = 0;
                double muscleRateWeekTotal = 0;

                double averageWeight = 0;
                double averageFatRate = 0;
                double averageMuscleRate = 0;

                if (lifeTrackingWeekList.size() > 0) {
                    int dateIndex = 0;
                    // The list holds ReportLifeTrackingWeek, so iterating it as
                    // ReportLifeTrackingDay compiles only because a week is assignable to that
                    // type. The same getters as in the daily loop are read.
                    for (ReportLifeTrackingDay lifeTrackingDay : lifeTrackingWeekList) {
                        Calendar curDate = Calendar.getInstance();
                        HashMap<String, String> chartData = new HashMap<>();

                        int cYear = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[0]);
                        int cMonth = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[1]) - 1;
                        int cDay = Integer.valueOf(lifeTrackingDay.getStartTime().split("T")[0].split("-")[2]);

                        curDate.set(cYear, cMonth, cDay);
                        calendar.set(cYear, cMonth, cDay);

                        // Whole weeks between the record and the displayed day, rounded down: 20
                        // days gives 2, so slot k covers the week k weeks back.
                        int skipWeeks = (TimeFormat.daysBetween(curDate, today)) / 7;
                        if (skipWeeks != dateIndex) {
                            // fill the weeks without data with the last known values
                            int skipIndex = dateIndex;
                            // Adds skipWeeks - dateIndex filler weeks that carry the last
                            // known values; they do not count toward the averages.
                            while (dateIndex < skipWeeks) {
                                bodyHeightWeekDataList.add((float) myCurWeight);
                                fatRateWeekDataList.add((float) myCurFatRate);
                                muscleRateWeekDataList.add((float) myCurMuscleRate);
                                fatWeightWeekDataList.add((float) (myCurWeight * myCurFatRate / 100));
                                muscleWeightWeekDataList.add((float) (myCurWeight * myCurMuscleRate / 100 + myCurWeight * myCurFatRate / 100));
                                bodyHeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight));
                                fatWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurFatRate / 100));
                                muscleWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurMuscleRate / 100 + myCurWeight * myCurFatRate / 100));

                                HashMap<String, String> chartIntervalData = new HashMap<>();
                                chartIntervalData.put("bodyHeightWeek", String.format("%.1f", myCurWeight).replace(",", "."));
                                chartIntervalData.put("fatRateWeek", String.format("%.1f", myCurFatRate).replace(",", "."));
                                chartIntervalData.put("muscleRateWeek", String.format("%.1f", myCurMuscleRate).replace(",", "."));
                                chartIntervalData.put("fatWeightWeek", String.format("%.1f", myCurWeight * myCurFatRate / 100).replace(",", "."));
                                chartIntervalData.put("muscleWeightWeek", String.format("%.1f", myCurWeight * myCurMuscleRate / 100).replace(",", "."));
                                chartIntervalData.put("bodyHeightWeekLB", String.format("%.1f", UnitConverter.lbFromKg(myCurWeight)).replace(",", "."));
                                daySeriesList.add(chartIntervalData);

                                dateIndex++;
                                skipIndex++;
                            }

                            dateIndex = skipIndex;
                        }

                        if (String.valueOf(lifeTrackingDay.getBodyWeight()) != null) {
                            // Same carry-forward rule as the daily loop: a zero weekly value
                            // repeats the previous one and still counts toward the total.
                            myCurWeight = lifeTrackingDay.getBodyWeight() == 0 ? myCurWeight : lifeTrackingDay.getBodyWeight();
                            bodyHeightWeekTotal = bodyHeightWeekTotal + myCurWeight;
                            bodyHeightWeekDataList.add((float) myCurWeight);
                            bodyHeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight));
                            chartData.put("bodyHeightWeek", String.format("%.1f", myCurWeight).replace(",", "."));
                            chartData.put("bodyHeightWeekLB", String.format("%.1f", UnitConverter.lbFromKg(myCurWeight)).replace(",", "."));
                        }
                        if (String.valueOf(lifeTrackingDay.getFatRate()) != null) {
                            myCurFatRate = lifeTrackingDay.getFatRate() == 0 ? myCurFatRate : lifeTrackingDay.getFatRate();
                            fatRateWeekTotal = fatRateWeekTotal + myCurFatRate;
                            fatRateWeekDataList.add((float) myCurFatRate);
                            fatWeightWeekDataList.add((float) (myCurFatRate * myCurWeight / 100));
                            fatWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurFatRate * myCurWeight / 100));
                            chartData.put("fatRateWeek", String.format("%.1f", myCurFatRate).replace(",", "."));
                            chartData.put("fatWeightWeek", String.format("%.1f", myCurFatRate * myCurWeight / 100).replace(",", "."));

                        }
                        if (String.valueOf(lifeTrackingDay.getMuscleRate()) != null) {
                            myCurMuscleRate = lifeTrackingDay.getMuscleRate() == 0 ? myCurMuscleRate : lifeTrackingDay.getMuscleRate();
                            muscleRateWeekTotal = muscleRateWeekTotal + myCurMuscleRate;
                            muscleRateWeekDataList.add((float) myCurMuscleRate);
                            muscleWeightWeekDataList.add((float) (myCurWeight * myCurFatRate / 100 + myCurMuscleRate * myCurWeight / 100));
                            muscleWeightWeekDataListLB.add((float) UnitConverter.lbFromKg(myCurWeight * myCurFatRate / 100 + myCurMuscleRate * myCurWeight / 100));
                            chartData.put("muscleRateWeek", String.format("%.1f", myCurMuscleRate).replace(",", "."));
                            chartData.put("muscleWeightWeek", String.format("%.1f", myCurMuscleRate * myCurWeight / 100).replace(",", "."));

                        }

                        maxBodyHeight = Math.max(maxBodyHeight, myCurWeight);
                        maxFatRate = Math.max(maxFatRate, myCurFatRate);
                        maxMuscleRate = Math.max(maxMuscleRate, myCurMuscleRate);
                        minBodyHeight = Math.min(minBodyHeight, myCurWeight);
                        minFatRate = Math.min(minFatRate, myCurFatRate);
                        minMuscleRate = Math.min(minMuscleRate, myCurMuscleRate);

                        daySeriesList.add(chartData);
                        dateIndex++;
                    }
                    Collections.reverse(bodyHeightWeekDataList);
                    Collections.reverse(fatRateWeekDataList);
                    Collections.reverse(muscleRateWeekDataList);
                    Collections.reverse(fatWeightWeekDataList);
                    Collections.reverse(muscleWeightWeekDataList);
                    Collections.reverse(daySeriesList);
                    Collections.reverse(bodyHeightWeekDataListLB);
                    Collections.reverse(fatWeightWeekDataListLB);
                    Collections.reverse(muscleWeightWeekDataListLB);

                    // Divided by the number of weekly records received; filler weeks are not
                    // counted.
                    averageWeight = (bodyHeightWeekTotal / lifeTrackingWeekList.size());
                    averageFatRate = (fatRateWeekTotal / lifeTrackingWeekList.size());
                    averageMuscleRate = (muscleRateWeekTotal / lifeTrackingWeekList.size());
                }

                String title = getString(R.string.universal_time_last6Months);
                ItemHeader itemHeader = new ItemHeader(title);
                // Replaces the seven-day "more" item when one was placed; otherwise the header is
                // appended.
                if (index != 0) {
                    items.set(index, itemHeader);
                    refreshItem(index);
                } else {
                    items.add(itemHeader);
                    refreshItem(-1);
                }
                averageWeight = (userProfile.getUnit() == 0 ? averageWeight : UnitConverter.lbFromKg(averageWeight));

                //Body Trend Item
                BodyTrendItem bodyTrendItem = new BodyTrendItem();
                bodyTrendItem.setDisplayLevel(4);
                bodyTrendItem.setCircleColors(R.color.ala_lifetracking_targetW1, R.color.ala_lifetracking_targetF1, R.color.ala_lifetracking_targetM1,
                        R.color.transparent, R.color.transparent, R.color.transparent);
                bodyTrendItem.setTitles(getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_userProfile_bodyWeight),
                        getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_activityData_fatWeight),
                        getString(R.string.universal_adjective_avg) + " " + getString(R.string.universal_activityData_muscleWeight),
                        getString(R.string.universal_activityData_posture), "", "");
                // Same "- -" rule, derived fat and muscle weights, and posture label as the
                // seven-day card.
                bodyTrendItem.setValues(averageWeight == 0 ? "- -" : String.format("%.1f", averageWeight) + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        averageFatRate == 0 ? "- -" : String.format("%.1f", (averageFatRate * averageWeight / 100)) + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        averageMuscleRate == 0 ? "- -" : String.format("%.1f", (averageWeight * averageMuscleRate / 100)) + (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)),
                        getString(getBodyTypeResId(userProfile.getGender(), ((int) (((100.0 - userProfile.getFatRate()) * 0.01 * userProfile.getBodyWeight())
                                        / (((userProfile.getBodyHeight() / 100.0) * (userProfile.getBodyHeight() / 100.0))))),
                                (int) userProfile.getFatRate())), "", "");
                // The top bound is 5 above the highest weight, converted after adding when the
                // unit is pounds.
                bodyTrendItem.setData(userProfile.getUnit() == 0 ? bodyHeightWeekDataList : bodyHeightWeekDataListLB, userProfile.getUnit() == 0 ? fatWeightWeekDataList : fatWeightWeekDataListLB,
                        userProfile.getUnit() == 0 ? muscleWeightWeekDataList : muscleWeightWeekDataListLB, daySeriesList,
                        (float) (userProfile.getUnit() == 0 ? (maxBodyHeight + 5.0) : UnitConverter.lbFromKg(maxBodyHeight + 5.0)), userProfile.getGender(), userProfile.getBodyHeight(), userProfile.getUnit());
                bodyTrendItem.setLineColors(new int[]{getResources().getColor(R.color.ala_lifetracking_targetW1), getResources().getColor(R.color.ala_lifetracking_targetM1), getResources().getColor(R.color.ala_lifetracking_targetF1), getResources().getColor(R.color.transparent)});
                bodyTrendItem.setWeekCalendar(calendar);

                items.add(bodyTrendItem);
                refreshItem(-1);

                //體重W
                String addTargetString = getString(R.string.universal_time_last6Months) + " " + getString(R.string.universal_userProfile_bodyWeight);
                items.add(new ItemHeader(addTargetString));
                WeekLineItem weekLineItem = new WeekLineItem();
                weekLineItem.setWeekLevel(0);
                weekLineItem.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem.setTitles("", "", "", "", "", "");
                weekLineItem.setValues("", "", "", "", "", "");
                // Pads the range by 3 on each side, like the seven-day charts.
                weekLineItem.setData(userProfile.getUnit() == 0 ? bodyHeightWeekDataList : bodyHeightWeekDataListLB, daySeriesList, (float) (userProfile.getUnit() == 0 ? maxBodyHeight + 3.0 : UnitConverter.lbFromKg(maxBodyHeight + 3.0)), (float) (userProfile.getUnit() == 0 ? minBodyHeight - 3.0 : UnitConverter.lbFromKg(minBodyHeight - 3.0)), (userProfile.getUnit() == 0 ? "bodyHeightWeek" : "bodyHeightWeekLB"), (userProfile.getUnit() == 0 ? getString(R.string.universal_unit_abridgeKg) : getString(R.string.universal_unit_abridgeLb)));
                weekLineItem.setColor(getResources().getColor(R.color.ala_lifetracking_targetW1));
                weekLineItem.setStartDate(calendar);

                items.add(weekLineItem);
                refreshItem(-1);

                //體脂F
                String addTargetFatString = getString(R.string.universal_time_last6Months) + " " + getString(R.string.universal_userProfile_bodyFat);
                items.add(new ItemHeader(addTargetFatString));
                WeekLineItem weekLineItem_F = new WeekLineItem();
                weekLineItem_F.setWeekLevel(0);
                weekLineItem_F.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem_F.setTitles("", "", "", "", "", "");
                weekLineItem_F.setValues("", "", "", "", "", "");
                weekLineItem_F.setData(fatRateWeekDataList, daySeriesList, (float) (maxFatRate + 3.0), (float) (minFatRate - 3.0), "fatRateWeek", "%");
                weekLineItem_F.setColor(getResources().getColor(R.color.ala_lifetracking_targetF1));
                weekLineItem_F.setStartDate(calendar);

                items.add(weekLineItem_F);
                refreshItem(-1);

                //肌肉M
                String addTargetMusString = getString(R.string.universal_time_last6Months) + " " + getString(R.string.universal_userProfile_muscleRate);
                items.add(new ItemHeader(addTargetMusString));
                WeekLineItem weekLineItem_M = new WeekLineItem();
                weekLineItem_M.setWeekLevel(0);
                weekLineItem_M.setCircleColors(R.color.transparent, R.color.transparent,
                        R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent);
                weekLineItem_M.setTitles("", "", "", "", "", "");
                weekLineItem_M.setValues("", "", "", "", "", "");
                weekLineItem_M.setData(muscleRateWeekDataList, daySeriesList, (float) (maxMuscleRate + 3.0), (float) (minMuscleRate - 3.0), "muscleRateWeek", "%");
                weekLineItem_M.setColor(getResources().getColor(R.color.ala_lifetracking_targetM1));
                weekLineItem_M.setStartDate(calendar);

                items.add(weekLineItem_M);


                // No "more" item follows, and lastItemIndex still points at the header that
                // replaced the seven-day one, so later triggers only raise loadStep past 2 and
                // load nothing.
                refreshItem(-1);

            }

            @Override
            public void onFailure(String message) {
                // Stepping back to 1 lets the next trigger ask for the six-month summary again,
                // and the list is left as it was.
                loadStep--;
                showMessage(getString(R.string.universal_time_last6Months), message, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Calls made while the seven-day request is pending are ignored. Every other call advances
     * one step before loading, so the first call loads the seven-day summary
     * and the second loads the six-month summary. Later calls do nothing until loadDayDetail
     * resets loadStep to 0. A failed summary request rolls the step back, so the next call
     * requests that step again.
     */
    private void loadNextStep() {
        // Blocks a second seven-day request while the first is still waiting, for example when a
        // scroll stop and a "more" tap arrive together.
        if (sevenDayPending) {
            return;
        }
        loadStep++;
        // Steps above 2 skip the switch, so nothing more loads after the six-month section.
        if (loadStep < 3) {
            switch (loadStep) {
                case 1:
                    // Set before the request, so triggers during the round trip return at the
                    // check above; both callbacks clear it.
                    sevenDayPending = true;
                    // Passes the saved "more" position so the section header takes its place.
                    loadSevenDaySummary(today, lastItemIndex);
                    break;
                case 2:
                    // No pending flag guards this step, but loadStep is already 2, so a repeat
                    // trigger raises it to 3 and loads nothing.
                    loadSixMonthSummary(today, lastItemIndex);
                    break;
                case 3:
                    loadStep = 3;
                    break;
            }
        }
    }

    /**
     * -1 stands for the last position, which callers use right after appending. Any other value
     * notifies that exact position.
     */
    private void refreshItem(int index) {
        if (index == -1) {
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps the zone number from HealthFormulas.classifyZone to one of nine posture labels. Any
     * zone outside 0 to 8 leaves the physical-fitness group title as the label.
     */
    private int getBodyTypeResId(int gender, int bmi, int fatRate) {
        int resId = R.string.universal_group_physicalFitness;
        switch (HealthFormulas.classifyZone(gender, bmi, fatRate)) {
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
