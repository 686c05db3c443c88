/*
 * Draws weekly candle data as a candle-stick chart whose bodies are rounded bars, shaped by an
 * integer style and optionally filled with a vertical colour gradient. Each of the four
 * chart-level data setters clears the chart's single CandleData, adds one to three new data sets
 * and fits the left axis to their open and close values. Depending on the setter, it also pushes
 * the shape style, reference open/close lists or gradient colours into the shared
 * WeekCandleRenderer, which reads them on every draw. Renderer fields persist between setter
 * calls, so a value a setter doesn't pass keeps whatever an earlier call left. Touch dispatch
 * keeps horizontal drags inside the chart and lets vertical ones reach the parent, and onDraw
 * hands the canvas height to the marker before drawing.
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

import app.chart.ChartStyler;
import app.chart.format.AltScaleFormatter;
import app.chart.touch.PointerCoords;

import com.caltedex.alaui.chart.marker.AlaWeekMarker;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every constructor ends in initChart, so the custom renderer and an empty CandleData exist before
 * any data setter runs; those setters cast mRenderer to WeekCandleRenderer and use getData()
 * without a null check.
 */
public class TrackDataCandleWeekChart extends CandleStickChart {

    /**
     * Coordinates of the first pointer at the last ACTION_DOWN; a -1 from PointerCoords leaves the
     * previous value in place, and the fields start at 0.
     */
    public float downX;
    public float downY;
    /**
     * Pointer id taken at ACTION_DOWN and used to read that same pointer's position on every later
     * ACTION_MOVE.
     */
    public int activePointerId = INVALID_POINTER;

    public static final int INVALID_POINTER = -1;

    /**
     * initChart runs after super, once the base chart has built the animator and viewport handler
     * that the new renderer is given.
     */
    public TrackDataCandleWeekChart(Context context) {
        super(context);
        initChart(context);
    }

    public TrackDataCandleWeekChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public TrackDataCandleWeekChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    private void initChart(Context context) {
        ChartStyler.applyStyle(this);
        // Replaces the renderer the base chart created; all data setters depend on mRenderer being
        // this type.
        mRenderer = new WeekCandleRenderer(this, mAnimator, mViewPortHandler);
        // An empty CandleData is set up front because every setter uses getData() and clears it
        // instead of creating a new one.
        setData(new CandleData());
    }

    /**
     * Overrides only drawDataSet, reading shapeStyle, openPrices, closePrices and gradientColors
     * on each draw. Styles 0, 2 and 4 get special body shapes; any other value, including the
     * default -1, draws plain rounded bars.
     */
    public static class WeekCandleRenderer extends CandleStickChartRenderer {

        public int shapeStyle = -1;
        /**
         * Two line segments as x,y pairs: high to one body edge and low to the other. Reused for
         * every entry and converted to pixels in place.
         */
        public float[] candleLinePoints = new float[2 * 4];
        /**
         * Left x, close y, right x and open y of the body, first in chart values and then, after
         * transformation, in pixels.
         */
        public float[] bodyRectPoints = new float[4];
        /**
         * shadowPoints and the two tick arrays are used only when the data set hides candle bars
         * and entries are drawn as high-low lines with open and close ticks.
         */
        public float[] shadowPoints = new float[4];
        public float[] openTickPoints = new float[4];
        public float[] closeTickPoints = new float[4];
        /**
         * Reference open and close values read by index j in style 0; only setCandleDataWithInfo
         * and setTripleCandleData fill them, so other setters keep the lists from an earlier call,
         * or the empty lists if there was none.
         */
        public List<Float> openPrices = new ArrayList<>();
        public List<Float> closePrices = new ArrayList<>();
        /**
         * Null until setCandleData or setGradientAndInfo sets it; drawDataSet uses it only when it
         * holds at least two colours.
         */
        public int[] gradientColors;
        public List<HashMap<String, String>> markerInfo;

