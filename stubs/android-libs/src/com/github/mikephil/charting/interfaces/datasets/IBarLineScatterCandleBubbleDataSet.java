// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: data sets of the charts with x/y axes.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
