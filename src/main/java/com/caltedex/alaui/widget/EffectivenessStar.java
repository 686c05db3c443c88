/*
 * Plots pairs of values as dots over a grid. setData copies the two lists and invalidates; onDraw
 * draws the inner grid lines, then one dot for each index that both lists have. Values outside
 * 0..100 are clamped to the view's edges.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The training-effectiveness map: a 3 x 3 grid with one dot per workout, placed by its band
 * (x, 0..100, left to right) and its point (y, 0..100, bottom to top).
 */
public class EffectivenessStar extends View {

    /**
     * Index i of points pairs with index i of bands. Neither list may be null, since onDraw reads
     * both sizes.
     */
    public List<Integer> points = new ArrayList<>();
    public List<Integer> bands = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EffectivenessStar(Context context) {
        super(context);
        initPaint();
    }

    public EffectivenessStar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EffectivenessStar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        dotPaint.setColor(Color.rgb(255, 200, 0));
    }

    /** points and bands are read pairwise by index; the copies are kept. */
    public void setData(List<Integer> points, List<Integer> bands) {
        // Because the lists are copied, later changes to the caller's lists do not reach the
        // drawing until setData is called again; a null list throws here.
        this.points = new ArrayList<>(points);
        this.bands = new ArrayList<>(bands);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Only the two inner lines each way are drawn, at one and two thirds; no outer frame is
        // drawn.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, gridPaint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, gridPaint);
        }
        // The radius scales with the view but never falls below 2: a 400 x 300 view gives 300 / 40
        // = 7.5.
        float r = Math.max(2f, Math.min(w, h) / 40f);
        // Extra entries in the longer list are ignored.
        int n = Math.min(points.size(), bands.size());
        for (int i = 0; i < n; i++) {
            float x = w * Math.max(0, Math.min(100, bands.get(i))) / 100f;
            // y is flipped because canvas y grows downward: in a 300 x 300 view, band 50 and point
            // 25 land at (150, 225).
            float y = h - h * Math.max(0, Math.min(100, points.get(i))) / 100f;
            canvas.drawCircle(x, y, r, dotPaint);
        }
    }
}