        public WeekCandleRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);

        }

        /**
         * Builds a vertical gradient, since both x coordinates are 0, running from an inset of
         * Utils.convertPixelsToDp(20) to the canvas height minus that inset. Colours are evenly
         * spaced because positions are null, and CLAMP repeats the end colours beyond the range.
         * On a screen with density 2 the inset is 10, so on a 400-pixel canvas the gradient spans
         * y = 10 to 390.
         */
        private Shader createGradient(Canvas canvas, int[] colors) {
            return new LinearGradient(0,
                    Utils.convertPixelsToDp(20),
                    0,
                    canvas.getHeight() - Utils.convertPixelsToDp(20),
                    colors, null, Shader.TileMode.CLAMP);
        }

        /**
         * Sets the shape style of the candle bodies.
         */
        public void setShapeStyle(int style) {
            this.shapeStyle = style;
        }

        /**
         * Sets the open and close prices used for the body shapes.
         */
        public void setOpenClosePrices(List<Float> openPrices, List<Float> closePrices) {
            // Stores the caller's list references, so later changes to those lists appear in the
            // next draw.
            this.closePrices = closePrices;
            this.openPrices = openPrices;
        }

        /**
         * Sets the gradient colours of the candle bodies.
         */
        public void setGradientColors(int[] gradientColors) {
            this.gradientColors = gradientColors;
        }

        /**
         * Sets the gradient colours and the marker info.
         */
        public void setGradientAndInfo(int[] gradientColors, List<HashMap<String, String>> markerInfo) {
            this.gradientColors = gradientColors;
            this.markerInfo = markerInfo;
        }

        @Override
        public void drawDataSet(Canvas c, ICandleDataSet dataSet) {

            // Maps chart values to pixels for the axis this data set is bound to.
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // Every y value is multiplied by the animation phase, so with phaseY 0.5 a high of 80
            // is drawn at 40 and bars grow from zero during a Y animation.
            float phaseY = mAnimator.getPhaseY();
            // Every setter here uses 0.2, so a body spans from xPos - 0.3 to xPos + 0.3 in x
            // values.
            float barSpace = dataSet.getBarSpace();
            boolean showCandleBar = dataSet.getShowCandleBar();

            // Computes the index range of entries visible in the viewport; the loop runs from min
            // to min + range inclusive.
            mXBounds.set(mChart, dataSet);

            // Shadow width also becomes the stroke width for stroke-styled bodies and the neutral
            // line, because the paint is never reset within the loop.
            mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());

            // draw each entry
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                // get the entry
                CandleEntry e = dataSet.getEntryForIndex(j);

                // A missing entry is skipped rather than drawn.
                if (e == null)
                    continue;

                final float xPos = e.getX();

                final float open = e.getOpen();
                final float close = e.getClose();
                final float high = e.getHigh();
                final float low = e.getLow();

                // With candle bars, an entry is drawn as wicks plus a body; without them, as a
                // vertical line with open and close ticks.
                if (showCandleBar) {
                    // shadow line points
                    candleLinePoints[0] = xPos;
                    candleLinePoints[2] = xPos;
                    candleLinePoints[4] = xPos;
                    candleLinePoints[6] = xPos;

                    // calculate the shadow
                    if (open > close) {
                        // For a decreasing candle the wicks run from high to open and from low to
                        // close, so they stop at the body edges. With open 70, close 50, high 80
                        // and low 40, the segments are 80 to 70 and 40 to 50.
                        candleLinePoints[1] = high * phaseY;
                        candleLinePoints[3] = open * phaseY;
                        candleLinePoints[5] = low * phaseY;
                        candleLinePoints[7] = close * phaseY;
                    } else if (open < close) {
                        // Increasing candle: the upper wick ends at the close and the lower wick
                        // at the open.
                        candleLinePoints[1] = high * phaseY;
                        candleLinePoints[3] = close * phaseY;
                        candleLinePoints[5] = low * phaseY;
                        candleLinePoints[7] = open * phaseY;
                    } else {
                        // When open equals close, both wicks end at the same level, so they meet
                        // where the neutral line is drawn.
                        candleLinePoints[1] = high * phaseY;
                        candleLinePoints[3] = open * phaseY;
                        candleLinePoints[5] = low * phaseY;
                        candleLinePoints[7] = candleLinePoints[3];
                    }

                    // After this the array holds pixel coordinates, not chart values.
                    trans.pointValuesToPixel(candleLinePoints);

                    // draw the body shadow
                    mRenderPaint.setColor(dataSet.getShadowColorSameAsCandle()
                            ? (open > close
                            ? (dataSet.getDecreasingColor() != ColorTemplate.COLOR_NONE
                            ? dataSet.getDecreasingColor()
                            : dataSet.getColor(j))
                            : open < close
                            ? (dataSet.getIncreasingColor() != ColorTemplate.COLOR_NONE
                            ? dataSet.getIncreasingColor()
                            : dataSet.getColor(j))
                            : (dataSet.getNeutralColor() != ColorTemplate.COLOR_NONE
                            ? dataSet.getNeutralColor()
                            : dataSet.getColor(j)))
                            : (dataSet.getShadowColor() != ColorTemplate.COLOR_NONE
                            ? dataSet.getShadowColor()
                            : dataSet.getColor(j)));

                    // The shadow colour comes from the candle's direction when
                    // shadowColorSameAsCandle is set and from the shadow colour otherwise; each
                    // choice falls back to getColor(j) when it is COLOR_NONE. STROKE makes
                    // drawLines draw outlines only.
                    mRenderPaint.setStyle(Paint.Style.STROKE);

                    // drawLines reads four floats per segment, so the eight values give exactly
                    // the upper and lower wick.
                    c.drawLines(candleLinePoints, mRenderPaint);

                    // draw body
                    bodyRectPoints[0] = xPos - 0.5f + barSpace;
                    // On an axis that isn't inverted, a decreasing candle's open is the higher
                    // value, so after transformation index 3 is the top pixel edge and index 1 the
                    // bottom one.
                    bodyRectPoints[1] = close * phaseY;
                    bodyRectPoints[2] = xPos + 0.5f - barSpace;
                    bodyRectPoints[3] = open * phaseY;

                    trans.pointValuesToPixel(bodyRectPoints);


                    // draw body differently for increasing and decreasing entry
                    if (open > close) { // decreasing
                        // Decreasing colour, or getColor(j) when it is COLOR_NONE; a gradient set
                        // next takes over the fill.
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE
                                ? dataSet.getColor(j)
                                : dataSet.getDecreasingColor());

                        // LinearGradient needs at least two colours, so a null array or one with a
                        // single colour keeps the plain paint colour.
                        if (gradientColors != null && gradientColors.length > 1) {
                            Shader shader = createGradient(c, gradientColors);
                            mRenderPaint.setShader(shader);
                        }

                        // Every setter except setDualCandleData sets FILL for decreasing sets.
                        mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());

                        // body shape depends on the shape style
                        if (shapeStyle == 0) {
                            // Style 0 body: a rounded bar with a 25-pixel corner radius.
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[3],
                                    bodyRectPoints[2], bodyRectPoints[1], 25, 25,
                                    mRenderPaint);

                            // Style 0 squares the lower half of a decreasing body only when this
                            // open sits more than 20 below the reference open at index j and the
                            // reference open and close differ by more than 20. An index j past the
                            // end of openPrices or closePrices gets no square half.
                            if (j < openPrices.size() && j < closePrices.size() && open < (openPrices.get(j) - 20)) {
                                // Example: reference open 100, reference close 70 and this open 75
                                // gives 75 < 80 and |100 - 70| = 30 > 20, so the square is drawn;
                                // with reference close 85 the gap is only 15 and it isn't.
                                if (Math.abs(openPrices.get(j) - closePrices.get(j)) > 20) {
                                    // Covers the span from the body's vertical midpoint to the
                                    // open edge with a plain rectangle, so the rounded corners on
                                    // that side are hidden.
                                    c.drawRect(
                                            bodyRectPoints[0], (bodyRectPoints[3] + bodyRectPoints[1]) / 2,
                                            bodyRectPoints[2], bodyRectPoints[3],
                                            mRenderPaint);
                                }
                            }
                        } else if (shapeStyle == 2 || shapeStyle == 4) {
                            // Styles 2 and 4 use a larger 45-pixel corner radius, then square one
                            // half of the body.
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[3],
                                    bodyRectPoints[2], bodyRectPoints[1], 45, 45,
                                    mRenderPaint);

                            // The cast truncates toward zero, so any open between -1 and 1 counts
                            // as zero. A non-zero open squares the half between the midpoint and
                            // the close edge; a zero open squares the half between the open edge
                            // and the midpoint.
                            if ((int)open != 0) {
                                c.drawRect(
                                        bodyRectPoints[0], (bodyRectPoints[3] + bodyRectPoints[1]) / 2,
                                        bodyRectPoints[2], bodyRectPoints[1],
                                        mRenderPaint);
                            } else {
                                c.drawRect(
                                        bodyRectPoints[0], bodyRectPoints[3],
                                        bodyRectPoints[2], (bodyRectPoints[3] + bodyRectPoints[1]) / 2,
                                        mRenderPaint);
                            }
                        } else {
                            //draw with rounded rect
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[3],
                                    bodyRectPoints[2], bodyRectPoints[1], 25, 25,
                                    mRenderPaint);
                        }
                        // The shader is cleared after each body so the next entry's wicks and any
                        // later data set use a plain colour.
                        mRenderPaint.setShader(null);
                    } else if (open < close) {
                        // Increasing bodies follow the same colour fallback and gradient rule as
                        // decreasing ones.
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE
                                ? dataSet.getColor(j)
                                : dataSet.getIncreasingColor());

                        mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());

                        if (gradientColors != null && gradientColors.length > 1) {
                            Shader shader = createGradient(c, gradientColors);
                            mRenderPaint.setShader(shader);
                        }

                        if (shapeStyle == 0) {
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[3],
                                    bodyRectPoints[2], bodyRectPoints[1],
                                    25, 25,
                                    mRenderPaint);

                            // Unlike the decreasing case, only openPrices is bounds-checked and
                            // the reference close gap is not tested. The rectangle runs from 20
                            // pixels beyond the close edge to the open edge. Example: reference
                            // open 100 and this open 75 gives 75 < 80, so it is drawn.
                            if(j < openPrices.size() && open < (openPrices.get(j) - 20)){
                                c.drawRect(
                                        bodyRectPoints[0], bodyRectPoints[1] - 20,
                                        bodyRectPoints[2], bodyRectPoints[3],
                                        mRenderPaint);
                            }
                        } else if (shapeStyle == 2 || shapeStyle == 4) {
                            // Styles 2 and 4 draw increasing bodies fully rounded, with no squared
                            // half.
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[3],
                                    bodyRectPoints[2], bodyRectPoints[1],
                                    45, 45,
                                    mRenderPaint);
                        } else {
                            // The default increasing body passes the close edge as top and the
                            // open edge as bottom, with a 15-pixel radius.
                            c.drawRoundRect(
                                    bodyRectPoints[0], bodyRectPoints[1],
                                    bodyRectPoints[2], bodyRectPoints[3],
                                    15, 15,
                                    mRenderPaint);
                        }
                        // Cleared for the same reason as in the decreasing branch.
                        mRenderPaint.setShader(null);
                    } else { // neutral candle, open == close
                        // A neutral candle gets no gradient. Because open equals close, indexes 1
                        // and 3 hold the same pixel y, so the line is horizontal across the body
                        // width.
                        mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE
                                ? dataSet.getColor(j)
                                : dataSet.getNeutralColor());
                        c.drawLine(
                                bodyRectPoints[0], bodyRectPoints[1],
                                bodyRectPoints[2], bodyRectPoints[3],
                                mRenderPaint);
                    }
                } else {
                    // Vertical line from high to low at the entry's x.
                    shadowPoints[0] = xPos;
                    shadowPoints[1] = high * phaseY;
                    shadowPoints[2] = xPos;
                    shadowPoints[3] = low * phaseY;

                    // The open tick runs from the body's left edge to the centre line.
                    openTickPoints[0] = xPos - 0.5f + barSpace;
                    openTickPoints[1] = open * phaseY;
                    openTickPoints[2] = xPos;
                    openTickPoints[3] = open * phaseY;

                    // The close tick runs from the body's right edge to the centre line.
                    closeTickPoints[0] = xPos + 0.5f - barSpace;
                    closeTickPoints[1] = close * phaseY;
                    closeTickPoints[2] = xPos;
                    closeTickPoints[3] = close * phaseY;

                    trans.pointValuesToPixel(shadowPoints);
                    trans.pointValuesToPixel(openTickPoints);
                    trans.pointValuesToPixel(closeTickPoints);

                    // draw the lines
                    mRenderPaint.setColor(open > close
                            ? (dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE
                            ? dataSet.getColor(j)
                            : dataSet.getDecreasingColor())
                            : open < close
                            ? (dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE
                            ? dataSet.getColor(j)
                            : dataSet.getIncreasingColor())
                            : (dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE
                            ? dataSet.getColor(j)
                            : dataSet.getNeutralColor()));

                    // All three lines share the direction colour chosen above, with the same
                    // COLOR_NONE fallback to getColor(j).
                    c.drawLine(
                            shadowPoints[0], shadowPoints[1],
                            shadowPoints[2], shadowPoints[3],
                            mRenderPaint);
                    c.drawLine(
                            openTickPoints[0], openTickPoints[1],
                            openTickPoints[2], openTickPoints[3],
                            mRenderPaint);
                    c.drawLine(
                            closeTickPoints[0], closeTickPoints[1],
                            closeTickPoints[2], closeTickPoints[3],
                            mRenderPaint);
                }
            }
        }
    }

    /**
     * Draws three candle data sets; the axis range and body shapes follow the fourth list.
     * {@link #setDualCandleData(List, List, int[], int)}
     * {@link #setTripleCandleData(List, List, List, int[], int)}
     * {@link #setCandleData(List, int[], int)}
     */
    public void setCandleDataWithInfo(List<HashMap<String, String>> toolTipMeal, List<CandleEntry> breakFastOverallScores,
                                      List<CandleEntry> lunchOverallScores, List<CandleEntry> dinnerOverallScores,
                                      List<CandleEntry> supperOverallScores,
                                      int[] toolTipBackGroundRes,
                                      int period) {
        // Reuses the CandleData created in initChart; clearing it drops the data sets from any
        // previous call.
        CandleData data = getData();
        data.clearValues();

        // toolTipBackGroundRes needs at least three entries; index 2 colours this set, 1 the
        // second list's set and 0 the first list's set.
        CandleDataSet set3 = new CandleDataSet(dinnerOverallScores, "");

        set3.setDrawValues(false);
        set3.setBarSpace(0.2f);
        set3.setDrawHorizontalHighlightIndicator(false);

        set3.setDecreasingColor(toolTipBackGroundRes[2]);
        set3.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set2 = new CandleDataSet(lunchOverallScores, "");

        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);

        set2.setDecreasingColor(toolTipBackGroundRes[1]);

        set2.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleDataSet set1 = new CandleDataSet(breakFastOverallScores, "");

        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);

        set1.setDecreasingColor(toolTipBackGroundRes[0]);

        set1.setDecreasingPaintStyle(Paint.Style.FILL);

        // Sentinels that the first entry replaces. If supperOverallScores is empty, they stay, and
        // the axis becomes -99997 at the top and 99997 at the bottom.
        float max = -99999;
        float min = 99999;

        ArrayList<Float> openPrices = new ArrayList<>();
        ArrayList<Float> closePrices = new ArrayList<>();

        // Only open and close widen the range; high and low don't affect the axis.
        for (CandleEntry entry : supperOverallScores) {
            //calculate.
            float localMax = Math.max(entry.getOpen(), entry.getClose());
            float localMin = Math.min(entry.getOpen(), entry.getClose());

            max = Math.max(localMax, max);
            min = Math.min(localMin, min);

            // Stored by position, so the renderer compares the entry at index j of any drawn set
            // with this list's entry at the same index.
            openPrices.add(entry.getOpen());
            closePrices.add(entry.getClose());
        }

        // Two units of headroom: a top close of 88 puts the axis maximum at 90.
        getAxisLeft().setAxisMaximum(max + 2);

        // The minimum is padded by 2 but floored at 0 unless the data itself is negative: a low of
        // 5 gives 3, a low of 1 gives 0 and a low of -3 gives -5.
        if (min < 0) {
            getAxisLeft().setAxisMinimum(min - 2);
        } else {
            if (min - 2 < 0) {
                getAxisLeft().setAxisMinimum(0);
            } else {
                getAxisLeft().setAxisMinimum(min - 2);
            }
        }

        // Only this setter installs the formatter, and none of the others replaces it, so it stays
        // on the axis after later calls.
        getAxisLeft().setValueFormatter(new AltScaleFormatter(60));

        ((WeekCandleRenderer) mRenderer).setShapeStyle(period);
        ((WeekCandleRenderer) mRenderer).setOpenClosePrices(openPrices, closePrices);

        // Sets are drawn in the order they are added, so the first list's set is painted last, on
        // top of the other two.
        data.addDataSet(set3);
        data.addDataSet(set2);
        data.addDataSet(set1);

        // The data recomputes its own bounds before the chart recalculates from it.
        data.notifyDataChanged();

        notifyDataSetChanged();
    }

    /**
     * Draws three candle data sets; the axis range and body shapes follow the first list.
     * {@link #setDualCandleData(List, List, int[], int)}
     * {@link #setTripleCandleData(List, List, List, int[], int)}
     * {@link #setCandleData(List, int[], int)}
     */
    public void setTripleCandleData(List<CandleEntry> firstEntries,
                                    List<CandleEntry> secondEntries,
                                    List<CandleEntry> thirdEntries,
                                    int[] toolTipBackGroundRes,
                                    int period) {
        // Same flow as setCandleDataWithInfo, but the first list sets the axis and the reference
        // prices, and no value formatter is installed.
        CandleData data = getData();
        data.clearValues();

        // Sets are added in list order here, so the third list is drawn last, on top.
        CandleDataSet set1 = new CandleDataSet(firstEntries, "");

        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);

        // toolTipBackGroundRes needs at least three entries, one decreasing colour per list in
        // order.
        set1.setDecreasingColor(toolTipBackGroundRes[0]);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);


        CandleDataSet set2 = new CandleDataSet(secondEntries, "");

        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);

        set2.setDecreasingColor(toolTipBackGroundRes[1]);
        set2.setDecreasingPaintStyle(Paint.Style.FILL);


        CandleDataSet set3 = new CandleDataSet(thirdEntries, "");

        set3.setDrawValues(false);
        set3.setBarSpace(0.2f);
        set3.setDrawHorizontalHighlightIndicator(false);

        set3.setDecreasingColor(toolTipBackGroundRes[2]);
        set3.setDecreasingPaintStyle(Paint.Style.FILL);

        float max = -99999;
        float min = 99999;

        ArrayList<Float> closePrices = new ArrayList<>();
        ArrayList<Float> openPrices = new ArrayList<>();

        // Both the axis range and the renderer's reference prices come from the first list only.
        for (CandleEntry entry : firstEntries) {
            //calculate.
            float localMax = Math.max(entry.getOpen(), entry.getClose());
            float localMin = Math.min(entry.getOpen(), entry.getClose());

            max = Math.max(localMax, max);
            min = Math.min(localMin, min);

            openPrices.add(entry.getOpen());
            closePrices.add(entry.getClose());
        }

        // Same padding rule as the other setters: maximum plus 2, minimum minus 2 but not below 0
        // unless the data is negative.
        getAxisLeft().setAxisMaximum(max + 2);

        if (min < 0) {
            getAxisLeft().setAxisMinimum(min - 2);
        } else {
            if (min - 2 < 0) {
                getAxisLeft().setAxisMinimum(0);
            } else {
                getAxisLeft().setAxisMinimum(min - 2);
            }
        }

        ((WeekCandleRenderer) mRenderer).setShapeStyle(period);
        ((WeekCandleRenderer) mRenderer).setOpenClosePrices(openPrices, closePrices);

        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        data.notifyDataChanged();

        notifyDataSetChanged();
    }

    /**
     * Draws two candle data sets; the axis maximum follows the first list, the minimum the second.
     * {@link #setDualCandleData(List, List, int[], int)}
     * {@link #setTripleCandleData(List, List, List, int[], int)}
     * {@link #setCandleData(List, int[], int)}
     */
    public void setDualCandleData(List<CandleEntry> firstCandleEntries,
                                  List<CandleEntry> secondCandleEntries,
                                  int[] toolTipBackgroundRes,
                                  int period) {
        CandleData data = getData();
        data.clearValues();

        // set2 holds the first list and takes colour index 0; set1 holds the second list and takes
        // index 1.
        CandleDataSet set2 = new CandleDataSet(firstCandleEntries, "");

        set2.setDrawValues(false);
        set2.setBarSpace(0.2f);
        set2.setDrawHorizontalHighlightIndicator(false);

        // No paint style is set on either set, and the reference prices and gradient colours in
        // the renderer are left as earlier calls set them.
        set2.setDecreasingColor(toolTipBackgroundRes[0]);

        CandleDataSet set1 = new CandleDataSet(secondCandleEntries, "");

        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);

        set1.setDecreasingColor(toolTipBackgroundRes[1]);

        ((WeekCandleRenderer) mRenderer).setShapeStyle(period);

        // The top of the axis comes only from the first list and the bottom only from the second.
        // Example: first-list values of 60–90 and second-list values of 20–50 give an axis from 18
        // to 92.
        float max = -99999;

        for (CandleEntry entry : firstCandleEntries) {
            float localMax = Math.max(entry.getOpen(), entry.getClose());
            max = Math.max(localMax, max);
        }

        float min = 99999;

        for (CandleEntry entry : secondCandleEntries) {
            //calculate.
            float localMin = Math.min(entry.getOpen(), entry.getClose());

            min = Math.min(localMin, min);
        }

        getAxisLeft().setAxisMaximum(max + 2);

        if (min < 0) {
            getAxisLeft().setAxisMinimum(min - 2);
        } else {
            if (min - 2 < 0) {
                getAxisLeft().setAxisMinimum(0);
            } else {
                getAxisLeft().setAxisMinimum(min - 2);
            }
        }

        // The first list is added first, so the second list is drawn over it.
        data.addDataSet(set2);
        data.addDataSet(set1);

        data.notifyDataChanged();

        notifyDataSetChanged();
    }

    /**
     * Single-set setter; gradientColors needs two or more colours to take effect, and shapeStyle
     * is taken from period.
     */
    public void setCandleData(List<CandleEntry> yVals1, int[] gradientColors, int period) {

        CandleData data = getData();

        data.clearValues();

        // Reference open and close prices are not updated here, so style 0 still compares against
        // those from the last call that set them.
        CandleDataSet set1 = new CandleDataSet(yVals1, "");

        set1.setDrawValues(false);
        set1.setBarSpace(0.2f);
        set1.setDrawHorizontalHighlightIndicator(false);

        // Increasing and decreasing bodies share one colour and fill, so only the shape style
        // tells them apart; a gradient of two or more colours takes over the fill.
        set1.setDecreasingColor(Color.RED);
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(Color.RED);
        set1.setIncreasingPaintStyle(Paint.Style.FILL);

        ((WeekCandleRenderer) mRenderer).setGradientColors(gradientColors);
        ((WeekCandleRenderer) mRenderer).setShapeStyle(period);

        // The range comes from this one list's open and close values, padded as in the other
        // setters.
        float max = -99999;
        float min = 99999;



        for (CandleEntry entry : yVals1) {
            //calculate.
            float localMax = Math.max(entry.getOpen(), entry.getClose());
            float localMin = Math.min(entry.getOpen(), entry.getClose());

            max = Math.max(localMax, max);
            min = Math.min(localMin, min);
        }

        getAxisLeft().setAxisMaximum(max + 2);

        if (min < 0) {
            getAxisLeft().setAxisMinimum(min - 2);
        } else {
            if (min - 2 < 0) {
                getAxisLeft().setAxisMinimum(0);
            } else {
                getAxisLeft().setAxisMinimum(min - 2);
            }
        }

        data.addDataSet(set1);

        data.notifyDataChanged();

        // let the chart know it's data has changed
        notifyDataSetChanged();
    }

    /**
     * Runs before the chart's own gesture handling and only decides whether ancestors may take
     * over the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_MOVE are handled; secondary-pointer actions carry index bits
        // in getAction() and match neither case.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Tracks the first pointer by id, so its position can still be found if pointer
                // indexes shift later.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float x = PointerCoords.getPointerX(ev, activePointerId);

                if (x != -1) downX = x;
                final float y = PointerCoords.getPointerY(ev, activePointerId);
                if (y != -1) downY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                final float evX = PointerCoords.getPointerX(ev, activePointerId);
                final float evY = PointerCoords.getPointerY(ev, activePointerId);

                // If any coordinate is missing, the touch stays with the chart.
                if (downX == -1 || evX == -1 || downY == -1 || evY == -1) {
                    super.requestDisallowInterceptTouchEvent(true);
                    break;
                }

                // Example: a move of 30 pixels sideways and 10 down gives xDiff 30 > yDiff 10, so
                // the chart keeps the gesture; equal distances let the parent intercept.
                final float xDiff = Math.abs(evX - downX);
                final float yDiff = Math.abs(evY - downY);

                // horizontal drags stay with the chart, vertical ones go to the parent
                if (xDiff > yDiff) {
                    super.requestDisallowInterceptTouchEvent(true);
                } else {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event still reaches the base chart, and its result is returned unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any marker that isn't an AlaWeekMarker makes this cast throw a ClassCastException.
        if (mMarker != null) {
            ((AlaWeekMarker) mMarker).setChartHeight(canvas.getHeight());
        }
        // The height is set before super.onDraw so the marker drawn during this frame sees the
        // current canvas size.
        super.onDraw(canvas);
    }
}
