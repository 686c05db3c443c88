package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeFormat;

/**
 * ValueFormatter used for reflecting more time information.
 */
public class AltScaleFormatter extends ValueFormatter {
    public int scale;

    public AltScaleFormatter(int scale) {
        this.scale = scale;
    }

    @Override
    public String getFormattedValue(float value) {
        // Same rule as ScaleFormatter, but the scaled value goes to formatClock. For example, 4
        // with scale 15 passes 60.
        if (value == 0f) {
            // start of chart
            return "";
        } else if (value % 1 == 0) {
            // only show labels for valid entry or otherwise show no label
            return TimeFormat.formatClock((int)value * scale);
        }
        return "";
    }

}
