/*
 * Builds a six-slot pie of daily totals against a profile target and binds it to a row with a pie
 * chart and a four-row legend. Each setter replaces the segments array and fills it from raw
 * values or float lists. It also sets total, target and maxValue, where maxValue is the larger of
 * the two, and writes the shortfall to target into the next free slot. The binder reads type to
 * pick colours, legend labels and centre text. It then prints each slot as a percent of maxValue
 * and hands segments and colours to the pie chart. A setter must run before binding, or the empty
 * type draws an all-zero pie.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import app.text.AppUtils;
import app.util.TimeFormat;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.TrackDataPieChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class ZonePieItem extends ListItem {

    /**
     * Defaults to a colour resource, so the binder's margin-and-background branch runs only after
     * setBackgroundRes is given the bottom drawable.
     */
    public int backgroundRes = R.color.ala_item_bg;
    /**
     * Selects the binder branch; the empty default matches none of the four codes "sl", "sp",
     * "fit" and "cal".
     */
    public String type = "";
    /**
     * Denominator for every legend percentage; each setter sets it to the larger of target and
     * total.
     */
    public int maxValue = 0;
    public int targetValue = 0;
    public int totalValue = 0;
    /**
     * Slot use depends on the setter: the sleep setters fill 0 to 3, the calorie setter 0 to 2,
     * and the step, fit-time and activity setters 1 and 2. In each case the gap to target goes in
     * the last slot used.
     */
    public int[] segments = new int[6];
    public ZonePieItem(){
        segments[0] = 0;
        segments[1] = 0;
        segments[2] = 0;
        segments[3] = 0;
        segments[4] = 0;
        segments[5] = 0;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setSleepRecord(int deep, int light, int rolling,
                               int total, UserProfile profile, String type) {

        int maxTarget = 0;

        // A fresh array clears slots left by any earlier setter call on this item.
        segments = new int[6];
        segments[0] = deep;
        segments[1] = light;
        segments[2] = rolling;
        totalValue = total;
        // The profile must be non-null and have a target, or this throws after segments and
        // totalValue were already replaced but before type is set.
        targetValue = profile.getTarget().getSleep();
        maxTarget = targetValue > totalValue ? targetValue : totalValue;

        // Example: deep 3600, light 7200, rolling 600, total 11400 and target 28800 give 28800 -
        // 11400 - 600 = 16800 in slot 3 and maxValue 28800; a total at or above target leaves slot
        // 3 at 0.
        segments[3] = targetValue > totalValue? targetValue - totalValue - rolling : 0;
        maxValue = maxTarget;
        this.type = type;
    }

    public void setActivityRecord(int activeTime, UserProfile profile, String type) {
        segments = new int[6];
        // On the fresh array this just stores activeTime in slot 1.
        segments[1] += activeTime;
        this.type = type;
        totalValue = segments[1];
        targetValue = profile.getTarget().getFitTime();
        int maxTarget = targetValue > totalValue? targetValue : totalValue;
        segments[2] = targetValue > totalValue? targetValue - totalValue : 0;
        maxValue = maxTarget;
    }

    public void setFitTimeRecord(List<Float> records, UserProfile profile, String type) {
        segments = new int[6];
        // Negative entries are skipped, and each += narrows the float sum back to int, so
        // fractions drop at every step: 1.5 and 1.5 sum to 2, not 3.
        for (float record : records) {
            float val = record;
            if (val >= 0) {
                segments[1] += val;
            }
        }
        this.type = type;
        totalValue = segments[1];
        targetValue = profile.getTarget().getFitTime();
        int maxTarget = targetValue > totalValue? targetValue : totalValue;
        // The gap fills slot 2 only while under target: 1800 against 3600 gives gap 1800 and
        // maxValue 3600, while 5400 against 3600 gives gap 0 and maxValue 5400.
        segments[2] = targetValue > totalValue? targetValue - totalValue : 0;
        maxValue = maxTarget;
    }

    public void setCalorieRecord(List<Float> moveCalorie,
                                 List<Float> fitCalorie, UserProfile profile, String type) {
        segments = new int[6];
        // Move calories go to slot 0 and fit calories to slot 1, each skipping negatives and
        // truncating on every addition like the other list setters.
        for (float calorie : moveCalorie) {
            float val = calorie;
            if (val >= 0) {
                segments[0] += val;
            }
        }
        for (float calorie : fitCalorie) {
            float val = calorie;
            if (val >= 0) {
                segments[1] += val;
            }
        }
        this.type = type;
        totalValue = segments[0] + segments[1];
        // The float target is cast to int, dropping any fraction before the comparison.
        targetValue = (int) profile.getTarget().getCalorie();
        int maxTarget = targetValue > totalValue? targetValue : totalValue;
        segments[2] = targetValue > totalValue? targetValue - totalValue : 0;
        maxValue = maxTarget;
    }

    public void setSleepStageRecord(List<Float> stages, UserProfile profile, String type) {
        segments = new int[6];
        // each stage sample counts as 600 seconds
        for (float stage : stages) {
            // Checks run from the highest stage down, so 3 or more counts to slot 0, 2 up to 3 to
            // slot 1, and 1 up to 2 to slot 2; anything below 1 is dropped. Example: 3, 2, 2 and
            // 0.5 give 600, 1200, 0 and a total of 1800.
            if (stage >= 3) {
                segments[0] += 600;
            } else if (stage >= 2) {
                segments[1] += 600;
            } else if (stage >= 1) {
                segments[2] += 600;
            }
        }
        // The total is summed here, before the gap to target is written to slot 3 below.
        totalValue = segments[0] + segments[1] + segments[2];
        targetValue = profile.getTarget().getSleep();
        int maxTarget = targetValue > totalValue? targetValue : totalValue;
        segments[3] = targetValue > totalValue? targetValue - totalValue : 0;
        maxValue = maxTarget;
        this.type = type;
    }

    public void setStepRecord(List<Float> records, UserProfile profile, String type) {
        segments = new int[6];
        for (float record : records) {
            float step = record;
            if (step >= 0) {
                // Negative step counts are skipped, and any fraction is lost at each narrowing
                // addition.
                segments[1] += step;
            }
        }
        this.type = type;
        totalValue = segments[1];
        targetValue = profile.getTarget().getStep();
        int maxTarget = targetValue > totalValue? targetValue : totalValue;
        // Example: 6000 steps against target 8000 gives slot 2 = 2000 and maxValue 8000, so the
        // legend reads 75 and 25.
        segments[2] = targetValue > totalValue? targetValue - totalValue : 0;
        maxValue = maxTarget;
    }

    public static class ZonePieBinder extends AlaItemBinder<ZonePieItem> {

        @Override
        public void convert(@NonNull BaseViewHolder helper, ZonePieItem item) {
            // Any exception during binding is logged and swallowed, so one bad item leaves its row
            // partly bound instead of stopping the list.
            try {
                //设置item边框
                if (item.backgroundRes ==
                        R.drawable.ala_item_bg_bottom) {
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(
                            (int)getContext().getResources().getDimension(
                                    R.dimen.dp_5),
                            0,
                            (int)getContext().getResources().getDimension(
                                    R.dimen.dp_5),
                            (int)getContext().getResources().getDimension(
                                    R.dimen.dp_5));
                    helper.getView(R.id.layout_item)
                            .setLayoutParams(layoutParams);
                    helper.setBackgroundResource(
                            R.id.layout_item, item.backgroundRes);
                }

                // This zero array is drawn if type matches no branch; each branch swaps it for the
                // item's own array, which the chart then receives directly.
                int segments[] = new int[6];
                segments[0] = 0;
                segments[1] = 0;
                segments[2] = 0;
                segments[3] = 0;
                segments[4] = 0;
                segments[5] = 0;

                // Every slice defaults to the target colour, and each branch overrides only the
                // slots it uses, so col and segments stay matched by index.
                int col[] = new int[6];
                col[0] = R.color.ala_target_color;
                col[1] = R.color.ala_target_color;
                col[2] = R.color.ala_target_color;
                col[3] = R.color.ala_target_color;
                col[4] = R.color.ala_target_color;
                col[5] = R.color.ala_target_color;

                // Rows 0 and 3 are made visible on every bind because the "sp", "fit" and "cal"
                // branches hide them, and a reused holder would keep them hidden.
                helper.setVisible(R.id.Layout_life_0, true);
                helper.setVisible(R.id.Layout_life_3, true);

                // Sleep uses all four legend rows with zone colours on slots 0 to 2, and shows
                // total and target through TimeFormat.formatClock.
                if (item.type.equals("sl")) {
                    helper.<CircleView>getView(R.id.CircleView_life_0).setColorId(R.color.ala_hr_zone_0);
                    col[0] = R.color.ala_hr_zone_0;
                    helper.<CircleView>getView(R.id.CircleView_life_1).setColorId(R.color.ala_hr_zone_1);
                    col[1] = R.color.ala_hr_zone_1;
                    helper.<CircleView>getView(R.id.CircleView_life_2).setColorId(R.color.ala_hr_zone_2);
                    col[2] = R.color.ala_hr_zone_2;
                    helper.<CircleView>getView(R.id.CircleView_life_3).setColorId(R.color.ala_target_color);
                    col[3] = R.color.ala_target_color;

                    segments = item.segments;
                    helper.setText(R.id.tv_life_text0,
                            R.string.universal_lifeTracking_deepSleep);
                    helper.setText(R.id.tv_life_text1,
                            R.string.universal_lifeTracking_lightSleep);
                    helper.setText(R.id.tv_life_text2,
                            R.string.universal_lifeTracking_rollingOver);
                    helper.setText(R.id.tv_life_text3,
                            R.string.universal_lifeTracking_target);
                    helper.setText(R.id.PieChartTitle, TimeFormat.formatClock(item.totalValue));
                    helper.setText(R.id.PieChartText, TimeFormat.formatClock(item.targetValue));
                } else if (item.type.equals("sp")) {
                    helper.setVisible(R.id.Layout_life_0, false);
                    helper.setVisible(R.id.Layout_life_3, false);
                    helper.<CircleView>getView(R.id.CircleView_life_1).setColorId(R.color.ala_hr_zone_2);
                    col[1] = R.color.ala_hr_zone_2;
                    helper.<CircleView>getView(R.id.CircleView_life_2).setColorId(R.color.ala_target_color);
                    col[2] = R.color.ala_target_color;

                    segments = item.segments;
                    helper.setText(R.id.tv_life_text1,
                            R.string.universal_lifeTracking_totalSteps);
                    helper.setText(R.id.tv_life_text2,
                            R.string.universal_lifeTracking_targetStep);
                    helper.setText(R.id.PieChartTitle,
                            String.valueOf(item.totalValue));
                    helper.setText(R.id.PieChartText, String.valueOf(item.targetValue));
                } else if (item.type.equals("fit")) {
                    helper.setVisible(R.id.Layout_life_0, false);
                    helper.setVisible(R.id.Layout_life_3, false);
                    helper.<CircleView>getView(R.id.CircleView_life_1).setColorId(R.color.ala_hr_zone_5);
                    col[1] = R.color.ala_hr_zone_5;
                    helper.<CircleView>getView(R.id.CircleView_life_2).setColorId(R.color.ala_target_color);
                    col[2] = R.color.ala_target_color;

                    segments = item.segments;
                    helper.setText(R.id.tv_life_text1,
                            R.string.universal_userProfile_fitTime);
                    helper.setText(R.id.tv_life_text2,
                            R.string.universal_activityData_distanceGap);
                    helper.setText(R.id.PieChartTitle, TimeFormat.formatClock(item.totalValue));
                    helper.setText(R.id.PieChartText, TimeFormat.formatClock(item.targetValue));
                } else if (item.type.equals("cal")) {
                    helper.getView(
                            R.id.Layout_life_3).setVisibility(View.GONE);
                    helper.<CircleView>getView(R.id.CircleView_life_0).setColorId(R.color.ala_hr_zone_3);
                    col[0] = R.color.ala_hr_zone_3;
                    helper.<CircleView>getView(R.id.CircleView_life_1).setColorId(R.color.ala_hr_zone_4);
                    col[1] = R.color.ala_hr_zone_4;
                    helper.<CircleView>getView(R.id.CircleView_life_2).setColorId(R.color.ala_target_color);
                    col[2] = R.color.ala_target_color;

                    segments = item.segments;
                    helper.setText(R.id.tv_life_text0,
                            R.string.universal_activityData_basalMetabolism);
                    helper.setText(R.id.tv_life_text1,
                            R.string.universal_activityData_totalCalorie);
                    helper.setText(R.id.tv_life_text2,
                            R.string.universal_activityData_distanceGap);
                    helper.setText(R.id.PieChartTitle,
                            String.valueOf(item.totalValue));
                    helper.setText(R.id.PieChartText, String.valueOf(item.targetValue));
                }

                // All four percentages are written even for hidden rows; the sleep example's 16800
                // of 28800 shows as 58.
                helper.setText(R.id.tv_life_0, formatPercent(segments[0], item.maxValue));
                helper.setText(R.id.tv_life_1, formatPercent(segments[1], item.maxValue));
                helper.setText(R.id.tv_life_2, formatPercent(segments[2], item.maxValue));
                helper.setText(R.id.tv_life_3, formatPercent(segments[3], item.maxValue));

                // col and segments are parallel arrays, so slot i is drawn in colour col[i].
                helper.<TrackDataPieChart>getView(R.id.hr_pie_chart).setPieValuesFromArrays(segments, col);
            } catch (Exception e) {
                AppUtils.logException(e, AppUtils.newBuilderWith("ItemHrPie error: "));
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_life_zone_pie_chart;
        }

        /**
         * Rounds to a whole number in English digits: 2000 of 8000 gives 25.0 and prints 25. The
         * division is done in float, so a max of 0 does not throw.
         */
        private String formatPercent(int val, int max) {
            return String.format(Locale.ENGLISH, "%.0f", (((float) val / max) * 100));
        }
    }
}
