/*
 * Builds a scrolling activity report for a date range from two server requests. loadReport stores
 * the range and report type, works out dayCount, and then either shows a future-date message or
 * sends the summary request. The summary's success handler fills in empty days, sorts the days by
 * start time and passes them to setList. setList totals the activities that match reportType and
 * appends summary, heart rate, speed or pace, distance and calorie items. It then asks for the
 * activity list, whose reply appends an effectiveness map and one record per activity. items is
 * the single list behind adapter, so each step adds to it and then notifies the adapter.
 */
package com.caltedex.alaui.fragment;

import pack.ala.ala_connect.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.report.ReportActivities;
import com.caltedex.alalib.bean.report.ReportActivity;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.SportListInfo;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryResponse;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.chart.AlaNineChart;
import com.caltedex.alaui.item.ItemHeader;
import com.caltedex.alaui.item.ItemSportList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.CandleEntry;

import app.config.ServerUrls;
import app.log.Logger;
import app.log.UserCache;
import app.util.TimeFormat;
import app.util.UnitConverter;
import app.ui.item.BarDataItem;
import app.ui.item.CandleChartItem;
import app.ui.item.EffectivenessItem;
import app.ui.item.HrPieItem;
import app.ui.item.HrZoneItem;
import app.ui.item.HrZoneItem2;
import app.ui.item.ListItem;
import app.ui.item.MessageItem;
import app.ui.item.NineChartItem;
import app.ui.item.SportTotalItem;
import app.ui.layout.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the report's state between the asynchronous calls: the range and type from the latest
 * loadReport, the sign-in whose token goes into each request, and the profile used for units and
 * effectiveness. onActivityCreated must run before loadReport, because loadReport uses
 * recyclerView.
 */
public class SportReportFragment extends BaseFragment {
    /**
     * Rows of the report in display order. adapter is built over this same list, so the code
     * changes it in place and then notifies instead of replacing it.
     */
    public List<Object> items;
    public AlaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * When true, setList scrolls to the row after the effectiveness item once the report is built.
     */
    public boolean autoScroll = false;
    /**
     * Index that the auto scroll goes to; setList sets it only when autoScroll is on.
     */
    public int scrollPosition = 0;

    /**
     * Number of calendar days in the range, recomputed by each loadReport. setList divides by it
     * in the PAI value, so 7 only applies before the first load.
     */
    public int dayCount = 7;
    /**
     * Adapter index of the effectiveness item, -1 until setList first adds one. Its click listener
     * does nothing while the value is -1.
     */
    public int selectedPosition = -1;

