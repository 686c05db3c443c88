/*
 * Shows a compact stacked bar chart with axes, legend and zooming turned off. init resolves three
 * segment colors. setBodyData turns each float array into one stacked bar, creating the single
 * data set on first use and replacing its entries afterwards.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.chart.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class TrackDataBodyChart extends BarChart {

    public Context context;
    public int[] barColors;

    public TrackDataBodyChart(Context context) {
        super(context);
        init(context);
    }

    public TrackDataBodyChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrackDataBodyChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ChartStyler.applyStyle(this);
        this.context = context;
        // Segment j of every bar uses color j. A bar with more than three values reuses the colors
        // cyclically.
        barColors = new int[]{
                ContextCompat.getColor(context, R.color.ala_workout_total_swim),
                ContextCompat.getColor(this.context, R.color.ala_workout_total_cycle),
                ContextCompat.getColor(this.context, R.color.ala_widget_bg_dark)
        };
    }

    public void setBodyData(List<float[]> bodyFat) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < bodyFat.size(); i++) {
            float[] zone = bodyFat.get(i);
            // Each array is copied, so the entry never holds the caller's own array.
            float[] time = new float[zone.length];
            for (int j = 0; j < zone.length; j++) {
                time[j] = zone[j];
            }
            barEntries.add(new BarEntry(i, time));
        }
        // Colors and text style are set only on the first call. Later calls keep them, swap in the
        // entries, refresh the bounds and redraw.
        if (getData() == null) {
            BarDataSet set = new BarDataSet(barEntries, "");
            set.setColors(barColors);
            //不显示顶部数值
            set.setDrawValues(false);
            set.setValueTextSize(15f);
            set.setValueTextColor(ContextCompat.getColor(context, R.color.ala_text_title));

            set.setDrawIcons(false);
            setData(new BarData(set));
        } else {
            BarDataSet barDataSet = (BarDataSet) getData().getDataSetByIndex(0);
            barDataSet.setValues(barEntries);
            getData().notifyDataChanged();
            notifyDataSetChanged();
            invalidate();
        }
        // These switches run on every call, so the chart ends up with no zoom, axes or legend
        // whatever was configured before.
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        getAxisLeft().setEnabled(false);
        getAxisRight().setEnabled(false);
        getXAxis().setEnabled(false);
        getLegend().setEnabled(false);
    }
}
