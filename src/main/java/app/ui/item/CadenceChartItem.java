/*
 * Describes one cadence chart row and binds it into a layout with a title, a value readout and a
 * chart. During binding, the cadence type code picks the title and unit. The unit is written back
 * into the item so the chart's selection listener can append it to the selected value. Chart data,
 * label count and an optional maximum reach the chart only when a data list is set, and zooming is
 * then turned off for that chart.
 */
package app.ui.item;

import android.content.Context;
import android.text.TextUtils;

import com.caltedex.alaui.chart.AlaCadenceChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

import app.text.AppUtils;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class CadenceChartItem extends ListItem {

    /**
     * -1 marks that no maximum was set; the binder then leaves the chart's own maximum in place.
     */
    public double cadenceMax = -1;
    public int labelCount = 3;
    /**
     * The binder fills this from the type code rather than callers. It starts empty, so a code
     * with no matching case adds no unit text.
     */
    public String valueText = "";
    public String cadenceType;
    public List<Float> cadenceData;

    public void setCadenceMax(double cadenceMax) {
        this.cadenceMax = cadenceMax;
    }
    public void setLabelCount(int labels) {
        labelCount = labels;
    }
    public void setCadenceType(String cadenceType) {
        this.cadenceType = cadenceType;
    }
    public void setCadenceData(List<Float> cadenceData) {
        this.cadenceData = cadenceData;
    }

    public static class CadenceChartBinder extends AlaItemBinder<CadenceChartItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_cadence_chart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CadenceChartItem item) {
            AlaCadenceChart lineChart = holder.getView(R.id.cadence_chart);
            Context context = holder.itemView.getContext();
            String type = item.cadenceType;
            // A null or empty type skips both the title and the readout, so those views keep
            // whatever text the layout or an earlier bind of a reused view left there.
            if (!TextUtils.isEmpty(type)) {
                // Codes 7 and 1 share the step title and spm unit, while 6, 2 and 4 each have
                // their own title with the rpm unit. Any other code leaves the title untouched and
                // keeps the previous valueText.
                switch (type) {
                    case "7":
                        holder.setText(R.id.tv_title, R.string.universal_activityData_stepCadence);
                        item.valueText=context.getString(R.string.universal_unit_spm);
                        break;
                    case "6":
                        holder.setText(R.id.tv_title, R.string.universal_activityData_rowCadence);
                        item.valueText=context.getString(R.string.universal_unit_rpm);
                        break;

                    case "2":
                        holder.setText(R.id.tv_title, R.string.universal_activityData_CyclingCadence);
                        item.valueText=context.getString(R.string.universal_unit_rpm);
                        break;
                    case "1":
                        holder.setText(R.id.tv_title, R.string.universal_activityData_stepCadence);
                        item.valueText=context.getString(R.string.universal_unit_spm);
                        break;
                    case "4":
                        holder.setText(R.id.tv_title, R.string.universal_activityData_swimCadence);
                        item.valueText=context.getString(R.string.universal_unit_rpm);
                        break;
                }
                // Before anything is selected, the readout shows the dash placeholder directly
                // followed by the unit text.
                holder.setText(R.id.tv_value, AppUtils.newBuilderWith("- -").append(item.valueText).toString());
            }

            if (item.cadenceData != null) {
                // The type is passed to the chart as given, even when it matched no case above.
                lineChart.setType(type);
                if (item.cadenceMax!=-1)
                lineChart.setCadenceMax(item.cadenceMax);
                lineChart.setCadenceData(item.cadenceData,item.labelCount);


                lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Whole values print without decimals and others with one decimal in
                        // English locale, so the separator is always a dot: 82.0 shows as "82" and
                        // 72.66 as "72.7".
                        float tmpY = e.getY();
                        String value = tmpY % 1f == 0f ? String.valueOf(((int) tmpY)) : String.format(Locale.ENGLISH, "%.1f", tmpY);
                        holder.setText(R.id.tv_value, AppUtils.newBuilderWith(value).append(item.valueText).toString());
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                lineChart.setScaleEnabled(false);
                lineChart.setDoubleTapToZoomEnabled(false);
            }

        }
    }
}
