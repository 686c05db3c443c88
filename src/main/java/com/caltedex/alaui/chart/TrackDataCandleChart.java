/*
 * Draws candlestick series on an MPAndroidChart CandleStickChart, using a custom renderer whose
 * body shapes depend on a style number. Each public setter clears the one shared CandleData and
 * builds one to three CandleDataSets. It sets the left axis from the open/close values of a
 * reference list, with two units of headroom above, and hands the style to the renderer, along
 * with open/close lists or gradient colors for some setters. It then notifies the data and the
 * chart. The renderer reads that shared state on every draw pass. Touch dispatch lets a parent
 * take mostly vertical drags, and each draw passes the canvas height to the marker.
 */
package com.caltedex.alaui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.chart.ChartStyler;
import app.chart.format.AltScaleFormatter;
import app.chart.touch.PointerCoords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All three constructors run initChart only after super(...), so the base chart's animator and
 * view-port handler already exist when the custom renderer is built from them.
 */
public class TrackDataCandleChart extends CandleStickChart {
    public TrackDataCandleChart(Context context) {
        super(context);
        initChart(context);
    }

    public TrackDataCandleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public TrackDataCandleChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart(context);
    }

    private void initChart(Context context) {
        ChartStyler.applyStyle(this);
        // Every setter below casts mRenderer to TrackDataCandleRenderer, and that cast holds only
        // because the renderer is replaced here.
        mRenderer = new TrackDataCandleRenderer(this, mAnimator, mViewPortHandler);
        // Starts with an empty CandleData so getData() is never null when the setters use it and
        // call clearValues().
        setData(new CandleData());
    }

    /**
     * Builds three sets in reverse order: values3 gets colors[2], values2 gets colors[1] and
     * values1 gets colors[0], so colors needs at least three entries. The axis range and the
     * renderer's open/close lists come from candlevalue, not from any of the three sets.
     */
    public void setCandleDataWithInfo(List<HashMap<String, String>> infoList, List<CandleEntry> values1, List<CandleEntry> values2,
                                      List<CandleEntry> values3, List<CandleEntry> candlevalue, int[] colors, int style) {
        CandleData data = getData();
        data.clearValues();

        CandleDataSet set1 = new CandleDataSet(values3, "");
        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDecreasingColor(colors[2]);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set2 = new CandleDataSet(values2, "");
        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDecreasingColor(colors[1]);
        set2.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set3 = new CandleDataSet(values1, "");
        set3.setDrawValues(false);
        set3.setBarSpace(0.2f);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDecreasingColor(colors[0]);
        set3.setDecreasingPaintStyle(Paint.Style.FILL);

        // The sentinels only take effect for an empty candlevalue: max stays -99999 and min stays
        // 99999, giving an axis maximum of -99997 and a minimum of 99997.
        float max = -99999, min = 99999;
        float tempMax, tempMin;
        List<Float> openValues = new ArrayList<>();
        List<Float> closeValues = new ArrayList<>();

        for (CandleEntry value : candlevalue) {
            tempMax = Math.max(value.getOpen(), value.getClose());
            tempMin = Math.min(value.getOpen(), value.getClose());
            max = Math.max(tempMax, max);
            min = Math.min(tempMin, min);
            openValues.add(value.getOpen());
            closeValues.add(value.getClose());
        }

        // Two units of padding go on each side, but a non-negative minimum never pushes the axis
        // below zero. For example, open/close ranges 10..30 and 5..12 give an axis of 3..32. A
        // minimum of 1 gives 0 because 1-2 is negative, and a minimum of -4 gives -6.
        getAxisLeft().setAxisMaximum(max + 2);
        if (min < 0)
            getAxisLeft().setAxisMinimum(min - 2);
        else if (min - 2 < 0)
            getAxisLeft().setAxisMinimum(0);
        else
            getAxisLeft().setAxisMinimum(min - 2);

        // Only this setter installs a formatter on the left axis; the other setters leave
        // whichever formatter was there before.
        getAxisLeft().setValueFormatter(new AltScaleFormatter(60));
        ((TrackDataCandleRenderer) mRenderer).setCandleStyle(style);
        ((TrackDataCandleRenderer) mRenderer).setOpenCloseValues(openValues, closeValues);
        // Sets are drawn in the order they are added, so values3 goes down first and values1 is
        // painted on top.
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        // The data recalculates its own min/max first, then the chart recomputes axes and layout
        // from it; skipping either step leaves stale bounds on screen.
        data.notifyDataChanged();
        notifyDataSetChanged();
    }

    /**
     * Uses the same reverse ordering and color mapping as setCandleDataWithInfo, but leaves the
     * decreasing paint style at the data set's default. The axis minimum here is fixed at zero.
     */
    public void setCandleDataFourSeries(List<CandleEntry> values1, List<CandleEntry> values2,
                                        List<CandleEntry> values3, List<CandleEntry> candlevalue, int[] colors, int style) {
        CandleData data = getData();
        data.clearValues();

        CandleDataSet set1 = new CandleDataSet(values3, "");
        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDecreasingColor(colors[2]);

        CandleDataSet set2 = new CandleDataSet(values2, "");
        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDecreasingColor(colors[1]);

        CandleDataSet set3 = new CandleDataSet(values1, "");
        set3.setDrawValues(false);
        set3.setBarSpace(0.2f);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDecreasingColor(colors[0]);

        // Only the top of the range is tracked, since the bottom is always zero below.
        float max = -99999;
        float tempMax;
        List<Float> openValues = new ArrayList<>();
        List<Float> closeValues = new ArrayList<>();

        for (CandleEntry value : candlevalue) {
            tempMax = Math.max(value.getOpen(), value.getClose());
            max = Math.max(tempMax, max);
            openValues.add(value.getOpen());
            closeValues.add(value.getClose());
        }

        // Any open/close value below zero falls outside the visible axis.
        getAxisLeft().setAxisMaximum(max + 2);
        getAxisLeft().setAxisMinimum(0);

        ((TrackDataCandleRenderer) mRenderer).setCandleStyle(style);
        ((TrackDataCandleRenderer) mRenderer).setOpenCloseValues(openValues, closeValues);
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);
        data.notifyDataChanged();

        notifyDataSetChanged();
    }

    /**
     * Unlike the other three-set setters, values1 goes in first with colors[0], so it is drawn
     * underneath. values1 alone drives the axis range and the renderer's open/close lists.
     */
    public void setCandleDataThreeSeries(List<CandleEntry> values1, List<CandleEntry> values2,
                                         List<CandleEntry> values3, int[] colors, int style) {
        CandleData data = getData();
        data.clearValues();

        CandleDataSet set1 = new CandleDataSet(values1, "");
        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDecreasingColor(colors[0]);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set2 = new CandleDataSet(values2, "");
        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDecreasingColor(colors[1]);
        set2.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set3 = new CandleDataSet(values3, "");
        set3.setDrawValues(false);
        set3.setBarSpace(0.2f);
        set3.setDrawHorizontalHighlightIndicator(false);
        set3.setDecreasingColor(colors[2]);
        set3.setDecreasingPaintStyle(Paint.Style.FILL);

        float max = -99999, min = 99999;
        float tempMax, tempMin;
        List<Float> openValues = new ArrayList<>();
        List<Float> closeValues = new ArrayList<>();

        for (CandleEntry value : values1) {
            tempMax = Math.max(value.getOpen(), value.getClose());
            tempMin = Math.min(value.getOpen(), value.getClose());
            max = Math.max(tempMax, max);
            min = Math.min(tempMin, min);
            openValues.add(value.getOpen());
            closeValues.add(value.getClose());
        }

        getAxisLeft().setAxisMaximum(max + 2);
        if (min < 0)
            getAxisLeft().setAxisMinimum(min - 2);
        else if (min - 2 < 0)
            getAxisLeft().setAxisMinimum(0);
        else
            getAxisLeft().setAxisMinimum(min - 2);

        ((TrackDataCandleRenderer) mRenderer).setCandleStyle(style);
        ((TrackDataCandleRenderer) mRenderer).setOpenCloseValues(openValues, closeValues);
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);
        data.notifyDataChanged();

        notifyDataSetChanged();
    }

    /**
     * The axis maximum comes from values1 and the minimum from values2. The renderer's open/close
     * lists and gradient colors stay as an earlier setter left them.
     */
    public void setCandleDataTwoSeries(List<CandleEntry> values1, List<CandleEntry> values2,
                                       int[] colors, int style) {
        CandleData data = getData();
        data.clearValues();

        CandleDataSet set1 = new CandleDataSet(values1, "");
        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDecreasingColor(colors[0]);


        CandleDataSet set2 = new CandleDataSet(values2, "");
        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDecreasingColor(colors[1]);


        ((TrackDataCandleRenderer) mRenderer).setCandleStyle(style);

        // Example: values1 with open 20 and close 40 gives a max of 40, and values2 with open 3
        // and close 8 gives a min of 3. The axis is then 1..42, because 3-2 is not negative.
        float tempMax = -99999;
        float tempMin = 99999;

        for (CandleEntry value : values1) {
            tempMax = Math.max(Math.max(value.getOpen(), value.getClose()), tempMax);
        }

        for (CandleEntry value : values2) {
            tempMin = Math.min(Math.min(value.getOpen(), value.getClose()), tempMin);
        }

        getAxisLeft().setAxisMaximum(tempMax + 2);
        if (tempMin < 0)
            getAxisLeft().setAxisMinimum(tempMin - 2);
        else if (tempMin - 2 < 0)
            getAxisLeft().setAxisMinimum(0);
        else
            getAxisLeft().setAxisMinimum(tempMin - 2);

        data.addDataSet(set1);
        data.addDataSet(set2);
        data.notifyDataChanged();
        notifyDataSetChanged();
    }

    /**
     * Both directions are painted red. When colors holds two or more, the renderer's gradient
     * shader covers the body fill instead.
     */
    public void setCandleDataSingle(List<CandleEntry> entryList, int[] colors, int style) {
        // The renderer's open/close lists stay as an earlier setter left them. Styles 0 and 5
        // still compare this set's entries against them by index.
        CandleData data = getData();
        data.clearValues();

        CandleDataSet set1 = new CandleDataSet(entryList, "");
        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDecreasingColor(Color.RED);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(Color.RED);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);

        ((TrackDataCandleRenderer) mRenderer).setGradientColors(colors);
        ((TrackDataCandleRenderer) mRenderer).setCandleStyle(style);

        // The range comes from this single list, with the same padding and zero-floor rule as the
        // other setters.
        float max = -99999, min = 99999;
        float tempMax, tempMin;

        for (CandleEntry value : entryList) {
            tempMax = Math.max(value.getOpen(), value.getClose());
            tempMin = Math.min(value.getOpen(), value.getClose());
            max = Math.max(tempMax, max);
            min = Math.min(tempMin, min);
        }

        getAxisLeft().setAxisMaximum(max + 2);
        if (min < 0)
            getAxisLeft().setAxisMinimum(min - 2);
        else if (min - 2 < 0)
            getAxisLeft().setAxisMinimum(0);
        else
            getAxisLeft().setAxisMinimum(min - 2);

        data.addDataSet(set1);
        data.notifyDataChanged();
        notifyDataSetChanged();
    }

    /**
     * Draws each visible entry either as shadow lines plus a rounded body or as an OHLC bar. The
     * public fields are set by the chart's setters and read on every draw. A candleStyle of -1 or
     * any value other than 0, 2, 4 or 5 takes the default rounded-body path.
     */
    public static class TrackDataCandleRenderer extends CandleStickChartRenderer {

        public int candleStyle = -1;
        /**
         * Scratch arrays are reused for every entry and rewritten before each transform, so
         * nothing is allocated per candle. mShadowBuffers holds two line segments as four x/y
         * pairs.
         */
        public float mShadowBuffers[] = new float[8];
        public float[] bodyRect = new float[4];
        public float[] highShadow = new float[4];
        public float[] openTick = new float[4];
        public float[] closeTick = new float[4];
        public int[] gradientColors;
        public List<Float> closeValues = new ArrayList<>();
        public List<Float> openValues = new ArrayList<>();

        public TrackDataCandleRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        /**
         * Builds a vertical gradient that spreads the colors evenly (null positions) and clamps
         * beyond its ends. It starts at Utils.convertPixelsToDp(20f), which is 20 divided by the
         * display density, and ends the same distance above the canvas bottom. With a density of 2
         * it runs from y 10 to height-10. A new shader is created for each candle body drawn.
         */
        private Shader createGradient(Canvas canvas, int[] colors) {
            return new LinearGradient(0, Utils.convertPixelsToDp(20f), 0, canvas.getHeight() - Utils.convertPixelsToDp(20f), colors, null, Shader.TileMode.CLAMP);
        }

        public void setCandleStyle(int style) {
            candleStyle = style;
        }

        /**
         * Keeps the given list references. Entries are matched to them by position j, not by x
         * value.
         */
        public void setOpenCloseValues(List<Float> openV, List<Float> closeV) {
            closeValues = closeV;
            openValues = openV;
        }

        public void setGradientColors(int[] colors) {
            gradientColors = colors;
        }

        /**
         * Walks the visible index range of the set, converts value coordinates to pixels through
         * the set's axis transformer, and scales y by the animator phase so candles grow during an
         * animation.
         */
        @Override
        public void drawDataSet(Canvas c, ICandleDataSet dataSet) {
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            float phaseY = mAnimator.getPhaseY();
            float barSpace = dataSet.getBarSpace();
            boolean showCandleBar = dataSet.getShowCandleBar();
            mXBounds.set(mChart, dataSet);
            mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
            // The bound is inclusive, so range + 1 entries are visited, starting at mXBounds.min.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                CandleEntry e = dataSet.getEntryForIndex(j);
                if (e == null)
                    continue;
                float xPos = e.getX();
                float open = e.getOpen();
                float close = e.getClose();
                float high = e.getHigh();
                float low = e.getLow();
                if (showCandleBar) {
                    // All four points share the entry's x, so both shadow segments are vertical.
                    mShadowBuffers[0] = xPos;
                    mShadowBuffers[2] = xPos;
                    mShadowBuffers[4] = xPos;
                    mShadowBuffers[6] = xPos;
                    // Each shadow runs from an extreme to the nearer body edge. For example, open
                    // 50, close 30, high 60 and low 20 give the segments 60→50 and 20→30.
                    if (open > close) {
                        mShadowBuffers[1] = high * phaseY;
                        mShadowBuffers[3] = open * phaseY;
                        mShadowBuffers[5] = low * phaseY;
                        mShadowBuffers[7] = close * phaseY;
                    } else if (open < close) {
                        mShadowBuffers[1] = high * phaseY;
                        mShadowBuffers[3] = close * phaseY;
                        mShadowBuffers[5] = low * phaseY;
                        mShadowBuffers[7] = open * phaseY;
                    } else {
                        mShadowBuffers[1] = high * phaseY;
                        mShadowBuffers[3] = open * phaseY;
                        mShadowBuffers[5] = low * phaseY;
                        mShadowBuffers[7] = mShadowBuffers[3];
                    }
                    // Converts the value pairs to pixel pairs in place. Pixel y grows downward, so
                    // higher values end up with smaller y.
                    trans.pointValuesToPixel(mShadowBuffers);
                    // Each color choice falls back to the set's per-index color when the chosen
                    // color is COLOR_NONE.
                    if (dataSet.getShadowColorSameAsCandle()) {
                        if (open > close)
                            mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                        else if (open < close)
                            mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                        else
                            mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor());
                    } else
                        mRenderPaint.setColor(dataSet.getShadowColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getShadowColor());
                    mRenderPaint.setStyle(Paint.Style.STROKE);

                    c.drawLines(mShadowBuffers, mRenderPaint);
                    // The body spans x ± (0.5 - barSpace); with barSpace 0.2 that is x-0.3 to
                    // x+0.3. Slots 1 and 3 hold close and open, so after the transform slot 3 is
                    // the top edge for a falling candle and slot 1 is the top edge for a rising
                    // one.
                    bodyRect[0] = xPos - 0.5f + barSpace;
                    bodyRect[1] = close * phaseY;
                    bodyRect[2] = (xPos + 0.5f - barSpace);
                    bodyRect[3] = open * phaseY;
                    trans.pointValuesToPixel(bodyRect);
                    if (open > close) {
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                        // With two or more gradient colors, the shader replaces the flat color for
                        // the body fill.
                        if (gradientColors != null && gradientColors.length > 1)
                            mRenderPaint.setShader(createGradient(c, gradientColors));
                        mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                        if (candleStyle == 0 || candleStyle == 2 || candleStyle == 4 || candleStyle == 5) {
                            switch (candleStyle) {
                                case 0:
                                    // Case 0 adds a plain rectangle from the body's vertical
                                    // midpoint to the open edge when two conditions hold. The
                                    // stored open at j must exceed this entry's open by more than
                                    // 20, and the stored open and close must differ by more than
                                    // 20. For example, a stored open 100, stored close 60 and
                                    // entry open 70 qualify.
                                    c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 25, 25, mRenderPaint);
                                    if (j < openValues.size() && j < closeValues.size() && open < openValues.get(j) - 20 && Math.abs(openValues.get(j) - closeValues.get(j)) > 20)
                                        c.drawRect(bodyRect[0], (bodyRect[3] + bodyRect[1]) / 2, bodyRect[2], bodyRect[3], mRenderPaint);
                                    break;
                                case 2:
                                case 4:
                                    c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 45, 45, mRenderPaint);
                                    // The int cast truncates toward zero, so an open between -1
                                    // and 1 counts as zero. An open of 3 fills from the midpoint
                                    // to the close edge, while 0.7 fills from the open edge to the
                                    // midpoint.
                                    if ((int) open != 0)
                                        c.drawRect(bodyRect[0], (bodyRect[3] + bodyRect[1]) / 2, bodyRect[2], bodyRect[1], mRenderPaint);
                                    else
                                        c.drawRect(bodyRect[0], bodyRect[3], bodyRect[2], (bodyRect[3] + bodyRect[1]) / 2, mRenderPaint);
                                    break;
                                case 5:
                                    c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 45, 45, mRenderPaint);
                                    // Without a stored open at j, or when the entry's open exceeds
                                    // the stored open minus 10, only the close-side half is
                                    // squared. Otherwise the full body rectangle covers the
                                    // rounded one. For example, with a stored open of 50, an open
                                    // of 45 gets the half and 35 gets the full rectangle.
                                    if (j >= openValues.size() || open > openValues.get(j) - 10)
                                        c.drawRect(bodyRect[0], (bodyRect[3] + bodyRect[1]) / 2, bodyRect[2], bodyRect[1], mRenderPaint);
                                    else
                                        c.drawRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], mRenderPaint);
                                    break;
                            }
                        } else
                            c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 25, 25, mRenderPaint);
                        // mRenderPaint is shared, so the shader must be cleared here or the next
                        // candle's shadow lines would be painted with the gradient.
                        mRenderPaint.setShader(null);
                    } else if (open < close) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                        mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                        if (gradientColors != null && gradientColors.length > 1)
                            mRenderPaint.setShader(createGradient(c, gradientColors));
                        if (candleStyle == 0 || candleStyle == 2 || candleStyle == 4 || candleStyle == 5) {
                            switch (candleStyle) {
                                case 0:
                                    c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 25, 25, mRenderPaint);
                                    // The threshold of 20 is in value units, but the 20 subtracted
                                    // from bodyRect[1] is in pixels. The rectangle reaches 20 px
                                    // above the close edge down to the open edge.
                                    if (j < openValues.size() && open < openValues.get(j) - 20)
                                        c.drawRect(bodyRect[0], bodyRect[1] - 20, bodyRect[2], bodyRect[3], mRenderPaint);
                                    break;
                                case 2:
                                case 4:
                                    c.drawRoundRect(bodyRect[0], bodyRect[3], bodyRect[2], bodyRect[1], 45, 45, mRenderPaint);
                                    break;
                                case 5:
                                    // rising candles are not drawn in style 5
                                    break;
                            }
                        } else
                            c.drawRoundRect(bodyRect[0], bodyRect[1], bodyRect[2], bodyRect[3], 15, 15, mRenderPaint);
                        mRenderPaint.setShader(null);
                    } else {
                        // Open equals close, so slots 1 and 3 hold the same y and the body becomes
                        // a horizontal line across the bar width.
                        mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor());
                        c.drawLine(bodyRect[0], bodyRect[1], bodyRect[2], bodyRect[3], mRenderPaint);
                    }
                } else {
                    // This is the bar form: a vertical high-low line, an open tick to the left and
                    // a close tick to the right. With barSpace 0.2 the open tick runs from x-0.3
                    // to x.
                    highShadow[0] = xPos;
                    highShadow[1] = high * phaseY;
                    highShadow[2] = xPos;
                    highShadow[3] = low * phaseY;
                    openTick[0] = xPos - 0.5f + barSpace;
                    openTick[1] = open * phaseY;
                    openTick[2] = xPos;
                    openTick[3] = open * phaseY;
                    closeTick[0] = xPos + 0.5f - barSpace;
                    closeTick[1] = close * phaseY;
                    closeTick[2] = xPos;
                    closeTick[3] = close * phaseY;
                    trans.pointValuesToPixel(highShadow);
                    trans.pointValuesToPixel(openTick);
                    trans.pointValuesToPixel(closeTick);
                    // One color is used for all three lines, chosen by direction with the same
                    // COLOR_NONE fallback as the candle path.
                    int color;
                    if (open > close)
                        color = dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor();
                    else if (open < close)
                        color = dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor();
                    else
                        color = dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor();
                    mRenderPaint.setColor(color);
                    c.drawLine(highShadow[0], highShadow[1], highShadow[2], highShadow[3], mRenderPaint);
                    c.drawLine(openTick[0], openTick[1], openTick[2], openTick[3], mRenderPaint);
                    c.drawLine(closeTick[0], closeTick[1], closeTick[2], closeTick[3], mRenderPaint);
                }
            }
        }


    }

    public int activePointerId = INVALID_POINTER_ID;
    public static final int INVALID_POINTER_ID = -1;
    /**
     * These fields start at 0, and the code treats -1 from PointerCoords as no coordinate. A
     * missing coordinate at down therefore keeps the previous start values.
     */
    public float touchStartX, touchStartY;

    // Keeps horizontal drags on the chart and lets the parent take mostly vertical ones
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The first pointer's id is captured at down, and later moves look up coordinates
                // for that same pointer.
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                final float x = PointerCoords.getPointerX(event, activePointerId);
                if (x != -1)
                    touchStartX = x;
                final float y = PointerCoords.getPointerY(event, activePointerId);
                if (y != -1)
                    touchStartY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = PointerCoords.getPointerX(event, activePointerId);
                final float y = PointerCoords.getPointerY(event, activePointerId);
                // If any coordinate is missing, the chart keeps the gesture. Otherwise the
                // dominant axis decides: moving 30 px sideways and 10 px down blocks the parent,
                // while a tie lets the parent intercept.
                if (touchStartX != -1 && x != -1 && touchStartY != -1 && y != -1) {
                    float xDiff = Math.abs(x - touchStartX);
                    float yDiff = Math.abs(y - touchStartY);
                    if (xDiff > yDiff) {
                        // Calling the ViewGroup version sends the request up through the ancestors
                        // that would otherwise intercept the drag.
                        super.requestDisallowInterceptTouchEvent(true);
                    } else {
                        super.requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    super.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }


        // Every event still reaches the chart's own dispatch, so panning, zooming and highlighting
        // keep working whatever was decided above.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A marker set on this chart must be an AlaDateMarker, or this cast throws. The height is
        // set before super.onDraw, where markers are drawn.
        if (mMarker != null)
            ((AlaDateMarker) mMarker).setChartHeight(canvas.getHeight());
        super.onDraw(canvas);
    }
}
