/*
 * Shows a user's sport summary report for a date range chosen by tab (7 days, 1 month, 3 months)
 * or by a custom filter dialog, paging through earlier and later ranges with a ViewPager. The
 * committed range lives in startCalendar and endCalendar, and each tab change or page swipe moves
 * that range and then calls updateViews. updateViews writes the range into the summary request,
 * the date label and the title, and asks the current page's fragment to load the report. The
 * filter dialog edits copies of the range (pickerStartCalendar, pickerEndCalendar) and a pending
 * sport type, and these only replace the committed values when Search is pressed.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.SportReportFragment;

import app.log.UserCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class SportReportActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener {
    /**
     * TAB_NONE marks a custom range from the filter dialog; the other three are preset windows
     * that selectTab rebuilds from today and shiftRange moves as a whole.
     */
    public static final int TAB_NONE = -1;
    public static final int TAB_7_DAYS = 0;
    public static final int TAB_30_DAYS = 1;
    public static final int TAB_3_MONTHS = 2;

    public TextView sevenDayText;
    public TextView thirtyDayText;
    public TextView threeMonthText;
    public TextView filterText;
    public TextView dateRangeText;
    public TextView prevPageView;
    public TextView nextPageView;
    public ViewPager viewPager;

    public int tabIndex = TAB_7_DAYS;
    /**
     * Start page of the pager; with getCount at Integer.MAX_VALUE, starting at 1000 leaves 1000
     * pages to swipe back before reaching position 0.
     */
    public int pageIndex = 1000;

    public String title = "";
    /**
     * Committed sport type: "99" means all activities and "1" to "7" select the sport titles in
     * updateViews; sportType holds the pending choice from the filter spinner.
     */
    public String sportTypeCode = "99";

    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Locale.US keeps the digits ASCII, so stripping the dashes yields yyyyMMdd keys that
     * Integer.valueOf can parse and compare in date order.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public GetSportSummaryRequest summaryRequest;

    public SportReportPagerAdapter pagerAdapter;
    public SportReportFragment currentFragment;
    public SignIn signIn;
    public UserProfile userProfile;
    /**
     * Today as a yyyyMMdd key, fixed at creation; validateDateRange compares picked keys against
     * it to clamp future dates.
     */
    public String todayKey;

    /**
     * Keys and texts mirror the range: keys are yyyyMMdd for numeric comparison and texts are
     * yyyy/MM/dd labels for the dialog's date buttons.
     */
    public String startDateKey = "";
    public String endDateKey = "";
    public String sportType;

    public String startDateText = "";
    public String endDateText = "";
    /**
     * Working copies edited while the filter dialog and its date pickers are open; null means no
     * filter edit is in progress.
     */
    public Calendar pickerStartCalendar;
    public Calendar pickerEndCalendar;
    /**
     * Day of month that the 1-month tab started on, so that paging month by month can return to it
     * after a shorter month clamps the day.
     */
    private int monthAnchorDay;

    /**
     * Handles the start date picked in the filter dialog, updating only the pending picker copy,
     * not the committed range.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, so one is added for the key and label while the
            // Calendar is set with the raw month.
            int tempMonth = month + 1;
            startDateKey =  String.valueOf(year) + String.format("%02d", tempMonth) + String.format("%02d", day);
            startDateText = String.valueOf(year) + "/" + String.format("%02d", tempMonth) + "/" + String.format("%02d", day);
            pickerStartCalendar.set(year, month, day);
            // The filter dialog was dismissed before the picker opened, so it is reopened with the
            // new date on its button.
            openFilterDialog();
        }
    };

    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            int tempMonth = month + 1;
            endDateKey =  String.valueOf(year) + String.format("%02d", tempMonth) + String.format("%02d", day);
            endDateText = String.valueOf(year) + "/" + String.format("%02d", tempMonth) + "/" + String.format("%02d", day);
            pickerEndCalendar.set(year, month, day);
            openFilterDialog();
        }
    };

    /**
     * Supplies one SportReportFragment per page position and keeps a position-to-fragment map so
     * the activity can reach the fragment on screen.
     */
    public static class SportReportPagerAdapter extends FragmentPagerAdapter{
        public SignIn signIn;
        public UserProfile userProfile;
        /**
         * Filled by both getItem and instantiateItem, because a fragment that the FragmentManager
         * restores is returned by instantiateItem without a call to getItem.
         */
        public HashMap<Integer, SportReportFragment> fragments = new HashMap<>();

        public SportReportPagerAdapter(@NonNull FragmentManager fm, SignIn signIn, UserProfile userProfile) {
            super(fm);
            this.signIn = signIn;
            this.userProfile = userProfile;
        }

        /**
         * Returns null for a position whose fragment the pager has not yet instantiated.
         */
        public SportReportFragment getFragment(int position) {
            return fragments.get(position);
        }

        // Practically endless paging in both directions from the start page
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each fragment receives its page position and the signed-in user; the date range
            // comes later through loadReport.
            SportReportFragment fragment = new SportReportFragment(position, signIn, userProfile);
            fragments.put(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call may return an existing fragment rather than a new one, so the map is
            // refreshed here as well.
            SportReportFragment fragment = (SportReportFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sport_report;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.universal_activityData_sportReport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sevenDayText = findViewById(R.id.tv_7_day);
        thirtyDayText =  findViewById(R.id.tv_30_day);
        threeMonthText =  findViewById(R.id.tv_3_month);
        filterText =  findViewById(R.id.tv_filter);
        dateRangeText =  findViewById(R.id.tv_date);
        prevPageView = findViewById(R.id.tv_left);
        nextPageView = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.view_pager);

        thirtyDayText.setText("1 " + getString(R.string.universal_time_month));
        threeMonthText.setText("3 " + getString(R.string.universal_time_month));

        startCalendar = Calendar.getInstance();
        endCalendar =  Calendar.getInstance();
        summaryRequest = new GetSportSummaryRequest();
        // The request carries the cached sign-in token; its filter times are filled in by
        // updateViews.
        summaryRequest.setToken(UserCache.getSignIn(mContext).getToken());
        bindClickListeners();

        // Built from endCalendar while it still holds the current time, zero-padding month and day
        // to match the yyyyMMdd keys.
        todayKey = String.valueOf(endCalendar.get(Calendar.YEAR)) + String.format("%02d", endCalendar.get(Calendar.MONTH) + 1) + String.format("%02d", endCalendar.get(Calendar.DAY_OF_MONTH));
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        pagerAdapter = new SportReportPagerAdapter(getSupportFragmentManager(), signIn, userProfile);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the start page without animation before the listener is attached, so this first
        // move is not handled as a swipe that shifts the range.
        viewPager.setCurrentItem(pageIndex, false);
        viewPager.addOnPageChangeListener(this);
        // Right after setAdapter the pager may not have made the start page's fragment yet; after
        // the 500 ms delay the fragment is looked up and the report loaded for the range set
        // below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentFragment = pagerAdapter.getFragment(pageIndex);
                updateViews();
            }
        }, 500);
        // Sets the default 7-day range; currentFragment is still null here, so updateViews
        // refreshes labels without loading a report.
        selectTab(TAB_7_DAYS);

    }

    /**
     * Returns the sport type to all activities and both ends of the range to the current moment,
     * clearing the date keys and texts.
     */
    private void resetFilters(){
        sportType = "99";
        sportTypeCode = "99";
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startDateText = "";
        endDateText = "";
        startDateKey = "";
        endDateKey = "";
    }

    /**
     * Highlights the chosen tab and, for the preset tabs, rebuilds the range ending today;
     * TAB_NONE keeps the range already set by the filter dialog.
     */
    private void selectTab(int tab) {
        tabIndex = tab;
        sevenDayText.setBackgroundResource(R.color.transparent);
        thirtyDayText.setBackgroundResource(R.color.transparent);
        threeMonthText.setBackgroundResource(R.color.transparent);
        filterText.setBackgroundResource(R.color.transparent);
        switch (tabIndex){
            case TAB_7_DAYS:
                resetFilters();
                sevenDayText.setBackgroundResource(R.drawable.ala_sport_report_filter);
                // Going back six days gives a seven-day range that includes today.
                startCalendar.add(Calendar.DAY_OF_YEAR, -6);
                refreshDateTexts();
                break;
            case TAB_30_DAYS:
                resetFilters();
                thirtyDayText.setBackgroundResource(R.drawable.ala_sport_report_filter);
                monthAnchorDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                // Calendar clamps the day to the shorter month, for example the 31st moved back
                // into a 30-day month becomes the 30th, while monthAnchorDay keeps 31.
                startCalendar.add(Calendar.MONTH, -1);
                refreshDateTexts();
                break;
            case TAB_3_MONTHS:
                resetFilters();
                threeMonthText.setBackgroundResource(R.drawable.ala_sport_report_filter);
                startCalendar.add(Calendar.MONTH, -3);
                refreshDateTexts();
                break;
            // No reset here, so the committed range and sport type from the filter dialog survive.
            case TAB_NONE:
                filterText.setBackgroundResource(R.drawable.ala_sport_report_filter);
                break;
        }
        // Runs for every tab, including a re-tap of the current one, so the report reloads each
        // time.
        updateViews();
    }

    /**
     * Derives the yyyy/MM/dd texts and yyyyMMdd keys from the committed calendars so the filter
     * dialog opens on the current range.
     */
    private void refreshDateTexts(){
        startDateText = formatDate(startCalendar).replace("-", "/");
        endDateText = formatDate(endCalendar).replace("-", "/");
        startDateKey = formatDate(startCalendar).replace("-", "");
        endDateKey = formatDate(endCalendar).replace("-", "");
        // Both callers run updateViews afterwards, which sets the final title from the sport type.
        titleView.setText(getString(R.string.universal_race_all)+" "+getString(R.string.universal_activityData_sportReport));
    }

    private void bindClickListeners() {
        sevenDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_7_DAYS);
            }
        });

        thirtyDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_30_DAYS);
            }
        });

        threeMonthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(TAB_3_MONTHS);
            }
        });

        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilterDialog();
            }
        });

        prevPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager one page; the range shift itself happens in onPageSelected.
                viewPager.setCurrentItem(pageIndex - 1, true);
            }
        });

        nextPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageIndex + 1, true);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the range by one window in the direction of the page change, then reloads the report
     * for the newly shown fragment.
     */
    @Override
    public void onPageSelected(int position) {
        currentFragment = pagerAdapter.getFragment(position);
        // pageIndex still holds the previous page, so a higher position means moving forward in
        // time.
        boolean moveForward = pageIndex < position;
        shiftRange(moveForward);
        // For a custom range the texts are left alone, because shiftRange does not move it and the
        // picked texts stay valid.
        if (tabIndex != TAB_NONE) {
            refreshDateTexts();
        }
        updateViews();
        // Updated last so the direction check above compares against the old page.
        pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves both ends by the window length of the active tab; TAB_NONE matches no case, so a
     * custom range stays where it is.
     */
    private void shiftRange(boolean moveForward){
        switch (tabIndex){
            case TAB_7_DAYS:
                if (moveForward) {
                    startCalendar.add(Calendar.DAY_OF_YEAR, 7);
                    endCalendar.add(Calendar.DAY_OF_YEAR, 7);
                }else {
                    startCalendar.add(Calendar.DAY_OF_YEAR, -7);
                    endCalendar.add(Calendar.DAY_OF_YEAR, -7);
                }
                break;
            case TAB_30_DAYS:
                if (moveForward) {
                    shiftMonthRange(1);
                }else{
                    shiftMonthRange(-1);
                }
                break;
            case TAB_3_MONTHS:
                if (moveForward) {
                    startCalendar.add(Calendar.MONTH, 3);
                    endCalendar.add(Calendar.MONTH, 3);
                }else{
                    startCalendar.add(Calendar.MONTH, -3);
                    endCalendar.add(Calendar.MONTH, -3);
                }
                break;
        }
    }

    /**
     * Moves both ends by whole months and then puts the day back on the anchor, limited to each
     * month's length.
     */
    private void shiftMonthRange(int months){
        startCalendar.add(Calendar.MONTH, months);
        endCalendar.add(Calendar.MONTH, months);
        // Without this the day would drift down for good: with anchor 31, a 30-day month gives 30
        // and the next 31-day month gives min(31, 31) = 31 again rather than staying at 30.
        startCalendar.set(Calendar.DAY_OF_MONTH, Math.min(monthAnchorDay, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        endCalendar.set(Calendar.DAY_OF_MONTH, Math.min(monthAnchorDay, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Pushes the committed range and sport type into the title, date label, summary request and
     * current fragment.
     */
    private void updateViews() {
        title = getString(R.string.universal_race_all)+" "+getString(R.string.universal_activityData_sportReport);
        // Codes outside "1" to "7", such as "99", keep the all-activities title set above.
        if (sportTypeCode.equals("1")) {
            title = getString(R.string.universal_activityData_run) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("2")) {
            title = getString(R.string.universal_activityData_cycle) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("3")) {
            title = getString(R.string.universal_activityData_weightTraining) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("4")) {
            title = getString(R.string.universal_activityData_swim) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("5")) {
            title = getString(R.string.universal_activityData_aerobic) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("6")) {
            title = getString(R.string.universal_activityData_row) + " " + getString(R.string.universal_activityData_sportReport);
        } else if (sportTypeCode.equals("7")) {
            title = getString(R.string.universal_activityData_ballSports) + " " + getString(R.string.universal_activityData_sportReport);
        }

        // Covers whole days from the start of the first day to the end of the last day, written
        // with a fixed +08:00 offset.
        summaryRequest.setFilterStartTime(formatDate(startCalendar) + "T00:00:00+08:00");
        summaryRequest.setFilterEndTime(formatDate(endCalendar) + "T23:59:59+08:00");
        dateRangeText.setText(formatDate(startCalendar).replace("-", "/") + " - " + formatDate(endCalendar).replace("-", "/"));
        titleView.setText(title);
        if (currentFragment != null){
            // Skipped until the pager has produced a fragment for the current page.
            currentFragment.loadReport("1", startCalendar, endCalendar, sportTypeCode);
        }
    }

    // True when both dates are picked or neither is; future dates are clamped to today and a reversed range is swapped
    private Boolean validateDateRange(){
        // Exactly one picked date makes the range invalid; the Search handler then shows an error
        // and falls back to 7 days.
        boolean valid = false;
        if(startDateKey.equals("") && endDateKey.equals("")){
            valid = true;
        }else if (!startDateKey.equals("") && !endDateKey.equals("")){
            valid = true;
            // yyyyMMdd keys compare as integers in date order, so a larger key is a later day.
            if (Integer.valueOf(todayKey) < Integer.valueOf(startDateKey)){
                startCalendar = Calendar.getInstance();
            }
            if (Integer.valueOf(todayKey) < Integer.valueOf(endDateKey)){
                endCalendar = Calendar.getInstance();
            }
            // The swap works on the calendars, so the range always runs from the earlier day to
            // the later one.
            if (Integer.valueOf(endDateKey) < Integer.valueOf(startDateKey)){
                Calendar temp = endCalendar;
                endCalendar = startCalendar;
                startCalendar = temp;
            }
        }
        return valid;
    }

    /**
     * Builds the filter dialog from the pending sport type and the picker copies; it is reopened
     * after each date pick, so its state must survive being dismissed.
     */
    private void openFilterDialog(){
        final String[] spinnerList = new String[]{
                getString(R.string.universal_activityData_allActivity),
                getString(R.string.universal_activityData_run),
                getString(R.string.universal_activityData_cycle),
                getString(R.string.universal_activityData_weightTraining),
                getString(R.string.universal_activityData_swim),
                getString(R.string.universal_activityData_aerobic),
                getString(R.string.universal_activityData_row),
                getString(R.string.universal_activityData_ballSports)
        };

        // Copied from the committed range only on the first open of an edit, so dates picked
        // earlier in the same edit are kept.
        if (pickerStartCalendar == null) {
            pickerStartCalendar = (Calendar) startCalendar.clone();
        }
        if (pickerEndCalendar == null) {
            pickerEndCalendar = (Calendar) endCalendar.clone();
        }
        // The parsed code is replaced whenever sportType is "99" or "1" to "7", which is every
        // value the spinner handler sets.
        int selectedIndex = Integer.parseInt(sportTypeCode);
        if (sportType.equals("99")){
            selectedIndex = 0;
        } else if (sportType.equals("1")){
            selectedIndex = 1;
        } else if (sportType.equals("2")){
            selectedIndex = 2;
        } else if (sportType.equals("3")){
            selectedIndex = 3;
        } else if (sportType.equals("4")){
            selectedIndex = 4;
        } else if (sportType.equals("5")){
            selectedIndex = 5;
        } else if (sportType.equals("6")){
            selectedIndex = 6;
        } else if (sportType.equals("7")){
            selectedIndex = 7;
        }
        new AlaDialog(mContext)
                .addTitle(getString(R.string.universal_activityData_searchActivity))
                .addSpinner(getString(R.string.universal_activityData_activityType), spinnerList, selectedIndex, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner position 0 maps to "99" and positions 1 to 7 map to the same
                        // codes that updateViews turns into titles.
                        sportType = position == 0 ? "99" : String.valueOf(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_ITEM, startDateText.equals("") ? formatDate(startCalendar).replace("-", "/") : startDateText, new AlaDialog.DialogClickListener() {
                    // Dismisses the filter dialog before opening the date picker;
                    // startDateListener reopens it.
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        new DatePickerDialog(mContext, startDateListener, pickerStartCalendar.get(Calendar.YEAR), pickerStartCalendar.get(Calendar.MONTH),
                                pickerStartCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_ITEM, endDateText.equals("") ? formatDate(endCalendar).replace("-", "/") : endDateText, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                        new DatePickerDialog(mContext, endDateListener, pickerEndCalendar.get(Calendar.YEAR), pickerEndCalendar.get(Calendar.MONTH),
                                pickerEndCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                })
                .addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Dropping the picker copies throws away any dates picked in this edit,
                        // and the keys and texts are rebuilt from the unchanged committed range.
                        pickerStartCalendar = null;
                        pickerEndCalendar = null;
                        startDateText = formatDate(startCalendar).replace("-", "/");
                        endDateText = formatDate(endCalendar).replace("-", "/");
                        startDateKey = formatDate(startCalendar).replace("-", "");
                        endDateKey = formatDate(endCalendar).replace("-", "");
                        dialog.dismiss();
                    }
                })
                .addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_search), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Commits the pending sport type and picked dates before validation, so
                        // the checks below work on the new range.
                        sportTypeCode = sportType;
                        startCalendar = pickerStartCalendar;
                        endCalendar = pickerEndCalendar;
                        pickerStartCalendar = null;
                        pickerEndCalendar = null;
                        dialog.dismiss();
                        // The keys still hold the picked dates, which is what validateDateRange
                        // compares.
                        if (validateDateRange()){
                            // Highlights the filter tab and reloads with the custom range without
                            // resetting it.
                            selectTab(TAB_NONE);
                        }else{
                            new AlaDialog(mContext)
                                    .addTitle(getString(R.string.universal_operating_filter))
                                    .addText(getString(R.string.universal_status_wrongFormat))
                                    .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                            // Falls back to the default 7-day view, which also
                                            // resets the sport type.
                                            selectTab(TAB_7_DAYS);
                                        }
                                    }).show();
                        }
                    }
                })
                .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancelFilter), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Drops the edit and returns to the default 7-day view with all
                        // activities.
                        pickerStartCalendar = null;
                        pickerEndCalendar = null;
                        selectTab(TAB_7_DAYS);
                        dialog.dismiss();
                    }
                })

                .show();
    }

    /**
     * Formats as yyyy-MM-dd; callers strip or replace the dashes to build the keys and labels.
     */
    private String formatDate(Calendar calendar){
        return dateFormat.format(calendar.getTime());
    }
}
