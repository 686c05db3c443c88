/*
 * Shows a sleep report for one chosen day as a scrolling two-column list, then lets the user page
 * in a last-seven-days view and a last-six-months view below it. loadDayDetail empties the shared
 * items list, sets requestCount to 0 and fetches the day's tracking records. Its success callback
 * appends summary, pie, sleep-index and "more" rows, and clicking that more row or scrolling to
 * the bottom calls advanceLoadStage. advanceLoadStage raises requestCount to 1 for loadLastWeek
 * and to 2 for loadSixMonths, and each stage's header overwrites the row at lastItemPosition. The
 * date picker, onCreate and onResume first set startCalendar and endCalendar, then call
 * moveToPreviousDay, which starts the chain again.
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
import com.caltedex.alaui.item.ItemLifeTrackSleepDay;
import com.github.mikephil.charting.data.CandleEntry;

import app.log.Logger;
import app.log.UserCache;
import app.config.ServerUrls;
import app.util.TimeFormat;
import app.ui.item.CircleDataItem;
import app.ui.item.ListItem;
import app.ui.item.MoreViewItem;
import app.ui.item.TrackDataItem2;
import app.ui.item.TrackHeartRateItem;
import app.ui.item.ZonePieItem;
import app.ui.layout.ItemClickListener;
import app.text.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds the state that the network callbacks share: the two calendars bound the day request,
 * requestCount records which load stage is in effect, and lastItemPosition points at the row the
 * next stage overwrites.
 */
