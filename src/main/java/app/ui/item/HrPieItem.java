/*
 * Turns a list of heart-rate samples into counts per heart-rate zone and shows each zone's share
 * as a percentage beside a pie chart. countHrZones picks zone bounds from the profile the same way
 * the profile's setting asks, either age-based or from maximum and resting heart rate. It then
 * stores the six counts through setHrZoneCounts. The binder sums the counts, formats each zone as
 * a percent of that sum, and passes the raw counts to the chart.
 */
package app.ui.item;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.HrPieChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;
import app.calc.HealthFormulas;
import app.text.AppUtils;
import pack.ala.ala_connect.R;

public class HrPieItem extends ListItem {
    /**
     * Six counts: index 0 holds samples below the lowest bound and index 5 those at or above the
     * highest. Until counts are set, all of them are zero.
     */
    private int[] hrZoneCounts = {0, 0, 0, 0, 0, 0};

    public void countHrZones(List<Float> heartRates, UserProfile userProfile) {
        // Age-based bounds are computed first and replaced by the reserve-based ones when the
        // profile does not use maximum heart rate.
        int[] hrZone = HealthFormulas.heartRateZonesFromAge(userProfile.getBodyAge());
        if (!userProfile.isHrMHR()) {
            hrZone = HealthFormulas.heartRateZonesFromReserve(userProfile.getHeartRateMax(), userProfile.getHeartRateResting());
        }
        int[] zoneCounts = {0, 0, 0, 0, 0, 0};
        // Each sample falls into the highest bound it reaches; for example, with bounds
        // {100,120,140,160,180} a reading of 150 passes hrZone[2] and is counted in zoneCounts[3].
        // The bounds array needs at least five entries.
        for (float f : heartRates) {
            if (f >= hrZone[4]) {
                zoneCounts[5] += 1;
            } else if (f >= hrZone[3]) {
                zoneCounts[4] += 1;
            } else if (f >= hrZone[2]) {
                zoneCounts[3] += 1;
            } else if (f >= hrZone[1]) {
                zoneCounts[2] += 1;
            } else if (f >= hrZone[0]) {
                zoneCounts[1] += 1;
            } else {
                zoneCounts[0] += 1;
            }
        }
        // The new array replaces the stored one, so counts from an earlier call are not added to.
        setHrZoneCounts(zoneCounts);
    }

    public void setHrZoneCounts(int[] hrZoneCounts) {
        this.hrZoneCounts = hrZoneCounts;
    }

    public static class HrPieBinder extends AlaItemBinder<HrPieItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_hr_zone_pie_chart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HrPieItem item) {
            try {
                int[] hrZone = item.hrZoneCounts;
                int total = 0;
                // The percentages are shares of this total, so together they come to about 100
                // whenever there is at least one sample.
                for (int i = 0; i < hrZone.length; i ++) {
                    total += hrZone[i];
                }
                holder.setText(R.id.tv_hr_0, formatPercent(hrZone[0], total));
                holder.setText(R.id.tv_hr_1, formatPercent(hrZone[1], total));
                holder.setText(R.id.tv_hr_2, formatPercent(hrZone[2], total));
                holder.setText(R.id.tv_hr_3, formatPercent(hrZone[3], total));
                holder.setText(R.id.tv_hr_4, formatPercent(hrZone[4], total));
                holder.setText(R.id.tv_hr_5, formatPercent(hrZone[5], total));
                HrPieChart pieChart = holder.getView(R.id.hr_pie_chart);
                // The chart receives the counts themselves, not the percentages.
                pieChart.setHrSecond(hrZone);
            } catch (Exception e) {
                AppUtils.logException(e, AppUtils.newBuilderWith("ItemHrPie error: "));
            }
        }

        private String formatPercent(int number, int total) {
            // Float division, so 30 of 120 gives "25.0"; when total is 0 the result is NaN and the
            // text shows "NaN".
            return String.format(Locale.ENGLISH, "%.1f", (float) number / (float) total * 100f);
        }
    }
}
