package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeFormat;

/**
 * ValueFormatter for dataset that each entry has specific time interval.
 */
public class ScaleFormatter extends ValueFormatter {
    public int scale;

    public ScaleFormatter(int scale) {
        this.scale = scale;
    }

    @Override
    public String getFormattedValue(float value) {
        // Whole values are scaled before formatting, e.g. index 3 with scale 60 passes 180. Index
        // 0 gets no label.
        if (value == 0f) {
            // start of chart
            return "";
        } else if (value % 1 == 0) {
            // only show labels for valid entry or otherwise show no label
            return TimeFormat.formatDuration((int)value * scale);
        }
        return "";
    }

}
