/*
 * Shows a heart-rate zone bar chart for one series of values, with two circle views that act as
 * summary readouts. The item holds the data; the binder draws `values` as a single-colour series,
 * labels the x axis and marker from `date`, and fills the circles from `titles` and `valueTexts`.
 * Selecting a bar swaps the circle values for that bar's entries from `values` and `values2`,
 * formatted according to `mode`. Clearing the selection restores the summary texts.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.graphics.Color;

import com.caltedex.alaui.chart.HrZoneBarChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.Logger;
import app.chart.format.DateAxisFormatter;
import app.util.UnitConverter;
import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

public class HrZoneItem extends ListItem {
    public int color = Color.RED;
    // Values
    public List<Float> values, values2;
    public Calendar date;
    /**
     * Slot 0 feeds the first circle view and slot 1 the second; the same pairing holds for
     * `valueTexts`.
     */
    public String[] titles = new String[]{"", ""};
    public String[] valueTexts = new String[]{"", ""};
    /**
     * The default -1 makes selection show plain numbers with one decimal, 0 selects
     * `UnitConverter.formatDistance`, and any other value selects `formatDistanceImperial`.
     */
    public int mode = -1;

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitles(String title1, String title2) {
        this.titles[0] = title1;
        this.titles[1] = title2;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setValueTexts(String value1, String value2) {
        this.valueTexts[0] = value1;
        this.valueTexts[1] = value2;
    }

    public void setValues2(List<Float> values2) {
        this.values2 = values2;
    }

    public static class HrZoneBinder extends AlaItemBinder<HrZoneItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_bar_chart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, HrZoneItem item) {
            try {
                HrZoneBarChart chart = helper.getView(R.id.chart);
                CircleDataView circle1 = helper.getView(R.id.view_0);
                CircleDataView circle2 = helper.getView(R.id.view_1);
                // Both circles are made transparent on every bind, even when there is no data to
                // show.
                circle1.setCircleColorId(R.color.transparent);
                circle2.setCircleColorId(R.color.transparent);
                // With null `values`, the titles, series, marker and selection listener are left
                // as they were, and only the zoom settings below are applied.
                if (item.values != null) {
                    circle1.setTitle(item.titles[0]);
                    circle2.setTitle(item.titles[1]);
                    circle1.setValue(item.valueTexts[0]);
                    circle2.setValue(item.valueTexts[1]);

                    chart.setSingleSeries(item.values, item.color);
                    // The marker and the axis formatter both take `item.date`, so the dates on the
                    // axis and in the marker come from the same base date.
                    chart.setMarker(new AlaDateMarker(helper.itemView.getContext(), item.date));
                    chart.getXAxis().setValueFormatter(new DateAxisFormatter(item.date));
                    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            // The highlighted x position is cast to an int index into both lists;
                            // a highlight at x = 4.0 reads `values.get(4)` and `values2.get(4)`.
                            // Any negative entry is shown as "- -" rather than a number.
                            if (item.mode < 0) {
                                circle1.setValue((item.values.get((int) h.getX())) < 0 ? "- -" : String.format("%.1f", (float) item.values.get((int) h.getX())));
                                circle2.setValue((item.values2.get((int) h.getX())) < 0 ? "- -" : String.format("%.1f", (float) item.values2.get((int) h.getX())));
                            } else {
                                circle1.setValue((item.values.get((int) h.getX())) < 0 ? "- -" :
                                        item.mode == 0 ? UnitConverter.formatDistance(item.values.get((int) h.getX())) :
                                                UnitConverter.formatDistanceImperial(item.values.get((int) h.getX())));
                                circle2.setValue((item.values2.get((int) h.getX())) < 0 ? "- -" :
                                        item.mode == 0 ? UnitConverter.formatDistance(item.values2.get((int) h.getX())) :
                                                UnitConverter.formatDistanceImperial(item.values2.get((int) h.getX())));
                            }
                        }

                        @Override
                        public void onNothingSelected() {
                            // Restores the summary strings that were set when the item was bound.
                            circle1.setValue(item.valueTexts[0]);
                            circle2.setValue(item.valueTexts[1]);
                        }
                    });
                }

                // Scaling and double-tap zoom are turned off on every bind, whether or not data
                // was present.
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
            } catch (Exception e) {
                // Any failure while binding is logged with the binder's class name, and the row is
                // left partly filled.
                Logger.error(HrZoneBinder.class.getSimpleName() + e.getMessage());
            }
        }
    }
}
