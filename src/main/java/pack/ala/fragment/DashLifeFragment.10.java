package pack.ala.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;

@SuppressWarnings("deprecation")
public class DashLifeFragment extends Fragment {

    //== Class Declcare ==//
    private SharedPreferences sharedPreferences;

    private String codeTAG = "DashLifeFragment";

    //== Layout Declcare ==//
    private TextView dashlife_activity_layout_top_2_1_text, dashlife_activity_layout_top_2_2_text,
            dashlife_activity_layout_top_3_1_text, dashlife_activity_layout_top_3_2_text;

    private TextView dashlife_activity_layout_top_2_1_text2, dashlife_activity_layout_top_2_2_text2,
            dashlife_activity_layout_top_3_1_text2, dashlife_activity_layout_top_3_2_text2;

    //== Int Declcare ==//
    private int searchYear1, searchMonth1, searchDay1,
            searchYearToday, searchMonthToday, searchDayToday;

    /**
     * Totals in units of 10 per sleep slot. They are added to and never reset in this method.
     */
    private  int daySleepwake, daySleeplight, daySleepdeep;

    /**
     * Last slot indexes: a week has 7 slots (0 to 6), a month has 30, and a year view has 12.
     */
    private  int day_W = 7 - 1, day_M = 30 - 1, day_YM = 12 - 1;

    int TODAY_HEARTRATE = 0, TODAY_STEP = 0, TODAY_SLEEP = 0,  TODAY_FLOOR = 0;
    double TODAY_CALORIES = 0;
    int sleepValue = 60;
    double bmrResult = 1800;
    int fitTime = 20, tarStep = 5000, tarFloor = 35;

    /**
     * Working state for makeTrackingFilterPost, kept across calls.
     */
    private int makeTrackingFilterPostcount;
    private int makeTrackingFilterPostsize;
    private int makeTrackingFilterPostListinfoList;
    private int makeTrackingFilterPostListAllIndex;

    //== Boolean Declcare ==//
    private Boolean apiHandlerRun = false;
    private Boolean checkDeviceVersion = false;

    //== List Declcare ==//
    private List<Map<String, Integer>> chartList = new ArrayList<Map<String, Integer>>();
    private List<Map<String, Integer>> chartPastList = new ArrayList<Map<String, Integer>>();
    private List<Map<String, Integer>> chartSleepList = new ArrayList<Map<String, Integer>>();
    /**
     * One shared placeholder map fills every empty slot. Changing it would change all of those
     * slots.
     */
    private HashMap<String, Integer> Empty_Tracking = new HashMap<>();
    List<Map<String, Integer>> makeTrackingFilterPostList;


