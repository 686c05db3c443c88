// Stand-in for the unserved Baidu map SDK: the View both map views share. It has no tiles; it draws
// a plain background and the BaiduMap's heat maps, polylines and markers in Web Mercator projection
// around the map's centre at its zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * No touch or gesture handling exists here, so the map cannot be panned or zoomed by hand as the
 * SDK's map views can; only setMapStatus moves it.
 */
abstract class BaseMapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleControl = true;
    private boolean zoomControls = true;

    BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
        invalidate();
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
        invalidate();
    }

    /** Pixels per world at the zoom (256 dp tiles). */
    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private static double mercX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercY(LatLng p) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** Screen position of a point: x, y. */
    float[] toScreen(LatLng p) {
        double w = worldSize();
        return new float[]{
                (float) (getWidth() / 2.0 + (mercX(p) - mercX(map.center)) * w),
                (float) (getHeight() / 2.0 + (mercY(p) - mercY(map.center)) * w)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(238, 236, 230));
        for (HeatMap heat : map.heatMaps) drawHeatMap(canvas, heat);
        for (Overlay o : map.overlays) {
            if (o instanceof Polyline) drawPolyline(canvas, (Polyline) o);
        }
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) drawMarker(canvas, (Marker) o);
        }
        if (scaleControl) drawScale(canvas);
        if (zoomControls) drawZoomControls(canvas);
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        if (line.points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            float[] s = toScreen(line.points.get(i));
            if (i == 0) path.moveTo(s[0], s[1]);
            else path.lineTo(s[0], s[1]);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        if (marker.position == null) return;
        float[] s = toScreen(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        if (icon != null) {
            canvas.drawBitmap(icon, s[0] - icon.getWidth() / 2f, s[1] - icon.getHeight(), null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(s[0], s[1], 8, paint);
        }
    }

    /** Points binned into 8 px cells; each cell coloured by its count relative to the fullest. */
    private void drawHeatMap(Canvas canvas, HeatMap heat) {
        int cell = 8;
        Map<Long, Integer> counts = new HashMap<>();
        int max = 0;
        for (LatLng p : heat.data) {
            float[] s = toScreen(p);
            long key = ((long) Math.floor(s[0] / cell) << 32) ^ ((long) Math.floor(s[1] / cell) & 0xffffffffL);
            Integer c = counts.get(key);
            int n = c == null ? 1 : c + 1;
            counts.put(key, n);
            max = Math.max(max, n);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            int color = heat.gradient.colorAt(Math.max(heat.gradient.startPoints[0], (float) e.getValue() / max));
            paint.setColor(color);
            paint.setAlpha(180);
            float x = (int) (e.getKey() >> 32) * cell, y = (int) (long) e.getKey() * cell;
            canvas.drawCircle(x + cell / 2f, y + cell / 2f, cell, paint);
        }
    }

    private void drawScale(Canvas canvas) {
        // metres per pixel at the centre latitude
        double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(map.center.latitude)) / worldSize();
        float len = getWidth() / 5f;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(16, getHeight() - 16, 16 + len, getHeight() - 16, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(24);
        canvas.drawText(Math.round(metresPerPx * len) + " m", 16, getHeight() - 24, paint);
    }

    /**
     * The + and - are only painted and nothing reacts to a tap on them, unlike the SDK's zoom
     * buttons, which change the zoom level.
     */
    private void drawZoomControls(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(getWidth() - 64, getHeight() - 128, getWidth() - 16, getHeight() - 16, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        canvas.drawText("+", getWidth() - 50, getHeight() - 84, paint);
        canvas.drawText("-", getWidth() - 48, getHeight() - 30, paint);
    }
}
