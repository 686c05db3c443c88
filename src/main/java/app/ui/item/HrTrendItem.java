/*
 * Holds heart rate samples, zone bounds and a chart resolution for a trend row, and binds them
 * into a chart with two readouts. Zone bounds come either ready-made through setData or from a
 * user profile through setDataFromProfile, and one of these must run before binding for the chart
 * to get data. On bind, the chart's zone listener fills the percent and bpm readouts and then
 * forwards the selection to the item's own listener.
 */
package app.ui.item;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.HrTrendChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.calc.HealthFormulas;
import app.log.Logger;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class HrTrendItem extends ListItem {
    public List<Float> heartRates;
    public int[] zoneBounds;
    public int selectedIndex;

    /**
     * Kept when no setter runs; both data setters overwrite it.
     */
    public int resolution = 3;

    public HrTrendChart.OnZoneSelectListener selectListener;

    public HrTrendItem() {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * This will compute the heart rate zones on the fly based on user profile
     *
     * @param heartRates the heart rate samples, in bpm
     * @param userProfile user profile with age and zone model
     */
    public void setDataFromProfile(List<Float> heartRates, UserProfile userProfile, int resolution) {
        this.heartRates = heartRates;
        this.resolution = resolution;
        this.zoneBounds = HealthFormulas.heartRateZonesFromAge(userProfile.getBodyAge());
        // The age-based bounds above are kept only when isHrMHR is true; otherwise they are
        // replaced by bounds from maximum and resting heart rate.
        if (!userProfile.isHrMHR())
            this.zoneBounds = HealthFormulas.heartRateZonesFromReserve(userProfile.getHeartRateMax(), userProfile.getHeartRateResting());
    }

    /**
     * Takes in pre-computed zone boundaries.
     */
    public void setData(List<Float> heartRates, int[] zoneBounds, int resolution) {
        this.heartRates = heartRates;
        this.zoneBounds = zoneBounds;
        this.resolution = resolution;
    }

    public void setOnHrSelectListener(HrTrendChart.OnZoneSelectListener listener) {
        this.selectListener = listener;
    }

    public static class HrTrendBinder extends AlaItemBinder<HrTrendItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_hr_trend;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HrTrendItem item) {
            try {
                // Find target
                HrTrendChart chart = holder.getView(R.id.hr_trend_chart);
                CircleDataView dataPercentage = holder.getView(R.id.data_hr_percent);
                CircleDataView dataBpm = holder.getView(R.id.data_hr_bpm);

                // Get data
                List<Float> heartRates = item.heartRates;
                if (heartRates != null) {
                    // Takes the middle sample's bpm value, truncated, not its position: with 5
                    // samples it reads the third, and 142.7 gives 142. An empty list throws here
                    // and ends in the catch, which also skips the zoom settings below.
                    item.selectedIndex = (int) (float) heartRates.get(heartRates.size() / 2);
                    chart.setResolution(item.resolution);
                    chart.setHeartRateData(heartRates, item.zoneBounds);
                    // A new listener replaces the old one on each bind and captures this item and
                    // this holder's two readouts.
                    chart.setSelectListener(new HrTrendChart.OnZoneSelectListener() {
                        @Override
                        public void onZoneSelected(int zone, int bpm) {
                            // Percentage relative to the last zone bound
                            float percent = (bpm * 100f) / item.zoneBounds[5];
                            // Truncated to an int before display: bpm 150 over a bound of 190 is
                            // 78.9, shown as 78%.
                            dataPercentage.setValue((int) percent + "%");
                            dataBpm.setValue("" + bpm);
                            if (item.selectListener != null)
                                item.selectListener.onZoneSelected(zone, bpm);
                        }
                    });
                }
                // Disable zooming
                chart.setScaleEnabled(false);
                // Disable double-tap zoom
                chart.setDoubleTapToZoomEnabled(false);
            } catch (Exception e) {
                Logger.warn("ItemHrTrend convert: " + e.getMessage());
            }
        }
    }
}
