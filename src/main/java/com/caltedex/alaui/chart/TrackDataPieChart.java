/*
 * Turns four integer amounts into percentage slices and passes them, in order, to the inherited
 * setSlices together with colours resolved from resource ids.
 */
package com.caltedex.alaui.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 活动详情 - 饼图组件
 * 用于展示四个区间的占比分布
 */
public class TrackDataPieChart extends AlaPieChart {

    public TrackDataPieChart(Context context) {
        super(context);
    }

    public TrackDataPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackDataPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置饼图数据
     * z1-z4 为各区间数值（换算为百分比），color1-color4 为对应颜色资源
     */
    public void setPieValues(int z1, int z2, int z3, int z4, int color1, int color2, int color3, int color4) {
        final ArrayList<Float> values = new ArrayList<Float>();
        // Shares come from the summed total in float, so they add up to about 100; for example 1,
        // 1, 2 and 0 give 25, 25, 50 and 0.
        float total = z1 + z2 + z3 + z4;
        values.add((float) z1 / total * 100f);
        values.add((float) z2 / total * 100f);
        values.add((float) z3 / total * 100f);
        values.add((float) z4 / total * 100f);

        final ArrayList<Integer> colorArrayList = new ArrayList<Integer>();
        // The color arguments are resource ids, resolved through the inherited context.
        colorArrayList.add(ContextCompat.getColor(context, color1));
        colorArrayList.add(ContextCompat.getColor(context, color2));
        colorArrayList.add(ContextCompat.getColor(context, color3));
        colorArrayList.add(ContextCompat.getColor(context, color4));

        setSlices(values, colorArrayList);
    }

    /**
     * 从数值数组和颜色资源数组设置饼图
     */
    public void setPieValuesFromArrays(int[] staticDatas, int[] pieColors) {
        // Only the first four entries of each array are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.setPieValues(staticDatas[0], staticDatas[1], staticDatas[2], staticDatas[3],
                pieColors[0], pieColors[1], pieColors[2], pieColors[3]);
    }
}