    /**
     * Local filter used by setList: "99" keeps every activity, and any other value keeps only
     * activities whose type equals it. It also picks which speed or pace chart is shown.
     */
    public String reportType;
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Locale.US keeps the digits and separators fixed whatever the device locale, since the result
     * goes into request filters.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.US);
    public int userId;
    public SignIn signIn;
    public UserProfile userProfile;

    /**
     * Used when the system re-creates the fragment; signIn stays null, so onActivityCreated loads
     * it from the cache.
     */
    public SportReportFragment() {
        this(0, null, null);
    }

    public SportReportFragment(int userId, SignIn signIn, UserProfile userProfile) {
        this.userId = userId;
        this.signIn = signIn;
        this.userProfile = userProfile;
        items = new ArrayList<>();
        // The AlphaIn animation is set once here and applies to every row the adapter shows.
        adapter = new AlaAdapter(items);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    /**
     * Same as the three-argument constructor, but also sets autoScroll; a null Boolean throws when
     * it is unboxed.
     */
    public SportReportFragment(int userId, SignIn signIn, UserProfile userProfile, Boolean autoScroll) {
        this.userId = userId;
        this.signIn = signIn;
        this.userProfile = userProfile;
        this.autoScroll = autoScroll;
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    /**
     * Starts a new report by emptying the list, storing the range and reportType, and then showing
     * a message or requesting the summary. type is sent to the server, while reportType filters
     * the reply locally. recyclerView and signIn must already be set.
     */
    public void loadReport(String type, Calendar start, Calendar end, String reportType) {
        // Clearing and notifying first removes the old report at once, before the new reply
        // arrives.
        items.clear();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        this.reportType = reportType;
        this.startCalendar = start;
        this.endCalendar = end;

        // Whole days between the two instants plus one, so both ends count: start and end six days
        // apart give 6 + 1 = 7, and equal calendars give 1. Integer division drops any part of a
        // day left over from the times of day.
        long days = end.getTimeInMillis() - start.getTimeInMillis();
        dayCount = Integer.parseInt(String.valueOf(days / (1000 * 60 * 60 * 24))) + 1;
        Logger.warn("setRequest dayPai "+dayCount);

        GetSportSummaryRequest get_sport_summary_array = new GetSportSummaryRequest();
        // signIn must be set by now, either by a constructor or by onActivityCreated.
        get_sport_summary_array.setToken(signIn.getToken());
        get_sport_summary_array.setType(type);
        // The filter strings carry a fixed +08:00 offset whatever the device time zone. They run
        // from the start of the first day to the last second of the last day.
        String startTime = dateFormat.format(start.getTime()) + "T00:00:00+08:00";
        String endTime = dateFormat.format(end.getTime()) + "T23:59:59+08:00";
        get_sport_summary_array.setFilterStartTime(startTime);
        get_sport_summary_array.setFilterEndTime(endTime);
        try {
            Calendar now = Calendar.getInstance();
            // A range that ends after now gets only the message item and no request, so nothing
            // else is added to the list.
            if (end.after(now)) {
                MessageItem messageItem = new MessageItem(getString(R.string.universal_time_future));
                items.add(messageItem);
                adapter.notifyDataSetChanged();
            } else {
                requestSportSummary(get_sport_summary_array);
            }
        } catch (Exception e){
            Logger.error(e.getMessage());
        }
    }

    /**
     * Binds the list to the view once it exists, using a two-column grid and the adapter made in
     * the constructor.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment that the system re-creates gets no sign-in or profile, so the cached ones
        // are used.
        if (signIn == null) {
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
        }
        // getView() is available here because onCreateView has already returned the inflated
        // layout.
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the summary request through requestApi. On success the callback completes the day list
     * and hands it to setList. On failure it stops loading and shows the error, leaving the list
     * as loadReport left it.
     */
    private void requestSportSummary(GetSportSummaryRequest get_sport_summary_array) {
        requestApi(2104, get_sport_summary_array, new BaseActivity.RequestCallback(){
            @Override
            public void onRequest(BaseRequest request) {
                // Loading turns on as the request starts; on success, setList turns it off.
                setLoading(true);
            }
            @Override
            public void onSuccess(BaseResponse response) {
                // A reply that arrives after the fragment has lost its context is dropped, since
                // setList needs getString and getContext.
                if (getContext() == null) {
                    return;
                }
                GetSportSummaryResponse getSportSummaryResponse = (GetSportSummaryResponse) response;
                // When this is null, the gap filling and the sort are skipped and setList receives
                // null. Its loop then throws, so its catch logs the error and stops loading.
                List<ReportActivities> reportActivitiesList = getSportSummaryResponse.getReportActivityDays();
                if (reportActivitiesList != null) {
                    // Add an empty entry for every day of the range that has no activity
                    int days = daysBetween(startCalendar, endCalendar);
                    for (int i = 0; i < days; i++){
                        // A fresh calendar for each day, copied from the start and then moved
                        // forward, leaves startCalendar unchanged.
                        Calendar currentDay = Calendar.getInstance();
                        currentDay.setTime(startCalendar.getTime());
                        currentDay.add(Calendar.DAY_OF_YEAR, i);

                        boolean isEmpty = true;
                        for (ReportActivities reportActivities : reportActivitiesList) {
                            try {
                                Calendar current = Calendar.getInstance();
                                // An entry whose start time fails to parse is skipped by the empty
                                // catch and never marks a day as filled.
                                current.setTime(TimeFormat.parseIso(reportActivities.getStartTime()));
                                if (isSameDay(currentDay, current)) {
                                    isEmpty = false;
                                }
                            }catch (Exception ignore){
                            }
                        }

                        if (isEmpty){
                            // The added entry carries only a start time, which setList turns into
                            // a zero day on every per-day chart.
                            ReportActivities temp = new ReportActivities();
                            String timeString = TimeFormat.formatIso(currentDay.getTime());
                            temp.setStartTime(timeString);
                            // Added entries go to the end of the server's list, so the sort below
                            // puts the days back in order.
                            reportActivitiesList.add(temp);
                        }
                    }

                    // Sorts ascending by start time. Entries that fail to parse compare as equal,
                    // and because Collections.sort is stable they keep their order. Each position
                    // in the sorted list becomes one chart position in setList.
                    Collections.sort(reportActivitiesList, new Comparator<ReportActivities>() {
                        @Override
                        public int compare(ReportActivities o1, ReportActivities o2) {
                            try {
                                Date d1 = TimeFormat.parseIso(o1.getStartTime());
                                Date d2 = TimeFormat.parseIso(o2.getStartTime());

                                return Long.compare(d1.getTime(), d2.getTime());
                            } catch (Exception e){
                                return 0;
                            }
                        }
                    });

                }

                Logger.info("getSportSummaryArray---reportType " + reportType);
                // The request is passed on so that requestSportList can reuse the same filter
                // strings.
                setList(get_sport_summary_array, reportActivitiesList, reportType);
            }

            @Override
            public void onFailure(String errorMessage) {
                setLoading(false);
                activity.showError(errorMessage);
            }
        });
    }

    /**
     * Aggregates the sorted days and fills items. For each day it sums the matching activities'
     * counts, seconds, weighted heart rates, calories, distance and six zone totals, and adds one
     * entry to each per-day list. Range totals then feed the summary rows and the charts, which
     * are added only when totalActivities is above zero. Any exception is logged and loading
     * stops, keeping whatever items were already added.
     */
    private void setList(GetSportSummaryRequest get_sport_summary_array, List<ReportActivities> reportActivitiesList, String reportType){
        try {
            // Each new report starts from the top of the list.
            recyclerView.scrollToPosition(0);

            // One six-slot array of zone seconds per day, for the zone trend chart.
            ArrayList<int[]> zonesHr = new ArrayList<>();

            ArrayList<CandleEntry> candles = new ArrayList<>();
            ArrayList<Float> distances = new ArrayList<>();
            ArrayList<Float> distancesAverage = new ArrayList<>();
            ArrayList<Float> calories = new ArrayList<>();
            ArrayList<Float> caloriesAverage = new ArrayList<>();

            ArrayList<Integer> durations = new ArrayList<>();
            ArrayList<Integer> avgHearts = new ArrayList<>();

            // Sum of each day's count-weighted heart rates; the average row divides it by
            // totalActivities.
            int totalAvg = 0;
            int totalActivities = 0;
            int totalDuration = 0;

            int totalCalorie = 0;

            // Sum of avgSpeed over every matching activity. It is later divided by countAvgSpeed,
            // which counts only the activities whose speed truncates to above zero.
            float avgAvgSpeed = 0;
            int countAvgSpeed = 0;

            // Highest avgMaxSpeed seen across the whole range. It becomes -1 whenever a day ends
            // while countAvgSpeed is still zero, and -1 is shown as "- -".
            float maxAvgSpeed = 0;
            // Counts matching activities whose distance truncates to above zero; it is the divisor
            // for avgDistance.
            int countMaxAvgSpeed = 0;

            float totalDistance = 0;

            // Range total of seconds in each of the six zones, summed from each day's zoneSeconds.
            int[] totalHr = new int[]{0,0,0,0,0,0};

            for (ReportActivities reportActivities : reportActivitiesList) {
                int[] zoneSeconds = new int[]{0,0,0,0,0,0};
                // Each day starts with an all-zero candle whose x is the day's index, so a day
                // with no match still draws at its own position.
                CandleEntry candle = new CandleEntry(candles.size(), 0,0,0,0);
                int dayActivities = 0;
                int dayDuration = 0;
                int dayTotalHeart = 0;
                float dayCalorie = 0;
                float dayTotalDistance = 0;

                if (reportActivities.getActivities() != null){
                    for (ReportActivity activity : reportActivities.getActivities()) {
                        // A day holds one entry per activity type, and "99" takes every entry.
                        if (reportType.equals("99") || reportType.equals(activity.getType())) {
                            dayActivities += activity.getTotalActivities();
                            dayDuration += activity.getTotalSecond();
                            dayTotalHeart += activity.getAvgHeartRateBpm() * activity.getTotalActivities();
                            dayCalorie += activity.getCalories();

                            zoneSeconds[0] += activity.getTotalHrZone0Second();
                            zoneSeconds[1] += activity.getTotalHrZone1Second();
                            zoneSeconds[2] += activity.getTotalHrZone2Second();
                            zoneSeconds[3] += activity.getTotalHrZone3Second();
                            zoneSeconds[4] += activity.getTotalHrZone4Second();
                            zoneSeconds[5] += activity.getTotalHrZone5Second();

                            avgAvgSpeed += activity.getAvgSpeed();
                            if ((int) activity.getAvgSpeed() > 0) { //because of this, countAvgSpeed cannot turn into 1 in each date
                                countAvgSpeed += 1;
                            }
                            if ((int) activity.getTotalDistanceMeters() > 0) {
                                countMaxAvgSpeed += 1;
                            }
                            totalDistance += activity.getTotalDistanceMeters();

                            // Kept across days rather than reset per day, so it ends as the range
                            // maximum.
                            maxAvgSpeed = Math.max(maxAvgSpeed, activity.getAvgMaxSpeed());

                            // For the candle, each matching activity replaces the previous one.
                            // The other day fields, including the day distance, add up across all
                            // matches.
                            candle = new CandleEntry(candles.size(), 0, 0, activity.getAvgMaxSpeed(), activity.getAvgSpeed());
                            dayTotalDistance += activity.getTotalDistanceMeters();
                        }
                        // This runs for every activity that matches reportType. It gives the
                        // effectiveness item one duration and one heart rate per matching
                        // activity that has any seconds.
                        if ((reportType.equals("99") || reportType.equals(activity.getType())) && activity.getTotalSecond() > 0) {
                            durations.add(activity.getTotalSecond());
                            avgHearts.add((int) activity.getAvgHeartRateBpm());
                        }
                    }
                }
                // Checked at the end of each day, so the maximum is reset to -1 until the first
                // matching activity with a speed above zero. A later day's Math.max then replaces
                // -1 with any real value.
                if (countAvgSpeed == 0){
                    maxAvgSpeed = -1;
                }

                totalActivities += dayActivities;
                totalDuration += dayDuration;
                // Each type's average heart rate is weighted by its own count so the summary can
                // divide by totalActivities. Example: 150 bpm over 2 activities and 120 bpm over 1
                // give (300 + 120) / 3 = 140, using integer division.
                totalAvg += dayTotalHeart;
                totalCalorie += dayCalorie;

                // Every list gets one value per day, including days with no match, so all the
                // per-day lists line up by index.
                candles.add(candle);
                distances.add(dayTotalDistance);
                // The average series get -1 for every day.
                distancesAverage.add(-1f);
                zonesHr.add(zoneSeconds);
                calories.add(dayCalorie);
                caloriesAverage.add(-1f);

                totalHr[0] += zoneSeconds[0];
                totalHr[1] += zoneSeconds[1];
                totalHr[2] += zoneSeconds[2];
                totalHr[3] += zoneSeconds[3];
                totalHr[4] += zoneSeconds[4];
                totalHr[5] += zoneSeconds[5];
            }
            // Seconds in zones 2 to 5 count toward benefit time; zones 0 and 1 do not.
            int totalBenefitTime = totalHr[2] + totalHr[3] + totalHr[4] + totalHr[5];

            // Heart rate zone seconds weighted per zone
            float totalPai = totalHr[1] * 0.5f + totalHr[2] * 1.0f + totalHr[3] * 2.0f + totalHr[4] * 2.2f + totalHr[5] * 2.4f;

            // With no activity above zero speed, the result is -1, shown as "- -". Example: speeds
            // 10.0 and 0 sum to 10 with a count of 1, which gives 10.
            if (countAvgSpeed == 0){
                avgAvgSpeed = -1f;
            } else {
                avgAvgSpeed = avgAvgSpeed/ countAvgSpeed;
            }

            float avgDistance;
            // Example: matching distances of 5000 and 3000 with a count of 2 give 4000. With no
            // distance above zero, the result is -1.
            if (countMaxAvgSpeed == 0) {
                avgDistance = -1f;
            } else {
                avgDistance = totalDistance / countMaxAvgSpeed;
            }

            // The summary section is always added, even when nothing matched.
            items.add(new ItemHeader(getString(R.string.universal_activityData_summary)));
            items.add(new BarDataItem(getString(R.string.universal_activityData_totalActivity), getString(R.string.ic_p2_038_complex), totalActivities + "", ""));
            items.add(new BarDataItem(17, getContext(), TimeFormat.formatDuration(totalDuration), ""));
            items.add(new BarDataItem(289, getContext(), totalCalorie + "", "Cal"));



            // Zero activities show fixed zeros, which also keeps totalAvg/totalActivities from
            // dividing by zero.
            if (totalActivities == 0) {
                items.add(new BarDataItem(130, getContext(), "0", "bpm"));
                items.add(new BarDataItem(getString(R.string.universal_activityData_benefitime), getString(R.string.ic_p2_031_activity_time),  "0:00", "", 0xffff00ff));
                items.add(new BarDataItem(getString(R.string.universal_activityData_pai), getString(R.string.ic_p4_011_pai), "0", "", 0xff00ffff));
            } else {
                items.add(new BarDataItem(130, getContext(), (totalAvg/totalActivities) + "", "bpm"));
                items.add(new BarDataItem(getString(R.string.universal_activityData_benefitime), getString(R.string.ic_p2_031_activity_time), TimeFormat.formatDuration(totalBenefitTime), "", 0xffff00ff));
                // The weighted zone seconds are multiplied by 100, divided by dayCount * 1285 and
                // rounded by %.0f. Example: 600 seconds in zone 2 alone over 7 days give 60000 /
                // 8995 = 6.67, shown as 7.
                items.add(new BarDataItem(getString(R.string.universal_activityData_pai), getString(R.string.ic_p4_011_pai), String.format(Locale.ENGLISH,"%.0f", (totalPai * 100)/(dayCount * 1285)), "", 0xff00ffff));
            }

            // When no activity matched, every chart section and the activity list request are
            // skipped.
            if (totalActivities > 0) {
                // The per-type totals section appears only for "99", and it gets the full day
                // list.
                if (reportType.equals("99")) {
                    items.add(new ItemHeader(getString(R.string.universal_deviceSetting_activityTotals)));
                    SportTotalItem sportTotalItem = new SportTotalItem(getContext(), reportActivitiesList);
                    items.add(sportTotalItem);
                }

                items.add(new ItemHeader(getString(R.string.universal_activityData_exerciseAchievement)));
                // Receives one duration and one heart rate per matching activity that has seconds,
                // plus the profile. It is final so the click listener can reach it.
                final EffectivenessItem effectivenessItem = new EffectivenessItem();
                effectivenessItem.setDurations(durations);
                effectivenessItem.setHeartRates(avgHearts);
                effectivenessItem.applyProfile(userProfile);
                effectivenessItem.setListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, ListItem item, int position) {
                        // A click flips the item and redraws only its row, passing payload 1 so
                        // the adapter can do a partial bind.
                        if (selectedPosition != -1) {
                            effectivenessItem.toggle();
                            adapter.notifyItemChanged(selectedPosition, 1);
                        }
                    }
                });
                items.add(effectivenessItem);
                // Recorded after the add, so it holds the item's index in the list.
                selectedPosition = items.size() - 1;

                if (autoScroll){
                    // items.size() here is the index of the next row, the heart rate header added
                    // below.
                    scrollPosition = items.size();
                }

                items.add(new ItemHeader(getString(R.string.universal_activityData_heartRateAnalysis), R.string.ic_p1_095_question, new ItemHeader.IcListener() {
                    @Override
                    public void onClickIc(int position) {
                        // Opens the help page in a web screen titled with this section's name.
                        startActivity(BaseWebActivity.newTitleIntent(context, getString(R.string.universal_activityData_heartRateAnalysis), ServerUrls.getHelpUrl("widget_last7dayhr.html")));
                    }
                }));
                HrPieItem hrPieItem = new HrPieItem();
                // The pie gets the range totals per zone, while the trend chart below gets the
                // per-day arrays.
                hrPieItem.setHrZoneCounts(totalHr);
                items.add(hrPieItem);

                items.add(new ItemHeader(getString(R.string.universal_activityData_hrZoneTrend)));
                HrZoneItem2 hrZoneTrendItem = new HrZoneItem2();
                hrZoneTrendItem.setData(zonesHr, startCalendar);
                items.add(hrZoneTrendItem);


                // candles has one entry per day and totalActivities is above zero here, so this
                // holds. Report types other than those listed get no chart.
                if (candles.size() > 0) {
                    if (reportType.equals("99")) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_speed)));

                        CandleChartItem candleChartItem = new CandleChartItem();
                        candleChartItem.setCandles(candles);
                        // Value mode 2 and two-decimal text are used for both "99" and "2".
                        candleChartItem.setValueMode(2);
                        candleChartItem.setTitles(getString(R.string.universal_activityData_avgSpeedPerHour), getString(R.string.universal_activityData_maxSpeedPerHour));
                        candleChartItem.setValues(avgAvgSpeed < 0 ? "- -" : String.format("%.2f", avgAvgSpeed), maxAvgSpeed < 0 ? "- -" : String.format("%.2f", maxAvgSpeed));
                        candleChartItem.setDate(startCalendar);
                        items.add(candleChartItem);
                    } else if (reportType.equals("1")) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_kilometerPace)));

                        CandleChartItem candleChartItem = new CandleChartItem();
                        candleChartItem.setCandles(candles);
                        candleChartItem.setValueMode(1);
                        candleChartItem.setTitles(getString(R.string.universal_activityData_avgKilometerPace), getString(R.string.universal_activityData_bestKilometerPace));
                        candleChartItem.setValues(avgAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(avgAvgSpeed), maxAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(maxAvgSpeed));
                        candleChartItem.setDate(startCalendar);
                        items.add(candleChartItem);
                    } else if (reportType.equals("2")) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_speed)));

                        CandleChartItem candleChartItem = new CandleChartItem();
                        candleChartItem.setCandles(candles);
                        candleChartItem.setValueMode(2);
                        candleChartItem.setTitles(getString(R.string.universal_activityData_avgSpeedPerHour), getString(R.string.universal_activityData_maxSpeedPerHour));
                        candleChartItem.setValues(avgAvgSpeed < 0 ? "- -" : String.format("%.2f", avgAvgSpeed), maxAvgSpeed < 0 ? "- -" : String.format("%.2f", maxAvgSpeed));
                        candleChartItem.setDate(startCalendar);
                        items.add(candleChartItem);
                    } else if (reportType.equals("4")) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_100mPace)));

                        CandleChartItem candleChartItem = new CandleChartItem();
                        candleChartItem.setCandles(candles);
                        candleChartItem.setValueMode(3);
                        candleChartItem.setTitles(getString(R.string.universal_activityData_avg100mPace), getString(R.string.universal_activityData_bestMoving100mPace));
                        // For "4" both speeds are multiplied by 10 before formatPacePerKm, and for
                        // "6" by 2. -1 still shows "- -" because the sign check runs before the
                        // scaling.
                        candleChartItem.setValues(avgAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(avgAvgSpeed * 10), maxAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(maxAvgSpeed * 10));
                        candleChartItem.setDate(startCalendar);
                        items.add(candleChartItem);
                    } else if (reportType.equals("6")) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_500mPace)));

                        CandleChartItem candleChartItem = new CandleChartItem();
                        candleChartItem.setCandles(candles);
                        candleChartItem.setValueMode(4);
                        candleChartItem.setTitles(getString(R.string.universal_activityData_avg500mPace), getString(R.string.universal_activityData_bestMoving500mPace));
                        candleChartItem.setValues(avgAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(avgAvgSpeed * 2),maxAvgSpeed < 0 ? "- -" : UnitConverter.formatPacePerKm(maxAvgSpeed * 2));
                        candleChartItem.setDate(startCalendar);
                        items.add(candleChartItem);
                    }
                }

                if (distances.size() > 0) {
                    // Only the listed report types get the distance chart.
                    if (reportType.equals("99") || reportType.equals("1") || reportType.equals("2") || reportType.equals("4") || reportType.equals("6") || reportType.equals("7") ) {
                        items.add(new ItemHeader(getString(R.string.universal_activityData_distance)));
                        HrZoneItem hrZoneItem2 = new HrZoneItem();
                        hrZoneItem2.setValues(distances);
                        hrZoneItem2.setValues2(distancesAverage);
                        hrZoneItem2.setColor(ContextCompat.getColor(getContext(), R.color.ala_summary_totalDistance));
                        hrZoneItem2.setTitles(getString(R.string.universal_activityData_totalDistance), getString(R.string.universal_activityData_avgDistance));
                        // Unit 0 formats with formatDistance and any other unit with
                        // formatDistanceImperial; setMode receives the same unit.
                        hrZoneItem2.setValueTexts(totalDistance < 0 ? "- -" : userProfile.getUnit() == 0 ? UnitConverter.formatDistance(totalDistance) : UnitConverter.formatDistanceImperial(totalDistance), avgDistance < 0 ? "- -" : userProfile.getUnit() == 0 ? UnitConverter.formatDistance(avgDistance) :  UnitConverter.formatDistanceImperial(avgDistance));
                        hrZoneItem2.setMode(userProfile.getUnit());
                        hrZoneItem2.setDate(startCalendar);
                        items.add(hrZoneItem2);
                    }
                }

                if (calories.size() > 0) {
                    items.add(new ItemHeader(getString(R.string.universal_userProfile_calories)));
                    HrZoneItem hrZoneItem2 = new HrZoneItem();
                    hrZoneItem2.setValues(calories);
                    hrZoneItem2.setValues2(caloriesAverage);
                    hrZoneItem2.setColor(ContextCompat.getColor(getContext(), R.color.ala_summary_totalCalorie));
                    hrZoneItem2.setTitles(getString(R.string.universal_userProfile_calories), getString(R.string.universal_activityData_totalCalorie));
                    // The second text is fixed, matching the -1 average series.
                    hrZoneItem2.setValueTexts(totalCalorie + "", "-  -");
                    hrZoneItem2.setDate(startCalendar);
                    items.add(hrZoneItem2);
                }

                if (autoScroll){
                    // Runs before notifyDataSetChanged below and uses the scrollPosition recorded
                    // earlier.
                    recyclerView.scrollToPosition(scrollPosition);
                }
                // Requested only after the charts are in items, so the reply's rows come after
                // them. It reuses the summary request's filter strings, and totalActivities sets
                // the page size.
                requestSportList(reportType, get_sport_summary_array.filterStartTime, get_sport_summary_array.filterEndTime, totalActivities);
            }
            // Loading turns off here even though the list request may still be pending; that
            // request's success turns it off again.
            setLoading(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("setList error: " + e.getMessage());
            setLoading(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_sport_report, container, false);
    }

    /**
     * Requests page 0 with pageCounts entries; setList passes totalActivities, so one page can
     * hold every counted activity in the range. type is the report type, sent as the list filter.
     */
    private void requestSportList(String type, String startTime, String endTime, int pageCounts){
        GetSportListRequest getSportListRequest = new GetSportListRequest();
        getSportListRequest.setToken(signIn.getToken());
        getSportListRequest.setType(type);
        getSportListRequest.setFilterStartTime(startTime);
        getSportListRequest.setFilterEndTime(endTime);
        getSportListRequest.setPage(0);
        getSportListRequest.setPageCounts(pageCounts);

        requestApi(2102, getSportListRequest, new BaseActivity.RequestCallback(){
            @Override
            public void onRequest(BaseRequest request) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Dropped once the fragment has lost its context, as with the summary reply.
                if (getContext() == null) {
                    return;
                }
                GetSportListResponse getSportListResponse = (GetSportListResponse) response;
                List<SportListInfo> sportListInfoList = getSportListResponse.getSportListInfoList();
                // An empty list adds nothing, but the code still notifies and stops loading.
                if (sportListInfoList.size() > 0) {
                    ArrayList<AlaNineChart.LabeledPoint> effectivenessPoints = new ArrayList<>();
                    for (SportListInfo sportListInfo : sportListInfoList) {
                        ActivityInfoLayer activityInfoLayer = sportListInfo.getActivityInfoLayer();
                        // Each point takes the activity type as its label, the average heart rate
                        // cast to int, and the total seconds divided by 60.
                        effectivenessPoints.add(new AlaNineChart.LabeledPoint(activityInfoLayer.getType(), (int) activityInfoLayer.getAvgHeartRateBpm(), activityInfoLayer.getTotalSecond() / 60));
                    }

                    items.add(new ItemHeader(getString(R.string.universal_activityData_activityEffectivenessMap)));

                    NineChartItem nineChartItem = new NineChartItem();
                    nineChartItem.setChartData(effectivenessPoints);
                    items.add(nineChartItem);

                    items.add(new ItemHeader(getString(R.string.universal_activityData_activityRecord)));
                    // Records are added in the order the server returned them, after the map.
                    for (SportListInfo sportListInfo : sportListInfoList) {
                        ItemSportList itemSportList = new ItemSportList(sportListInfo.getFileInfo(), sportListInfo.getActivityInfoLayer());
                        items.add(itemSportList);
                    }
                }
                adapter.notifyDataSetChanged();
                setLoading(false);
            }

            @Override
            public void onFailure(String errorMessage) {
                activity.showError(errorMessage);
            }
        });
    }

    /**
     * Compares the year and day-of-year fields, each read in its own calendar's time zone, so the
     * time of day is ignored.
     */
    public static boolean isSameDayOfYear(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Day matching used by the gap filling; it only delegates.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return isSameDayOfYear(cal1, cal2);
    }

    /**
     * Counts calendar days in the range with both ends included, and a start after the end gives
     * 0. Example: equal calendars give 0 / 86400000 + 1 = 1.
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        if (startDate.after(endDate)) {
            return 0;
        }
        long milliseconds = endDate.getTimeInMillis() - startDate.getTimeInMillis();
        return (int) ((milliseconds / (60 * 60 * 24 * 1000)) + 1);
    }

}
