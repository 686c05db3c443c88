/*
 * Shows the time spent in six heart-rate zones as percentage slices of the parent's pie chart,
 * each zone with its own color resource.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.List;

public class HrPieChart extends AlaPieChart {
    public HrPieChart(Context context) {
        super(context);
    }

    public HrPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HrPieChart(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
    }

    public void setZoneValues(int zone0, int zone1, int zone2, int zone3, int zone4, int zone5){
        List<Float> zones = new ArrayList<>();
        // Each slice is its zone's percent of the total. For example, zones 30, 30, 60, 0, 0, 0
        // give a total of 120 and slices 25, 25, 50, 0, 0, 0.
        float total = zone0 + zone1 + zone2 + zone3 + zone4 + zone5;
        zones.add((float)zone0/total*100);
        zones.add((float)zone1/total*100);
        zones.add((float)zone2/total*100);
        zones.add((float)zone3/total*100);
        zones.add((float)zone4/total*100);
        zones.add((float)zone5/total*100);
        List<Integer> colors = new ArrayList<>();
        // Uses the context field set by the parent's init; colors pair with zones by position.
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_0));
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_1));
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_2));
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_3));
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_4));
        colors.add(ContextCompat.getColor(context, R.color.ala_hr_zone_5));
        setSlices(zones, colors);
    }

    /**
     * Reads only indices 0 to 5. An array shorter than six throws ArrayIndexOutOfBoundsException,
     * and any extra items are ignored.
     */
    public void setHrSecond(int[] hrSeconds){
        this.setZoneValues(hrSeconds[0], hrSeconds[1], hrSeconds[2], hrSeconds[3], hrSeconds[4], hrSeconds[5]);
    }
}
