/*
 * Holds paired x and y value lists with a threshold on each axis, and draws them on a quadrant
 * chart with the share of points in each quadrant shown as whole-number percentages. Each setter
 * fills one axis, and binding does nothing until both lists are set. The binder reads the item
 * through the static accessors at the end of the class.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import com.caltedex.alaui.chart.QuadrantChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;

import org.jetbrains.annotations.NotNull;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QuadrantItem extends ListItem {

    public List<Float> xValues, yValues;
    public String label, subtitle;
    public float yThreshold, xThreshold;

    public QuadrantItem() {
        super();
    }

    public void setXData(List<Float> xValues, float xThreshold) {
        this.xValues = xValues;
        this.xThreshold = xThreshold;
    }

    public void setYData(List<Float> yValues, float yThreshold) {
        this.yValues = yValues;
        this.yThreshold = yThreshold;
    }

    public static class QuadrantBinder extends AlaItemBinder<QuadrantItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_quadrant_chart;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, QuadrantItem data) {
            // Values are paired by index, so y must have at least as many entries as x, and points
            // are counted over x's length.
            List<Float> x = getXValues(data);
            List<Float> y = getYValues(data);
            if (x == null || y == null) {
                return;
            }

            QuadrantChart quadrantChart = helper.getView(R.id.quadrant_chart);

            ArrayList<Entry> entries = new ArrayList<>();
            // points per quadrant, split by the x and y thresholds
            float count[] = new float[]{0f, 0f, 0f, 0f};
            for (int i = 0; i < x.size(); i++) {
                float xValue = x.get(i);
                float yValue = y.get(i);
                entries.add(new Entry(xValue, yValue));
                // A point lying on a threshold counts as at or above it. Slot 0 is above-right, 1
                // above-left, 2 below-left and 3 below-right.
                if (yValue >= getYThreshold(data)) {
                    if (xValue >= getXThreshold(data)) {
                        count[0] += 1f;
                    } else {
                        count[1] += 1f;
                    }
                } else {
                    if (xValue >= getXThreshold(data)) {
                        count[3] += 1f;
                    } else {
                        count[2] += 1f;
                    }
                }
            }
            quadrantChart.setPoints(entries, getXThreshold(data), getYThreshold(data));
            quadrantChart.setScaleEnabled(false);
            quadrantChart.setDoubleTapToZoomEnabled(false);
            String[] percentages = new String[4];
            for (int i = 0; i < 4; i++) {
                // Each share is truncated, not rounded: 3 of 7 points gives 42.857, shown as 42%,
                // so the four labels can sum to less than 100. An empty x list divides 0 by 0,
                // giving NaN, which casts to 0.
                percentages[i] = AppUtils.appendIntAndString(new StringBuilder(), (int)(count[i] / x.size() * 100), "%");
            }

            // Labels 1 to 4 take slots 0 to 3 in order.
            helper.setText(R.id.tv_value_1, percentages[0]);
            helper.setText(R.id.tv_value_2, percentages[1]);
            helper.setText(R.id.tv_value_3, percentages[2]);
            helper.setText(R.id.tv_value_4, percentages[3]);
            helper.setText(R.id.tv_value_x, String.valueOf(getXThreshold(data)));
            helper.setText(R.id.tv_value_y, String.valueOf(getYThreshold(data)));
        }

    }

    /**
     * Raw List return types; convert assigns them to List<Float> without a check.
     */
    public static List getXValues(QuadrantItem item) {
        return item.xValues;
    }

    public static List getYValues(QuadrantItem item) {
        return item.yValues;
    }

    public static float getXThreshold(QuadrantItem item) {
        return item.xThreshold;
    }

    public static float getYThreshold(QuadrantItem item) {
        return item.yThreshold;
    }
}
