/*
 * Holds per-entry heart rate zone sample counts and shows them as a bar chart with six percentage
 * readouts. setData stores the counts and precomputes each zone's share of all samples; the binder
 * shows those overall shares at first, switches to one bar's own shares when a bar is selected,
 * and restores the overall shares when the selection clears.
 */
package app.ui.item;

import com.caltedex.alaui.chart.HrZoneBarChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Calendar;
import java.util.List;

import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class HrZoneItem2 extends ListItem {
    /**
     * Each entry is indexed by zone 0 to 5; stays null until setData, and the binder skips all
     * chart data while it is null.
     */
    public List<int[]> zoneSamples;
    public float[] zonePercents;
    /**
     * Passed unchanged to the chart and to the date marker on bind.
     */
    public Calendar date;

    public HrZoneItem2() {
    }

    /**
     * @param zoneCounts each value of an int[6] represents the samples in one zone
     */
    public void setData(List<int[]> zoneCounts, Calendar date) {
        zoneSamples = zoneCounts;
        this.date = date;
        // aggregate total
        float total = 0f;
        // Shares are computed over the sum of every entry: counts [1,1,0,0,0,0] and [0,2,0,0,0,0]
        // give a total of 4, so zone 0 is 25 and zone 1 is 75.
        int[] totalEach = new int[6];
        for (int i = 0; i < zoneCounts.size(); i++) {
            int[] s = zoneCounts.get(i);
            for (int j = 0; j < s.length; j++) {
                total += s[j];
                totalEach[j] += s[j];
            }
        }
        // calculate percent
        zonePercents = new float[6];
        for (int i = 0; i < zonePercents.length; i++) {
            // The int product is divided by a float total; if all counts are zero or the list is
            // empty, 0/0f gives NaN, which the binder's int cast shows as 0%.
            zonePercents[i] = (totalEach[i] * 100) / total;
        }
    }

    public static class HrZoneBinder extends AlaItemBinder<HrZoneItem2> {

        @Override
        public int getLayoutId() {
            return R.layout.item_hr_zone_bar_chart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HrZoneItem2 item) {
            // All six readouts are looked up on every bind, though they are only written when
            // samples exist.
            HrZoneBarChart chart = holder.getView(R.id.chart);
            CircleDataView z0 = holder.getView(R.id.view_0);
            CircleDataView z1 = holder.getView(R.id.view_1);
            CircleDataView z2 = holder.getView(R.id.view_2);
            CircleDataView z3 = holder.getView(R.id.view_3);
            CircleDataView z4 = holder.getView(R.id.view_4);
            CircleDataView z5 = holder.getView(R.id.view_5);

            if (item.zoneSamples != null) {
                chart.setZoneData(item.zoneSamples, item.date);
                chart.setMarker(new AlaDateMarker(holder.itemView.getContext(), item.date));
                // Assign % values on init
                z0.setValue((int) item.zonePercents[0] + "%");
                z1.setValue((int) item.zonePercents[1] + "%");
                z2.setValue((int) item.zonePercents[2] + "%");
                z3.setValue((int) item.zonePercents[3] + "%");
                z4.setValue((int) item.zonePercents[4] + "%");
                z5.setValue((int) item.zonePercents[5] + "%");
                chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // The highlight's x, truncated, is used as the list index, so each bar's x
                        // must equal its entry's position in zoneSamples.
                        int[] samples = item.zoneSamples.get((int) h.getX());
                        int totalInEntry = samples[0]
                                + samples[1]
                                + samples[2]
                                + samples[3]
                                + samples[4]
                                + samples[5];
                        // avoid division by zero
                        totalInEntry = Math.max(totalInEntry, 1);
                        // Integer division truncates each share: counts [1,2,0,0,0,0] show 33% and
                        // 66%, so the six values may add up to less than 100.
                        z0.setValue((samples[0] * 100) / totalInEntry + "%");
                        z1.setValue((samples[1] * 100) / totalInEntry + "%");
                        z2.setValue((samples[2] * 100) / totalInEntry + "%");
                        z3.setValue((samples[3] * 100) / totalInEntry + "%");
                        z4.setValue((samples[4] * 100) / totalInEntry + "%");
                        z5.setValue((samples[5] * 100) / totalInEntry + "%");
                    }

                    @Override
                    public void onNothingSelected() {
                        // reset to overall percentages
                        z0.setValue((int) item.zonePercents[0] + "%");
                        z1.setValue((int) item.zonePercents[1] + "%");
                        z2.setValue((int) item.zonePercents[2] + "%");
                        z3.setValue((int) item.zonePercents[3] + "%");
                        z4.setValue((int) item.zonePercents[4] + "%");
                        z5.setValue((int) item.zonePercents[5] + "%");
                    }
                });
            }

            // Disable zooming
            chart.setScaleEnabled(false);
            // Disable double-tap zoom
            chart.setDoubleTapToZoomEnabled(false);
        }
    }
}
