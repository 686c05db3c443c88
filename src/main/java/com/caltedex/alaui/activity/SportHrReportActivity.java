/*
 * Shows a sport report for a date range in a pager, with presets for 7 days, one month and three
 * months, plus a filter dialog for activity type and custom dates. Preset taps and the filter's
 * Search button go through selectPeriod, which resets or keeps the shared startCalendar and
 * endCalendar and then calls refreshReport. refreshReport writes the range into the request and
 * the date label, and asks the current page's fragment to load. Swiping or tapping the arrows
 * changes the page; onPageSelected then moves the range one period with shiftPeriod before
 * refreshing. The filter dialog edits cloned pending calendars and string keys, and each date
 * picker reopens the dialog when it closes.
 */
package com.caltedex.alaui.activity;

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
import pack.ala.ala_connect.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own page-change listener, so every page switch shifts the shared date range.
 */
public class SportHrReportActivity extends ToolbarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Period codes stored in periodType. PERIOD_FILTER marks a custom range, which shiftPeriod
     * leaves unchanged when the page changes.
     */
    public static final int PERIOD_7_DAYS = 0;
    public static final int PERIOD_30_DAYS = 1;
    public static final int PERIOD_3_MONTHS = 2;
    public static final int PERIOD_FILTER = -1;

    public TextView tvSevenDay;
    public TextView tvThirtyDay;
    public TextView tvThreeMonths;
    public TextView tvFilter;
    public TextView tvDate;
    public TextView tvLeft;
    public TextView tvRight;
    public ViewPager viewPager;

    public int periodType = PERIOD_7_DAYS;
    /**
     * Starting pager index. The pager reports Integer.MAX_VALUE pages, so this leaves 1000 pages
     * to move back. onPageSelected compares the new position with this value to decide the shift
     * direction.
     */
    public int currentPage = 1000;
    public String activityLabel = "";
    public String activityFilter = "99"; // "99" = all, "1"-"7" specific
    /**
     * Spinner choice while the filter dialog is open, copied into activityFilter only on Search.
     * It is null until resetFilters first runs, which selectPeriod(PERIOD_7_DAYS) in onCreate
     * ensures before any dialog can open.
     */
    public String activityType;
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Working copies edited by the date pickers. Search assigns them to startCalendar and
     * endCalendar.
     */
    public Calendar pendingStartCalendar;
    public Calendar pendingEndCalendar;
    /**
     * Locale.US keeps the digits ASCII, since this text goes into the request timestamps as well
     * as the label.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public SportReportFragment reportFragment;
    public GetSportSummaryRequest summaryRequest;
    public SignIn signIn;
    public UserProfile userProfile;
    public SportPagerAdapter pagerAdapter;
    /**
     * Keys are yyyyMMdd digit strings and labels are "yyyy / MM / dd". An empty string means that
     * date has not been picked.
     */
    public String todayKey;
    public String startDateKey = "";
    public String endDateKey = "";
    public String startDateLabel = "";
    public String endDateLabel = "";
    /**
     * Day of month captured when the one-month preset is chosen, so month steps can restore it
     * after a short month. For example, day 31 becomes 28 in a 28-day month, then returns to 31 in
     * the next 31-day month.
     */
    private int monthAnchorDay;
    /**
     * Snapshot of startDateKey, endDateKey, startDateLabel and endDateLabel, taken when the filter
     * opens and restored by Cancel.
     */
    private String[] savedDates;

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
        tvSevenDay = findViewById(R.id.tv_7_day);
        tvThirtyDay = findViewById(R.id.tv_30_day);
        tvThreeMonths = findViewById(R.id.tv_3_month);
        tvFilter = findViewById(R.id.tv_filter);
        tvDate = findViewById(R.id.tv_date);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.view_pager);

        tvThirtyDay.setText("1 " + getString(R.string.universal_time_month));
        tvThreeMonths.setText("3 " + getString(R.string.universal_time_month));
        // Both start as now. The selectPeriod call below replaces them through resetFilters
        // anyway.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        summaryRequest = new GetSportSummaryRequest();
        // The request carries the signed-in token. refreshReport later fills in the time window.
        summaryRequest.setToken(UserCache.getSignIn(mContext).getToken());

        bindClickListeners();
        // Today as yyyyMMdd, compared numerically with the picked filter dates
        todayKey = endCalendar.get(Calendar.YEAR)
                + String.format("%02d", endCalendar.get(Calendar.MONTH) + 1)
                + String.format("%02d", endCalendar.get(Calendar.DAY_OF_MONTH));

        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        pagerAdapter = new SportPagerAdapter(getSupportFragmentManager(), signIn, userProfile);
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the middle index without animation. The listener is added only afterwards, so
        // this jump does not trigger onPageSelected or shift the range.
        viewPager.setCurrentItem(currentPage, false);
        viewPager.addOnPageChangeListener(this);

        // The adapter fills its fragment map only when the pager instantiates a page, so an immediate
        // lookup can return null. The delay lets the first page be created before it is fetched
        // and refreshed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reportFragment = pagerAdapter.getFragment(currentPage);
                refreshReport();
            }
        }, 500);

        // Runs before the delayed lookup, so reportFragment is still null here. This refresh only
        // updates the label, and the fragment load happens in the runnable.
        selectPeriod(PERIOD_7_DAYS);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        reportFragment = pagerAdapter.getFragment(position);
        // Forward when the new position is past the previous one. currentPage is updated only
        // after the shift, so this comparison sees the old page.
        boolean forward = currentPage < position ? true : false;
        shiftPeriod(forward);
        refreshReport();
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clears every tab highlight, then highlights the chosen one. The presets call resetFilters
     * first, which gives fresh "now" calendars and clears the activity filter, so each preset
     * always counts back from today.
     */
    private void selectPeriod(int type) {
        periodType = type;
        tvSevenDay.setBackgroundResource(R.color.transparent);
        tvThirtyDay.setBackgroundResource(R.color.transparent);
        tvThreeMonths.setBackgroundResource(R.color.transparent);
        tvFilter.setBackgroundResource(R.color.transparent);
        if (type == PERIOD_7_DAYS) {
            resetFilters();
            tvSevenDay.setBackgroundResource(R.drawable.ala_sport_report_filter);
            // Subtracting 6 days gives 7 days inclusive of today. If today is the 10th, the range
            // is the 4th to the 10th.
            startCalendar.add(Calendar.DAY_OF_YEAR, -6);
        } else if (type == PERIOD_30_DAYS) {
            resetFilters();
            tvThirtyDay.setBackgroundResource(R.drawable.ala_sport_report_filter);
            monthAnchorDay = endCalendar.get(Calendar.DAY_OF_MONTH);
            startCalendar.add(Calendar.MONTH, -1);
        } else if (type == PERIOD_3_MONTHS) {
            resetFilters();
            startCalendar.add(Calendar.MONTH, -3);
            tvThreeMonths.setBackgroundResource(R.drawable.ala_sport_report_filter);
        } else if (type == PERIOD_FILTER) {
            tvFilter.setBackgroundResource(R.drawable.ala_sport_report_filter);
        }
        refreshReport();
    }

    // Moves the shown range one period back or forward when the page changes
    private void shiftPeriod(boolean forward) {
        // Both ends move by 7 days, so the window keeps its 7-day length.
        if (periodType == PERIOD_7_DAYS) {
            startCalendar.add(Calendar.DAY_OF_YEAR, forward ? 7 : -7);
            endCalendar.add(Calendar.DAY_OF_YEAR, forward ? 7 : -7);
        } else if (periodType == PERIOD_30_DAYS) {
            int step = forward ? 1 : -1;
            startCalendar.add(Calendar.MONTH, step);
            endCalendar.add(Calendar.MONTH, step);
            // Calendar.add already clamps to a short month's last day. Setting the day to the
            // anchor, capped at the month's length, moves it back up once a longer month is
            // reached.
            startCalendar.set(Calendar.DAY_OF_MONTH, Math.min(monthAnchorDay, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            endCalendar.set(Calendar.DAY_OF_MONTH, Math.min(monthAnchorDay, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (periodType == PERIOD_3_MONTHS) {
            // The three-month window moves by three months with no anchor correction.
            int step = forward ? 3 : -3;
            startCalendar.add(Calendar.MONTH, step);
            endCalendar.add(Calendar.MONTH, step);
        }
    }

    private void refreshReport() {
        // Maps filter codes "1" to "7" to a bracketed sport name for the label. "99" and any other
        // code leave it empty.
        activityLabel = "";
        if (activityFilter.equals("1")) {
            activityLabel = " [" + getString(R.string.universal_activityData_run) + "]";
        } else if (activityFilter.equals("2")) {
            activityLabel = " [" + getString(R.string.universal_activityData_cycle) + "]";
        } else if (activityFilter.equals("3")) {
            activityLabel = " [" + getString(R.string.universal_activityData_weightTraining) + "]";
        } else if (activityFilter.equals("4")) {
            activityLabel = " [" + getString(R.string.universal_activityData_swim) + "]";
        } else if (activityFilter.equals("5")) {
            activityLabel = " [" + getString(R.string.universal_activityData_aerobic) + "]";
        } else if (activityFilter.equals("6")) {
            activityLabel = " [" + getString(R.string.universal_activityData_row) + "]";
        } else if (activityFilter.equals("7")) {
            activityLabel = " [" + getString(R.string.universal_activityData_ballSports) + "]";
        }
        // Whole days are covered: from the start date at midnight to the end date at 23:59:59,
        // both with a +08:00 offset.
        summaryRequest.setFilterStartTime(formatDate(startCalendar) + "T00:00:00+08:00");
        summaryRequest.setFilterEndTime(formatDate(endCalendar) + "T23:59:59+08:00");
        // The label reads start and end as "yyyy/MM/dd - yyyy/MM/dd", followed by any activity
        // label.
        tvDate.setText(formatDate(startCalendar).replace("-", "/") + " - " + formatDate(endCalendar).replace("-", "/") + activityLabel);
        // The fragment may not be known yet, as in the first refresh from onCreate. Then only the
        // label and request change.
        if (reportFragment != null) {
            // Passes the live calendar objects and the filter code to the current page's fragment.
            reportFragment.loadReport("1", startCalendar, endCalendar, activityFilter);
        }
    }

    private String formatDate(Calendar calendar) {
        return dateFormat.format(calendar.getTime());
    }

    private void bindClickListeners() {
        tvSevenDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPeriod(PERIOD_7_DAYS);
            }
        });
        tvThirtyDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPeriod(PERIOD_30_DAYS);
            }
        });
        tvThreeMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPeriod(PERIOD_3_MONTHS);
            }
        });
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clones let the date pickers change the pending range without touching the
                // shown range until Search.
                pendingStartCalendar = (Calendar) startCalendar.clone();
                pendingEndCalendar = (Calendar) endCalendar.clone();
                // Captured once per open, before the date pickers overwrite the keys and labels.
                savedDates = new String[]{startDateKey, endDateKey, startDateLabel, endDateLabel};
                showFilterDialog();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager with animation. The resulting onPageSelected call shifts the
                // range and refreshes, so no refresh is needed here.
                viewPager.setCurrentItem(currentPage - 1, true);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        });
    }

    /**
     * Replaces the calendar objects instead of changing them in place, and empties all picked-date
     * strings so the next filter starts blank.
     */
    private void resetFilters() {
        activityFilter = "99";
        activityType = "99";
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startDateKey = "";
        endDateKey = "";
        startDateLabel = "";
        endDateLabel = "";
    }

    // Dates after today are clamped to today; a reversed range is swapped
    private Boolean validateDateRange() {
        // No dates picked means the range stays as it was when the filter opened, because the
        // pending calendars were copies of it.
        if (startDateKey.equals("") && endDateKey.equals("")) {
            return true;
        }
        // Only one date picked is rejected, and Search then shows the wrong-format dialog.
        if (startDateKey.equals("") || endDateKey.equals("")) {
            return false;
        }
        if (Integer.valueOf(todayKey) < Integer.valueOf(startDateKey)) {
            startCalendar = Calendar.getInstance();
        }
        if (Integer.valueOf(todayKey) < Integer.valueOf(endDateKey)) {
            endCalendar = Calendar.getInstance();
        }
        if (Integer.valueOf(endDateKey) < Integer.valueOf(startDateKey)) {
            Calendar tmp = endCalendar;
            endCalendar = startCalendar;
            startCalendar = tmp;
        }
        return true;
    }

    private void showFilterDialog() {
        String[] types = {
                getString(R.string.universal_activityData_allActivity),
                getString(R.string.universal_activityData_run),
                getString(R.string.universal_activityData_cycle),
                getString(R.string.universal_activityData_weightTraining),
                getString(R.string.universal_activityData_swim),
                getString(R.string.universal_activityData_aerobic),
                getString(R.string.universal_activityData_row),
                getString(R.string.universal_activityData_ballSports)
        };
        // The pending calendars are copies of the current range, made when the filter is opened,
        // so the date pickers' set() calls leave startCalendar and endCalendar alone until Search.
        int selected = Integer.parseInt(activityFilter);
        if (!activityType.equals("99")) {
            if (activityType.equals("1")) selected = 1;
            else if (activityType.equals("2")) selected = 2;
            else if (activityType.equals("3")) selected = 3;
            else if (activityType.equals("4")) selected = 4;
            else if (activityType.equals("5")) selected = 5;
            else if (activityType.equals("6")) selected = 6;
            else if (activityType.equals("7")) selected = 7;
        } else {
            selected = 0;
        }
        // The dialog is rebuilt on each call. This is how the date-picker listeners show it again
        // with updated button labels.
        AlaDialog filterDialog = new AlaDialog(mContext);
        filterDialog.addTitle(getString(R.string.universal_activityData_searchActivity));
        filterDialog.addSpinner(getString(R.string.universal_activityData_activityType), types, selected, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 stores "99", and other indices store their own number as text. These
                // match the codes that refreshReport turns into labels.
                activityType = position == 0 ? "99" : String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows the picked start date, or a placeholder while none is picked.
        filterDialog.addButton(AlaDialog.BUTTON_STYLE_ITEM, startDateLabel.equals("") ? getString(R.string.universal_time_startDate) : startDateLabel, new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
                // The dialog closes while the picker is open. The picker starts on the shown
                // range's start date, and Calendar.MONTH is zero-based as DatePickerDialog
                // expects.
                new DatePickerDialog(mContext, startDateListener, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        filterDialog.addButton(AlaDialog.BUTTON_STYLE_ITEM, endDateLabel.equals("") ? getString(R.string.universal_time_endDate) : endDateLabel, new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
                new DatePickerDialog(mContext, endDateListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        filterDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // Cancel restores the date strings from the snapshot. The pending calendars are
                // cloned again on the next open.
                startDateKey = savedDates[0];
                endDateKey = savedDates[1];
                startDateLabel = savedDates[2];
                endDateLabel = savedDates[3];
                dialog.dismiss();
            }
        });
        filterDialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_search), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // Search commits the activity type and the pending range before validating, so
                // clamping and swapping work on the new calendars.
                activityFilter = activityType;
                startCalendar = pendingStartCalendar;
                endCalendar = pendingEndCalendar;
                dialog.dismiss();
                if (validateDateRange()) {
                    // Highlights the filter tab and refreshes without resetting the committed
                    // range or activity.
                    selectPeriod(PERIOD_FILTER);
                } else {
                    new AlaDialog(mContext)
                            .addTitle(getString(R.string.universal_operating_filter))
                            .addText(getString(R.string.universal_status_wrongFormat))
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                    // After the error, falls back to the 7-day preset, which also
                                    // clears the filter.
                                    selectPeriod(PERIOD_7_DAYS);
                                }
                            }).show();
                }
            }
        });
        filterDialog.addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancelFilter), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                // Clearing the filter returns to the 7-day preset, whose resetFilters wipes the
                // activity type and dates.
                selectPeriod(PERIOD_7_DAYS);
                dialog.dismiss();
            }
        });
        filterDialog.show();
    }

    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The month is zero-based from the picker, hence the +1. Padding both month and day to
            // two digits keeps the key at eight digits; the third month, day 5, gives "0305" after
            // the year.
            startDateKey = year + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth);
            startDateLabel = String.valueOf(year) + " / " + String.format("%02d", month + 1) + " / " + String.format("%02d", dayOfMonth);
            // Only the date fields change; the clone keeps its time of day.
            pendingStartCalendar.set(year, month, dayOfMonth);
            // Reopens the filter dialog so it shows the new label and any spinner choice made
            // earlier.
            showFilterDialog();
        }
    };

    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            endDateKey = year + String.format("%02d", month + 1) + String.format("%02d", dayOfMonth);
            endDateLabel = String.valueOf(year) + " / " + String.format("%02d", month + 1) + " / " + String.format("%02d", dayOfMonth);
            pendingEndCalendar.set(year, month, dayOfMonth);
            showFilterDialog();
        }
    };

    /**
     * Keeps a map from position to fragment so the activity can find the fragment shown on a page.
     */
    public static class SportPagerAdapter extends FragmentPagerAdapter {

        public SignIn signIn;
        public UserProfile userProfile;
        public HashMap<Integer, SportReportFragment> fragments = new HashMap<>();

        public SportPagerAdapter(@NonNull FragmentManager fm, SignIn signIn, UserProfile userProfile) {
            super(fm);
            this.signIn = signIn;
            this.userProfile = userProfile;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment for the position and records it, replacing any older
            // entry.
            SportReportFragment fragment = new SportReportFragment(position, signIn, userProfile, true);
            fragments.put(position, fragment);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The FragmentManager can hand back a fragment it already holds without calling
            // getItem, so the map is updated here too. This keeps lookups right after restoration.
            SportReportFragment fragment = (SportReportFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        public SportReportFragment getFragment(int position) {
            // Returns null for a position the pager has not yet instantiated.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // An effectively endless page count. Starting at 1000, this allows paging back 1000
            // times and forward much further.
            return Integer.MAX_VALUE;
        }

    }

}
