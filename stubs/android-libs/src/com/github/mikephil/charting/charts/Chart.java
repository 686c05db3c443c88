// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the base chart View. It holds the data, the renderer (mRenderer), animator, view
// port, x axis, legend, description and marker; selects values by tap (and by drag where the chart
// allows), tells the selection listener, and draws the markers at the selected values. Subclasses
// compute ranges and offsets and draw in onDraw.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup
        implements ChartInterface {
    protected T mData;
    protected boolean mHighLightPerTapEnabled;
    protected ValueFormatter mDefaultValueFormatter;
    protected Paint mDescPaint;
    protected Paint mInfoPaint;
    protected XAxis mXAxis;
    protected boolean mTouchEnabled;
    protected String mDescription;
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    protected DataRenderer mRenderer;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers;
    protected int mMaxVisibleCount;
    private String mNoDataText;
    private String mNoDataTextDescription;
    private float mTouchDownX;
    private float mTouchDownY;
    private boolean mTouchMoved;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Runs from the constructors, before subclass fields are set. */
    protected void init() {
        setWillNotDraw(false);
        mHighLightPerTapEnabled = true;
        mTouchEnabled = true;
        mDrawMarkers = true;
        mMaxVisibleCount = 100;
        mNoDataText = "No chart data available.";
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(8f));
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /**
     * Unlike MPAndroidChart, whose setData leaves the redraw to the caller's invalidate() and
     * hands the default formatter to every data set that needs one, this stub invalidates by
     * itself and keeps the default formatter only on the chart, where getDefaultValueFormatter
     * returns it.
     */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        setupDefaultFormatter(data.getYMin(), data.getYMax());
        notifyDataSetChanged();
        invalidate();
    }

    /** Formats values with as many decimals as the data's range needs. */
    protected void setupDefaultFormatter(float min, float max) {
        float reference = mData == null || mData.getEntryCount() < 2 ? Math.max(Math.abs(min), Math.abs(max))
                : Math.abs(max - min);
        int digits = reference == 0 || Float.isInfinite(reference) || Float.isNaN(reference) ? 0
                : Math.max(0, (int) Math.ceil(-Math.log10(reference)) + 2);
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) pattern.append('.');
        for (int i = 0; i < digits; i++) pattern.append('0');
        final DecimalFormat format = new DecimalFormat(pattern.toString());
        mDefaultValueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        };
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes ranges and offsets after the data changed. */
    public abstract void notifyDataSetChanged();

    protected abstract void calcMinMax();

    protected abstract void calculateOffsets();

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f,
                        getHeight() / 2f + mInfoPaint.getTextSize() * 1.2f, mInfoPaint);
            }
        }
    }

    /** The description text at the bottom right of the content. */
    protected void drawDescription(Canvas c) {
        if (mDescription == null || mDescription.length() == 0) return;
        c.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10,
                getHeight() - mViewPortHandler.offsetBottom() - 10, mDescPaint);
    }

    /** The legend: a coloured form and the label of each data set, left to right under the chart. */
    protected void drawLegend(Canvas c) {
        // This stub draws the legend as one left-aligned row under the content, with one entry per
        // labelled data set. MPAndroidChart lays it out through its LegendRenderer instead, which
        // honours the legend's alignment and orientation and gives a separate entry to each colour
        // of a data set.
        if (!mLegend.isEnabled() || mData == null || mLegend.getForm() == Legend.LegendForm.NONE) return;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(mLegend.getTextSize());
        float form = mLegend.getTextSize();
        float x = mViewPortHandler.offsetLeft();
        float y = getHeight() - mLegend.getYOffset();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null) continue;
            p.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) c.drawCircle(x + form / 2, y - form / 2, form / 2, p);
            else if (mLegend.getForm() == Legend.LegendForm.LINE) c.drawRect(x, y - form / 2 - 1, x + form, y - form / 2 + 1, p);
            else if (mLegend.getForm() != Legend.LegendForm.EMPTY) c.drawRect(x, y - form, x + form, y, p);
            x += form + 5;
            p.setColor(mLegend.getTextColor());
            c.drawText(set.getLabel(), x, y, p);
            x += p.measureText(set.getLabel()) + form;
        }
    }

    /** The height the legend takes under the chart. */
    protected float legendHeight() {
        return mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE
                ? mLegend.getTextSize() + mLegend.getYOffset() * 2 : 0f;
    }

    /** Where a highlight is drawn, for the marker. */
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    @SuppressWarnings("unchecked")
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) return;
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet<Entry> set = (IDataSet<Entry>) mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (set == null || e == null) continue;
            int entryIndex = set.getEntryIndex(e);
            if (entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) continue;
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) highlightValue(null, callListener);
        else highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Selects the value of the highlight (null selects nothing) and tells the listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        if (callListener && mSelectionListener != null) {
            if (!valuesToHighlight()) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** The highlight for a touch at x,y in pixels, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** A tap selects the value under it, or deselects it when it was already selected. */
    protected void performTapHighlight(float x, float y) {
        if (!mHighLightPerTapEnabled || mData == null) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    /** Subclasses take drags (pan, zoom, highlight by drag); true if used. */
    protected boolean onChartDrag(MotionEvent event, float dx, float dy) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                mTouchMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mTouchDownX, dy = event.getY() - mTouchDownY;
                if (!mTouchMoved && Math.hypot(dx, dy) > slop) mTouchMoved = true;
                if (mTouchMoved) onChartDrag(event, dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouchMoved) {
                    performTapHighlight(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            if (mData != null) notifyDataSetChanged();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    /** The text at the bottom right; null or "" shows none. */
    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setDescriptionColor(int color) {
        mDescPaint.setColor(color);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Older: a second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
        // MPAndroidChart's setMarker only stores the marker, so apps call setChartView on a
        // MarkerView themselves; this stub also binds a MarkerView to the chart here.
        if (marker instanceof MarkerView) ((MarkerView) marker).setChartView(this);
    }

    /** The older name of setMarker. */
    public void setMarkerView(IMarker marker) {
        setMarker(marker);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    @Override
    public ValueFormatter getDefaultValueFormatter() {
        if (mDefaultValueFormatter == null) setupDefaultFormatter(0f, 0f);
        return mDefaultValueFormatter;
    }

    @Override
    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    @Override
    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    @Override
    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    @Override
    public float getXRange() {
        return mXAxis.mAxisRange;
    }

    @Override
    public MPPointF getCenterOfView() {
        return new MPPointF(getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }
}
