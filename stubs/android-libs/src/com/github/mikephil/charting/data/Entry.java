// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: one data point (x, y). getVal()/getXIndex() are the older names of y and x.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    /** The older name of getY(). */
    public float getVal() {
        return getY();
    }

    /** The older name of the x position (entries of the older charts sit at whole x). */
    public int getXIndex() {
        return (int) x;
    }

    public Entry copy() {
        return new Entry(x, getY(), getData());
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
