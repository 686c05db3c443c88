// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: turns values into the texts of axis labels and value labels. Subclasses override
// getFormattedValue(float); the older charts' formatters override the four-argument form, which the
// value renderers call; axis labels go through getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private static final DecimalFormat DEFAULT = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return DEFAULT.format(value);
    }

    /** The older form, with the entry, its data set's index and the view port. */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
