/*
 * Draws heart-rate zones as a bar of equal-width coloured bands over text labels. setHrZone stores
 * a copy of the bounds, refresh schedules a redraw, and onDraw derives the band count from the
 * bounds, colours each band from ZONE_COLORS and writes the values beneath. setHrZone alone does
 * not redraw, so callers follow it with refresh.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import pack.ala.ala_connect.R;

/**
 * The heart-rate zones of the chosen method: six bounds (bpm, rising) give five coloured
 * bands, each labelled with its lower bound; the last bound is written at the right end.
 */
public class HrAlgorithmView extends View {

    /**
     * Empty until set, which draws nothing.
     */
    public int[] hrZone = new int[0];
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colour resources for the bands, left to right; their count caps the number of bands at five.
     */
    private static final int[] ZONE_COLORS = {
            R.color.ala_hr_zone_1, R.color.ala_hr_zone_2, R.color.ala_hr_zone_3,
            R.color.ala_hr_zone_4, R.color.ala_hr_zone_5
    };

    public HrAlgorithmView(Context context) {
        super(context);
        initPaint();
    }

    public HrAlgorithmView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HrAlgorithmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(28f);
    }

    public void setHrZone(int[] hrZone) {
        // null becomes an empty array; the clone keeps later changes to the caller's array out of
        // the view.
        this.hrZone = hrZone == null ? new int[0] : hrZone.clone();
    }

    /** Redraws with the zones last set. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One band between each pair of neighbouring bounds, at most five: 6 bounds give 5 bands,
        // 4 give 3, and 0 or 1 give none.
        int bands = Math.min(ZONE_COLORS.length, hrZone.length - 1);
        if (bands <= 0) {
            return;
        }
        float w = getWidth();
        // The bands fill the top half of the height; the labels sit with their baseline one text
        // size below it.
        float barH = getHeight() / 2f;
        float bandW = w / bands;
        for (int i = 0; i < bands; i++) {
            bandPaint.setColor(ContextCompat.getColor(getContext(), ZONE_COLORS[i]));
            canvas.drawRect(i * bandW, 0, (i + 1) * bandW, barH, bandPaint);
            canvas.drawText(String.valueOf(hrZone[i]), i * bandW, barH + textPaint.getTextSize(), textPaint);
        }
        // With {100, 120, 140, 160, 180, 200} on a 500 px view, bands are 100 px wide and labels
        // 100 to 180 start at 0 to 400. The last value, 200, is right-aligned at the end by its
        // measured width.
        String last = String.valueOf(hrZone[bands]);
        canvas.drawText(last, w - textPaint.measureText(last), barH + textPaint.getTextSize(), textPaint);
    }
}