public class LifeSleepReportActivity extends ToolbarActivity {
    /**
     * Key under which newIntent stores the localized "today" label.
     */
    public static final String EXTRA_FILE_DAY = "FILE_DAY";
    public SignIn signIn;
    public UserProfile userProfile;
    /**
     * Rows of the list, handed to the adapter in onCreate; every load appends to or overwrites
     * entries here and then calls a notify method, so a row change without a notify would leave
     * the view out of step.
     */
    public List<Object> items;
    public AlaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * dateFormat gives yyyy-MM-dd for requests, titles and comparison with record creation dates,
     * and Locale.US keeps its digits ASCII in request strings; compactDateFormat gives the
     * eight-digit form that is compared with todayKey.
     */
    public SimpleDateFormat dateFormat, compactDateFormat;
    /**
     * moveToPreviousDay keeps startCalendar one day before endCalendar, so the day request covers
     * two calendar days that end at endCalendar.
     */
    public Calendar startCalendar, endCalendar;
    /**
     * Both keys are the year, the two-digit month and the two-digit day run together, so comparing
     * them as integers orders them the same way as the days they stand for.
     */
    public String todayKey, selectedKey;
    public String[] legendLabels;
    /**
     * lastItemPosition is the index of the newest more row, which the next stage replaces with its
     * header. requestCount is 0 after a day load, 1 once the week stage has started and 2 once the
     * six-month stage has started; each callback checks it and drops an answer that arrives after
     * a newer day load.
     */
    public int lastItemPosition, requestCount = 0;
    // True while the seven-day request started by advanceLoadStage has not yet answered.
    private boolean weekPending = false;
    /**
     * lineColors holds three zone colors for the sleep-index chart; barColors holds zones 0, 1 and
     * 2 plus transparent for the week and six-month charts.
     */
    public int[] lineColors, barColors;
    /**
     * Set when a settings screen is opened from a header icon, so that onResume reloads with a
     * fresh profile.
     */
    public Boolean needsRefresh = false;
    /**
     * Runs when a day is picked in the date picker. Days after todayKey are ignored; otherwise
     * both calendars move to the picked day and the report reloads.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month starts at 0, so 1 is added. Zero padding keeps the key at eight
            // digits, and the integer comparison below needs that.
            selectedKey = String.valueOf(year) +
                    String.format("%02d", month + 1) +
                    String.format("%02d", day);
            if (Integer.valueOf(selectedKey) <= Integer.valueOf(todayKey)) {
                // Both calendars are set before moveToPreviousDay, so only startCalendar moves
                // back one day. Calendar.set with year, month and day keeps each calendar's time
                // of day.
                endCalendar.set(year, month, day);
                startCalendar.set(year, month, day);
                moveToPreviousDay();
            }
        }
    };

    /**
     * Builds the launch intent; its only extra is the localized "today" label under
     * EXTRA_FILE_DAY.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LifeSleepReportActivity.class);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_FILE_DAY, context.getString(R.string.universal_time_today));
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * Builds the profile, the list and the formats, fixes todayKey from the current clock and
     * starts the first day load. The calendars, formats and todayKey must exist before
     * moveToPreviousDay runs, because the load and its callbacks read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The token from signIn goes with every request below; userProfile supplies fallback bed
        // and wake times and is required before any day rows are added.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

//      data items
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);

//      recycler
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();

                // This fires when scrolling stops with the last row
                // visible. childCount > 0 keeps an empty list from starting a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && childCount > 0) {
                    advanceLoadStage();
                }
            }
        });

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Legend for the sleep-index chart: a blank first entry, then deep sleep, light sleep and
        // rolling over, each indented by three spaces.
        legendLabels = new String[]{
                "  ", AppUtils.newBuilderWith("   ").append(getString(R.string.universal_lifeTracking_deepSleep)).toString(),
                AppUtils.newBuilderWith("   ").append(getString(R.string.universal_lifeTracking_lightSleep)).toString(),
                AppUtils.newBuilderWith("   ").append(getString(R.string.universal_lifeTracking_rollingOver)).toString(),
        };
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // todayKey is fixed here and rebuilt only in onResume after needsRefresh, so "today" in
        // titles and the picker's upper limit mean the day the screen was last built.
        todayKey = new StringBuilder().append(endCalendar.get(Calendar.YEAR)).append(String.format("%02d", (endCalendar.get(Calendar.MONTH) + 1))).append(String.format("%02d", (endCalendar.get(Calendar.DATE)))).toString();
        lineColors = new int[]{
                getResources().getColor(R.color.ala_hr_zone_2),
                getResources().getColor(R.color.ala_hr_zone_1),
                getResources().getColor(R.color.ala_hr_zone_0)
        };
        barColors = new int[]{
                getResources().getColor(R.color.ala_hr_zone_0),
                getResources().getColor(R.color.ala_hr_zone_1),
                getResources().getColor(R.color.ala_hr_zone_2),
                getResources().getColor(R.color.transparent)
        };

        // First load: startCalendar goes back one day, so the request spans yesterday through
        // today.
        moveToPreviousDay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add("calendar");
        menuItem.setIcon(R.drawable.svg_icon_p1_099_calendar);//menu item icon
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every menu selection opens the date picker; this class adds only the calendar entry and
     * checks no item id.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        showDatePicker();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a settings screen opened from this one. Both calendars are rebuilt
        // from the current clock, so the view returns to today even if another day was picked
        // before leaving.
        if (needsRefresh) {
            needsRefresh = false;
            signIn = UserCache.getSignIn(mContext);
            userProfile = UserCache.getUserProfile(mContext);
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
            todayKey = new StringBuilder().append(endCalendar.get(Calendar.YEAR)).append(String.format("%02d", (endCalendar.get(Calendar.MONTH) + 1))).append(String.format("%02d", (endCalendar.get(Calendar.DATE)))).toString();

            moveToPreviousDay();
        }
    }

    /**
     * -1 means a row was appended at the end of items; any other value is an index whose row was
     * replaced in place.
     */
    private void refreshItem(int position) {
        if (position == -1) {
            adapter.notifyItemInserted(items.size() - 1);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Moves startCalendar back one day and loads the span up to endCalendar. Callers first set
     * startCalendar equal to endCalendar; without that, each call would widen the span by another
     * day.
     */
    private void moveToPreviousDay() {
        startCalendar.add(Calendar.DAY_OF_YEAR, -1);
        loadDayDetail(startCalendar, endCalendar);
    }

    /**
     * Refreshes the menu and titles the toolbar with the sleep label plus "today" when
     * endCalendar's compact key equals todayKey, otherwise plus its yyyy-MM-dd date, followed by a
     * down arrow. Clicking the title offers the heart rate, step and fitness reports.
     */
    private void updateTitle() {
        supportInvalidateOptionsMenu();
        titleView.setText(new StringBuilder().append(compactDateFormat.format(endCalendar.getTime()).equals(todayKey) ? getString(R.string.universal_lifeTracking_sleep) + " " + getString(R.string.universal_time_today) : getString(R.string.universal_lifeTracking_sleep) + " " + dateFormat.format(endCalendar.getTime())).append("  ▼").toString());

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] list = {
                        getString(R.string.universal_activityData_hr),
                        getString(R.string.universal_userProfile_StepCount),
                        getString(R.string.universal_group_physicalFitness),
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        switch (which) {
                            case 0:
                                intent = new Intent(mContext, LifeHrReportActivity.class);
                                break;
                            case 1:
                                intent = new Intent(mContext, LifeStepReportActivity.class);
                                break;
                            case 2:
                                intent = new Intent(mContext, LifeBodyReportActivity.class);
                                break;
                            default:
                                break;
                        }
                        // Extras are added to the chosen intent before it starts, and finish
                        // removes this screen, so choosing another report replaces this one
                        // instead of stacking on it.
                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);
                        finish();
                    }
                }).show();
            }
        });
    }

    private void showDatePicker() {
        // The picker opens on endCalendar's day, the last day the report shows.
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Steps through the two extra views, one per call: the first call starts the week load, the
     * second the six-month load, and later calls only raise requestCount. While weekPending is
     * true the call returns before counting, so repeated scroll events during the week request
     * cannot jump to the six-month stage. Both loads receive lastItemPosition, the more row that
     * started them.
     */
    private void advanceLoadStage() {
        if (weekPending) {
            return;
        }
        requestCount += 1;
        if (requestCount < 3) {
            switch (requestCount) {
                case 1:
                    weekPending = true;
                    loadLastWeek(endCalendar, lastItemPosition);
                    break;
                case 2:
                    loadSixMonths(endCalendar, lastItemPosition);
                    break;
                case 3:
                    requestCount = 3;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests type 1 summaries for the seven days ending on calendar's day and turns them into a
     * header and a candle chart row. position is the row the header overwrites, or 0 to append it;
     * the day-failure path passes 0 because it has no more row.
     */
    private void loadLastWeek(final Calendar calendar, int position) {
        GetTrackingSummaryRequest request = new GetTrackingSummaryRequest();
        request.setToken(signIn.getToken());
        request.setType("1");

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(calendar.getTime());
        // The window runs from 00:00:00 six days earlier through 23:59:59 of calendar's day, with
        // a fixed +08:00 offset on both ends, so it covers seven days. endCal stays at the
        // window's first day and later becomes the chart's date.
        request.setFilterEndTime(dateFormat.format(endCal.getTime()) + "T23:59:59+08:00");
        endCal.add(Calendar.DAY_OF_YEAR, -6);
        request.setFilterStartTime(dateFormat.format(endCal.getTime()) + "T00:00:00+08:00");

        postApi(2107,
                request, new BaseActivity.RequestCallback() {
                    @Override
                    public void onRequest(BaseRequest request) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Cleared first, even for an answer that is then dropped, so
                        // advanceLoadStage can move on afterwards.
                        weekPending = false;
                        GetTrackingSummaryResponse getTrackingOverviewArrayResponse = (GetTrackingSummaryResponse) response;
                        // Drops the answer when a newer day load has reset requestCount to 0, or
                        // when the list has since shrunk so that position no longer exists.
                        if (requestCount < 1 || (position != 0 && position >= items.size())) {
                            return;
                        }
                        List<ReportLifeTrackingDay> reportLifeTrackingDayList = getTrackingOverviewArrayResponse.getReportLifeTrackingDays();
                        // The totals are seconds summed over the returned records and feed the
                        // averages below. The four candle lists are built in slot order and then
                        // copied, renumbered, into the cde lists that the chart receives.
                        int totalSleep = 0, totalDeep = 0, totalActivity = 0, totalLight = 0, currentPosition = 0;
                        ArrayList<CandleEntry> deepCandleList = new ArrayList<>();
                        ArrayList<CandleEntry> lightCandleList = new ArrayList<>();
                        ArrayList<CandleEntry> activityCandleList = new ArrayList<>();
                        ArrayList<CandleEntry> sleepCandleList = new ArrayList<>();
                        List<CandleEntry> cdeDeepList = new ArrayList<>();
                        List<CandleEntry> cdeLightList = new ArrayList<>();
                        List<CandleEntry> cdeActivityList = new ArrayList<>();
                        List<CandleEntry> cdeSleepList = new ArrayList<>();
                        List<HashMap<String, String>> dataList = new ArrayList<>();

                        // With no records the cde lists and dataList stay empty, and every average
                        // shows "- -".
                        if (reportLifeTrackingDayList.size() > 0) {
                            for (ReportLifeTrackingDay reportLifeTrackingDay : reportLifeTrackingDayList) {
                                HashMap<String, String> data = new HashMap<>();
                                Calendar oldestRecordCal = Calendar.getInstance();
                                // The record's start date is read from the yyyy-MM-dd part before
                                // the T; the month is lowered by one because Calendar months start
                                // at 0.
                                oldestRecordCal.set(Integer.valueOf(AppUtils.splitStartTime(reportLifeTrackingDay, "T")[0].split("-")[0]), Integer.valueOf(AppUtils.splitStartTime(reportLifeTrackingDay, "T")[0].split("-")[1]) - 1, Integer.valueOf(AppUtils.splitStartTime(reportLifeTrackingDay, "T")[0].split("-")[2]));
                                // dayCount is this record's slot: 0 for calendar's own day, 1 for
                                // the day before, up to 6. Placeholders are only added while
                                // dayCount is above currentPosition, so the slots line up only
                                // when records arrive newest first.
                                int dayCount = TimeFormat.daysBetween(oldestRecordCal, calendar);
                                // fill the days without a record with empty entries
                                if (dayCount != currentPosition) {
                                    // Placeholders fill slots currentPosition through dayCount -
                                    // 1. Example: currentPosition 0 and dayCount 3 add three empty
                                    // days before this record. dataList and all four series get
                                    // placeholders, so every series keeps the same day slots.
                                    for (int i = currentPosition; i < dayCount; i++) {
                                        HashMap<String, String> emptyData = new HashMap<>();
                                        emptyData.put("DeepSecond", "0");
                                        emptyData.put("LightSecond", "0");
                                        emptyData.put("ActivitySecond", "0");
                                        emptyData.put("SleepSecond", "0");
                                        // An empty day is a candle that opens and closes at 1440
                                        // minutes, so it draws with no height.
                                        sleepCandleList.add(new CandleEntry(sleepCandleList.size(), 0, 0, 24 * 60, 24 * 60));
                                        deepCandleList.add(new CandleEntry(deepCandleList.size(), 0, 0, 24 * 60, 24 * 60));
                                        lightCandleList.add(new CandleEntry(lightCandleList.size(), 0, 0, 24 * 60, 24 * 60));
                                        activityCandleList.add(new CandleEntry(activityCandleList.size(), 0, 0, 24 * 60, 24 * 60));
                                        dataList.add(emptyData);
                                        currentPosition++;
                                    }
                                }
                                // Each total feeds the average, and the map carries the record's
                                // seconds as text under the keys DeepSecond, LightSecond,
                                // ActivitySecond and SleepSecond for the chart's rows.
                                if (String.valueOf(reportLifeTrackingDay.getTotalDeepSecond()) != null) {
                                    totalDeep += reportLifeTrackingDay.getTotalDeepSecond();
                                    data.put("DeepSecond", String.valueOf(reportLifeTrackingDay.getTotalDeepSecond()));
                                } else {
                                    data.put("DeepSecond", "0");
                                }
                                if (String.valueOf(reportLifeTrackingDay.getTotalLightSecond()) != null) {
                                    totalLight += reportLifeTrackingDay.getTotalLightSecond();
                                    data.put("LightSecond", String.valueOf(reportLifeTrackingDay.getTotalLightSecond()));
                                } else {
                                    data.put("LightSecond", "0");
                                }
                                if (String.valueOf(reportLifeTrackingDay.getTotalStandUpSecond()) != null) {
                                    totalActivity += reportLifeTrackingDay.getTotalStandUpSecond();
                                    data.put("ActivitySecond", String.valueOf(reportLifeTrackingDay.getTotalStandUpSecond()));
                                } else {
                                    data.put("ActivitySecond", "0");
                                }
                                if (String.valueOf(reportLifeTrackingDay.getTotalSleepSecond()) != null) {
                                    totalSleep += reportLifeTrackingDay.getTotalSleepSecond();
                                    data.put("SleepSecond", String.valueOf(reportLifeTrackingDay.getTotalSleepSecond()));
                                } else {
                                    data.put("SleepSecond", "0");
                                }
                                String bedTime, wakeupTime;
                                // A time without a colon cannot be split as hours and minutes, so
                                // the profile's normal bed or wake time is used in its place.
                                if (String.valueOf(reportLifeTrackingDay.getActualSleepTime()).contains(":")) {
                                    bedTime = reportLifeTrackingDay.getActualSleepTime();
                                } else {
                                    bedTime = userProfile.getNormalBedTime();
                                }
                                if (String.valueOf(reportLifeTrackingDay.getActualWakeTime()).contains(":")) {
                                    wakeupTime = reportLifeTrackingDay.getActualWakeTime();
                                } else {
                                    wakeupTime = userProfile.getNormalWakeTime();
                                }
                                // minutes of the day; times before noon belong to the next day
                                float sleepTime = 60 * Integer.valueOf(bedTime.split(":")[0]) + 1 * Integer.valueOf(bedTime.split(":")[1]);
                                // Example: bed 23:30 gives 1410 and wake 07:00 gives 420; 420 is
                                // below 1410, so wake becomes 1860. A bed time of 01:00 gives 60,
                                // below 720, so it becomes 1500, and bedtimes after midnight sit
                                // on the same axis as evening ones.
                                float wakeTime = 60 * Integer.valueOf(wakeupTime.split(":")[0]) + 1 * Integer.valueOf(wakeupTime.split(":")[1]);
                                if (sleepTime < 60 * 12) {
                                    sleepTime = 60 * 24 + sleepTime;
                                }
                                if (wakeTime < sleepTime) {
                                    wakeTime = 60 * 24 + wakeTime;
                                }
                                // CandleEntry takes x, shadow high, shadow low, open and close;
                                // the shadows are 0 here, so each bar spans open to close. The
                                // sleep bar runs from bed time to wake time.
                                sleepCandleList.add(new CandleEntry(sleepCandleList.size(), 0, 0, wakeTime, sleepTime));
                                // Deep, light and rolling-over bars all start at bed time and
                                // nest: deep ends after the deep minutes, light after deep plus
                                // light, rolling over after all three. Example: bed 1410, 3600 s
                                // deep and 7200 s light give bars ending at 1470 and 1590.
                                deepCandleList.add(new CandleEntry(deepCandleList.size(), 0, 0, sleepTime + reportLifeTrackingDay.getTotalDeepSecond() / 60, sleepTime));
                                lightCandleList.add(new CandleEntry(lightCandleList.size(), 0, 0, sleepTime + reportLifeTrackingDay.getTotalDeepSecond() / 60 + reportLifeTrackingDay.getTotalLightSecond() / 60, sleepTime));
                                activityCandleList.add(new CandleEntry(activityCandleList.size(), 0, 0, sleepTime + reportLifeTrackingDay.getTotalDeepSecond() / 60 + reportLifeTrackingDay.getTotalLightSecond() / 60 + reportLifeTrackingDay.getTotalStandUpSecond() / 60, sleepTime));
                                dataList.add(data);

                                currentPosition++;
                            }
                            // Reversing puts dataList in oldest-day-first order. Each cde list is
                            // rebuilt with x running from 0 to size - 1, taking its open and close
                            // through AppUtils.getFromEnd.
                            Collections.reverse(dataList);
                            for (int i = 0; i < sleepCandleList.size(); i++) {
                                cdeSleepList.add(new CandleEntry(i, 0, 0, ((CandleEntry) AppUtils.getFromEnd(sleepCandleList, i, 1)).getOpen(), ((CandleEntry) AppUtils.getFromEnd(sleepCandleList, i, 1)).getClose()));
                            }
                            for (int i = 0; i < deepCandleList.size(); i++) {
                                cdeDeepList.add(new CandleEntry(i, 0, 0, ((CandleEntry) AppUtils.getFromEnd(deepCandleList, i, 1)).getOpen(), ((CandleEntry) AppUtils.getFromEnd(deepCandleList, i, 1)).getClose()));
                            }
                            for (int i = 0; i < lightCandleList.size(); i++) {
                                cdeLightList.add(new CandleEntry(i, 0, 0, ((CandleEntry) AppUtils.getFromEnd(lightCandleList, i, 1)).getOpen(), ((CandleEntry) AppUtils.getFromEnd(lightCandleList, i, 1)).getClose()));
                            }
                            for (int i = 0; i < activityCandleList.size(); i++) {
                                cdeActivityList.add(new CandleEntry(i, 0, 0, ((CandleEntry) AppUtils.getFromEnd(activityCandleList, i, 1)).getOpen(), ((CandleEntry) AppUtils.getFromEnd(activityCandleList, i, 1)).getClose()));
                            }
                        }
                        // With a position, the header overwrites the more row that started this
                        // stage; with 0 it is appended.
                        ItemHeader headerItem = new ItemHeader(getString(R.string.universal_time_last7Days));
                        if (position != 0) {
                            items.set(position, headerItem);
                            refreshItem(position);
                        } else {
                            items.add(headerItem);
                            refreshItem(-1);
                        }

                        // Level 4 with six color and title slots, the last two transparent or
                        // blank, so four values are shown: deep, light, rolling over and total
                        // sleep.
                        TrackDataItem2 heartRateItem = new TrackDataItem2();
                        heartRateItem.setLevel(4);
                        heartRateItem.setCircleColorIds(
                                R.color.ala_hr_zone_0,
                                R.color.ala_hr_zone_1,
                                R.color.ala_hr_zone_2,
                                R.color.ala_text_content,
                                R.color.transparent,
                                R.color.transparent
                        );
                        heartRateItem.setTitles(
                                getString(R.string.universal_lifeTracking_deepSleep),
                                getString(R.string.universal_lifeTracking_lightSleep),
                                getString(R.string.universal_lifeTracking_rollingOver),
                                getString(R.string.universal_lifeTracking_sleep),
                                "",
                                ""
                        );
                        // Each total is divided by the number of records, not by seven, so
                        // placeholder days do not lower the average. Example: two records with
                        // 3600 and 5400 s of deep sleep show 4500 s. A zero total shows "- -" and
                        // skips the division, which also covers an empty list.
                        heartRateItem.setValues(
                                totalDeep == 0 ? "- -" : TimeFormat.formatElapsed(totalDeep / reportLifeTrackingDayList.size()),
                                totalLight == 0 ? "- -" : TimeFormat.formatElapsed(totalLight / reportLifeTrackingDayList.size()),
                                totalActivity == 0 ? "- -" : TimeFormat.formatElapsed(totalActivity / reportLifeTrackingDayList.size()),
                                totalSleep == 0 ? "- -" : TimeFormat.formatElapsed(totalSleep / reportLifeTrackingDayList.size()),
                                "", ""
                        );
                        heartRateItem.setBodyRows(cdeDeepList, cdeLightList, cdeActivityList, cdeSleepList, dataList);
                        heartRateItem.setColors(barColors);
                        // endCal holds the window's first day, six days before calendar's day.
                        heartRateItem.setDate(endCal);
                        items.add(heartRateItem);
                        refreshItem(-1);

                        // A new more row goes at the end and lastItemPosition points at it, so the
                        // six-month stage overwrites it with its header.
                        MoreViewItem moreItem = new MoreViewItem(new ItemClickListener() {
                            @Override
                            public void onItemClick(View v, ListItem listItem, int position) {
                                advanceLoadStage();
                            }
                        });
                        items.add(moreItem);
                        refreshItem(-1);
                        lastItemPosition = items.size() - 1;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        weekPending = false;
                        // requestCount goes back by one, so the next scroll or more click retries
                        // the week stage instead of moving on.
                        requestCount--;
                        showMessage(getString(R.string.universal_time_last7Days), errorMsg, new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * Requests type 2 summaries, one per week, for the 184 days from 183 days before calendar's
     * day through its end, and adds a header and a stacked series chart row. It adds no more row,
     * so after it succeeds later stages add nothing.
     */
    private void loadSixMonths(final Calendar calendar, int position) {
        GetTrackingSummaryRequest request = new GetTrackingSummaryRequest();
        request.setToken(signIn.getToken());
        request.setType("2");

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(calendar.getTime());
        request.setFilterEndTime(dateFormat.format(endCal.getTime()) + "T23:59:59+08:00");
        endCal.add(Calendar.DAY_OF_YEAR, -183);
        request.setFilterStartTime(dateFormat.format(endCal.getTime()) + "T00:00:00+08:00");

        postApi(2107,
                request, new BaseActivity.RequestCallback() {
                    @Override
                    public void onRequest(BaseRequest request) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        GetTrackingSummaryResponse getTrackingOverviewArrayResponse = (GetTrackingSummaryResponse) response;
                        // Dropped when a newer day load has left requestCount below 2, or when
                        // position no longer exists in the shrunk list.
                        if (requestCount < 2 || (position != 0 && position >= items.size())) {
                            return;
                        }
                        List<ReportLifeTrackingWeek> reportLifeTrackingWeekList = getTrackingOverviewArrayResponse.getReportLifeTrackingWeeks();

                        int totalSleep = 0, totalDeep = 0, totalActivity = 0, totalLight = 0, currentPosition = 0;
                        List<Float> aList = new ArrayList<>();
                        List<Float> dList = new ArrayList<>();
                        List<Float> lAList = new ArrayList<>();
                        List<Float> sList = new ArrayList<>();
                        List<HashMap<String, String>> dataList = new ArrayList<>();

                        if (reportLifeTrackingWeekList.size() > 0) {
                            for (ReportLifeTrackingWeek reportLifeTrackingWeek : reportLifeTrackingWeekList) {
                                HashMap<String, String> data = new HashMap<>();
                                Calendar oldestRecordCal = Calendar.getInstance();
                                // The week's start date is read from the part of its start time
                                // before the T, with the month lowered by one for Calendar.
                                oldestRecordCal.set(Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[0]), Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[1]) - 1, Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[2]));
                                // the chart date follows the start of the last processed week
                                endCal.set(Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[0]), Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[1]) - 1, Integer.valueOf(reportLifeTrackingWeek.getStartTime().trim().split("T")[0].split("-")[2]));
                                // The slot is the number of whole weeks between the week's start
                                // and calendar's day; for example 20 days gives slot 2. As in the
                                // week view, slots are only filled forward from currentPosition.
                                int currentWeekCount = TimeFormat.daysBetween(oldestRecordCal, calendar) / 7;
                                if (currentWeekCount != currentPosition) {
                                    // Like the seven-day view, placeholder weeks add a zero to
                                    // all four series as well as to dataList.
                                    for (int i = currentPosition; i < currentWeekCount; i++) {
                                        HashMap<String, String> emptyData = new HashMap<>();
                                        emptyData.put("DeepSecond", "0");
                                        emptyData.put("LightSecond", "0");
                                        emptyData.put("ActivitySecond", "0");
                                        emptyData.put("SleepSecond", "0");
                                        dList.add((float) 0);
                                        lAList.add((float) 0);
                                        aList.add((float) 0);
                                        sList.add((float) 0);
                                        dataList.add(emptyData);
                                        currentPosition++;
                                    }
                                }
                                // Each value stays 0 unless the week's total is copied in below.
                                float deep = 0;
                                float lightAndActivity = 0;
                                float activity = 0;
                                float sleep = 0;

                                if (String.valueOf(reportLifeTrackingWeek.getTotalDeepSecond()) != null) {
                                    totalDeep += reportLifeTrackingWeek.getTotalDeepSecond();
                                    deep = reportLifeTrackingWeek.getTotalDeepSecond();
                                    data.put("DeepSecond", String.valueOf(reportLifeTrackingWeek.getTotalDeepSecond()));
                                } else {
                                    data.put("DeepSecond", "0");
                                }
                                if (String.valueOf(reportLifeTrackingWeek.getTotalLightSecond()) != null) {
                                    totalLight += reportLifeTrackingWeek.getTotalLightSecond();
                                    lightAndActivity = reportLifeTrackingWeek.getTotalLightSecond();
                                    data.put("LightSecond", String.valueOf(reportLifeTrackingWeek.getTotalLightSecond()));
                                } else {
                                    data.put("LightSecond", "0");
                                }
                                if (String.valueOf(reportLifeTrackingWeek.getTotalStandUpSecond()) != null) {
                                    totalActivity += reportLifeTrackingWeek.getTotalStandUpSecond();
                                    activity = reportLifeTrackingWeek.getTotalStandUpSecond();
                                    data.put("ActivitySecond", String.valueOf(reportLifeTrackingWeek.getTotalStandUpSecond()));
                                } else {
                                    data.put("ActivitySecond", "0");
                                }

                                if (String.valueOf(reportLifeTrackingWeek.getTotalSleepSecond()) != null) {
                                    totalSleep += reportLifeTrackingWeek.getTotalSleepSecond();
                                    sleep = reportLifeTrackingWeek.getTotalSleepSecond();
                                    data.put("SleepSecond", String.valueOf(reportLifeTrackingWeek.getTotalSleepSecond()));
                                } else {
                                    data.put("SleepSecond", "0");
                                }
                                // The series nest: dList is deep + light + rolling over, lAList is
                                // light + rolling over, aList is rolling over alone. Example:
                                // 3600, 7200 and 600 s give 11400, 7800 and 600.
                                dList.add(deep + lightAndActivity + activity);
                                lAList.add(lightAndActivity + activity);
                                aList.add(activity);
                                sList.add(sleep);
                                dataList.add(data);
                                currentPosition++;
                            }
                            // All lists are reversed together so that index 0 is the oldest week
                            // in each of them.
                            Collections.reverse(dataList);
                            Collections.reverse(dList);
                            Collections.reverse(lAList);
                            Collections.reverse(aList);
                            Collections.reverse(sList);
                        }
                        ItemHeader headerItem = new ItemHeader(getString(R.string.universal_time_last6Months));
                        if (position != 0) {
                            items.set(position, headerItem);
                            refreshItem(position);
                        } else {
                            items.add(headerItem);
                            refreshItem(-1);
                        }

                        TrackHeartRateItem heartRateItem = new TrackHeartRateItem();
                        heartRateItem.setTrackMode(4);
                        heartRateItem.setCircleColors(
                                R.color.ala_hr_zone_0,
                                R.color.ala_hr_zone_1,
                                R.color.ala_hr_zone_2,
                                R.color.ala_text_content,
                                R.color.transparent,
                                R.color.transparent
                        );
                        heartRateItem.setTitles(
                                getString(R.string.universal_lifeTracking_deepSleep),
                                getString(R.string.universal_lifeTracking_lightSleep),
                                getString(R.string.universal_lifeTracking_rollingOver),
                                getString(R.string.universal_lifeTracking_sleep),
                                "",
                                ""
                        );
                        // Each total is divided by the number of returned weeks; a zero total
                        // shows "- -" and skips the division.
                        heartRateItem.setValues(
                                totalDeep == 0 ? "- -" : TimeFormat.formatElapsed(totalDeep / reportLifeTrackingWeekList.size()),
                                totalLight == 0 ? "- -" : TimeFormat.formatElapsed(totalLight / reportLifeTrackingWeekList.size()),
                                totalActivity == 0 ? "- -" : TimeFormat.formatElapsed(totalActivity / reportLifeTrackingWeekList.size()),
                                totalSleep == 0 ? "- -" : TimeFormat.formatElapsed(totalSleep / reportLifeTrackingWeekList.size()),
                                "", ""
                        );
                        // The chart receives the three nested series and the per-week maps.
                        heartRateItem.setSeries(dList, lAList, aList, dataList);
                        heartRateItem.setLineColors(barColors);
                        // endCal is the start of the last week processed, or the window's first
                        // day when no weeks came back.
                        heartRateItem.setCalendar(endCal);
                        items.add(heartRateItem);
                        refreshItem(-1);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // requestCount goes back by one, so the next scroll or more click retries
                        // the six-month stage.
                        requestCount--;
                        showMessage(getString(R.string.universal_time_last6Months), errorMsg, new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * Starts over for the day pair: items are emptied and requestCount set to 0, so week and
     * six-month answers still in flight fail their requestCount check and are dropped. The request
     * runs from midnight of calendar to midnight of endCal, each with a +08:00 offset.
     */
    private void loadDayDetail(final Calendar calendar, final Calendar endCal) {
        items.clear();
        requestCount = 0;
        recyclerView.setAdapter(adapter);

        GetTrackingDayDetailRequest request = new GetTrackingDayDetailRequest();
        request.setToken(signIn.getToken());
        request.setFilterStartTime(dateFormat.format(calendar.getTime()) + "T00:00:00+08:00");

        request.setFilterEndTime(dateFormat.format(endCal.getTime()) + "T00:00:00+08:00");

        postApi(2106,
                request, new BaseActivity.RequestCallback() {
                    @Override
                    public void onRequest(BaseRequest request) {
                        // The loading indicator stays on until onSuccess or onFailure turns it
                        // off.
                        setLoading(true);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        GetTrackingDayDetailResponse getTrackingDayDetailResponse = (GetTrackingDayDetailResponse) response;
                        List<TrackingData> trackingDataList = getTrackingDayDetailResponse.getTrackingDataList();
                        List<Float> aList = new ArrayList<>(), tList = new ArrayList<>();
                        if (trackingDataList.size() > 0) {
                            // prefer the record created today, otherwise the last one
                            int index = trackingDataList.size() - 1;
                            for (int i = 0; i < trackingDataList.size(); i++) {
                                // The comparison uses the device's current date, not endCalendar,
                                // and the loop has no break, so the last record created today
                                // wins; for a past day no record matches and the last record is
                                // used.
                                if (dateFormat.format(Calendar.getInstance().getTime()).equals(trackingDataList.get(i).getFileInfo().getCreationDate().split("T")[0])) {
                                    index = i;
                                }
                            }
                            int xRange, deep, light, activity, sleep;
                            // Seconds per point, read from the first record; 0 falls back to 600
                            // s, which gives 144 points per day.
                            xRange = (trackingDataList.get(0).getLifeTrackingDayLayer().getResolutionSecond()) != 0 ? trackingDataList.get(0).getLifeTrackingDayLayer().getResolutionSecond() : 600;
                            // A time without a colon falls back to the record's normal time; the
                            // profile's times are a further fallback below.
                            String actualSleepTime = trackingDataList.get(index).getLifeTrackingDayLayer().getActualSleepTime().contains(":") ? trackingDataList.get(index).getLifeTrackingDayLayer().getActualSleepTime() : trackingDataList.get(index).getLifeTrackingDayLayer().getNormalSleepTime();
                            String actualWakeTime = trackingDataList.get(index).getLifeTrackingDayLayer().getActualWakeTime().contains(":") ? trackingDataList.get(index).getLifeTrackingDayLayer().getActualWakeTime() : trackingDataList.get(index).getLifeTrackingDayLayer().getNormalWakeTime();
                            // The four totals shown in the summary come from the chosen record,
                            // while the points come from records 0 and 1.
                            deep = (trackingDataList.get(index).getLifeTrackingDayLayer().getTotalDeepSecond());
                            light = (trackingDataList.get(index).getLifeTrackingDayLayer().getTotalLightSecond());
                            sleep = (trackingDataList.get(index).getLifeTrackingDayLayer().getTotalSleepSecond());
                            activity = (trackingDataList.get(index).getLifeTrackingDayLayer().getTotalStandUpSecond());
                            if (xRange != 0) {
                                // one day holds 86400 / xRange points
                                List<LifeTrackingPointLayer> pointList = trackingDataList.get(0).getLifeTrackingPointLayer();
                                // When the chosen record is 0, record 1's day goes into tList
                                // first and record 0's second; when it is 1, record 0 comes first
                                // and record 1 second. For any other index tList stays empty and
                                // the sleep-index rows are left out.
                                if (index == 0) {
                                    if (trackingDataList.size() > 1 && trackingDataList.get(1).getLifeTrackingPointLayer() != null) {
                                        List<LifeTrackingPointLayer> nextPointList = trackingDataList.get(1).getLifeTrackingPointLayer();
                                        if (nextPointList != null && nextPointList.size() > 2) {
                                            // A list with one point per slot is copied in order;
                                            // otherwise a zeroed day is added and points are
                                            // placed by their pointSecond.
                                            if (nextPointList.size() == 86400 / xRange) {
                                                for (LifeTrackingPointLayer pointLayer : nextPointList) {
                                                    tList.add(Float.parseFloat(pointLayer.getWearingStatus()));
                                                    aList.add(Float.parseFloat(pointLayer.getActivity()));
                                                }
                                            } else {
                                                for (int i = 0; i < 86400 / xRange; i++) {
                                                    tList.add((float) 0);
                                                    aList.add((float) 0);
                                                }
                                                // A list whose points would run past 86400 seconds
                                                // is logged, and its day stays all zero.
                                                if (nextPointList.size() * xRange > 86400) {
                                                    Logger.error("生活資料溢位");
                                                } else {
                                                    for (LifeTrackingPointLayer pointLayer : nextPointList) {
                                                        // The slot is the point's own slot, since this
                                                        // record's day is the first one in tList. Slots at
                                                        // or below 0 and slots past the end of tList are
                                                        // skipped before anything is written.
                                                        if (((pointLayer.getPointSecond() / xRange) - 1) < tList.size() && ((pointLayer.getPointSecond() / xRange) - 1) > 0) {
                                                            if ((pointLayer.getPointSecond() / xRange) - 1 < tList.size()) {
                                                                tList.set((pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getWearingStatus()));
                                                            }
                                                            if ((pointLayer.getPointSecond() / xRange) - 1 < tList.size()) {
                                                                aList.set((pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getActivity()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Record 0 is added after record 1's day, when record 1
                                    // contributed one.
                                    if (pointList != null && pointList.size() > 2) {
                                        if (pointList.size() == 86400 / xRange) {
                                            for (LifeTrackingPointLayer pointLayer : pointList) {
                                                tList.add(Float.parseFloat(pointLayer.getWearingStatus()));
                                                aList.add(Float.parseFloat(pointLayer.getActivity()));
                                            }
                                        } else {
                                            for (int i = 0; i < 86400 / xRange; i++) {
                                                tList.add((float) 0);
                                                aList.add((float) 0);
                                            }
                                            // dayStart is where the zeroed day begins in tList: 0
                                            // when record 1 added nothing, 144 at xRange 600 when
                                            // it added a day.
                                            int dayStart = tList.size() - 86400 / xRange;
                                            for (LifeTrackingPointLayer pointLayer : pointList) {
                                                if ((pointLayer.getPointSecond() / xRange) - 1 < 86400 / xRange) {
                                                    // The slot is pointSecond / xRange - 1 within this
                                                    // record's day, which starts at dayStart in tList.
                                                    // With xRange 600, a point at 600 s goes to the
                                                    // day's slot 0 and one at 86400 s to its slot 143.
                                                    // Slots at or beyond 86400 / xRange are dropped.
                                                    tList.set(dayStart + (pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getWearingStatus()));
                                                }
                                                // aList uses the same slot rule as tList, so both
                                                // lists stay the same length and aligned slot by
                                                // slot.
                                                if ((pointLayer.getPointSecond() / xRange) - 1 < 86400 / xRange) {
                                                    aList.set(dayStart + (pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getActivity()));
                                                }
                                            }
                                        }
                                    }
                                } else if (index == 1) {
                                    // Record 0 is the first day here, so its slots start at index
                                    // 0 of tList.
                                    if (pointList != null && pointList.size() > 2) {
                                        if (pointList.size() == 86400 / xRange) {
                                            for (LifeTrackingPointLayer pointLayer : pointList) {
                                                tList.add(Float.parseFloat(pointLayer.getWearingStatus()));
                                                aList.add(Float.parseFloat(pointLayer.getActivity()));
                                            }
                                        } else {
                                            for (int i = 0; i < 86400 / xRange; i++) {
                                                tList.add((float) 0);
                                                aList.add((float) 0);
                                            }
                                            for (LifeTrackingPointLayer pointLayer : pointList) {
                                                if ((pointLayer.getPointSecond() / xRange) - 1 < 86400 / xRange) {
                                                    tList.set((pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getWearingStatus()));
                                                }
                                                if ((pointLayer.getPointSecond() / xRange) - 1 < 86400 / xRange) {
                                                    aList.set((pointLayer.getPointSecond() / xRange) - 1, Float.parseFloat(pointLayer.getActivity()));
                                                }
                                            }
                                        }
                                    }
                                    // Record 1 follows as the second day.
                                    if (trackingDataList.size() > 1 && trackingDataList.get(1).getLifeTrackingPointLayer() != null) {
                                        List<LifeTrackingPointLayer> nextPointList = trackingDataList.get(1).getLifeTrackingPointLayer();
                                        if (nextPointList != null && nextPointList.size() > 2) {
                                            if (nextPointList.size() == 86400 / xRange) {
                                                for (LifeTrackingPointLayer pointLayer : nextPointList) {
                                                    tList.add(Float.parseFloat(pointLayer.getWearingStatus()));
                                                    aList.add(Float.parseFloat(pointLayer.getActivity()));
                                                }
                                            } else {
                                                for (int i = 0; i < 86400 / xRange; i++) {
                                                    tList.add((float) 0);
                                                    aList.add((float) 0);
                                                }
                                                for (LifeTrackingPointLayer pointLayer : nextPointList) {
                                                    // The slot is shifted by one day per record after
                                                    // the first: with two records and xRange 600 the
                                                    // shift is 144, so a point at 1200 s lands at 1 +
                                                    // 144 = 145. Slots at 0 or past the end of tList are
                                                    // skipped.
                                                    if (((pointLayer.getPointSecond() / xRange) - 1) + (86400 / xRange) * (trackingDataList.size() - 1) < tList.size() && ((pointLayer.getPointSecond() / xRange) - 1) + (86400 / xRange) * (trackingDataList.size() - 1) > 0) {
                                                        if ((pointLayer.getPointSecond() / xRange) - 1 < tList.size()) {
                                                            tList.set(((pointLayer.getPointSecond() / xRange) - 1) + (86400 / xRange) * (trackingDataList.size() - 1), Float.parseFloat(pointLayer.getWearingStatus()));
                                                        }
                                                        if ((pointLayer.getPointSecond() / xRange) - 1 < tList.size()) {
                                                            aList.set(((pointLayer.getPointSecond() / xRange) - 1) + (86400 / xRange) * (trackingDataList.size() - 1), Float.parseFloat(pointLayer.getActivity()));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The profile's bed and wake times are the last fallback when neither
                            // the actual nor the normal record time has a colon.
                            if (!actualSleepTime.contains(":") && userProfile != null) {
                                actualSleepTime = userProfile.getNormalBedTime();
                            }
                            if (!actualWakeTime.contains(":") && userProfile != null) {
                                actualWakeTime = userProfile.getNormalWakeTime();
                            }
                            // Without a profile no rows are added, and the list stays empty after
                            // the notify below.
                            if (userProfile != null) {
                                ItemHeader dataItem = new ItemHeader(getString(R.string.universal_lifeTracking_sleep) + " " + getString(R.string.universal_activityData_summary));
                                dataItem.setIc1Value(R.string.ic_p1_001_setting);
                                dataItem.setIc2Value(R.string.ic_p1_095_question);

                                // Icon 1 opens target settings and marks needsRefresh so that
                                // coming back reloads; icon 2 opens the sleep help page with the
                                // sign-in token.
                                dataItem.setListener(new ItemHeader.IcListener() {
                                    @Override
                                    public void onClickIc(int icIndex) {
                                        if (icIndex == 1) {
                                            Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                                            AppUtils.putEmptyExtras(intent);
                                            startActivity(intent);
                                            needsRefresh = true;
                                        } else if (icIndex == 2) {
                                            startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_lifeTracking_sleep), ServerUrls.getHelpUrl("widget_sleep.html"), signIn.getToken()));
                                        }
                                    }
                                });
                                items.add(dataItem);

                                // Shows the chosen record's totals for deep sleep, light sleep,
                                // rolling over and sleeping time; four of the six slots are
                                // visible.
                                CircleDataItem circleDataItem = new CircleDataItem();
                                circleDataItem.setBackground(R.drawable.ala_item_bg_top);
                                circleDataItem.setVisibleCount(4);
                                circleDataItem.setCircleColors(
                                        R.color.ala_hr_zone_0,
                                        R.color.ala_hr_zone_1,
                                        R.color.ala_hr_zone_2,
                                        R.color.ala_text_content,
                                        R.color.transparent,
                                        R.color.transparent
                                );
                                circleDataItem.setTitles(
                                        getString(R.string.universal_lifeTracking_deepSleep),
                                        getString(R.string.universal_lifeTracking_lightSleep),
                                        getString(R.string.universal_lifeTracking_rollingOver),
                                        getString(R.string.universal_userProfile_sleepingTime),
                                        "",
                                        ""
                                );
                                circleDataItem.setValues(
                                        TimeFormat.formatElapsed(deep),
                                        TimeFormat.formatElapsed(light),
                                        TimeFormat.formatElapsed(activity),
                                        TimeFormat.formatElapsed(sleep),
                                        "", ""
                                );
                                items.add(circleDataItem);

                                ZonePieItem zonePieItem = new ZonePieItem();
                                zonePieItem.setBackgroundRes(R.drawable.ala_item_bg_bottom);
                                // The pie gets the same four totals, the profile and the "sl"
                                // argument.
                                zonePieItem.setSleepRecord(deep, light, activity, sleep, userProfile, "sl");
                                items.add(zonePieItem);
                                // The sleep-index header and chart appear only when points were
                                // collected, which needs the chosen record to be 0 or 1 and a
                                // point list with more than two entries.
                                if (tList.size() > 0) {
                                    ItemHeader itemHeader2 = new ItemHeader(getString(R.string.universal_activityData_sleepIndex), R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
                                        @Override
                                        public void onClickIc(int icIndex) {
                                            Intent intent = new Intent(mContext, ProfilePreferencesActivity.class);
                                            AppUtils.putEmptyExtras(intent);
                                            startActivity(intent);
                                            needsRefresh = true;
                                        }
                                    });
                                    items.add(itemHeader2);
                                    ItemLifeTrackSleepDay lifeTrackSleepDay = new ItemLifeTrackSleepDay();
                                    lifeTrackSleepDay.setLineColors(lineColors);
                                    // tList holds the wearing status and aList the activity of
                                    // each slot, one day after another, at xRange seconds per
                                    // slot, next to the bed and wake times.
                                    lifeTrackSleepDay.setTimeRange(xRange, actualSleepTime, actualWakeTime);
                                    lifeTrackSleepDay.setLabels(legendLabels);
                                    lifeTrackSleepDay.setData(tList, aList, userProfile);
                                    lifeTrackSleepDay.setTitle(getString(R.string.universal_activityData_sleepIndex));
                                    lifeTrackSleepDay.setSubtitle("");
                                    items.add(lifeTrackSleepDay);
                                }

                                // The more row closes the day view; lastItemPosition marks it for
                                // the week stage to overwrite.
                                MoreViewItem moreItem = new MoreViewItem(new ItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, ListItem listItem, int position) {
                                        advanceLoadStage();
                                    }
                                });
                                items.add(moreItem);
                                lastItemPosition = items.size() - 1;
                            }
                        }
                        // One full notify covers every row appended above, since none of them was
                        // notified on its own; the title is then refreshed for the loaded day.
                        adapter.notifyDataSetChanged();
                        setLoading(false);
                        updateTitle();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The title names the day as updateTitle does, and the message always
                        // reads no data, whatever errorMsg holds.
                        showMessage(new StringBuilder().append(getString(R.string.universal_lifeTracking_sleep)).append(" ").append(compactDateFormat.format(endCalendar.getTime()).equals(todayKey) ? getString(R.string.universal_time_today) : dateFormat.format(endCalendar.getTime())).toString(), getString(R.string.universal_status_noData), new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                                // Dismissing goes straight to the week view: requestCount becomes
                                // 1 so the week callback's check passes, and position 0 makes it
                                // append its header to the emptied list.
                                requestCount++;
                                loadLastWeek(endCalendar, 0);
                            }
                        });

                        // The notify and the title update still run, so the emptied list and the
                        // day's title are shown.
                        adapter.notifyDataSetChanged();
                        setLoading(false);
                        updateTitle();
                    }
                }
        );
    }

}
