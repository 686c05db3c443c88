// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: a pie chart's single data set and the sum of its values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {
    public PieData() {
        super();
    }

    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }

    /** Older form: slice texts and the set. */
    public PieData(List<String> xVals, IPieDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    private static List<IPieDataSet> single(IPieDataSet dataSet) {
        List<IPieDataSet> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public IPieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    public float getYValueSum() {
        float sum = 0;
        IPieDataSet set = getDataSet();
        if (set == null) return 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
