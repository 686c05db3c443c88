/*
 * Configures a pie chart with no entry labels, legend, description or tap highlight, and offers
 * three ways to fill it with one data set. These are a single gradient-colored value, plain
 * colored slices, or slices on a donut with a larger hole. Each fill method replaces the chart's
 * data and redraws. setDonutSlices also changes hole settings on the chart itself, and these stay
 * in effect for later calls of the other two methods.
 */
package com.caltedex.alaui.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class AlaPieChart extends PieChart {
    public Context context;
    public AlaPieChart(Context context) {
        super(context);
        init(context);
    }

    public AlaPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlaPieChart(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // Empty text is shown while the chart has no data.
        setNoDataText("");
        setHoleRadius(75);
        // Alpha is zero, so the hole is transparent and the view's background shows through it.
        setHoleColor(Color.parseColor("#00ffffff"));
        // A text size of zero hides the slice labels.
        setEntryLabelTextSize(0);
        setHighlightPerTapEnabled(false);
        setDescription(null);
        getLegend().setEnabled(false);
    }

    /**
     * Draws one entry holding value, so it fills the whole ring whatever its size. The gradients
     * color that single slice.
     */
    public void setGradientValue(int value, List<GradientColor> gradientColors) {
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(new PieEntry(value));
        PieDataSet dataSet = new PieDataSet(pieEntries, "PieDataSet");
        dataSet.setHighlightEnabled(false);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setGradientColors(gradientColors);
        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setDrawValues(false);
        setData(data);
        invalidate();
    }

    public void setSlices(List<Float> values, List<Integer> colors) {
        List<PieEntry> pieEntries = new ArrayList<>();
        // Each slice is labeled with its index, and colors pair with values by position.
        for (int i = 0; i < values.size(); i++) {
            pieEntries.add(new PieEntry(values.get(i), String.valueOf(i)));
        }
        PieDataSet dataSet = new PieDataSet(pieEntries, "PieDataSet");
        dataSet.setHighlightEnabled(false);
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.WHITE);
        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setDrawValues(false);
        setData(data);
        invalidate();
    }

    public void setDonutSlices(List<Float> values, List<Integer> colors){
        List<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            pieEntries.add(new PieEntry(values.get(i), String.valueOf(i)));
        }
        PieDataSet dataSet = new PieDataSet(pieEntries, "PieDataSet");
        dataSet.setHighlightEnabled(false);
        dataSet.setColors(colors);
        dataSet.setValueTextColor(Color.WHITE);
        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setDrawValues(false);
        // These setters act on the chart rather than the data. The 85 hole radius therefore
        // replaces the 75 set in init for all later draws, including later setSlices calls.
        setDrawHoleEnabled(true);
        setTransparentCircleColor(Color.TRANSPARENT);
        setTransparentCircleAlpha(255);
        setHoleRadius(85);
        setData(data);
        invalidate();
    }

}
