/*
 * Renders a bar chart that suppresses the library's value text, highlights and extras and uses a
 * custom renderer instead. That renderer draws a labeled shape between each pair of successive
 * non-zero bars. Callers pass bar data plus one or two entry lists through setEntries or
 * setEntriesWithPeaks, which store the lists in the renderer and refresh the chart. On each draw
 * the renderer splits the entries into segments and takes the largest absolute peak in each. It
 * draws an oval colored by that peak, or a red arrow on older Android versions, with the peak
 * written in m/s² beside it.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.log.Logger;
import app.chart.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class AlaWtBarChart extends BarChart {
    public Context context;

    public AlaWtBarChart(Context context) {
        super(context);
        init(context);
    }

    public AlaWtBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlaWtBarChart(Context context, AttributeSet atrs, int defStyle) {
        super(context, atrs, defStyle);
        init(context);
    }

    private void init(Context context){
        ChartStyler.applyStyle(this);
        this.context = context;
        setBorderWidth(0);
        getXAxis().setAvoidFirstLastClipping(true);
        // An empty BarData makes getData() non-null before the first setEntries call uses it.
        setData(new BarData());

        // Replaces the default renderer. setEntries and setEntriesWithPeaks cast mRenderer to
        // WtBarRenderer, so this must run before either of them is called.
        mRenderer = new WtBarRenderer(this, mAnimator, mViewPortHandler);
    }

    public static class WtBarRenderer extends BarChartRenderer {
        public AlaWtBarChart chart;
        public Paint paint;
        public Path path;
        public RectF rect;
        /**
         * These sizes are converted from dp to pixels once, when the renderer is created.
         */
        public float arrowGap = Utils.convertDpToPixel(3);
        public float arrowHeight = Utils.convertDpToPixel(6);
        public float arrowWidth = Utils.convertDpToPixel(6);
        public float labelOffset = Utils.convertDpToPixel(12);
        public float textSizeDp = 10;
        /**
         * Both lists are rebuilt on every drawValues pass. segmentStarts holds the indices of
         * non-zero entries, and segmentPeaks holds the peak gathered up to each of those indices.
         */
        public List<Integer> segmentStarts = new ArrayList<>();
        public List<Float> segmentPeaks = new ArrayList<>();
        public List<BarEntry> entries;
        public List<BarEntry> peakEntries;
        /**
         * Running maximum used while scanning entries; it is reset to zero after each non-zero
         * entry.
         */
        public float peakValue;

        public WtBarRenderer(AlaWtBarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
            this.chart = chart;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(Utils.convertDpToPixel(textSizeDp));
            paint.setTextAlign(Paint.Align.CENTER);
            path = new Path();
            rect = new RectF();
        }

        /**
         * Maps a peak to a band color by testing thresholds from highest to lowest. For example,
         * 1.5 fails the 2 test and passes the 1.3 test, so it gets Bar6. Values below 0.02,
         * including negatives, get transparent.
         */
        private int getColorForValue(float value) {
            int color;
            if (value >= 2) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar7);
            } else if (value >= 1.3F) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar6);
            } else if (value >= 1) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar5);
            } else if (value >= 0.75F) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar4);
            } else if (value >= 0.5F) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar3);
            } else if (value >= 0.1F) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar2);
            } else if (value >= 0.02F) {
                color = ContextCompat.getColor(chart.getContext(), R.color.ala_wt_test_Bar1);
            } else {
                color = ContextCompat.getColor(chart.getContext(), R.color.transparent);
            }
            return color;
        }

        public void setEntries(List<BarEntry> entries) {
            this.entries = entries;
        }
        public void setEntriesAndPeaks(List<BarEntry> peakEntries, List<BarEntry> entries) {
            this.entries = entries;
            this.peakEntries = peakEntries;
        }

        @Override
        public void drawValue(Canvas c, String valueText, float x, float y, int color) {}

        @Override
        public void drawValues(Canvas c) {
            // The base pass runs first but adds no text because drawValue is empty. The segment
            // shapes below are then drawn over the bars.
            super.drawValues(c);
            try {
                Transformer trans = chart.getTransformer(YAxis.AxisDependency.LEFT);
                segmentStarts.clear();
                segmentPeaks.clear();
                // peakEntries must hold at least as many items as entries, because both are read
                // at the same index. Example: entry y values [1, 0, 0, 2] with peak y values [0.5,
                // 0.8, 1.2, 0.3] record starts 0 and 3 with peaks 0.5 and 1.2.
                for (int i = 0; i < entries.size(); i++) {
                    peakValue = Math.max(peakValue, Math.abs(peakEntries.get(i).getY()));
                    if (entries.get(i).getY() != 0) {
                        segmentStarts.add(i);
                        segmentPeaks.add(peakValue);
                        peakValue = 0f;
                    }
                }

                // Fewer than two non-zero entries leave no segment to draw.
                if (segmentStarts.size() > 1) {
                    // each segment spans two consecutive starts
                    for (int i = 0; i < segmentStarts.size() - 1; i++) {
                        // Each segment uses the peak recorded at its later start, which covers the
                        // indices after the earlier start up to and including the later one. In
                        // the example above, segment 0 to 3 gets 1.2.
                        drawSegmentBar(segmentStarts.get(i), entries.get(segmentStarts.get(i)),
                                segmentStarts.get(i + 1), entries.get(segmentStarts.get(i + 1)),
                                trans, paint, c, segmentPeaks.get(i + 1));
                    }
                }
            } catch (Exception e) {
                // Any failure, such as the peak list being shorter than the entry list, is logged.
                // The segment shapes for this pass are then skipped, but the bars still draw.
                Logger.error(WtBarRenderer.class.getSimpleName() + e.getMessage());
            }

        }

        /**
         * Uses bar indices as x and entry y values as y, converted to pixels with the left-axis
         * transformer. The end point is raised by labelOffset, so the shape spans from the start
         * bar's top to just above the end bar.
         */
        private void drawSegmentBar(int startIndex, Entry startEntry, int endIndex, Entry endEntry,
                                    Transformer trans, Paint paint, Canvas c, float peakValue) {
            MPPointD startPixel = trans.getPixelForValues(startIndex, startEntry.getY());
            float startX = (float) startPixel.x;
            float startY = (float) startPixel.y;

            MPPointD endPixel = trans.getPixelForValues(endIndex, endEntry.getY());
            float endX = (float) endPixel.x;
            float endY = (float) (endPixel.y - labelOffset);
            // Strictly above Marshmallow, that is API 24 and later, this draws an oval bounded by
            // the two points. Earlier versions draw a red downward triangle whose tip sits
            // arrowGap above the end point.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                paint.setColor(getColorForValue(peakValue));
                rect.left = startX;
                rect.top = startY;
                rect.right = endX;
                rect.bottom = endY;
                c.drawOval(rect, paint);
            } else {
                paint.setColor(Color.parseColor("#ff0000"));
                path.reset();
                path.moveTo(endX, endY - arrowGap);
                path.lineTo(endX - arrowWidth / 2, endY - arrowGap - arrowHeight);
                path.lineTo(endX + arrowWidth / 2, endY - arrowGap - arrowHeight);
                path.close();
                c.drawPath(path, paint);
            }

            paint.setColor(ContextCompat.getColor(chart.getContext(), R.color.ala_text_title));
            // Shows the peak with two decimals, so 1.234 reads "1.23m/s²". The text is centered
            // between the two points and shifted down by half the arrow height.
            c.drawText(String.format("%.2f", peakValue) + "m/s\u00B2", (startX + endX) / 2, ((startY + endY + arrowHeight) / 2), paint);
        }

        /**
         * Draws the same red downward triangle as the pre-24 branch of drawSegmentBar, above a
         * single bar.
         */
        private void drawArrow(int index, Entry entry, Transformer trans, Paint paint, Canvas c) {
            MPPointD valuePoint = trans.getPixelForValues(index, entry.getY());
            float x = (float) valuePoint.x;
            float y = (float) valuePoint.y;

            paint.setColor(Color.parseColor("#ff0000"));
            path.reset();
            path.moveTo(x, y - arrowGap);
            path.lineTo(x - arrowWidth / 2, y - arrowGap - arrowHeight);
            path.lineTo(x + arrowWidth / 2, y - arrowGap - arrowHeight);
            path.close();
            c.drawPath(path, paint);
            // display label
            paint.setColor(ContextCompat.getColor(chart.getContext(), R.color.ala_text_title));
            c.drawText("", x - arrowWidth / 2, y - arrowGap - arrowHeight - 5, paint);
        }

        /**
         * Highlight markers and chart extras are suppressed.
         */
        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {}
        @Override
        public void drawExtras(Canvas c) {}

        /**
         * Uses the same thresholds as getColorForValue but returns a hex string for each band
         * instead of a resolved color.
         */
        private String getColorHex(float value) {
            if (value >= 2) {
                return "258ec5";
            } else if (value >= 1.3F) {
                return "6BEBF9";
            } else if (value >= 1) {
                return "008000";
            } else if (value >= 0.75F) {
                return "FFD700";
            } else if (value >= 0.5F) {
                return "D2691E";
            } else if (value >= 0.1F) {
                return "800000";
            } else if (value >= 0.02F) {
                return "e458e8";
            } else {
                return "4B0082";
            }
        }
    }

    /**
     * Installs the data and hands the entries to the renderer, then notifies the data and the
     * chart so bounds are recomputed before the redraw. No peak list is passed here, so drawValues
     * reads whatever peakEntries the renderer already holds.
     */
    public void setEntries(BarData data, List<BarEntry> entries){
        setData(data);
        ((WtBarRenderer)mRenderer).setEntries(entries);
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Follows the same refresh order as setEntries and also gives the renderer the peak list that
     * drawValues reads alongside the entries.
     */
    public void setEntriesWithPeaks(BarData data, List<BarEntry> peakEntries, List<BarEntry> entries){
        setData(data);
        ((WtBarRenderer)mRenderer).setEntriesAndPeaks(peakEntries, entries);
        getData().notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Replaces only the bar data and redraws. The renderer's entry and peak lists stay as they
     * were, and no notify call recomputes the bounds.
     */
    public void setWtEntry(BarData data){
        this.setData(data);
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
