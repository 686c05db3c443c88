/*
 * Shows labeled integer points as X markers on a scatter chart whose two axes are each split into
 * thirds by reference lines. init builds seven empty colored series labeled "1" through "7" once.
 * plotPoints later empties those series, sorts and clamps the incoming points, and adds each point
 * to the series whose label matches. It then redraws the limit lines and refreshes the chart. The
 * chart's data object is shared state: plotPoints only refills the series init created and never
 * adds new ones.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import app.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlaNineChart extends ScatterChart {
    /**
     * Used for color lookups in createDataSet and setLimitLines, so init assigns it before either
     * of them runs.
     */
    public Context context;

    public AlaNineChart(Context context) {
        super(context);
        init(context);
    }

    public AlaNineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlaNineChart(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
        init(context);
    }

    /**
     * Builds an empty series drawn as X markers of size 15 with no value text. The color argument
     * is a color resource id resolved through the context field, so that field must already be
     * set.
     */
    private ScatterDataSet createDataSet(String title, int color) {
        ScatterDataSet dataset = new ScatterDataSet(new ArrayList<Entry>(), title);
        dataset.setDrawValues(false);
        dataset.setScatterShape(ScatterChart.ScatterShape.X);
        dataset.setScatterShapeSize(15);
        dataset.setColors(ContextCompat.getColor(context, color));
        return dataset;
    }

    /**
     * Sets both axis ranges and replaces each axis's limit lines with a low and an upper line.
     * Each maximum gets 5 units of headroom while each minimum stays exact, so xMin 0 and xMax 100
     * give an x axis from 0 to 105. Removing the existing limit lines first keeps repeated calls
     * from stacking lines.
     */
    private void setLimitLines(int xMin, int xLowLimit, int xUpperLimit, int xMax, int yMin, int yLowLimit, int yUpperLimit, int yMax){
        //x line
        getXAxis().setAxisMaximum(xMax + 5);
        getXAxis().setAxisMinimum(xMin);
        getXAxis().removeAllLimitLines();
        LimitLine limitLineLow = new LimitLine(xLowLimit, "");
        limitLineLow.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getXAxis().addLimitLine(limitLineLow);
        LimitLine limitLineUpper = new LimitLine(xUpperLimit, "");
        limitLineUpper.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getXAxis().addLimitLine(limitLineUpper);

        //y line
        getAxisLeft().setAxisMaximum(yMax + 5);
        getAxisLeft().setAxisMinimum(yMin);
        getAxisLeft().removeAllLimitLines();
        LimitLine limitLineLow2 = new LimitLine(yLowLimit, "");
        limitLineLow2.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getAxisLeft().addLimitLine(limitLineLow2);
        LimitLine limitLineUpper2 = new LimitLine(yUpperLimit, "");
        limitLineUpper2.setLineColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getAxisLeft().addLimitLine(limitLineUpper2);

    }

    private void init(Context context) {
        this.context = context;
        setDescription(null);

        getLegend().setEnabled(false);
        getLegend().setForm(Legend.LegendForm.CIRCLE);

        getXAxis().setTextColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getXAxis().setDrawAxisLine(false);
        getXAxis().setDrawGridLines(false);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes start with a maximum of 200 until plotPoints sets the real ranges through
        // setLimitLines.
        getXAxis().setAxisMaximum(200);

        getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.ala_text_title));
        getAxisLeft().setDrawAxisLine(false);
        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setAxisMaximum(200);

        getAxisRight().setEnabled(false);
        getAxisRight().setTextColor(ContextCompat.getColor(context, R.color.ala_text_title));


        // List order only sets each series' index; plotPoints finds series by label, so a point is
        // kept only if its label equals one of "1" to "7", ignoring case.
        List<IScatterDataSet> dataSets = new ArrayList<>();
        ScatterDataSet redDataSet = createDataSet("1", R.color.ala_workout_total_run);
        ScatterDataSet blueDataSet = createDataSet("2", R.color.ala_workout_total_cycle);
        ScatterDataSet purpleDataSet = createDataSet("3", R.color.ala_workout_total_weight_training);
        ScatterDataSet yellowDataSet = createDataSet("4", R.color.ala_workout_total_swim);
        ScatterDataSet blackDataSet = createDataSet("5", R.color.ala_workout_total_aerobic);
        ScatterDataSet darkGrayDataSet = createDataSet("6", R.color.ala_workout_total_row);
        ScatterDataSet greenDataSet = createDataSet("7", R.color.ala_workout_total_ball);
        dataSets.add(redDataSet);
        dataSets.add(blueDataSet);
        dataSets.add(purpleDataSet);
        dataSets.add(yellowDataSet);
        dataSets.add(blackDataSet);
        dataSets.add(darkGrayDataSet);
        dataSets.add(greenDataSet);

        ScatterData scatterData = new ScatterData(dataSets);
        // Tapping does not highlight markers.
        scatterData.setHighlightEnabled(false);
        setData(scatterData);
    }

    public static class LabeledPoint{
        public String label;
        public int x;
        public int y;
        public LabeledPoint(String label, int x, int y){
            this.label = label;
            this.x = x;
            this.y = y;
        }
    }

    public void plotPoints(List<LabeledPoint> pointList, int xMin, int xMax, int yMin, int yMax){
        // Empties every series so points from an earlier call do not remain on the chart.
        for(int i=0;i<mData.getDataSetCount();i++){
            mData.getDataSetByIndex(i).clear();
        }

        // Integer division splits each range into thirds, and any remainder falls into the last
        // third. With xMin 0 and xMax 100, xGap is 33 and the lines fall at 33 and 66.
        int xGap = (xMax - xMin) / 3;
        int xLowerLimit = xMin + xGap;
        int xUpperLimit =  xMin + xGap * 2;
        int yGap = (yMax - yMin) / 3;
        int yLowerLimit = yMin + yGap;
        int yUpperLimit =  yMin + yGap * 2;
        try {
            // Sorts the caller's list in place by ascending x, so the list passed in comes back
            // reordered.
            Collections.sort(pointList, new Comparator<LabeledPoint>() {
                @Override
                public int compare(LabeledPoint a, LabeledPoint b) {
                    return a.x - b.x;

                }
            });
            for(LabeledPoint data:pointList){
                int x = data.x;
                int y = data.y;
                // Clamps each point into the given ranges rather than dropping it; a point at x
                // 150 with xMax 100 is drawn at 100, on the chart edge.
                int realX = Math.min(Math.max(x, xMin), xMax);
                int realY = Math.min(Math.max(y, yMin), yMax);
                // The lookup ignores case. An unmatched label returns null, and that point is
                // skipped.
                ScatterDataSet dataSet = (ScatterDataSet) mData.getDataSetByLabel(data.label, true);
                if (dataSet != null) {
                    dataSet.addEntry(new Entry(realX, realY));
                }
            }
        } catch (Exception ex){
            Logger.error(ex.getMessage());
        }

        // The data is notified after all entries are added, and then the chart, so the library
        // recomputes the data bounds and the axis transform before redraw.
        setLimitLines(xMin, xLowerLimit, xUpperLimit, xMax, yMin, yLowerLimit, yUpperLimit, yMax);
        mData.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }
}
