// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the colour that means "no colour set".
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    /** Marks an unset colour (a colour no one draws with). */
    public static final int COLOR_NONE = 0x00112233;

    private ColorTemplate() {
    }
}
