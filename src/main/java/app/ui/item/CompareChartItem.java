/*
 * Holds two float series, one plotted on the left axis and one on the right, together with their
 * colors, titles, units and a resolution. It binds them to a compare line chart with two circle
 * readouts. convert gives each circle its color, its title and a starting reading of zero in its
 * unit, passes the resolution to the chart, and then passes each non-null series. Selecting a
 * point looks up the same position in both lists and updates whichever readouts have a value
 * there. Clearing the selection leaves the last readings in place.
 */
package app.ui.item;

import com.caltedex.alaui.chart.CompareLineChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

import java.util.List;

public class CompareChartItem extends ListItem {
    public List<Float> altitudeValues;
    public List<Float> heartRateValues;
    /**
     * Colors are resource ids, used both for the circle fill and for the series line.
     */
    public int altitudeColor = R.color.ala_compare_chart_altitude;
    public int heartRateColor = R.color.ala_compare_chart_hr;
    public String altitudeTitle = "Altitude";
    public String heartRateTitle = "HeartRate";
    /**
     * Units are appended directly after the number with no space, so a reading of 12.5 shows as
     * 12.5%.
     */
    public String altitudeUnit = "%";
    public String heartRateUnit = "bpm";
    /**
     * Passed to the chart's setResolution before either series is set.
     */
    public int resolution = 3;

    public static int getAltitudeColor(CompareChartItem item) {
        return item.altitudeColor;
    }

    public static String getAltitudeTitle(CompareChartItem item) {
        return item.altitudeTitle;
    }

    public static String getAltitudeUnit(CompareChartItem item) {
        return item.altitudeUnit;
    }

    public static int getHeartRateColor(CompareChartItem item) {
        return item.heartRateColor;
    }

    public static String getHeartRateTitle(CompareChartItem item) {
        return item.heartRateTitle;
    }

    public static String getHeartRateUnit(CompareChartItem item) {
        return item.heartRateUnit;
    }

    public static int getResolution(CompareChartItem item) {
        return item.resolution;
    }

    /**
     * Returns the raw list, so the listener casts each element back to float. Every element must
     * be a Float for that cast to succeed.
     */
    public static List getAltitudeValues(CompareChartItem item) {
        return item.altitudeValues;
    }

    public static List getHeartRateValues(CompareChartItem item) {
        return item.heartRateValues;
    }

    public void setAltitudeColor(int color) {
        this.altitudeColor = color;
    }

    public void setAltitudeTitle(String title) {
        this.altitudeTitle = title;
    }

    public void setAltitudeValues(List<Float> values) {
        this.altitudeValues = values;
    }

    public void setHeartRateColor(int color) {
        this.heartRateColor = color;
    }

    public void setHeartRateTitle(String title) {
        this.heartRateTitle = title;
    }

    public void setHeartRateValues(List<Float> values) {
        this.heartRateValues = values;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setAltitudeUnit(String unit) {
        this.altitudeUnit = unit; //"%"
    }

    public void setHeartRateUnit(String unit) {
        this.heartRateUnit = unit; //"bpm"
    }

    public static class CompareChartBinder extends AlaItemBinder<CompareChartItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_compare_line_chart;
        }

        @Override
        public void convert(@NonNull final BaseViewHolder holder, final CompareChartItem item) {
            final CircleDataView firstCircle = holder.getView(R.id.data_view_1);
            firstCircle.setCircleColorId(getAltitudeColor(item));
            firstCircle.setTitle(getAltitudeTitle(item));
            // Adding 0 to the unit string gives a starting label such as 0% or 0bpm, which stays
            // until a point is selected.
            firstCircle.setValue(0+getAltitudeUnit(item));

            final CircleDataView secondCircle = holder.getView(R.id.data_view_2);
            secondCircle.setCircleColorId(getHeartRateColor(item));
            secondCircle.setTitle(getHeartRateTitle(item));
            secondCircle.setValue(0+getHeartRateUnit(item));

            final CompareLineChart mView = holder.getView(R.id.compare_chart);
            mView.setResolution(getResolution(item));

            // Each series is optional. A null list is not plotted, and its readout stays at zero.
            if(getAltitudeValues(item) != null) {
                // Altitude is tied to the left y axis and heart rate to the right, so each series
                // gets its own scale.
                mView.setSeries(getAltitudeValues(item), YAxis.AxisDependency.LEFT, getAltitudeColor(item));
            }

            if(getHeartRateValues(item) != null) {
                mView.setSeries(getHeartRateValues(item), YAxis.AxisDependency.RIGHT, getHeartRateColor(item));
            }

            mView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // x is used as the position in both lists. A readout is updated only when
                    // its list is non-null and longer than x.
                    int index = (int)e.getX();

                    List altitudeValues = getAltitudeValues(item);
                    List heartRateValues = getHeartRateValues(item);

                    if (altitudeValues != null && index >= 0 && index < altitudeValues.size()) {
                        float altitude = (float)altitudeValues.get(index);
                        firstCircle.setValue(altitude + getAltitudeUnit(item));
                    }
                    if (heartRateValues != null && index >= 0 && index < heartRateValues.size()) {
                        float hr = (float)heartRateValues.get(index);
                        secondCircle.setValue(hr + getHeartRateUnit(item));
                    }
                }
                @Override
                public void onNothingSelected() {}
            });

            // No try block surrounds convert, so any exception during binding propagates to the
            // adapter.
            mView.setScaleEnabled(false);
            mView.setDoubleTapToZoomEnabled(false);
        }
    }
}