    /**
     * Builds the chart list for the given type: 0 is the day summary, 1 is week slots, 2 is month
     * slots, and 3 is year slots. A non-zero apiStart chains into startApiInit once the list is
     * built.
     */
    private void makeTrackingFilterPost(final int type, final int apiStart) {
        // The no-argument Handler binds to the calling thread's Looper. The method must be called
        // from a Looper thread, and every pass runs back on that thread.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(!RetrofitClass.infoList_Tracking_Finish) {
                    // wait until the tracking list has been loaded
                    handler.removeCallbacks(this);
                    // Removing first keeps at most one pending copy of this runnable.
                    handler.postDelayed(this, 250);
                } else {
                    makeTrackingFilterPostcount = 0;
                    makeTrackingFilterPostsize = RetrofitClass.infoList_Tracking.size();
                    // Requires makeTrackingFilterPostList to be assigned before this runs.
                    makeTrackingFilterPostList.clear();
                    switch (type) {
                            case 0:
                                LibraryActivity.context.getPackageName();
                                LibraryActivity.context.getPackageName();

                                if(RetrofitClass.infoList_Tracking.size() != 0) {
                                    for(int k=0; k<RetrofitClass.infoList_Tracking.size(); k++){
                                        makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(k));
                                    }
                                    // chartPastList is appended to here, not cleared.
                                    chartPastList.addAll(RetrofitClass.infoList_Tracking);
                                    if(RetrofitClass.lifenormalSleep.trim().equals("")){
                                        RetrofitClass.lifenormalSleep = LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00");
                                    }
                                    if(RetrofitClass.lifenormalWake.trim().equals("")){
                                        RetrofitClass.lifenormalWake = LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00");
                                    }
                                    Boolean pastDayPre = pastDay(RetrofitClass.lifenormalSleep, RetrofitClass.lifenormalWake);
                                    // Each slot between the bedtime and wake slots (both
                                    // inclusive) counts as 10. Sleep values other than 0, 1 or 2
                                    // add nothing but are still copied to chartSleepList. Every
                                    // slot in the range must hold a "Sleep" entry, or unboxing
                                    // throws.
                                    for(int j=makeSleepListTime(RetrofitClass.lifenormalSleep, 0, pastDayPre); j<=makeSleepListTime(RetrofitClass.lifenormalWake, 1, pastDayPre); j++){
                                        if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 0){
                                            daySleepwake = daySleepwake + 10;
                                        }else if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 1){
                                            daySleeplight = daySleeplight + 10;
                                        }else if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 2){
                                            daySleepdeep = daySleepdeep + 10;
                                        }
                                        chartSleepList.add(chartPastList.get(j));
                                    }
                                }

                                // Seconds to whole minutes, truncated: 119 s gives 1.
                                TODAY_HEARTRATE = RetrofitClass.lifeFitTime / 60; //심박
                                TODAY_STEP = RetrofitClass.lifeStep; //걸음
                                TODAY_CALORIES = RetrofitClass.lifeCalories; //칼로리
                                TODAY_SLEEP = RetrofitClass.lifeSleep; //수면
                                TODAY_FLOOR = RetrofitClass.lifeElevGain; //층수

                                // Targets of 60 or less fall back to the age-based goal. Because
                                // apply() updates the in-memory prefs at once, the read-back
                                // returns the value just written. So sleepValue equals
                                // getAgeSleepGoal(age) in minutes, and the 8-hour default is not
                                // reached here.
                                if(RetrofitClass.targetSleep <= 60){
                                    sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal(sharedPreferences.getInt("AGE", 30)) * 60).apply();
                                    sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", (int) (8 * 60 * 60)) / 60;
                                }else{
                                    // Target arrives in seconds. 28800 gives 480 minutes, shown
                                    // below as "/8:00".
                                    sleepValue = RetrofitClass.targetSleep / 60; //수면 목표 시간 -> 분
                                }

                                if(RetrofitClass.targetCalories == 0){
                                    switch (sharedPreferences.getInt("GENDER", 0)){
                                        case 0 :
                                            // Mifflin-St Jeor resting energy times 1.37. With the
                                            // defaults (65 kg, 175 cm, age 31), 650 + 1093.75 -
                                            // 155 - 161 = 1427.75, times 1.37 gives "1956.02".
                                            // Locale.US keeps the decimal point a dot, so
                                            // Double.valueOf can parse the text back.
                                            bmrResult = Double.valueOf(String.format(Locale.US, "%.2f", ((sharedPreferences.getInt("WEIGHT", 65) * 10) + (sharedPreferences.getInt("HEIGHT", 175) * 6.25) - (sharedPreferences.getInt("AGE", 31) * 5) - 161) * 1.37));
                                            break;
                                        case 1 :
                                            // Same formula with +5 instead of -161. The defaults
                                            // give 1593.75 * 1.37 = "2183.44".
                                            bmrResult = Double.valueOf(String.format(Locale.US, "%.2f", ((sharedPreferences.getInt("WEIGHT", 65) * 10) + (sharedPreferences.getInt("HEIGHT", 175) * 6.25) - (sharedPreferences.getInt("AGE", 31) * 5) + 5) * 1.37));
                                            break;
                                        // Any other GENDER value leaves bmrResult as it was
                                        // before, either 1800 or the previous run's goal, and that
                                        // value is then stored.
                                        default :
                                            break;
                                    }
                                    // Storing as int and reading it back drops the fraction, so
                                    // 1956.02 becomes 1956.
                                    sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).apply();
                                    bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0);
                                }else{
                                    bmrResult = RetrofitClass.targetCalories; //칼로리 목표
                                }

                                // A target of 0 means unset, which falls back to 20 minutes and
                                // 5000 steps.
                                fitTime =  RetrofitClass.targetFitTime != 0 ? (RetrofitClass.targetFitTime / 60) : 20;//심박 시간 목표 --> 분
                                tarStep = RetrofitClass.targetStep != 0 ? (RetrofitClass.targetStep) : 5000;      //걸음 목표

                                // Goals and today's totals are written to prefs only when the
                                // searched date is today. Goals are not written at all when
                                // SYNC-SYNC_TARGET is set.
                                if (searchYearToday == searchYear1 &&
                                        searchMonthToday == searchMonth1 &&
                                        searchDayToday == searchDay1 ) {
                                    if(!sharedPreferences.getBoolean("SYNC-SYNC_TARGET", false)){
                                        LibraryActivity.context.getPackageName();
                                        LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", tarStep).putInt("TODAY_TARGET-GOAL_SLEEP", sleepValue).putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).putInt("TODAY_TARGET-GOAL_FIT", fitTime).putInt("TODAY_TARGET-GOAL_FLOOR", tarFloor).apply();
                                    }
                                    LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-TODAY_STEP", TODAY_STEP).putInt("TODAY_TARGET-TODAY_SLEEP_TIME", TODAY_SLEEP).putInt("TODAY_TARGET-TODAY_CALORIES", (int) TODAY_CALORIES).putInt("TODAY_TARGET-TODAY_HEARTRATE", TODAY_HEARTRATE).putInt("TODAY_TARGET-TODAY_FLOOR", TODAY_FLOOR).apply();
                                }
                                resetTarget();
                                initCircleRainbow();
                                // The runnable can fire after a delay, so each view may still be
                                // null and is checked before use.
                                if(dashlife_activity_layout_top_2_1_text != null)
                                    dashlife_activity_layout_top_2_1_text.setText((String.format("%02d", TODAY_HEARTRATE)) + " min");
                                if(dashlife_activity_layout_top_2_2_text != null)
                                    dashlife_activity_layout_top_2_2_text.setText((TODAY_STEP < 1000 ? (String.valueOf(TODAY_STEP)) : (String.valueOf(TODAY_STEP / 1000)) + "," + (String.format("%03d", TODAY_STEP % 1000))));
                                if(dashlife_activity_layout_top_3_1_text != null)
                                    dashlife_activity_layout_top_3_1_text.setText((String.valueOf((int) TODAY_CALORIES)) + " cal");
                                if(dashlife_activity_layout_top_3_2_text != null)
                                    dashlife_activity_layout_top_3_2_text.setText((String.valueOf(TODAY_SLEEP/60)) + ":" + (String.format("%02d", TODAY_SLEEP % 60)));

                                if(dashlife_activity_layout_top_2_1_text2 != null)
                                    dashlife_activity_layout_top_2_1_text2.setText( "/" +fitTime + " min");
                                if(dashlife_activity_layout_top_2_2_text2 != null)
                                    dashlife_activity_layout_top_2_2_text2.setText("/" +tarStep);
                                if(dashlife_activity_layout_top_3_1_text2 != null)
                                    dashlife_activity_layout_top_3_1_text2.setText("/" +(int) bmrResult + " cal");
                                if(dashlife_activity_layout_top_3_2_text2 != null)
                                    dashlife_activity_layout_top_3_2_text2.setText( "/" + (String.valueOf(sleepValue/60)) + ":" + (String.format("%02d", sleepValue % 60)));

                                break;

                            case 1:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        // Turns the sparse records into a dense list by "Index".
                                        // Indexes must rise and be unique, because a record whose
                                        // Index is below the running count never gets added. For
                                        // example, indexes 1 and 4 give [E, r1, E, E, r4], then
                                        // padding to 7 slots.
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    // Pads up to day_W inclusive, so a week always ends with at
                                    // least 7 slots (indexes 0 to 6).
                                    if (makeTrackingFilterPostcount <= day_W) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_W; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }

                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex"));
                                    }
                                    // The slot count comes from the first record's "AllIndex". If
                                    // the list is empty, the field keeps its value from the
                                    // previous run. Any Index at or above the slot count makes the
                                    // set() below throw.
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            case 2:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    if (makeTrackingFilterPostcount <= day_M) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_M; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex"));
                                    }
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            case 3:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    // Unlike the week and month cases, this test is strict, so a
                                    // count of exactly 11 gets no padding.
                                    if (makeTrackingFilterPostcount < day_YM) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_YM; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        // The year view groups days into 7-day slots, so AllIndex
                                        // 365 gives 52 slots.
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex")) / 7;
                                        //week >> 7  month >> 28~31 year >>  365
                                    }
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index")) / 7;
                                        // For example, with 52 slots, Index 364 / 7 = 52, which
                                        // goes to slot 51. A later record in the same 7-day group
                                        // overwrites an earlier one, so the last record in each
                                        // group wins.
                                        if(makeTrackingFilterPostListinfoList == makeTrackingFilterPostListAllIndex){// an index past the last slot goes into the last slot
                                            makeTrackingFilterPostListinfoList = makeTrackingFilterPostListinfoList - 1;
                                        }
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            default:
                                break;
                        }
                        // chartList and makeTrackingFilterPostList now share one list object. The
                        // next run's clear() also empties chartList.
                        chartList = makeTrackingFilterPostList;
                        handler.removeCallbacks(this);
                        if(apiStart != 0)
                            startApiInit(apiStart);

                        // The device version is fetched only when neither auto-sync flag is 1 and
                        // it has not been checked yet.
                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1 && LibraryActivity.AUTOSYNCHRONIZE != 1 && !checkDeviceVersion){
                            initDeviceVersion();
                        }
                    }
                // This runs on every pass, including the 250 ms re-post, so the flag is already
                // false while the handler is still waiting for the list.
                apiHandlerRun = false;
            }
        });
    }
}
