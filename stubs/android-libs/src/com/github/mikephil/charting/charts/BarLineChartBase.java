// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: the base of the charts with x/y axes. It computes the axes' ranges from the data
// (or the caller's fixed limits), the content rectangle inside the axis labels, the value-to-pixel
// transformers of both y axes; draws grid, axes, labels, limit lines, then the renderer's data,
// highlight, extras and values, the legend, description and markers; pans and zooms by touch
// through the view port's matrix where enabled; finds the value nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected Paint mGridBackgroundPaint;
    protected boolean mDrawGridBackground;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mHighlightPerDragEnabled;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected float mMinOffset;
    protected float mBorderWidth;
    protected int mBorderColor;
    private float[] mCustomOffsets;
    private Paint mAxisPaint;
    private Paint mGridPaint;
    private Paint mLabelPaint;
    private Paint mLimitPaint;
    private ScaleGestureDetector mScaleDetector;
    private Matrix mSavedMatrix;
    private long mLastTapTime;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDoubleTapToZoomEnabled = true;
        mHighlightPerDragEnabled = true;
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mMinOffset = 15f;
        mSavedMatrix = new Matrix();
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleXEnabled && !mScaleYEnabled) return false;
                float fx = mScaleXEnabled ? detector.getScaleFactor() : 1f;
                // With pinch zoom off this stub always scales x only; the library then scales
                // either x or y, chosen by whether the fingers spread more horizontally or
                // vertically.
                float fy = mScaleYEnabled ? (mPinchZoomEnabled ? detector.getScaleFactor() : 1f) : 1f;
                zoom(fx, fy, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxis.computeAxisValues(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        boolean empty = mData.getEntryCount() == 0;
        float xMin = empty ? 0f : mData.getXMin();
        float xMax = empty ? 1f : mData.getXMax();
        if (mData.getXVals() != null && mData.getXValCount() > 0) {
            xMin = Math.min(xMin, 0f);
            xMax = Math.max(xMax, mData.getXValCount() - 1);
        }
        mXAxis.setIndexLabels(mData.getXVals());
        calcXRange(xMin, xMax);
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT),
                empty ? 1f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT),
                empty ? 1f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** The x axis range for the data's x extent; bars and candles widen it. */
    protected void calcXRange(float xMin, float xMax) {
        mXAxis.calculate(xMin, xMax);
    }

    private float maxLabelWidth(AxisBase axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        float max = 0;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, Utils.calcTextWidth(mLabelPaint, axis.getFormattedLabel(i)));
        }
        return max;
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Fixed offsets (pixels) of the content from the view's edges, instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        if (mViewPortHandler.hasChartDimens()) calculateOffsets();
        invalidate();
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            prepareOffsetMatrix();
            prepareValuePxMatrix();
            return;
        }
        float left = 0, right = 0, top = 0, bottom = 0;
        if (labelsOutside(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        if (labelsOutside(mAxisRight)) right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            // Uses the unrotated text height; the library reserves the label height after the
            // axis' label rotation, so rotated labels get more room there.
            float h = Utils.calcTextHeight(mLabelPaint, "Q") + mXAxis.getYOffset() * 1.5f;
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        bottom += legendHeight();
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        prepareValuePxMatrix();
        prepareOffsetMatrix();
        mXAxis.computeAxisValues(getLowestVisibleX(), getHighestVisibleX());
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawGridLines(canvas);
        drawAxisLines(canvas);
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clip);
        mRenderer.drawExtras(canvas);
        drawLimitLines(canvas);
        drawAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private float xPixel(float x) {
        return (float) mLeftAxisTransformer.getPixelForValues(x, 0f).x;
    }

    private float yPixel(YAxis axis, float y) {
        return (float) getTransformer(axis.getAxisDependency()).getPixelForValues(0f, y).y;
    }

    private void drawGridLines(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = xPixel(mXAxis.mEntries[i]);
                if (mViewPortHandler.isInBoundsX(x)) {
                    c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mGridPaint.setColor(axis.getGridColor());
            mGridPaint.setStrokeWidth(axis.getGridLineWidth());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = yPixel(axis, axis.mEntries[i]);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
    }

    private void drawAxisLines(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisPaint);
            }
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisRight.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    private void drawLimitLines(Canvas c) {
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float x = xPixel(l.getLimit());
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            strokeLimit(l);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLimitPaint);
            boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mLimitPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            drawLimitLabel(c, l, right ? x + l.getXOffset() : x - l.getXOffset(),
                    top ? mViewPortHandler.contentTop() + l.getTextSize() : mViewPortHandler.contentBottom() - l.getYOffset());
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) continue;
                float y = yPixel(axis, l.getLimit());
                strokeLimit(l);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLimitPaint);
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                mLimitPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                drawLimitLabel(c, l, right ? mViewPortHandler.contentRight() - l.getXOffset() : mViewPortHandler.contentLeft() + l.getXOffset(),
                        top ? y - l.getYOffset() : y + l.getYOffset() + l.getTextSize());
            }
        }
    }

    private void strokeLimit(LimitLine l) {
        mLimitPaint.setStyle(Paint.Style.STROKE);
        mLimitPaint.setColor(l.getLineColor());
        mLimitPaint.setStrokeWidth(l.getLineWidth());
        mLimitPaint.setPathEffect(l.getDashPathEffect());
    }

    private void drawLimitLabel(Canvas c, LimitLine l, float x, float y) {
        if (l.getLabel() == null || l.getLabel().length() == 0) return;
        mLimitPaint.setStyle(Paint.Style.FILL);
        mLimitPaint.setPathEffect(null);
        mLimitPaint.setColor(l.getTextColor());
        mLimitPaint.setTextSize(l.getTextSize());
        c.drawText(l.getLabel(), x, y, mLimitPaint);
    }

    private void drawAxisLabels(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTypeface(mXAxis.getTypeface());
            float textHeight = Utils.calcTextHeight(mLabelPaint, "Q");
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            float yBottom = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + textHeight;
            float yTop = mViewPortHandler.contentTop() - mXAxis.getYOffset();
            float yBottomInside = mViewPortHandler.contentBottom() - mXAxis.getYOffset();
            float yTopInside = mViewPortHandler.contentTop() + mXAxis.getYOffset() + textHeight;
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                String label = mXAxis.getFormattedLabel(i);
                if (label == null || label.length() == 0) continue;
                float x = xPixel(mXAxis.mEntries[i]);
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                float width = mLabelPaint.measureText(label);
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (x - width / 2 < mViewPortHandler.contentLeft()) x = mViewPortHandler.contentLeft() + width / 2;
                    if (x + width / 2 > mViewPortHandler.contentRight()) x = mViewPortHandler.contentRight() - width / 2;
                }
                if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) drawXLabel(c, label, x, yBottom);
                if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) drawXLabel(c, label, x, yTop);
                if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) drawXLabel(c, label, x, yBottomInside);
                if (pos == XAxis.XAxisPosition.TOP_INSIDE) drawXLabel(c, label, x, yTopInside);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            mLabelPaint.setTextSize(axis.getTextSize());
            mLabelPaint.setColor(axis.getTextColor());
            mLabelPaint.setTypeface(axis.getTypeface());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            float x;
            if (left) {
                mLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                x = outside ? mViewPortHandler.contentLeft() - axis.getXOffset() : mViewPortHandler.contentLeft() + axis.getXOffset();
            } else {
                mLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = outside ? mViewPortHandler.contentRight() + axis.getXOffset() : mViewPortHandler.contentRight() - axis.getXOffset();
            }
            // The library centres y labels with text height / 2.5 plus the y offset, not / 2 as
            // here, so labels sit slightly lower in this stub.
            float half = Utils.calcTextHeight(mLabelPaint, "A") / 2f;
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = yPixel(axis, axis.mEntries[i]);
                if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
                c.drawText(axis.getFormattedLabel(i), x, y + half + axis.getYOffset(), mLabelPaint);
            }
        }
    }

    /** An x label, turned by the axis' rotation angle around its anchor. */
    private void drawXLabel(Canvas c, String label, float x, float y) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) {
            c.drawText(label, x, y, mLabelPaint);
            return;
        }
        int save = c.save();
        c.rotate(angle, x, y);
        c.drawText(label, x, y, mLabelPaint);
        c.restoreToCount(save);
    }

    /** Scales the view port by fx, fy around the pixel x, y. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postScale(scaleX, scaleY, x - mViewPortHandler.offsetLeft(), y - mViewPortHandler.offsetTop());
        mViewPortHandler.refresh(m);
        invalidate();
    }

    /** At least this x range is visible at once (zooming in stops there). */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getPointerCount() > 1 && (mScaleXEnabled || mScaleYEnabled)) {
            mScaleDetector.onTouchEvent(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSavedMatrix.set(mViewPortHandler.getMatrixTouch());
            long now = event.getEventTime();
            if (mDoubleTapToZoomEnabled && (mScaleXEnabled || mScaleYEnabled) && mLastTapTime > 0
                    && now - mLastTapTime < 300) {
                zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, event.getX(), event.getY());
                mLastTapTime = 0;
            } else {
                mLastTapTime = now;
            }
        }
        return super.onTouchEvent(event);
    }

    /** When zoomed in, a drag pans; otherwise it moves the highlight along the data. */
    @Override
    protected boolean onChartDrag(MotionEvent event, float dx, float dy) {
        if (mDragEnabled && !mViewPortHandler.isFullyZoomedOut()) {
            Matrix m = new Matrix(mSavedMatrix);
            m.postTranslate(dx, dy);
            mViewPortHandler.refresh(m);
            invalidate();
            return true;
        }
        if (mHighlightPerDragEnabled && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && (!valuesToHighlight() || !h.equalTo(mIndicesToHighlight[0]))) {
                highlightValue(h, true);
            }
            return true;
        }
        return false;
    }

    /** Among the data sets, the entry nearest the touched x; ties go to the one nearest in y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // No distance limit applies here, so any touch selects the nearest entry; the library
        // returns no highlight when the nearest one is farther than the chart's maximum highlight
        // distance.
        if (mData == null) return null;
        Highlight best = null;
        double bestXDist = Double.MAX_VALUE, bestYDist = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float xVal = (float) trans.getValuesByTouchPoint(x, y).x;
            Entry e = set.getEntryForXValue(xVal, Float.NaN, DataSet.Rounding.CLOSEST);
            if (e == null) continue;
            for (Entry candidate : set.getEntriesForXValue(e.getX())) {
                MPPointD p = trans.getPixelForValues(candidate.getX(), highlightY(candidate));
                double xd = Math.abs(p.x - x), yd = Math.abs(p.y - y);
                if (xd < bestXDist - 0.5 || (Math.abs(xd - bestXDist) <= 0.5 && yd < bestYDist)) {
                    bestXDist = xd;
                    bestYDist = yd;
                    best = new Highlight(candidate.getX(), candidate.getY(), (float) p.x, (float) p.y, i, set.getAxisDependency());
                }
            }
        }
        return best;
    }

    /** The y at which an entry is touched and highlighted. */
    protected float highlightY(Entry e) {
        return e.getY();
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public float getLowestVisibleX() {
        double x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()).x;
        return (float) Math.max(mXAxis.mAxisMinimum, x);
    }

    @Override
    public float getHighestVisibleX() {
        double x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()).x;
        return (float) Math.min(mXAxis.mAxisMaximum, x);
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    @Override
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /** Width (dp) of the content border; the stand-in draws no border, as no caller turns it on. */
    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

}
