// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the x axis: where its labels sit; the older charts' text labels by index.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private int mLabelsToSkip = -1;
    private IndexAxisValueFormatter mIndexLabels;
    private float mLabelRotationAngle;

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    /** Degrees the labels are turned by. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** Older charts: label every (count+1)th index; a negative count lets the chart choose. */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count < 0 ? -1 : count;
    }

    /** Older charts: the x texts their data was built with, shown by index when no formatter is set. */
    public void setIndexLabels(List<String> labels) {
        mIndexLabels = labels == null ? null : new IndexAxisValueFormatter(labels.toArray(new String[0]));
    }

    @Override
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null && mIndexLabels != null) return mIndexLabels;
        return super.getValueFormatter();
    }

    /** With labels to skip set, every (skip+1)th whole index is a label. */
    @Override
    public void computeAxisValues(float min, float max) {
        if (mLabelsToSkip < 0 && mIndexLabels == null) {
            super.computeAxisValues(min, max);
            return;
        }
        int step = mLabelsToSkip < 0 ? Math.max(1, (int) Math.ceil((max - min) / getLabelCount())) : mLabelsToSkip + 1;
        int first = (int) Math.ceil(min);
        int n = first > max ? 0 : (int) ((Math.floor(max) - first) / step) + 1;
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = first + i * step;
        mEntryCount = n;
        mDecimals = 0;
    }
}
