/*
 * A ScatterChart that plots cadence samples as dots colored by band. Each nonzero sample goes into
 * one of five data sets by its share of maxValue, and the lowest and highest samples are handed to
 * CadenceRenderer, which draws an arrow with the value above the highest dot and below the lowest.
 * maxValue must be set through setType, setMax or setCadenceMax before setCadenceData, since bands
 * and the axis top are fixed as entries are added. setCadenceData also creates the time marker
 * that onDraw needs; until then onDraw throws, logs and draws nothing.
 */
package com.caltedex.alaui.chart;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.caltedex.alaui.chart.marker.AlaTimeMarker;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.log.Logger;
import app.chart.ChartStyler;
import app.chart.format.ScaleFormatter;
import app.chart.touch.PointerCoords;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AlaCadenceChart extends ScatterChart {
    public static final int INVALID_POINTER = -1;
    public Context context;
    /**
     * Passed to ScaleFormatter and the time marker; setCadenceData overwrites it with its own
     * argument.
     */
    public int resolution = 3;
    /**
     * Top of the left axis and the base for the band thresholds; setType, setMax and setCadenceMax
     * change it.
     */
    public int maxValue = 200;
    public AlaTimeMarker timeMarker;
    public float downX, downY;
    /**
     * Lowest and highest nonzero entries added since the last setCadenceData reset.
     */
    public Entry minEntry;
    public Entry maxEntry;
    public int activePointerId = INVALID_POINTER;

    public AlaCadenceChart(Context context) {
        super(context);
        initChart(context);
    }

    public AlaCadenceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public AlaCadenceChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    /**
     * Each band's set is drawn as size-20 circles without value labels. colorResId is used as the
     * color value, and initChart passes colors already resolved through ContextCompat.
     */
    private ScatterDataSet createDataSet(String label, int colorResId) {
        ScatterDataSet dataSet = new ScatterDataSet(new ArrayList<>(), label);
        dataSet.setDrawValues(false);
        dataSet.setScatterShape(ScatterShape.CIRCLE);
        dataSet.setScatterShapeSize(20f);
        dataSet.setColors(new int[] {colorResId});
        return dataSet;
    }

    private void initChart(Context context) {
        this.context = context;

        ChartStyler.applyStyle(this);

        getAxisLeft().setAxisMinimum(0);

        // The index of each set is its band: addEntry2 picks sets 0 to 4 from the highest share of
        // maxValue to the lowest. Reordering these lines changes which color each band gets.
        List<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(createDataSet("z1", ContextCompat.getColor(context, R.color.ala_cadence_1)));
        dataSets.add(createDataSet("z2", ContextCompat.getColor(context, R.color.ala_cadence_2)));
        dataSets.add(createDataSet("z3", ContextCompat.getColor(context, R.color.ala_cadence_3)));
        dataSets.add(createDataSet("z4", ContextCompat.getColor(context, R.color.ala_cadence_4)));
        dataSets.add(createDataSet("z5", ContextCompat.getColor(context, R.color.ala_cadence_5)));
        setData(new ScatterData(dataSets));

        // Set after setData so the custom renderer, which draws the min and max arrows, replaces
        // the default one. It reuses the chart's own animator and viewport handler.
        mRenderer = new CadenceRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * A value of 0 is skipped, so it gets no dot and does not count toward min or max. With
     * maxValue 200, 185 goes to set 0 (at least 180), 150 to set 1 (at least 140), 100 to set 2,
     * 60 to set 3 and 40 to set 4. Negative values also land in set 4.
     */
    public void addEntry2(int i, float value) {
        if (value == 0) {
            return;
        }
        int k = 0;
        if (value >= maxValue * 0.9) {
            k = 0;
        } else if(value >= maxValue * 0.7) {
            k = 1;
        } else if (value >= maxValue * 0.5) {
            k  = 2;
        } else if (value >= maxValue * 0.3) {
            k = 3;
        } else {
            k = 4;
        }

        Entry entry = new Entry(i, value);
        // The first entry seeds both min and max, and the comparisons then keep the extremes.
        // Because < and > are strict, an equal later value replaces the stored entry.
        minEntry = minEntry == null ? entry : minEntry;
        maxEntry = maxEntry == null ? entry : maxEntry;
        minEntry = minEntry.getY() < entry.getY() ? minEntry : entry;
        maxEntry = maxEntry.getY() > entry.getY() ? maxEntry : entry;
        ScatterDataSet dataSet = (ScatterDataSet)getData().getDataSetByIndex(k);
        dataSet.addEntry(entry);

        // The axis top is reset to maxValue on every added entry. A sample above maxValue still
        // goes into set 0 but lies above the axis maximum.
        getAxisLeft().setAxisMaximum(maxValue);
    }

    /**
     * Only min and max are reset here; entries already in the five sets stay, so a second call
     * adds to the earlier dots.
     */
    public void setCadenceData(List<Float> ns, int resolution) {
        this.resolution = resolution;
        // Reset entry
        minEntry = null;
        maxEntry = null;
        try{
            // The sample index is the x value, so skipped zeros leave gaps in x rather than
            // shifting later dots left.
            for (int i=0; i<ns.size(); i++) {
                addEntry2(i, ns.get(i));
            }
            ((CadenceRenderer)mRenderer).minEntry = minEntry;
            ((CadenceRenderer)mRenderer).maxEntry = maxEntry;
            // The renderer has just received min and max. If every sample was 0, both are null,
            // and the renderer's drawValues catches the resulting failure and logs it.
            getData().notifyDataChanged();
        } catch (Exception e) {
            // A failure while adding entries is logged and swallowed; the formatter and marker
            // below are still set.
            AppUtils.logException(e, AppUtils.newBuilderWith("setCadence error: "));
        }

        // change x axis valueFormatter
        getXAxis().setValueFormatter(new ScaleFormatter(resolution));

        // init cadence marker

        timeMarker = new AlaTimeMarker(context);
        // Each call replaces the previous marker with a new one that uses the same resolution as
        // the x-axis labels.
        timeMarker.setResolution(resolution);
        setMarker(timeMarker);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x;
        float y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                x = PointerCoords.getPointerX(ev, activePointerId);
                if (x != -1.0F) {
                    downX = x;
                }
                y = PointerCoords.getPointerY(ev, activePointerId);
                if (y != -1.0F) {
                    downY = y;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                x = PointerCoords.getPointerX(ev, activePointerId);
                y = PointerCoords.getPointerY(ev, activePointerId);
                // Parent may intercept only a mostly vertical drag with known coordinates
                if (downX != -1.0F
                        && x != -1.0F
                        && downY != -1.0F
                        && y != -1.0F
                        && !(Math.abs(x - downX) > Math.abs(y - downY))) {
                    super.requestDisallowInterceptTouchEvent(false);
                }
                else {
                    super.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // The marker gets the current view height before the chart draws it. timeMarker stays
            // null until setCadenceData has run, which makes this line throw into the catch below.
            timeMarker.setChartHeight(getHeight());
            super.onDraw(canvas);
        }
        catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilderWith("CadenceChart draw error: "));
        }
    }

    public void setCadenceMax(double cadenceMax) {
        // Adds 20% headroom and truncates, so a peak of 150 gives 180 and a peak of 151.5 gives
        // 181.
        maxValue = (int)(cadenceMax * 1.2);
    }

    public void setMax(int value) {
        this.maxValue = value;
    }

    /**
     * Maps a type code to an axis top: "1" and "2" give 200, "3" and "4" give 60, and "6" gives
     * 130. Any other string leaves maxValue unchanged, and a null type throws because switch on a
     * String dereferences it.
     */
    public void setType(String type) {
        int val;
        switch (type) {
            case "1":
                val = 1;
                break;
            case "2":
                val = 2;
                break;
            case "6":
                val = 6;
                break;
            case "3":
                val = 3;
                break;
            case "4":
                val = 4;
                break;
            default:
                val = -1;
                break;
        }

        switch (val) {
            case 1:
            case 2:
                maxValue = 200;
                break;
            case 3:
            case 4:
                maxValue = 60;
                break;
            case 6:
                maxValue = 130;
                break;
        }
    }

    /**
     * Draws the scatter dots as usual, then a red arrow with the value above maxEntry and a green
     * arrow with the value below minEntry. setCadenceData fills both entries.
     */
    public static class CadenceRenderer extends ScatterChartRenderer {
        public boolean drawMarkers = true;
        /**
         * The gap between the dot and the arrow tip, the arrow height and the arrow width are all
         * in pixels, converted from dp once at construction.
         */
        public float markerGap = Utils.convertDpToPixel(3);
        public float markerHeight = Utils.convertDpToPixel(6);
        public float markerWidth = Utils.convertDpToPixel(6);
        public Paint paint;
        public float textSize = 10f;
        public Path arrowPath;
        public ScatterChart chart;
        public Entry minEntry;
        public Entry maxEntry;

        public CadenceRenderer(ScatterChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
            this.chart = chart;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(Utils.convertDpToPixel(textSize));
            paint.setTextAlign(Paint.Align.CENTER);
            arrowPath = new Path();
        }

        /**
         * Maps the entry to pixels, then draws a triangle whose tip sits markerGap above the dot
         * and whose base is markerHeight higher, so it points down at the dot. The value, such as
         * 185.0, is written 5 pixels above the base. The shared paint's color is switched for the
         * arrow and again for the text.
         */
        private void drawMaxMarker(Entry entry, Transformer transformer, Paint paint, Canvas c) {
            MPPointD pixel = transformer.getPixelForValues(entry.getX(), entry.getY());
            float x = (float)pixel.x;
            float y = (float)pixel.y;
            paint.setColor(Color.parseColor("#ff0000"));
            arrowPath.reset();
            arrowPath.moveTo(x, y - this.markerGap);
            arrowPath.lineTo(x - this.markerWidth / 2, y - this.markerGap - this.markerHeight);
            arrowPath.lineTo(x + this.markerWidth / 2, y - this.markerGap - this.markerHeight);
            arrowPath.close();
            c.drawPath(arrowPath, paint);
            paint.setColor(ContextCompat.getColor(chart.getContext(), R.color.ala_text_title));
            c.drawText(entry.getY() + "", x - this.markerWidth / 2, y - this.markerGap - this.markerHeight - 5, paint);

        }

        /**
         * Mirror of drawMaxMarker below the dot: the tip is markerGap under it and the triangle
         * points up. The text baseline sits 25 pixels past the base, against 5 for the max label.
         */
        private void drawMinMarker(Entry entry, Transformer transformer, Paint paint, Canvas c) {
            MPPointD pixel = transformer.getPixelForValues(entry.getX(), entry.getY());
            float x = (float)pixel.x;
            float y = (float)pixel.y;
            paint.setColor(Color.parseColor("#1ab546"));
            arrowPath.reset();
            arrowPath.moveTo(x, y + this.markerGap);
            arrowPath.lineTo(x - this.markerWidth / 2, y + this.markerGap + this.markerHeight);
            arrowPath.lineTo(x + this.markerWidth / 2, y + this.markerGap + this.markerHeight);
            arrowPath.close();
            c.drawPath(arrowPath, paint);
            paint.setColor(ContextCompat.getColor(chart.getContext(), R.color.ala_text_title));
            c.drawText(entry.getY() + "", x - this.markerWidth / 2, y + this.markerGap + this.markerHeight + 25, paint);
        }

        @Override
        public void drawValues(Canvas c) {
            super.drawValues(c);

            if (!drawMarkers) return;
            try {
                // The five sets keep MPAndroidChart's default left-axis dependency, so the left
                // transformer maps their values.
                Transformer trans = chart.getTransformer(YAxis.AxisDependency.LEFT);
                drawMaxMarker(maxEntry, trans, this.paint, c);
                drawMinMarker(minEntry, trans, this.paint, c);
            } catch (Exception e) {
                Logger.error(CadenceRenderer.class.getSimpleName() + e.getMessage());
            }
        }
    }
}
