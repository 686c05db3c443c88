/*
 * Draws a candlestick chart that fills candle bodies with an optional vertical color gradient and
 * sizes its left axis to the candle bodies. setCandleEntries replaces the single data set, hands
 * the gradient colors to the nested renderer and sets the axis range from the open and close
 * values. The renderer redraws each visible entry either as wicks plus a rounded body or as an
 * open/high/low/close bar. Touch dispatch compares each move with the down point so horizontal
 * drags stay with the chart and vertical ones can reach the parent. Before each draw, the canvas
 * height is passed to the date marker.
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
import app.chart.touch.PointerCoords;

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

import java.util.List;

/**
 * A chart whose renderer and touch handling are set up in its constructors; callers then supply
 * candles through setCandleEntries.
 */
public class AlaCandleChart extends CandleStickChart {

    /**
     * Set on ACTION_DOWN to the id of pointer index 0 and used to read that same pointer's
     * coordinates on each later move.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public static final int INVALID_POINTER_ID = -1;
    /**
     * Start point of the current gesture; if a coordinate reads as -1 on ACTION_DOWN, the value
     * from the previous gesture is kept.
     */
    public float downX,downY;

    public AlaCandleChart(Context context) {
        super(context);
        initChart(context);
    }

    public AlaCandleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public AlaCandleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    /**
     * Runs from every constructor: styling first, then the renderer swap, then an empty CandleData
     * so getCandleData() is non-null before the first setCandleEntries call, which also casts
     * mRenderer to GradientCandleRenderer.
     */
    private void initChart(Context context) {
        ChartStyler.applyStyle(this);

        // Custom renderer
        this.mRenderer = new GradientCandleRenderer(this, this.mAnimator, this.mViewPortHandler);

        // Chart data set
        setData(new CandleData());

    }

    /**
     * Replaces the chart's single data set each call. A null gradientColors, or one with fewer
     * than two colors, leaves the bodies in the solid set colors.
     */
    public void setCandleEntries(List<CandleEntry> entries, int[] gradientColors) {

        // Clear chart data
        getCandleData().clearValues();

        // Chart data set
        CandleDataSet set = new CandleDataSet(entries, "");

        // Disable labels
        set.setDrawValues(false);

        // Set bar space
        set.setBarSpace(0.2f);

        set.setDrawHorizontalHighlightIndicator(false);

        // Decreasing bodies in red
        set.setDecreasingColor(Color.RED);
        set.setDecreasingPaintStyle(Paint.Style.FILL);

        // Increasing bodies in red
        set.setIncreasingColor(Color.RED);
        set.setIncreasingPaintStyle(Paint.Style.FILL);

        // Set gradient
        ((GradientCandleRenderer) mRenderer).setGradientColors(gradientColors);

        // Scale y axis
        float maxValue = -99999.0f;
        float minValue = 99999.0f;
        // Only open and close feed the range, so it spans the candle bodies, not the high and low
        // wicks; e.g. bodies 5..8 and 6..12 give min 5, max 12.
        for (CandleEntry entry : entries) {
            float max = Math.max(entry.getOpen(), entry.getClose());
            float min = Math.min(entry.getOpen(), entry.getClose());
            maxValue = Math.max(max, maxValue);
            minValue = Math.min(min, minValue);
        }

        // Pad the axis by 2; non-negative data never goes below zero
        getAxisLeft().setAxisMaximum(maxValue + 2);
        // Worked cases: min -3 gives an axis minimum of -5; min 1.5 gives 0 because 1.5 - 2 is
        // below zero; min 10 gives 8. The maximum is always the body maximum plus 2.
        if (minValue < 0.0f) {
            getAxisLeft().setAxisMinimum(minValue - 2);
        } else {
            if (minValue - 2 < 0.0f) {
                getAxisLeft().setAxisMinimum(0.0f);
            } else {
                getAxisLeft().setAxisMinimum(minValue - 2);
            }

        }

        // Add data set
        getCandleData().addDataSet(set);

        // Update
        getCandleData().notifyDataChanged();
        // The data is notified first so its cached bounds are current when the chart recomputes
        // its axes and redraws.
        notifyDataSetChanged();
    }


    /**
     * Takes over the library's per-data-set drawing for the chart above; it keeps the library's
     * color choice and candle geometry and adds rounded, optionally gradient-filled bodies.
     */
    public static class GradientCandleRenderer extends CandleStickChartRenderer {

        /**
         * Shared by all bodies; bodies use the gradient only when it holds at least two colors.
         */
        public int[] gradientColors;

