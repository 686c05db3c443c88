/*
 * Holds a list of labelled points for one list row and binds it to the chart view in the
 * item_nine_chart layout. The binder plots the list with fixed numeric arguments whenever the list
 * has been set.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;
import com.caltedex.alaui.chart.AlaNineChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NineChartItem extends ListItem {

    public List<AlaNineChart.LabeledPoint> chartData;

    public void setChartData(List<AlaNineChart.LabeledPoint> data) {
        this.chartData = data;
    }

    public static class NineChartBinder extends AlaItemBinder<NineChartItem> {

        @Override
        public void convert(@NonNull BaseViewHolder helper, NineChartItem item) {
            AlaNineChart chart = helper.getView(R.id.chart);
            // A null list skips plotting, so the chart view keeps whatever it held before this
            // bind.
            if (item.chartData != null) {
                chart.plotPoints(item.chartData, 50,
                        190, 1, 60);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_nine_chart;
        }
    }
}
