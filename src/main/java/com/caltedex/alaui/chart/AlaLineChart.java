/*
 * Extends an MPAndroidChart line chart so one view can show one to three float series, mark their
 * highest and lowest points, and keep horizontal drags from a scrolling parent. Each setter turns
 * lists of floats into entries whose x is the list index and tracks the extreme entries across
 * every series it adds. It then stores a chart-level dataType and notifies and invalidates the
 * chart. Before the library draws, onDraw reads that dataType to give the matching marker the
 * chart height. The nested MarkerRenderer replaces the default renderer and draws triangles and
 * labels at the extremes after the values pass. Extremes and the renderer's format type reach the
 * renderer directly from two setters or otherwise through setDataType, so setDataType has to
 * follow the data for the markers to match it.
 */
package com.caltedex.alaui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.chart.marker.AlaHourMarker;
import com.caltedex.alaui.chart.marker.AlaTimeMarker;
import com.caltedex.alaui.chart.marker.AlaWeekMarker;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.log.Logger;
import app.util.TimeFormat;
import app.util.UnitConverter;
import pack.ala.ala_connect.R;
import app.chart.ChartStyler;
import app.chart.format.ScaleFormatter;
import app.chart.touch.PointerCoords;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom line chart with built-in markers and reusable styling for the
 * supported data series.
 */
public class AlaLineChart extends LineChart {
    // ---- Constants ----
    public static final int NO_VALUE = -1;

    // ---- Fields ----
    public LinearGradient gradient;
    /**
     * Extremes of the series last built by a setter; a tie moves them to the later entry, and both
     * stay null when every list is empty. The renderer keeps its own copies, refreshed by
     * setDataType or directly by setSingleSeries and setSingleSeriesLine.
     */
    public Entry maxEntry;
    public Entry minEntry;
    /**
     * Created anew by setTimeData and setGForceInvalidate; onDraw sizes it for dataType 0 and 4,
     * and case 4 uses it without a null check.
     */
    public AlaTimeMarker timeMarker;
    /**
     * Created by setHourData; onDraw uses it without a null check while dataType is 1.
     */
    public AlaHourMarker hourMarker;
    /**
     * Chart-level type read only by onDraw to pick which marker to size; it is separate from
     * MarkerRenderer.dataType, which picks the label format.
     */
    public int dataType = 0; // 0: time, 1: hour, 2: date, 3: week, 4: g-force
    /**
     * Position saved on ACTION_DOWN and compared on ACTION_MOVE; it starts at 0 rather than
     * NO_VALUE and keeps the previous gesture's value when the new down position comes back as
     * NO_VALUE.
     */
    public float downX;
    public float downY;
    /**
     * Interval last passed to setHourData or setTimeData, handed to the x-axis ScaleFormatter and
     * the marker; setGForceInvalidate does not update it.
     */
    public int resolution = 3;
    /**
     * Id of the first pointer of the current gesture, so moves are read for that finger even after
     * other fingers touch down.
     */
    public int pointerId = NO_VALUE;
    /**
     * Gradient stops used when onDraw builds the gradient while it is null; setLineColors keeps
     * two or more entries, the least LinearGradient accepts.
     */
    public int[] lineColors =  {Color.YELLOW, Color.RED, Color.BLUE};
    /**
     * Applied only when getLineDataSet creates a new set, so changing it does not restyle sets
     * already in the data.
     */
    public LineDataSet.Mode lineMode = LineDataSet.Mode.CUBIC_BEZIER;

    /**
     * All three constructors end in initChart, so every inflation path gets the styling, the
     * placeholder data and the custom renderer.
     */
    public AlaLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public AlaLineChart(Context context) {
        super(context);
        initChart(context);
    }