        /**
         * Scratch buffers reused for every entry and converted to pixels in place, so no arrays
         * are allocated per candle; wickPoints holds four x,y pairs, i.e. two line segments.
         */
        public float[] wickPoints = new float[8];
        public float[] bodyPoints = new float[4];
        public float[] highLowPoints = new float[4];
        public float[] openTickPoints = new float[4];
        public float[] closeTickPoints = new float[4];

        public GradientCandleRenderer(CandleDataProvider chart, ChartAnimator animator,
                                      ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        /**
         * The gradient runs vertically from 20 converted units below the canvas top to the same
         * distance above its bottom, clamped beyond both ends, so a body's colors depend on where
         * it sits on the canvas, not on its own height.
         */
        private Shader createGradientShader(Canvas canvas, int[] gradientColors) {
            return new LinearGradient(
                    0.0f,
                    Utils.convertPixelsToDp(20),
                    0.0f,
                    canvas.getHeight() - Utils.convertPixelsToDp(20),
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);
        }

        public void setGradientColors(int[] gradientColors) {
            this.gradientColors = gradientColors;
        }

        /**
         * Called once per data set; draws every entry in the visible x range using the axis
         * transformer of that set.
         */
        @Override
        public void drawDataSet(Canvas c, ICandleDataSet dataSet) {

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            float phaseY = mAnimator.getPhaseY();
            float barSpace = dataSet.getBarSpace();
            boolean showCandleBar = dataSet.getShowCandleBar();

            // Limits the loop to the visible entries; the loop runs from min to min + range
            // inclusive.
            mXBounds.set(mChart, dataSet);

            // The shadow width sets the stroke for wicks, the flat neutral body and all bar-mode
            // lines.
            mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());

            // draw the candle bodies
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                // get the entry
                CandleEntry e = dataSet.getEntryForIndex(j);
                // Indexes with no entry are skipped, so gaps draw nothing.
                if (e == null) {
                    continue;
                }
                final float xPos = e.getX();

                final float open = e.getOpen();
                final float close = e.getClose();
                final float high = e.getHigh();
                final float low = e.getLow();

                if (showCandleBar) {

                    // Wicks
                    wickPoints[0] = xPos;
                    wickPoints[2] = xPos;
                    wickPoints[4] = xPos;
                    wickPoints[6] = xPos;

                    // For open 10, close 8, high 12 and low 7 the segments are 12 to 10 and 7 to
                    // 8: high down to the upper body edge, low up to the lower edge. phaseY scales
                    // values during the vertical animation.
                    if (open > close) {
                        wickPoints[1] = high * phaseY;
                        wickPoints[3] = open * phaseY;
                        wickPoints[5] = low * phaseY;
                        wickPoints[7] = close * phaseY;
                    } else if (open < close) {
                        wickPoints[1] = high * phaseY;
                        wickPoints[3] = close * phaseY;
                        wickPoints[5] = low * phaseY;
                        wickPoints[7] = open * phaseY;
                    } else {
                        wickPoints[1] = high * phaseY;
                        wickPoints[3] = open * phaseY;
                        wickPoints[5] = low * phaseY;
                        // With open equal to close both wicks end at the same level, touching the
                        // flat body line.
                        wickPoints[7] = wickPoints[3];
                    }

                    trans.pointValuesToPixel(wickPoints);

                    // Wick colors
                    if (dataSet.getShadowColorSameAsCandle()) {
                        // Wicks take the color of the candle's direction when the set asks for it,
                        // otherwise the shadow color; any COLOR_NONE falls back to the entry's own
                        // color from the set.
                        if (open > close) {
                            mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                        } else if (open < close) {
                            mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                        } else {
                            mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor());
                        }
                    } else {
                        mRenderPaint.setColor(dataSet.getShadowColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getShadowColor());
                    }

                    // Wicks are always stroked; the body style is set separately below, so the
                    // paint style must be reset here for each entry.
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    c.drawLines(wickPoints, mRenderPaint);

                    // Bodies
                    bodyPoints[0] = xPos - 0.5f + barSpace;
                    // The body spans xPos ± (0.5 - barSpace) in x values; with xPos 3 and barSpace
                    // 0.2 that is 2.7 to 3.3.
                    bodyPoints[1] = close * phaseY;
                    bodyPoints[2] = (xPos + 0.5f - barSpace);
                    bodyPoints[3] = open * phaseY;

                    trans.pointValuesToPixel(bodyPoints);

                    // Decreasing
                    if (open > close) {
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                        // A shader, while set, supplies the fill in place of the solid color; it
                        // is cleared right after drawing so the next wick or neutral line uses the
                        // plain color.
                        if (gradientColors != null && gradientColors.length > 1) {
                            mRenderPaint.setShader(createGradientShader(c, gradientColors));
                        }
                        mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                        // For a falling candle the open is the higher value and so the smaller
                        // pixel y, which is why index 3 is passed as the top here; corners use a
                        // radius of 25 pixels.
                        c.drawRoundRect(bodyPoints[0], bodyPoints[3], bodyPoints[2], bodyPoints[1], 25, 25, mRenderPaint);
                        mRenderPaint.setShader(null);
                    }
                    // Increasing
                    else if (open < close) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor());

