/*
 * Totals workouts by activity type and shows them as two pie charts plus a table. The constructor
 * merges every `ReportActivity` in the given reports into one `SportItem` per type string, summing
 * counts and seconds. It also records one colour per type in the same order. A header placeholder
 * sits at index 0 of `items`, so `items` has one more entry than `colorIds`. The outer binder
 * turns the non-placeholder items into slice lists for the charts, and the inner adapter renders
 * each row, including the header, in the nested list.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.report.ReportActivities;
import com.caltedex.alalib.bean.report.ReportActivity;
import com.caltedex.alaui.chart.AlaPieChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.text.AppUtils;
import app.util.TimeFormat;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SportTotalItem extends ListItem {
    /**
     * Index 0 is always the header placeholder; every later entry is a distinct type, appended in
     * first-seen order.
     */
    public List<SportItem> items = new ArrayList<>();
    /**
     * Holds one colour per non-placeholder item in `items`, in the same order. This lets position
     * i of the pie slice lists line up with colour i.
     */
    public List<Integer> colorIds = new ArrayList<>();
    /**
     * The adapter is given `items` before the loop below fills it. Rows for the types therefore
     * depend on the adapter reading the list after construction.
     */
    public BaseQuickAdapter<SportItem, BaseViewHolder> adapter;

    public SportTotalItem(Context context, List<ReportActivities> totalList) {
        // The no-argument constructor marks this entry as a placeholder, so it renders as the
        // column header row.
        items.add(new SportItem()); // Header
        adapter = new BaseQuickAdapter<SportItem, BaseViewHolder>(R.layout.item_workout_total_item, items) {
            @Override
            public void convert(BaseViewHolder helper, SportItem item) {
                try {
                    if (!item.placeholder) {
                        // Unknown type strings keep this default and are labelled as running,
                        // while their circle colour comes from `getWorkoutColorId`, which returns
                        // -1 for them.
                        int title = R.string.universal_activityData_run;
                        int color = SportTotalItem.getWorkoutColorId(context, item.type);
                        switch (item.type) {
                            case "1":
                                title = R.string.universal_activityData_run;
                                break;
                            case "2":
                                title = R.string.universal_activityData_cycle;
                                break;
                            case "3":
                                title = R.string.universal_activityData_weightTraining;
                                break;
                            case "4":
                                title = R.string.universal_activityData_swim;
                                break;
                            case "5":
                                title = R.string.universal_activityData_aerobic;
                                break;
                            case "6":
                                title = R.string.universal_activityData_row;
                                break;
                            case "7":
                                title = R.string.universal_activityData_ballSports;
                                break;
                        }
                        helper.setText(R.id.tv_type, title);
                        helper.setText(R.id.tv_count, String.valueOf(item.count));
                        helper.setText(R.id.tv_time_total, TimeFormat.formatDuration(item.totalSeconds));
                        // A zero or negative count would make the average a division by zero, so a
                        // fixed "00:00" is shown instead.
                        if (item.count <= 0) {
                            helper.setText(R.id.tv_time_avg, "00:00");
                        } else {
                            // This is integer division, so the average is truncated; 3 workouts
                            // totalling 3700 seconds give 1233 seconds.
                            helper.setText(R.id.tv_time_avg, TimeFormat.formatDuration((item.totalSeconds) / (item.count)));
                        }
                        CircleView circle = helper.getView(R.id.circle);
                        circle.setColorId(color);
                    } else {
                        CircleView circle = helper.getView(R.id.circle);
                        circle.setColorId(R.color.transparent);
                        helper.setText(R.id.tv_type, R.string.universal_activityData_activityType);
                        helper.setText(R.id.tv_count, R.string.universal_activityData_numberOf);
                        helper.setText(R.id.tv_time_total, R.string.universal_activityData_time);
                        helper.setText(R.id.tv_time_avg, R.string.universal_adjective_avg);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e, new StringBuilder("ItemSportTotal convert: "));
                }
            }
        };

        // Reports with a null activity list are skipped. A failure on one activity is logged, and
        // only that activity is left out of the totals.
        for (ReportActivities activities : totalList) {
            if (activities.getActivities() == null) continue;
            for (ReportActivity activity : activities.getActivities()) {
                try {
                    // Activities of the same type from different reports merge into one item; two
                    // reports with type "1" and counts 2 and 3 give one run item with count 5.
                    SportItem sportItem = findOrAddItem(context, activity.getType());
                    sportItem.addCount(activity.getTotalActivities());
                    sportItem.addSeconds(activity.getTotalSecond());
                } catch (Exception e) {
                    AppUtils.logException(e, new StringBuilder("set ItemSport: "));
                }
            }
        }
    }

    /**
     * Searches linearly and skips the placeholder, whose `type` is null. When no item matches, it
     * appends a new item and its colour together, so `items` and `colorIds` stay aligned.
     */
    private SportItem findOrAddItem(Context context, String type) {
        for (SportItem item : items) {
            if (!item.placeholder && item.type.equals(type)) return item;
        }
        SportItem totalSport = new SportItem(type);
        colorIds.add(getWorkoutColor(context, type));
        items.add(totalSport);
        return totalSport;
    }

    /**
     * Returns a resolved colour value from `ContextCompat`, not a resource id. Unknown types
     * return -1 without a lookup.
     */
    public static int getWorkoutColor(Context context, String type) {
        int color;
        switch (type) {
            case "1":
                color = R.color.ala_workout_total_run;
                break;
            case "2":
                color = R.color.ala_workout_total_cycle;
                break;
            case "3":
                color = R.color.ala_workout_total_weight_training;
                break;
            case "4":
                color = R.color.ala_workout_total_swim;
                break;
            case "5":
                color = R.color.ala_workout_total_aerobic;
                break;
            case "6":
                color = R.color.ala_workout_total_row;
                break;
            case "7":
                color = R.color.ala_workout_total_ball;
                break;
            default:
                return -1;
        }
        return ContextCompat.getColor(context, color);
    }

    /**
     * Returns the colour resource id itself, unlike `getWorkoutColor`. The `context` parameter is
     * not read, and unknown types give -1.
     */
    public static int getWorkoutColorId(Context context, String type) {
        switch (type) {
            case "1":
                return R.color.ala_workout_total_run;
            case "2":
                return R.color.ala_workout_total_cycle;
            case "3":
                return R.color.ala_workout_total_weight_training;
            case "4":
                return R.color.ala_workout_total_swim;
            case "5":
                return R.color.ala_workout_total_aerobic;
            case "6":
                return R.color.ala_workout_total_row;
            case "7":
                return R.color.ala_workout_total_ball;
            default:
                return -1;
        }
    }

    public static class SportTotalBinder extends AlaItemBinder<SportTotalItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_sport_total;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SportTotalItem item) {
            try {
                // Only non-placeholder items are collected. This drops the header, so slice i
                // matches `colorIds` entry i.
                ArrayList<Float> held = new ArrayList<>(), time = new ArrayList<>();
                for (SportItem totalSport : item.items) {
                    if (!totalSport.placeholder) {
                        held.add((float) totalSport.count);
                        time.add((float) totalSport.totalSeconds);
                    }
                }
                AlaPieChart chartHeld = helper.getView(R.id.chart_type);
                AlaPieChart chartTime = helper.getView(R.id.chart_time);
                // Both charts share the same colour list, so a type has the same colour in the
                // count chart and in the time chart.
                chartHeld.setSlices(held, item.colorIds);
                chartTime.setSlices(time, item.colorIds);

                RecyclerView list = helper.getView(R.id.recycler);
                list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                // The shared adapter is attached again on each bind. It already holds the merged
                // rows, so nothing is recomputed here.
                list.setAdapter(item.adapter);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("ItemSport convert: "));
            }
        }
    }

    /**
     * Aggregates one activity type. `count` and `totalSeconds` only grow through the add methods
     * and start at 0.
     */
    public static class SportItem {
        public String type;
        public int count;
        public int totalSeconds;
        public boolean placeholder = false;

        public SportItem() {
            this.placeholder = true;
        }

        public SportItem(String type) {
            this.type = type;
        }

        /**
         * Adds a delta rather than setting a value, so each call accumulates onto earlier reports.
         */
        public void addCount(int held) {
            this.count += held;
        }

        public void addSeconds(int seconds) {
            this.totalSeconds += seconds;
        }
    }
}