    public AlaLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart(context);
    }

    // ---- Initialization ----
    private void initChart(Context context) {
        ChartStyler.applyStyle(this);
        // An empty LineData keeps getData() non-null, so the setters can use it and count its
        // sets.
        setData(new LineData());
        // Swaps in the renderer that also paints the extreme markers; the setters, setDataType and
        // drawValues cast mRenderer to MarkerRenderer, so it has to stay installed.
        this.mRenderer = new MarkerRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * Returns the first set labelled "line" (case ignored) already in the data, or else a fresh
     * set with the current lineMode, no values, no circles and line width 3. The new set is not
     * attached, so while the data holds no "line" set each call yields a distinct set; this is how
     * the multi-series setters get two or three sets.
     */
    private LineDataSet getLineDataSet() {
        LineData lineData = getData();
        LineDataSet result = (LineDataSet) lineData.getDataSetByLabel("line", true);
        if (result == null) {
            result = new LineDataSet(new ArrayList<>(),"line");
            result.setMode(lineMode);
            result.setDrawValues(false);
            result.setDrawCircles(false);
            result.setLineWidth(3);
        }
        return result;
    }

    // ================================================================
    // DATA
    // ================================================================
    public void setSingleSeries(final List<Float> chartData, int color) {
        // dataType 3 makes onDraw cast the current marker to AlaWeekMarker.
        dataType = 3;
        // Builds only when the data holds no sets; otherwise the passed list is ignored and the
        // chart is only refreshed, so the data has to be emptied to replace the series.
        if (getData().getDataSetCount() == 0) {
            LineDataSet l1 = getLineDataSet();
            l1.clear();
            l1.setColor(color);
            maxEntry = null;
            minEntry = null;
            for(int i=0; i<chartData.size(); i++) {
                float test = chartData.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                // Keeps the current extreme only on a strict win, so ties move to the later entry:
                // for 2, 5, 5, 1 the max is the entry at x 2 and the min the entry at x 3.
                minEntry = (minEntry.getY() < et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY() > et.getY()) ? maxEntry : et;
                l1.addEntry(et);
            }
            ((MarkerRenderer) this.mRenderer).highestEntry = maxEntry;
            ((MarkerRenderer) this.mRenderer).lowestEntry = minEntry;
            getData().addDataSet(l1);
        }

        // Data totals are recalculated first so that notifyDataSetChanged computes the axis ranges
        // from the updated entries before the redraw.
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * The extremes are reset here and reach the renderer only through setDataType. The set from
     * getLineDataSet is cleared, refilled, and added to the data only if it is not there yet.
     */
    public void setHourData(final List<Float> chartData, int startArgIdx, int endArgIdx, int xInterval) {
        // Kept in the field so the formatter, the marker and later reads all use the same
        // interval.
        resolution = xInterval;
        LineDataSet l1 = getLineDataSet();
        l1.clear();
        maxEntry = null;
        minEntry = null;
        l1.setDrawValues(false);
        for(int i=0;i<chartData.size();i++) {
            // A point is kept only if its scaled position i * xInterval falls inside the inclusive
            // range, yet the entry keeps x = i: with xInterval 3, start 6 and end 12, indices 2, 3
            // and 4 become entries at x 2, 3 and 4.
            int xVal = i * xInterval;
            // Draw data point that in viewing argument index range only
            if (xVal >= startArgIdx && xVal <= endArgIdx) {
                float test = chartData.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;
                l1.addEntry(et);
            }
        }
        // A new formatter and hour marker are built on every call so both follow this interval.
        getXAxis().setValueFormatter(new ScaleFormatter(resolution));
        hourMarker = new AlaHourMarker(getContext());
        hourMarker.setResolution(resolution);
        this.setMarker(hourMarker);

        // dataType 1 makes onDraw size hourMarker, which was built just above.
        dataType = 1;
        // A reused set is already in the data; the contains check keeps it from being added twice.
        if (!getData().getDataSets().contains(l1)) {
            getData().addDataSet(l1);
        }
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public void setTripleSeries(final List<Float> chartData1, final List<Float> chartData2, final List<Float> chartData3, int[] colors) {
        // dataType 3 makes onDraw cast the current marker to AlaWeekMarker.
        dataType = 3;
        // With no sets present, the three getLineDataSet calls return three distinct new sets;
        // when sets exist, nothing is rebuilt and only the refresh below runs.
        if (getData().getDataSetCount() == 0) {
            LineDataSet l1 = getLineDataSet();
            LineDataSet l2 = getLineDataSet();
            LineDataSet l3 = getLineDataSet();

            l1.clear();
            l2.clear();
            l3.clear();

            // Each series is filled under its line at full opacity in its own colour; colors needs
            // at least three entries.
            l1.setDrawFilled(true);
            l2.setDrawFilled(true);
            l3.setDrawFilled(true);

            l1.setFillAlpha(255);
            l2.setFillAlpha(255);
            l3.setFillAlpha(255);

            l1.setFillColor(colors[0]);
            l2.setFillColor(colors[1]);
            l3.setFillColor(colors[2]);


            l1.setColor(colors[0]);
            l2.setColor(colors[1]);
            l3.setColor(colors[2]);

            maxEntry = null;
            minEntry = null;
            // Extremes span all three series, and each entry keeps its index within its own list
            // as x, so equal x values repeat across the sets.
            for(int i=0;i<chartData1.size();i++) {
                float test = chartData1.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l1.addEntry(et);
            }

            for(int i=0;i<chartData2.size();i++) {
                float test = chartData2.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l2.addEntry(et);
            }

            for(int i=0;i<chartData3.size();i++) {
                float test = chartData3.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l3.addEntry(et);
            }

            // Fixes the left axis at zero even when every value is higher.
            getAxisLeft().setAxisMinimum(0);

            // Sets are added in the order l1, l2, l3; drawValues takes the transformer from the
            // set at index 0.
            getData().addDataSet(l1);
            getData().addDataSet(l2);
            getData().addDataSet(l3);
        }
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public void setDualSeries(final List<Float> chartData1, final List<Float> chartData2, int[] colors) {
        // Removes the existing sets, then builds and adds two new ones on every call. dataType 2
        // makes onDraw cast the marker to AlaDateMarker.
        dataType = 2;

        // clearValues drops every set, so getLineDataSet below finds no "line" set and returns two
        // distinct new sets.
        getData().clearValues();
        LineDataSet l1 = getLineDataSet();
        LineDataSet l2 = getLineDataSet();

        l1.clear();
        l2.clear();

        l1.setColor(colors[0]);
        l2.setColor(colors[1]);

        // Extremes span both series; in this setter they reach the renderer only through
        // setDataType.
        maxEntry = null;
        minEntry = null;
        for(int i=0;i<chartData1.size();i++) {
            float test = chartData1.get(i);
            Entry et = new Entry(i, test);
            if (minEntry == null) {
                minEntry = et;
            }
            if (maxEntry == null) {
                maxEntry = et;
            }
            minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
            maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

            l1.addEntry(et);
        }

        for(int i=0;i<chartData2.size();i++) {
            float test = chartData2.get(i);
            Entry et = new Entry(i, test);
            if (minEntry == null) {
                minEntry = et;
            }
            if (maxEntry == null) {
                maxEntry = et;
            }
            minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
            maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

            l2.addEntry(et);
        }

        getData().addDataSet(l1);
        getData().addDataSet(l2);
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Builds like setSingleSeries, and only when the data has no sets, but dataType 2 makes onDraw
     * cast the marker to AlaDateMarker.
     */
    public void setSingleSeriesLine(final List<Float> chartData, int color) {
        dataType = 2;
        if (getData().getDataSetCount() == 0) {
            LineDataSet l1 = getLineDataSet();
            l1.clear();
            l1.setColor(color);
            maxEntry = null;
            minEntry = null;
            for(int i=0;i<chartData.size();i++) {
                float test = chartData.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l1.addEntry(et);
            }
            ((MarkerRenderer) this.mRenderer).highestEntry = maxEntry;
            ((MarkerRenderer) this.mRenderer).lowestEntry = minEntry;
            getData().addDataSet(l1);
        }

        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public void setTripleSeriesFormatted(final List<Float> chartData1, final List<Float> chartData2, final List<Float> chartData3, int[] colors) {
        // Same build as setTripleSeries plus the left-axis formatter below, which is installed
        // only on that first build.
        dataType = 3;
        if (getData().getDataSetCount() == 0) {
            LineDataSet l1 = getLineDataSet();
            LineDataSet l2 = getLineDataSet();
            LineDataSet l3 = getLineDataSet();

            l1.clear();
            l2.clear();
            l3.clear();

            l1.setDrawFilled(true);
            l2.setDrawFilled(true);
            l3.setDrawFilled(true);

            l1.setFillAlpha(255);
            l2.setFillAlpha(255);
            l3.setFillAlpha(255);

            l1.setFillColor(colors[0]);
            l2.setFillColor(colors[1]);
            l3.setFillColor(colors[2]);


            l1.setColor(colors[0]);
            l2.setColor(colors[1]);
            l3.setColor(colors[2]);

            maxEntry = null;
            minEntry = null;
            for(int i=0;i<chartData1.size();i++) {
                float test = chartData1.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l1.addEntry(et);
            }

            for(int i=0;i<chartData2.size();i++) {
                float test = chartData2.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l2.addEntry(et);
            }

            for(int i=0;i<chartData3.size();i++) {
                float test = chartData3.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l3.addEntry(et);
            }

            // Left-axis labels are elapsed times; the value is truncated toward zero first, so
            // 59.9 is formatted as 59.
            getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return TimeFormat.formatElapsed((int)value);
                }
            });

            getAxisLeft().setAxisMinimum(0);
            getData().addDataSet(l1);
            getData().addDataSet(l2);
            getData().addDataSet(l3);
        }
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public void setDualSeriesTyped(final List<Float> chartData1, final List<Float> chartData2, int[] colors) {
        // Builds two unfilled series only when the data is empty; dataType 3 means onDraw expects
        // an AlaWeekMarker.
        dataType = 3;
        if (getData().getDataSetCount() == 0) {
            LineDataSet l1 = getLineDataSet();
            LineDataSet l2 = getLineDataSet();

            l1.clear();
            l2.clear();
            l1.setColor(colors[0]);
            l2.setColor(colors[1]);

            // Extremes span both series and reach the renderer only through setDataType.
            maxEntry = null;
            minEntry = null;
            for(int i=0;i<chartData1.size();i++) {
                float test = chartData1.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l1.addEntry(et);
            }

            for(int i=0;i<chartData2.size();i++) {
                float test = chartData2.get(i);
                Entry et = new Entry(i, test);
                if (minEntry == null) {
                    minEntry = et;
                }
                if (maxEntry == null) {
                    maxEntry = et;
                }
                minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
                maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;

                l2.addEntry(et);
            }
            getData().addDataSet(l1);
            getData().addDataSet(l2);
        }
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Sets a single series and a time marker whose x labels are scaled by the interval.
     * @param chartData           data that will be shown in chart.
     * @param xInterval           value of each label in Ox axis
     */
    public void setTimeData(final List<Float> chartData, int xInterval) {
        // Works like setHourData without the range filter: the shared "line" set is reused and
        // refilled with every value.
        resolution = xInterval;
        LineDataSet l1 = getLineDataSet();
        l1.clear();
        maxEntry = null;
        minEntry = null;
        for(int i=0;i<chartData.size();i++) {
            float test = chartData.get(i);
            Entry et = new Entry(i, test);
            if (minEntry == null) {
                minEntry = et;
            }
            if (maxEntry == null) {
                maxEntry = et;
            }
            minEntry = (minEntry.getY()<et.getY()) ? minEntry : et;
            maxEntry = (maxEntry.getY()>et.getY()) ? maxEntry : et;
            l1.addEntry(et);
        }
        getXAxis().setValueFormatter(new ScaleFormatter(resolution));
        // A new time marker is built on every call so it follows this interval.
        timeMarker = new AlaTimeMarker(getContext());
        timeMarker.setResolution(resolution);
        this.setMarker(timeMarker);

        // dataType 0 makes onDraw size timeMarker and build the gradient if it is missing.
        dataType = 0;
        if (!getData().getDataSets().contains(l1)) {
            getData().addDataSet(l1);
        }
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    // ---- Event Handling ----
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handle touch action of multitouch pointer element
        final int action = ev.getAction();
        // getAction is switched on unmasked, so pointer-down and pointer-up actions of extra
        // fingers, which carry a pointer index, match neither case and pass straight through.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Identify track item pointer action
                pointerId = MotionEventCompat.getPointerId(ev, 0);
                // Save the previous coordinate for later use for interception event
                float prevX = PointerCoords.getPointerX(ev, pointerId);
                // A NO_VALUE result leaves the stored coordinate as it was.
                if (prevX != NO_VALUE) {
                    downX = prevX;
                }
                // Save the previous coordinate for later use for interception event
                float prevY = PointerCoords.getPointerY(ev, pointerId);;
                if (prevY != NO_VALUE) {
                    downY = prevY;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Recomputed on every move: with dx 30 and dy 10, intercept is true and the parent
                // is asked not to intercept, so the chart keeps the drag. When dy is larger the
                // parent may take the gesture, and a coordinate equal to NO_VALUE also forces
                // intercept to true.
                final float x = PointerCoords.getPointerX(ev, pointerId);
                final float y = PointerCoords.getPointerY(ev, pointerId);
                // If horizontal movement is larger shall intercept parent touch behavior
                boolean intercept = (downX == NO_VALUE) || (x == NO_VALUE) ||
                        (downY == NO_VALUE) || (y == NO_VALUE) ||
                        (Math.abs(x - downX) > Math.abs(y - downY));
                // Disallow intercepting touch event if applicable
                super.requestDisallowInterceptTouchEvent(intercept);
            }
            break;
        }

        // Every event is still forwarded, so the chart's own gesture handling sees all of them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Markers get the current height before super.onDraw draws this frame.
        switch (dataType) {
            case 0: {
                // Built once, on the first draw, when getHeight is known; a later size change does
                // not rebuild it unless setGradient is called again.
                if (gradient == null) {
                    setGradient(lineColors);
                }

                // timeMarker exists only after setTimeData or setGForceInvalidate; before either,
                // this case is reached through the default dataType.
                if (timeMarker != null) {
                    timeMarker.setChartHeight(this.getHeight());
                }
                break;
            }
            case 1: {
                if (gradient == null) {
                    setGradient(lineColors);
                }

                // Assumes setHourData has run, since that is the only place hourMarker is created.
                hourMarker.setChartHeight(this.getHeight());
                break;
            }
            // Cases 2 and 3 take the canvas height instead of the view height and need mMarker to
            // be an AlaDateMarker here and an AlaWeekMarker in case 3.
            case 2: {
                ((AlaDateMarker) mMarker).setChartHeight(canvas.getHeight());
                break;
            }
            case 3: {
                ((AlaWeekMarker) mMarker).setChartHeight(canvas.getHeight());
                break;
            }
            // Unlike cases 0 and 1, no gradient is built for this type.
            case 4: {
                timeMarker.setChartHeight(getHeight());
                break;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Pushes a format type to the renderer along with the chart's current extremes; the chart's
     * own dataType is left unchanged.
     */
    public void setDataType(int type) {
        ((MarkerRenderer) this.mRenderer).setDataType2(type);
        ((MarkerRenderer) this.mRenderer).highestEntry = maxEntry;
        ((MarkerRenderer) this.mRenderer).lowestEntry = minEntry;
    }

    /**
     * Keeps the current data and only installs a fresh time marker with the given interval and
     * dataType 4, then refreshes; the x-axis formatter and the resolution field keep their
     * previous values.
     */
    public void setGForceInvalidate(int xInterval) {
        dataType = 4;
        timeMarker = new AlaTimeMarker(getContext());
        timeMarker.setResolution(xInterval);
        this.setMarker(timeMarker);
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    // For setting line from outside
    public void setGradient(int[] colors) {
        lineColors = colors;
        // Runs from the top of the view to its current height with evenly spaced stops because
        // positions is null; REPEAT tiles it beyond that height. LinearGradient needs at least two
        // colours.
        gradient = new LinearGradient(0, 0, 0, this.getHeight(), colors, null, Shader.TileMode.REPEAT);
        // A paint with a shader ignores its colour except for the alpha, so the gradient replaces
        // the per-set colours drawn with this render paint.
        this.getRenderer().getPaintRender().setShader(gradient);
    }

    /**
     * A single colour is doubled so the gradient has two stops, and an empty array leaves
     * lineColors as it was. The gradient is not rebuilt here, so after the first draw new colours
     * show only once setGradient is called.
     */
    public void setLineColors(int[] colors) {
        if (colors.length > 1) {
            lineColors = colors;
        } else if (colors.length > 0) {
            lineColors = new int[]{colors[0], colors[0]};
        }
    }

    /**
     * Affects only sets that getLineDataSet creates after this call.
     */
    public void setLineMode(LineDataSet.Mode mode) {
        lineMode = mode;
    }

    // ---- Helper Class ----
    public static class MarkerRenderer extends LineChartRenderer {
        /**
         * When false, drawValues skips both extreme markers.
         */
        public boolean isHightlightMax = true;

        /**
         * Pixel sizes converted once from dp: the gap between point and triangle tip, the triangle
         * height and the base width.
         */
        public float mRadiusMarker = Utils.convertDpToPixel(3f);
        public float markerHeight = Utils.convertDpToPixel(6f);
        public float markerBottom = Utils.convertDpToPixel(6f);
        /**
         * Read as dp and converted when mPaint is built in the constructor, so changing it later
         * has no effect.
         */
        public float markerTextSize = 10;

        public AlaLineChart mChart;
        public Paint mPaint;
        public Path mLineMarker;
        /**
         * Set through setDataType2; 1, 4 and 6 switch labels to the pace formats, and any other
         * value keeps one decimal.
         */
        public int dataType = 0; // selects how marker values are formatted
        public Entry highestEntry;
        public Entry lowestEntry;

        public MarkerRenderer(AlaLineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
            mChart = chart;

            // One paint is shared by both markers, and its colour is set again before each
            // triangle and each label.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextSize(Utils.convertDpToPixel(markerTextSize));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mLineMarker = new Path();
        }

        public void setDataType2(int type) {
            dataType = type;
        }

        /**
         * Maps the entry to pixels with the axis transformer, draws a downward-pointing triangle
         * whose tip sits mRadiusMarker above the point, then writes the value above it. At density
         * 1 with the point at y 100, the tip is at 97, the base at 91 spanning x minus 3 to x plus
         * 3, and the text baseline at 86.
         */
        private void drawMarkerHighest(Entry e, Transformer trans, Paint paint, Canvas c){
            MPPointD pos = trans.getPixelForValues(e.getX(), e.getY());

            float xPos = (float) pos.x;
            float yPos = (float) pos.y;

            // Marker
            paint.setColor(Color.parseColor("#ff0000"));

            mLineMarker.reset();
            mLineMarker.moveTo(xPos, yPos - mRadiusMarker);       // Start Point
            mLineMarker.lineTo(xPos - markerBottom / 2, yPos - mRadiusMarker - markerHeight); // Left
            mLineMarker.lineTo(xPos + markerBottom / 2, yPos - mRadiusMarker - markerHeight); // Right
            mLineMarker.close();

            c.drawPath(mLineMarker, paint);

            paint.setColor(ContextCompat.getColor(mChart.getContext(), R.color.ala_text_title));
            // The default label uses the default locale with one decimal, so 12.34 becomes 12.3
            // (or 12,3); renderer types 1, 4 and 6 replace it.
            String str = String.format( "%.1f", e.getY());
            if(dataType == 1) {
                str = UnitConverter.formatPacePerKm(e.getY());
            } else if (dataType == 4) {
                str = UnitConverter.formatPaceForDistance(e.getY(), 100);
            } else if (dataType == 6) {
                str = UnitConverter.formatPaceForDistance(e.getY(), 500);
            }

            str = AppUtils.concatStrings(str, "");
            // The paint centres text on x, which is shifted left by half the base width, so the
            // label sits slightly left of the point.
            c.drawText(str, xPos - markerBottom/2, yPos - mRadiusMarker - markerHeight - 5, paint);

        }

        /**
         * Mirror of drawMarkerHighest: an upward triangle below the point, with the label baseline
         * 25 px under the base so the glyphs clear it, against 5 px above for the highest label.
         */
        private void drawMarkerLowest(Entry e, Transformer trans, Paint paint, Canvas c){
            MPPointD pos = trans.getPixelForValues(e.getX(), e.getY());

            float xPos = (float) pos.x;
            float yPos = (float) pos.y;

            // Marker
            paint.setColor(Color.parseColor("#00ff00"));

            mLineMarker.reset();
            mLineMarker.moveTo(xPos, yPos + mRadiusMarker);       // Start Point
            mLineMarker.lineTo(xPos - markerBottom / 2, yPos + mRadiusMarker + markerHeight); // Left
            mLineMarker.lineTo(xPos + markerBottom / 2, yPos + mRadiusMarker + markerHeight); // Right
            mLineMarker.close();

            c.drawPath(mLineMarker, paint);

            paint.setColor(ContextCompat.getColor(mChart.getContext(), R.color.ala_text_title));
            String str = String.format( "%.1f", e.getY());
            if(dataType == 1){
                str = UnitConverter.formatPacePerKm(e.getY());
            } else if (dataType == 4) {
                str = UnitConverter.formatPaceForDistance(e.getY(), 100);
            } else if (dataType == 6) {
                str = UnitConverter.formatPaceForDistance(e.getY(), 500);
            }
            str = AppUtils.concatStrings(str, "");
            c.drawText(str, xPos - markerBottom/2, yPos + mRadiusMarker + markerHeight + 25, paint);
        }

        @Override
        public void drawValues(Canvas c) {
            // The library pass draws no value text for sets from getLineDataSet because their
            // values are disabled; the markers below come from highestEntry and lowestEntry, not
            // from the data.
            super.drawValues(c);

            if (isHightlightMax) {
                // A null extreme or a data object without sets throws inside the try and is only
                // logged; a failure on the highest marker also skips the lowest.
                try {
                    // The first set's transformer places both markers, so extremes from the other
                    // series are positioned on that set's axis.
                    LineDataSet set = (LineDataSet) mChart.getLineData().getDataSetByIndex(0);
                    Transformer trans = mChart.getTransformer(set.getAxisDependency());
                    drawMarkerHighest(highestEntry, trans, mPaint, c);
                    drawMarkerLowest(lowestEntry, trans, mPaint, c);
                } catch (Exception ex) {
                    Logger.error(MarkerRenderer.class.getSimpleName() + ex.getMessage());
                }
            }
        }
    }
}
