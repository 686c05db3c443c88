// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: pie slices' values and style. Entries that are not PieEntry (the older charts give
// plain entries) become slices of their y value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private final float mShift = Utils.convertDpToPixel(18f);

    public PieDataSet(List<? extends Entry> yVals, String label) {
        super(toPieEntries(yVals), label);
    }

    private static List<PieEntry> toPieEntries(List<? extends Entry> yVals) {
        List<PieEntry> list = new ArrayList<>();
        if (yVals == null) return list;
        for (Entry e : yVals) list.add(e instanceof PieEntry ? (PieEntry) e : new PieEntry(e.getY()));
        return list;
    }

    @Override
    public float getSelectionShift() {
        return mShift;
    }
}