                        mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                        if (gradientColors != null && gradientColors.length > 1) {
                            mRenderPaint.setShader(createGradientShader(c, gradientColors));
                        }
                        // For a rising candle the close is the higher value, so index 1 is the
                        // top; corners use a radius of 15 pixels.
                        c.drawRoundRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], 15, 15, mRenderPaint);
                        mRenderPaint.setShader(null);
                    } else {
                        mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor());
                        // An unchanged candle has no height, so it is drawn as a flat line at its
                        // price, still in the STROKE style left from the wicks.
                        c.drawLine(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], mRenderPaint);
                    }
                } else {
                    // Bar mode when candle bars are off: a vertical line from high to low plus
                    // short ticks, with open on the left and close on the right.
                    highLowPoints[0] = xPos;
                    highLowPoints[1] = high * phaseY;
                    highLowPoints[2] = xPos;
                    highLowPoints[3] = low * phaseY;

                    // Each tick runs from the candle center to the same inset edge the body would
                    // use, at the open or close level.
                    openTickPoints[0] = xPos - 0.5f + barSpace;
                    openTickPoints[1] = open * phaseY;
                    openTickPoints[2] = xPos;
                    openTickPoints[3] = open * phaseY;

                    closeTickPoints[0] = xPos + 0.5f - barSpace;
                    closeTickPoints[1] = close * phaseY;
                    closeTickPoints[2] = xPos;
                    closeTickPoints[3] = close * phaseY;

                    // Transform to pixels
                    trans.pointValuesToPixel(highLowPoints);
                    trans.pointValuesToPixel(openTickPoints);
                    trans.pointValuesToPixel(closeTickPoints);

                    // Draw

                    // Decreasing
                    if (open > close) {
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                    }
                    // Increasing
                    else if (open < close) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                    }
                    // Neutral
                    else {
                        mRenderPaint.setColor(dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE ? dataSet.getColor(j) : dataSet.getNeutralColor());
                    }

                    // High low line
                    c.drawLine(
                            highLowPoints[0],
                            highLowPoints[1],
                            highLowPoints[2],
                            highLowPoints[3],
                            mRenderPaint);

                    // Open tick
                    c.drawLine(
                            openTickPoints[0],
                            openTickPoints[1],
                            openTickPoints[2],
                            openTickPoints[3],
                            mRenderPaint);

                    // Close tick
                    c.drawLine(
                            closeTickPoints[0],
                            closeTickPoints[1],
                            closeTickPoints[2],
                            closeTickPoints[3],
                            mRenderPaint);
                }
            }
        }
    }

    // Keeps horizontal drags for the chart and lets the parent intercept vertical ones
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE and ACTION_DOWN are examined; every other action goes straight to the
        // chart.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentX = PointerCoords.getPointerX(ev, activePointerId);
                float currentY = PointerCoords.getPointerY(ev, activePointerId);
                // If any coordinate is -1, the move is treated like a horizontal drag and the
                // parent is kept from intercepting.
                if(downX == -1 || currentX == -1 || downY == -1 || currentY == -1) {
                    super.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                float dx = Math.abs(currentX - downX);
                float dy = Math.abs(currentY - downY);
                // A move of 30 px across and 10 px down keeps the gesture for the chart; 10 across
                // and 30 down lets ancestors intercept, e.g. a scrolling parent. Ties go to the
                // parent.
                if (dx > dy) {
                    super.requestDisallowInterceptTouchEvent(true);
                } else {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                break;
            // Records the gesture origin that later moves are measured from.
            case MotionEvent.ACTION_DOWN:
                // Update active pointer index
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // get the current down x
                float x = PointerCoords.getPointerX(ev, activePointerId);
                if (x != -1)
                    downX = x;
                // get the current down y
                float y = PointerCoords.getPointerY(ev, activePointerId);
                if (y != -1)
                    downY = y;
                break;
        }
        // The event always continues to the chart's own handling; only the parent's permission to
        // intercept is changed above.
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any marker set on this chart must be an AlaDateMarker, or the cast throws; it gets the
        // current canvas height before the superclass draws, and so draws the marker, for this
        // frame.
        if (this.mMarker != null) {
            AlaDateMarker dateMarker = (AlaDateMarker) mMarker;
            dateMarker.setChartHeight(canvas.getHeight());
        }
        super.onDraw(canvas);
    }
}
