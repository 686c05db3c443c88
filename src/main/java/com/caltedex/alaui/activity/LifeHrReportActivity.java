/*
 * Shows a day's heart-rate report in a RecyclerView on a two-span grid, then extends it on demand
 * with a seven-day and a six-month summary. onCreate, and onResume after a profile edit, call
 * reload, which clears the list and posts API 2106 for one day's points. Its callback turns those
 * points into fixed-length per-slot series and appends header, chart and pie items, ending with a
 * "more" item. loadNext, run when the list is scrolled to its end or that item is tapped, uses
 * loadStep to post API 2107 first with type 1 (seven days) and then with type 2 (six months). Each
 * of those results replaces the item at selectedPosition with a header. The items list, loadStep,
 * selectedPosition and the date fields are shared by all of these callbacks.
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

import app.config.ServerUrls;
import app.log.UserCache;
import app.util.TimeFormat;
import app.ui.item.HeartRateLineItem;
import app.ui.item.HeartRateLineItem2;
import app.ui.item.ListItem;
import app.ui.item.MoreViewItem;
import app.ui.item.TrackHrDayItem;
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

public class LifeHrReportActivity extends ToolbarActivity {

    /**
     * Adapter built over the same items list, so the request callbacks change items directly and
     * then call a notify method to redraw.
     */
    public AlaAdapter adapter; //rv
    /**
     * Mixed row models (ItemHeader, TrackHrDayItem, ZonePieItem, MoreViewItem, HeartRateLineItem
     * and HeartRateLineItem2) in display order; cleared at the start of every day load.
     */
    public List<Object> items; //rv

    /**
     * Read from UserCache in onCreate and again in onResume when pendingRefresh is set; its token
     * is sent with every request and with the help page link.
     */
    public SignIn signIn;
    /**
     * A null profile makes the day callback add no items, even when point data arrived.
     */
    public UserProfile userProfile;

    public RecyclerView recyclerView;
    public static final String DAY_EXTRA_KEY = "FILE_DAY";

    /**
     * Builds the launch intent and stores the localized "today" label under DAY_EXTRA_KEY; this
     * class never reads that extra itself.
     */
    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, LifeHrReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DAY_EXTRA_KEY, ctx.getString(R.string.universal_time_today));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    /**
     * Empty because updateTitle writes the real title into titleView after each day load.
     */
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before reload so that loadDayDetail can read the token.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        //rv
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        // GridLayoutManager extends LinearLayoutManager, so the cast in the scroll listener below
        // succeeds.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // One of the two triggers for loadNext; the other is tapping a MoreViewItem. Both can fire
        // for the same scroll, and weekPending stops a second seven-day request.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // lastPosition, item count and child count together tell whether the final row is
                // on screen.
                LinearLayoutManager layoutManager = (LinearLayoutManager)rv.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = rv.getAdapter().getItemCount();
                int visible = rv.getChildCount();

                //load the next section once the list has been scrolled to its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == totalItemCount-1 && visible > 0) {
                    // With no "more" item after the six-month chart, later calls here only raise
                    // loadStep and post nothing.
                    loadNext();
                }
            }
        });

        //init
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Produces the same yyyyMMdd shape as todayKey, so the title and the no-data dialog can
        // check whether the selected date is today by comparing strings.
        compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        // Both start at the current moment, so the first reload asks for a range whose start and
        // end fall on the same day.
        today = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        // The year plus the zero-padded one-based month is built here, and the day is passed with
        // "%02d" to AppUtils.appendFormatted; Calendar.MONTH is zero-based, so month index 2
        // becomes "03".
        todayKey = AppUtils.appendFormatted("%02d",
                new Object[]{selectedDate.get(Calendar.DAY_OF_MONTH)},
                new StringBuilder().append(selectedDate.get(Calendar.YEAR))
                        .append(
                                String.format(
                                        "%02d",
                                        selectedDate.get(Calendar.MONTH) +
                                                1
                                )
                        )
        );

        //set colors
        chartColors = new int[]{
                getResources().getColor(R.color.ala_compare_chart_hr),
                getResources().getColor(R.color.ala_summary_avgRowCadence)
        };

        // Must run after the formats, dates and colors above are set, because loadDayDetail and
        // its callbacks read all of them.
        reload();

    }

    /**
     * Set when a header icon opens ProfileTargetActivity, so that returning here reloads with the
     * updated profile.
     */
    public Boolean pendingRefresh = false;
    @Override
    public void onResume() {
        super.onResume();
        // Checked and cleared first, so an ordinary resume does not reload and a flagged one
        // reloads only once.
        if (pendingRefresh) {
            pendingRefresh = false;

            signIn = UserCache.getSignIn(mContext);
            userProfile = UserCache.getUserProfile(mContext);

            // Resets both dates to the current moment, so a past date chosen in the picker is
            // replaced by today after a profile edit.
            today = Calendar.getInstance();
            selectedDate = Calendar.getInstance();
            todayKey = AppUtils.appendFormatted("%02d",
                    new Object[]{selectedDate.get(Calendar.DAY_OF_MONTH)},
                    new StringBuilder().append(selectedDate.get(Calendar.YEAR))
                            .append(
                                    String.format(
                                            "%02d",
                                            selectedDate.get(Calendar.MONTH) +
                                                    1
                                    )
                            )
            );

            reload();
        }
    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Adds the only menu item; onOptionsItemSelected does not check which item was chosen.
        menu.add("calendar").setIcon(R.drawable.svg_icon_p1_099_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any selected item, including one added by the superclass, opens the date picker.
        showDatePicker();
        return true;
    }

    public SimpleDateFormat isoDateFormat, compactDateFormat;
    /**
     * Keys are yyyyMMdd strings; being fixed-width digits, they compare as numbers in date order.
     */
    public String todayKey, selectedKey;
    /**
     * The date picker listener makes these two fields refer to one Calendar object, and reload
     * then uses it as both start and end.
     */
    public Calendar today, selectedDate;
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker _view, int year, int month, int day) {
            // DatePicker months are zero-based, so month + 1 gives the one-based month that
            // todayKey also uses.
            selectedKey = AppUtils.appendFormatted("%02d", new Object[]{day}, new StringBuilder().append(String.valueOf(year)).append(String.format("%02d", month + 1)));
            // A future date gives a larger key and is ignored without a message; today's date or
            // any earlier one reloads.
            if (Integer.valueOf(selectedKey) <= Integer.valueOf(todayKey)) {
                selectedDate.set(year, month, day);
                today = selectedDate;
                reload();
            }
        }
    };
    private void showDatePicker() {
        // The picker opens on the currently selected date, not always on today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        datePickerDialog.show();
    }

    private void reload() {
        //更新今天
        loadDayDetail(today, selectedDate);
    }

    /**
     * The selectedDate parameter hides the field of the same name, so the callbacks below use
     * LifeHrReportActivity.this.selectedDate to reach the field.
     */
    private void loadDayDetail(Calendar selectedDate, final Calendar endDate) {
        // Clearing items and resetting loadStep to 0 makes the next loadNext start again with the
        // seven-day summary.
        items.clear();
        loadStep = 0;
        // Setting the adapter again makes the RecyclerView rebind from the now empty list.
        recyclerView.setAdapter(adapter);
        GetTrackingDayDetailRequest request = new GetTrackingDayDetailRequest();
        request.setToken(signIn.getToken());

        // Both bounds are sent at midnight with a fixed +08:00 offset whatever the device time
        // zone; isoDateFormat uses Locale.US so the digits stay ASCII.
        request.setFilterStartTime(
                isoDateFormat.format(selectedDate.getTime()) +
                "T00:00:00+08:00");
        request.setFilterEndTime(isoDateFormat.format(endDate.getTime()) +
                "T00:00:00+08:00");
        // onRequest turns on the loading state; onSuccess and onFailure both turn it off and
        // refresh the title.
        postApi(2106, request, new RequestCallback() {

            @Override
            public void onSuccess(BaseResponse response) {
                GetTrackingDayDetailResponse body = (GetTrackingDayDetailResponse) response;

                List<TrackingData> data = body.getTrackingDataList();

                // An empty list adds no items and shows no dialog; only the notify, loading and
                // title steps below run.
                if (data.size()>0) {

                    int div;
                    // Slot width in seconds comes from the day layer; 0 falls back to 600, so a
                    // day holds 86400/600 = 144 slots.
                    if (data.get(0).getLifeTrackingDayLayer().getResolutionSecond()!=0) {
                        div = data.get(0).getLifeTrackingDayLayer().getResolutionSecond();
                    } else {
                        div = 600;
                    }

                    // Only the first TrackingData entry is used for the points and the day totals.
                    List<LifeTrackingPointLayer> point = data.get(0).getLifeTrackingPointLayer();

                    // Two or fewer points, or none, are treated as no data and lead to the dialog
                    // that offers the seven-day summary.
                    if (point!=null&&point.size()>2) {

                        ArrayList<Float> hrEntries = new ArrayList<>();
                        ArrayList<Float> apiCalEntries = new ArrayList<>();
                        ArrayList<Float> totalCalEntries = new ArrayList<>();

                        // A full day, one point per slot, is copied in order. A null field skips
                        // that value, so a series can end up shorter than the slot count.
                        if (point.size()==86400/div) {
                            for (LifeTrackingPointLayer layer : point) {

                                if (layer.getHeartRate()!=null) hrEntries.add(Float.parseFloat(layer.getHeartRate()));

                                if (layer.getTotalActivityCalories()!=null) apiCalEntries.add(Float.parseFloat(layer.getTotalActivityCalories()));

                                if (layer.getTotalLifeCalories()!=null) totalCalEntries.add(Float.parseFloat(layer.getTotalLifeCalories()));
                            }

                        } else {
                            // A partial day is laid onto a full-length grid: heart rate defaults
                            // to -1 and calories to 0, so an empty slot can be told apart from a
                            // zero reading.
                            for (int i=0; i<86400/div; i++) {
                                hrEntries.add(-1f);
                                apiCalEntries.add(0f);
                                totalCalEntries.add(0f);
                            }
                            // Each point's slot index comes from AppUtils.pointSecondRatioOffset;
                            // an index at or past 86400/div is dropped instead of being set.
                            for (LifeTrackingPointLayer layer : point) {

                                if (layer.getHeartRate()!=null&&AppUtils.pointSecondRatioOffset(layer,
                                        div, -1) <86400/div)
                                    hrEntries.set(AppUtils.pointSecondRatioOffset(layer,
                                            div, -1), Float.parseFloat(layer.getHeartRate()));

                                if (layer.getTotalActivityCalories()!=null&&AppUtils.pointSecondRatioOffset(layer,
                                        div, -1) <86400/div)
                                    apiCalEntries.set(AppUtils.pointSecondRatioOffset(layer,
                                            div, -1), Float.parseFloat(layer.getTotalActivityCalories()));

                                if (layer.getTotalLifeCalories()!=null&&AppUtils.pointSecondRatioOffset(layer,
                                        div, -1) <86400/div)
                                    totalCalEntries.set(AppUtils.pointSecondRatioOffset(layer,
                                            div, -1), Float.parseFloat(layer.getTotalLifeCalories()));
                            }

                        }

                        // The items below are added in this order: heart-rate header and day
                        // chart, fit-time header and pie, calorie header and pie, then a "more"
                        // item.
                        if (userProfile!=null) {

                            // In the partial-day branch hrEntries was pre-filled, so this is true
                            // there whenever this code runs.
                            if(hrEntries.size()>0) {
                                ItemHeader header = new ItemHeader(getString(R.string.universal_activityData_hr) + " " + getString(R.string.universal_activityData_summary), R.string.ic_p1_095_question, new ItemHeader.IcListener() {
                                    @Override
                                    public void onClickIc(int position) {
                                        startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_activityData_hr), ServerUrls.getHelpUrl("widget_heartRate.html"), LifeHrReportActivity.this.signIn.getToken()));
                                    }
                                });
                                // The help icon opens the heart-rate help page with the user's
                                // token.
                                items.add(header);

                                TrackHrDayItem item = new TrackHrDayItem();
                                item.setData(hrEntries, userProfile, div);
                                // Average, max and rest, in the order setHeartRates takes them.
                                item.setHeartRates(data.get(0).getLifeTrackingDayLayer().getAvgHeartRate(),
                                        data.get(0).getLifeTrackingDayLayer().getMaxHeartRate(),
                                        (int)data.get(0).getLifeTrackingDayLayer().getRestHeartRate()
                                );
                                items.add(item);
                            }

                            if (hrEntries.size()>0) {
                                ItemHeader header2 = new ItemHeader(getString(R.string.universal_userProfile_fitTime) + " " + getString(R.string.universal_activityData_summary), R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
                                    @Override
                                    public void onClickIc(int position) {
                                        Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                                        AppUtils.putEmptyExtras(intent);
                                        startActivity(intent);
                                        // Set after starting the settings screen, so onResume
                                        // reloads this report with the new profile.
                                        pendingRefresh = true;
                                    }
                                });
                                items.add(header2);

                                ZonePieItem item2 = new ZonePieItem();
                                item2.setStepRecord(hrEntries, userProfile, "fit");
                                // The pie receives both the per-slot heart rates and the day
                                // layer's total fit seconds.
                                item2.setActivityRecord(data.get(0).getLifeTrackingDayLayer().getTotalFitSecond(), userProfile, "fit");
                                items.add(item2);
                            }

                            if (totalCalEntries.size()>0) {
                                ItemHeader header3 = new ItemHeader(getString(R.string.universal_userProfile_calories) + " " + getString(R.string.universal_activityData_summary), R.string.ic_p1_001_setting, new ItemHeader.IcListener() {
                                    @Override
                                    public void onClickIc(int position) {
                                        Intent intent = new Intent(mContext, ProfileTargetActivity.class);
                                        AppUtils.putEmptyExtras(intent);
                                        startActivity(intent);
                                        pendingRefresh = true;
                                    }
                                });
                                items.add(header3);

                                ZonePieItem item3 = new ZonePieItem();
                                // Takes total-life and activity calorie series, which have the
                                // same length in the partial-day branch.
                                item3.setCalorieRecord(totalCalEntries, apiCalEntries, userProfile, "cal");
                                items.add(item3);
                            }
                            // Tapping this item works like scrolling to the end: it advances
                            // loadStep through loadNext.
                            MoreViewItem moreViewItem1 = new MoreViewItem(new ItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, ListItem item, int position) {
                                    loadNext();
                                }
                            });
                            items.add(moreViewItem1);

                            // Records the index of the "more" item so the seven-day result can
                            // replace it with its header instead of leaving it in place.
                            selectedPosition = items.size()-1;
                        }

                    } else {

                        // The dialog title says "today" when the selected date's yyyyMMdd form
                        // matches todayKey, and otherwise shows the ISO date.
                        showMessage(
                                (compactDateFormat.format(LifeHrReportActivity.this.selectedDate.getTime())
                                        .equals(todayKey))?
                                        getString(R.string.universal_activityData_hr) + " " + getString(R.string.universal_time_today):
                                        getString(R.string.universal_activityData_hr) + " " + isoDateFormat.format(LifeHrReportActivity.this.selectedDate.getTime()),
                                getString(R.string.universal_status_noData),
                                new AlaDialog.DialogClickListener() {
                                    @Override
                                    public void onDialogClick(AlaDialog dialog) {
                                        dialog.dismiss();

                                        // loadStep is raised by hand and position 0 is passed,
                                        // because no "more" item exists; the seven-day header is
                                        // then appended at the end.
                                        loadStep++;
                                        loadWeekSummary(LifeHrReportActivity.this.selectedDate, 0);
                                    }
                                }
                        );
                    }

                }
                // Runs on every successful response, including the empty-list case, so the spinner
                // and title never stay stale.
                adapter.notifyDataSetChanged();
                setLoading(false);
                updateTitle();
            }

            @Override
            public void onRequest(BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onFailure(String errorMessage) {

                // A failed day request shows the same dialog as a day without points, so the user
                // can still move on to the seven-day summary.
                showMessage(
                        (compactDateFormat.format(LifeHrReportActivity.this.selectedDate.getTime())
                                .equals(todayKey))?
                                getString(R.string.universal_activityData_hr) + " " + getString(R.string.universal_time_today):
                                getString(R.string.universal_activityData_hr) + " " + isoDateFormat.format(LifeHrReportActivity.this.selectedDate.getTime()),
                        getString(R.string.universal_status_noData),
                        new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();

                                loadStep++;
                                loadWeekSummary(LifeHrReportActivity.this.selectedDate, 0);
                            }
                        }
                );
                adapter.notifyDataSetChanged();
                setLoading(false);
                updateTitle();
            }
        });
    }

    /**
     * Heart-rate and rest colors, resolved once in onCreate and passed to both summary charts.
     */
    public int[] chartColors;

    /**
     * 0 means only the day is shown, 1 means the seven-day summary was requested, and 2 means the
     * six-month summary was requested; a failure lowers it by one so the same step can run again.
     */
    public int loadStep = 0;
    // True while the 7-day request started by loadNext has not yet answered.
    private boolean weekPending = false;
    /**
     * Moves through the summaries one step per call; the six-month request has no pending flag, so
     * a repeated call while it runs only raises loadStep.
     */
    private void loadNext() {
        // Without this guard, a scroll and a tap during one seven-day request would raise loadStep
        // twice and jump to the six-month step.
        if (weekPending) {
            return;
        }
        loadStep++;
        if (loadStep < 3) {
            switch (loadStep) {
                case 1:
                    weekPending = true;
                    // selectedPosition still holds the day's "more" item, which this request's
                    // header will overwrite.
                    loadWeekSummary(selectedDate, selectedPosition);
                    break;
                case 2:
                    // selectedPosition now holds the seven-day "more" item, set by the week
                    // callback.
                    loadHalfYearSummary(selectedDate, selectedPosition);
                    break;
                case 3:
                    loadStep = 3;
                    break;
            }
        }
    }

    private void updateTitle() {
        // Rebuilds the options menu so the calendar icon is shown again next to the new title.
        supportInvalidateOptionsMenu();
        // The ▼ marks the title as tappable; the same today-or-ISO choice as the no-data dialog
        // decides the text.
        titleView.setText(
                (compactDateFormat.format(selectedDate.getTime())
                        .equals(todayKey))?
                        getString(R.string.universal_activityData_hr) + " " + getString(R.string.universal_time_today) + "  ▼":
                        getString(R.string.universal_activityData_hr) + " " + isoDateFormat.format(selectedDate.getTime()) + "  ▼"
        );
        // Tapping the title offers the sleep, step and physical fitness reports.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] items = new String[]{
                        getString(R.string.universal_lifeTracking_sleep),
                        getString(R.string.universal_userProfile_StepCount),
                        getString(R.string.universal_group_physicalFitness)
                };
                new AlertDialog.Builder(mContext)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                Intent intent;
                                switch (i) {
                                    case 0:
                                        intent = new Intent(mContext, LifeSleepReportActivity.class);
                                        AppUtils.putEmptyExtras(intent);
                                        startActivity(intent);
                                        // finish makes the chosen report replace this screen
                                        // instead of stacking on top of it.
                                        finish();
                                        break;
                                    case 1:
                                        intent = new Intent(mContext, LifeStepReportActivity.class);
                                        AppUtils.putEmptyExtras(intent);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    case 2:
                                        intent = new Intent(mContext, LifeBodyReportActivity.class);
                                        AppUtils.putEmptyExtras(intent);
                                        startActivity(intent);
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();

            }
        });
    }

    /**
     * -1 means the last item in the list, which suits the summary callbacks that append to the
     * end.
     */
    private void notifyItem(int position) {
        if (position == -1) {
            adapter.notifyItemChanged(items.size()-1);
        } else {
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * Index of the row the next summary result overwrites; it is set by the day callback and by
     * the seven-day callback.
     */
    public int selectedPosition;
    /**
     * createDate is the last day of the window; position is the row to overwrite, with 0 meaning
     * append instead.
     */
    private void loadWeekSummary(Calendar createDate, final int position) {
        GetTrackingSummaryRequest param = new GetTrackingSummaryRequest();
        param.setToken(signIn.getToken());
        // Type "1" asks API 2107 for per-day records.
        param.setType("1");

        Calendar end = Calendar.getInstance();
        end.setTime(createDate.getTime());
        // The window ends at 23:59:59 on createDate and starts six days earlier at midnight, so it
        // covers seven calendar days.
        param.setFilterEndTime(isoDateFormat.format(end.getTime()) + "T23:59:59+08:00");
        // After this shift, end holds the first day of the window, and that day is later passed to
        // the chart's setDate.
        end.add(Calendar.DAY_OF_YEAR, -6);
        param.setFilterStartTime(isoDateFormat.format(end.getTime()) + "T00:00:00+08:00");

        postApi(2107, param, new RequestCallback() {

            @Override
            public void onSuccess(BaseResponse response) {
                // Cleared first so loadNext accepts calls again as soon as this response arrives.
                weekPending = false;
                GetTrackingSummaryResponse body = (GetTrackingSummaryResponse) response;

                List<ReportLifeTrackingDay> data = body.getReportLifeTrackingDays();

                //separate maxHr and restHr
                ArrayList<Float> maxHrEntries = new ArrayList<>();
                ArrayList<Float> restHrEntries = new ArrayList<>();
                // One map per day, keyed "MaxHeartRate" and "RestHeartRate", kept in the same
                // order as the two float series.
                ArrayList<HashMap<String, String>> rawEntries = new ArrayList<>();
                int avgMaxHr = 0;
                int avgRestHr = 0;

                // Padding relies on the records arriving newest first, so that each dayOffset is
                // at least the running index.
                if (data.size()>0) {
                    int index = 0;
                    for (ReportLifeTrackingDay report : data) {

                        HashMap<String, String> point = new HashMap<>();

                        // Rebuilds the record's calendar date from the date part of its start
                        // time, before "T", using a zero-based month.
                        Calendar tempDate = Calendar.getInstance();
                        tempDate.set(Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[0]),
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[1]) -
                                        1,
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[2]));

                        // dayOffset counts days back from createDate, so index 0 is createDate
                        // itself. With index 0 and dayOffset 3, the loop adds three zero days (ii =
                        // 0, 1 and 2) before this entry.
                        int dayOffset = TimeFormat.daysBetween(tempDate, createDate);

                        if (dayOffset != index) {

                            //pad the days without data with zero entries
                            for (int ii=index; ii < dayOffset; ii++) {

                                // A padded day contributes 0 to both series and to rawEntries, but
                                // it is not counted in data.size(), so it leaves the averages
                                // unchanged.
                                HashMap<String, String> point2 = new HashMap<>();

                                maxHrEntries.add(0f);
                                point2.put("MaxHeartRate", "0");
                                restHrEntries.add(0f);
                                point2.put("RestHeartRate", "0");
                                rawEntries.add(point2);
                                index=ii+1;
                            }

                        }

                        // avgMaxHr is an int, so each += truncates; maxima 150.6 and 170.6 give
                        // sums of 150 and 320, and the average becomes 320/2 = 160.
                        if (String.valueOf(report.getMaxHeartRate())!=null){
                            avgMaxHr+=report.getMaxHeartRate();
                            maxHrEntries.add((float)report.getMaxHeartRate());
                            point.put("MaxHeartRate", String.format("%.0f", report.getMaxHeartRate()));
                        }

                        if (String.valueOf(report.getRestHeartRate())!=null){
                            avgRestHr+=report.getRestHeartRate();
                            restHrEntries.add((float)report.getRestHeartRate());
                            point.put("RestHeartRate", String.format("%.0f", report.getRestHeartRate()));
                        }

                        rawEntries.add(point);

                        // Counts the real record's own day, so the next record is matched against
                        // the following day back.
                        index++;

                    }

                    // The lists were built newest first; reversing them puts the oldest day first
                    // for the chart.
                    Collections.reverse(maxHrEntries);
                    Collections.reverse(restHrEntries);
                    Collections.reverse(rawEntries);

                    // Integer division over real records only; a result of 0 makes the value below
                    // show "- -".
                    avgMaxHr =  avgMaxHr/data.size();
                    avgRestHr = avgRestHr/data.size();
                }

                ItemHeader header0 = new ItemHeader(getString(R.string.universal_time_last7Days));
                // From loadNext this replaces the old "more" item at selectedPosition; from the
                // no-data dialog, position is 0 and the header is appended.
                if (position != 0) {
                    items.set(position, header0);
                    notifyItem(position);
                } else {
                    items.add(header0);
                    notifyItem(-1);
                }

                HeartRateLineItem item0 = new HeartRateLineItem();
                item0.setVisibleCount(2);
                item0.setCircleColors(R.color.ala_compare_chart_hr,
                        R.color.ala_summary_avgRowCadence,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent);
                item0.setTitles(getString(R.string.universal_userProfile_maxHr),
                        getString(R.string.universal_userProfile_restHr),
                        "", "", "", "");
                // Only the first two of the six slots are used, matching setVisibleCount(2).
                item0.setValues((avgMaxHr==0)? "- -": AppUtils.concatStringInt("", avgMaxHr),
                        (avgRestHr==0)? "- -": AppUtils.concatStringInt("", avgRestHr),
                        "", "", "", "");
                item0.setRateData(maxHrEntries, restHrEntries, rawEntries);
                item0.setChartColors(chartColors);
                // Receives the first day of the seven-day window, not createDate.
                item0.setDate(end);
                items.add(item0);

                notifyItem(-1);

                MoreViewItem moreViewItem0 = new MoreViewItem(new ItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, ListItem item, int position) {
                        loadNext();
                    }
                });
                // A new "more" item lets the user go on to the six-month summary.
                items.add(moreViewItem0);
                notifyItem(-1);

                // Points at that new "more" item so the six-month header replaces it.
                selectedPosition = items.size()-1;

            }

            @Override
            public void onRequest(BaseRequest request) {}

            @Override
            public void onFailure(String errorMessage) {
                weekPending = false;
                // Undoes the increment from loadNext, so the next scroll or tap retries the
                // seven-day request.
                loadStep--;
                showMessage(getString(R.string.universal_time_last7Days), errorMessage,
                        new AlaDialog.DialogClickListener() {
                            @Override
                            public void onDialogClick(AlaDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Same flow as loadWeekSummary, but with weekly records, a window of about six months and no
     * "more" item at the end.
     */
    private void loadHalfYearSummary(Calendar createDate, final int position) {
        GetTrackingSummaryRequest param = new GetTrackingSummaryRequest();
        param.setToken(signIn.getToken());
        // Type "2" asks API 2107 for weekly records, read from getReportLifeTrackingWeeks.
        param.setType("2");

        Calendar end = Calendar.getInstance();
        end.setTime(createDate.getTime());
        param.setFilterEndTime(isoDateFormat.format(end.getTime()) + "T23:59:59+08:00");
        // 183 days back from createDate starts the window at about half a year.
        end.add(Calendar.DAY_OF_YEAR, -183);
        param.setFilterStartTime(isoDateFormat.format(end.getTime()) + "T00:00:00+08:00");

        postApi(2107, param, new RequestCallback() {

            @Override
            public void onSuccess(BaseResponse response) {
                GetTrackingSummaryResponse body = (GetTrackingSummaryResponse) response;

                List<ReportLifeTrackingWeek> data = body.getReportLifeTrackingWeeks();

                //separate maxHr and restHr
                ArrayList<Float> maxHrEntries = new ArrayList<>();
                ArrayList<Float> restHrEntries = new ArrayList<>();

                ArrayList<HashMap<String, String>> rawEntries = new ArrayList<>();

                int avgMaxHr = 0;
                int avgRestHr = 0;

                if (data.size() > 0) {
                    int index = 0;
                    for (ReportLifeTrackingDay report : data) {

                        HashMap<String, String> point = new HashMap<>();

                        Calendar tempDate = Calendar.getInstance();
                        tempDate.set(Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[0]),
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[1]) -
                                        1,
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[2]));
                        // end is overwritten with each record's date, so it ends up holding the
                        // last record's date, or the window start if there are no records, when it
                        // reaches setDate.
                        end.set(Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[0]),
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[1]) -
                                        1,
                                Integer.valueOf(AppUtils.splitStartTime(report, "T")[0].split("-")[2]));

                        // Week index counted back from createDate; a record 20 days earlier gives
                        // 20/7 = 2, so with index 0 two zero weeks are padded before it.
                        int div = TimeFormat.daysBetween(tempDate, createDate) / 7;

                        if (div != index) {

                            //pad the weeks without data with zero entries
                            for (int ii=index; ii < div; ii++) {

                                HashMap<String, String> point2 = new HashMap<>();

                                maxHrEntries.add(0f);
                                point2.put("MaxHeartRate", "0");
                                restHrEntries.add(0f);
                                point2.put("RestHeartRate", "0");
                                rawEntries.add(point2);
                                index=ii+1;
                            }

                        }

                        if (String.valueOf(report.getMaxHeartRate())!=null){
                            avgMaxHr += report.getMaxHeartRate();
                            maxHrEntries.add((float)report.getMaxHeartRate());
                            point.put("MaxHeartRate", String.format("%.0f", report.getMaxHeartRate()));
                        }

                        if (String.valueOf(report.getRestHeartRate())!=null){
                            avgRestHr+=report.getRestHeartRate();
                            restHrEntries.add((float)report.getRestHeartRate());
                            point.put("RestHeartRate", String.format("%.0f", report.getRestHeartRate()));
                        }

                        rawEntries.add(point);

                        index++;
                    }

                    // Oldest week first, as in the seven-day chart.
                    Collections.reverse(maxHrEntries);
                    Collections.reverse(restHrEntries);
                    Collections.reverse(rawEntries);

                    // Averages over real weekly records only; padded weeks do not count.
                    avgMaxHr =  avgMaxHr/data.size();
                    avgRestHr = avgRestHr/data.size();
                }

                ItemHeader header0 = new ItemHeader(getString(R.string.universal_time_last6Months));
                // Normally overwrites the seven-day "more" item, so the list ends with this chart.
                if (position != 0) {
                    items.set(position, header0);
                    notifyItem(position);
                } else {
                    items.add(header0);
                    notifyItem(-1);
                }

                HeartRateLineItem2 item0 = new HeartRateLineItem2();
                item0.setRangeType(2);
                item0.setCircleColors(R.color.ala_compare_chart_hr,
                        R.color.ala_summary_avgRowCadence,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent);
                item0.setTitles(getString(R.string.universal_userProfile_maxHr),
                        getString(R.string.universal_userProfile_restHr),
                        "", "", "", "");
                item0.setValues((avgMaxHr==0)? "- -": AppUtils.concatStringInt("", avgMaxHr),
                        (avgRestHr==0)? "- -": AppUtils.concatStringInt("", avgRestHr),
                        "", "", "", "");
                item0.setSeries(maxHrEntries, restHrEntries, rawEntries);
                item0.setChartColors(chartColors);
                item0.setDate(end);
                items.add(item0);

                // No "more" item follows, so later loadNext calls post no request.
                notifyItem(-1);

            }

            @Override
            public void onRequest(BaseRequest request) {}

            @Override
            public void onFailure(String errorMessage) {
                // Lowers loadStep back to 1 so the next loadNext asks for the six-month summary
                // again.
                loadStep--;
                showMessage(getString(R.string.universal_time_last6Months), errorMessage, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

}
