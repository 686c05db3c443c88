// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the older y-axis label formatter, given the value and its axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
