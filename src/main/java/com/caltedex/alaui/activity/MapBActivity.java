/*
 * Shows one recorded activity as a track on a Baidu map, with a line chart of speed and altitude
 * below it. onCreate binds the views, takes the point list from the file held in
 * SportDetailActivity.activeFile and builds the chart. onStart then draws the track once.
 * Selecting a chart point fills the two circle views and moves an indicator marker on the map. The
 * chart's x value is the index into the point list, so it links chart entries, points and elapsed
 * time. Coordinates are converted from WGS84 to BD09 before anything is placed on the map.
 */
package com.caltedex.alaui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alaui.widget.CircleDataView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.LatLng2;
import app.log.SettingsPrefs;
import app.text.AppUtils;
import pack.ala.ala_connect.R;
import app.util.LocationUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图展示
 */

public class MapBActivity extends ToolbarActivity {
    public MapView mapView;
    public BaiduMap baiduMap;
    /**
     * Each entry's x is the index of its point in pointLayers, not a time or distance; initChart
     * fills these lists.
     */
    public List<Entry> speedEntries, altitudeEntries, heartRateEntries;
    public List<ActivityPointLayer> pointLayers;
    public AlaFile activityFile;

    public LineChart lineChart;
    public CircleDataView speedView, altitudeView;
    /**
     * Created on the first chart selection and moved on later ones, so at most one indicator is on
     * the map.
     */
    public Marker marker;
    public MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Keeps drawTrack to a single run, so the overlays are not added again each time the screen
     * comes back to the foreground.
     */
    private boolean trackDrawn;

    @Override
    public int getViewId() {
        return R.layout.activity_map_g;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.universal_activityData_map);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate has read the points and called mapView.onCreate.
        if (!trackDrawn) {
            trackDrawn = true;
            drawTrack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is given the activity's resume, pause and destroy calls so it can start,
        // stop and release its rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map_view_baidu);
        mapView.setVisibility(View.VISIBLE);
        mapView.showScaleControl(false); // 比例尺
        mapView.showZoomControls(false); // 缩放按钮
        baiduMap = mapView.getMap();
        lineChart = findViewById(R.id.chart);
        speedView = findViewById(R.id.circle_view_1);
        altitudeView = findViewById(R.id.circle_view_2);
        // These color resources are the same ones createDataSet gets for the speed and altitude
        // lines, so each circle matches its curve.
        speedView.setCircleColorId(R.color.ala_compare_chart_speed);
        altitudeView.setCircleColorId(R.color.ala_compare_chart_altitude);

        // Any failure reading the active file or building the chart leaves the chart without data.
        // Without an active file the point list stays null too. The map view is still created
        // below.
        try {
            activityFile = SportDetailActivity.activeFile;
            pointLayers = activityFile.getActivityPointLayer();
            initChart();
        } catch (Exception error) {
        }
        // This sits outside the try, so the map is still set up when reading the file or building
        // the chart fails.
        mapView.onCreate(mContext, savedInstanceState);
    }

    private void drawTrack() {
        baiduMap.setMyLocationEnabled(true);
        // Without an active file (the screen restored after the app's process was gone) there is
        // no point list and nothing to draw.
        if (pointLayers == null) return;
        // Start and end markers use the first and last raw points, so the latitude filter in the
        // loop below does not apply to them.
        ActivityPointLayer start = pointLayers.get(0);
        ActivityPointLayer end = pointLayers.get(pointLayers.size() - 1);
        LatLng2 latLng2start = LocationUtils.wgs84ToBd09(start.getLat(), start.getLng());
        LatLng startLatLng = new LatLng(latLng2start.latitude, latLng2start.longitude);
        BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_start); //得到需要标记的图标
        MarkerOptions startOptions = new MarkerOptions().position(startLatLng).icon(startBitmap); //添加起点标记
        LatLng2 latLng2end = LocationUtils.wgs84ToBd09(end.getLat(), end.getLng());
        LatLng endLatLng = new LatLng(latLng2end.latitude, latLng2end.longitude);
        BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
        MarkerOptions endOptions = new MarkerOptions().position(endLatLng).icon(endBitmap); //添加终点标记

        // 添加线起始点
        List<LatLng> latLngs = new ArrayList<>();
        // The sentinels lie outside any valid degree range, so the first accepted point sets both
        // the min and the max of each bound.
        double minLat = 200, maxLat = -200, minLng = 200, maxLng = -200;
        if (pointLayers != null && pointLayers.size() > 0) {
            for (ActivityPointLayer APL : pointLayers) {
                // Points with latitude beyond ±90 are left out of the line, the bounds and the
                // heat map alike.
                if (APL.getLat() > 90 || APL.getLat() < -90)
                    continue;
                LatLng2 latLng2 = LocationUtils.wgs84ToBd09(APL.getLat(), APL.getLng());
                LatLng latLng = new LatLng(latLng2.latitude, latLng2.longitude);
                latLngs.add(latLng);
                minLat = Math.min(minLat, latLng2.latitude);
                maxLat = Math.max(maxLat, latLng2.latitude);
                minLng = Math.min(minLng, latLng2.longitude);
                maxLng = Math.max(maxLng, latLng2.longitude);
            }
        }
        // 定义地图状态
        double latCenter = (maxLat + minLat) / 2;
        double lngCenter = (maxLng + minLng) / 2;
        LatLng LLCenter = new LatLng(latCenter, lngCenter);
        float zoom_level = LocationUtils.getZoomForDistance(LocationUtils.getDistance(latCenter, lngCenter, minLat, minLng));

        PolylineOptions polylineOptions = new PolylineOptions()
                .width(10) // 设置宽度
                .color(ContextCompat.getColor(this, R.color.colorAccent)); // 设置颜色

        // 热力图
        int heatMapTo = SettingsPrefs.getMapHeatMask(mContext);

        // With two or fewer valid points nothing is drawn and the camera is not moved.
        if (latLngs.size() > 2) {
            // 添加起终点和线
            if (!(activityFile.getActivityInfoLayer().getType().equals("7"))) {
                baiduMap.addOverlay(startOptions);
                baiduMap.addOverlay(endOptions);
                polylineOptions.points(latLngs);
                baiduMap.addOverlay(polylineOptions);
            } else {
                // 类型 7 不显示轨迹，改用热力图
                heatMapTo = 1;
            }

            // 添加热力图
            if (heatMapTo == 1) {
                // The gradient runs from green at 0.2 density to red at full density.
                int[] colors = new int[2];
                colors[0] = Color.rgb(102, 225, 0);
                colors[1] = Color.rgb(255, 0, 0);
                float[] startPoints = new float[2];
                startPoints[0] = .2f;
                startPoints[1] = 1f;
                Gradient gradient = new Gradient(colors, startPoints);
                // A failure building the heat map is swallowed, so the camera update below still
                // runs.
                try {
                    HeatMap heatmap = new HeatMap.Builder().data(latLngs).gradient(gradient).build();
                    baiduMap.addHeatMap(heatmap);
                } catch (Exception error) {
                }
            }

            // Zooms one step closer than the computed level, capped at 19: 15 becomes 16, and 18.5
            // becomes 19.5, which is capped to 19.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(LLCenter, zoom_level + 1 > 19f ? 19f : zoom_level + 1);
            baiduMap.setMapStatus(mapStatusUpdate);

        }
    }

    private void initChart() {
        // Type "1" titles the speed circle as pace and type "2" as speed. Any other type keeps the
        // title set by the layout.
        switch (activityFile.getActivityInfoLayer().getType()) {
            case "1":
                speedView.setTitle(getString(R.string.universal_activityData_pace));
                break;
            case "2":
                speedView.setTitle(getString(R.string.universal_activityData_speed));
                break;
        }

        // The chart has no description or legend and cannot be scaled, so the x values keep
        // mapping straight to point indices.
        lineChart.setDescription(null);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry E, Highlight highlight) {
                try {
                    // The x value is the point index. Speed and altitude entries are looked up by
                    // that x value, since points with an empty speed or altitude are skipped when
                    // building.
                    int nowXValue = (int) E.getX();
                    // Either lookup can return null when that point had no speed or altitude. The
                    // matching view then keeps its previous value.
                    Entry speedEntry = entryForIndex(speedEntries, nowXValue);
                    Entry altitudeEntry = entryForIndex(altitudeEntries, nowXValue);
                    if (speedEntry != null) {
                        float speed = speedEntry.getY();
                        switch (activityFile.getActivityInfoLayer().getType()) {
                            case "1":
                                speedView.setTitle(getString(R.string.universal_activityData_pace));
                                // For pace, the "t" placeholder in the unit string is replaced by
                                // the speed value formatted by formatPacePerKm.
                                speedView.setValue(getString(R.string.universal_unit_abridgeMinutesPerKm)
                                        .replace("t", UnitConverter.formatPacePerKm(speed))
                                );
                                break;
                            case "2":
                                speedView.setTitle(getString(R.string.universal_activityData_speed));
                                speedView.setValue(speed
                                        + getString(R.string.universal_unit_abridgeKmPerHour));
                                break;
                        }
                    }
                    if (altitudeEntry != null) altitudeView.setValue(altitudeEntry.getY() + "m");

                    // 更新地图
                    if (baiduMap != null) {
                        // The same x value indexes the file's point list, so the marker lands on
                        // the point that was selected in the chart.
                        ActivityPointLayer layer = activityFile.getActivityPointLayer().get(nowXValue);
                        double lat = layer.getLat();
                        double lng = layer.getLng();
                        // For a point with out-of-range latitude the marker stays where it was.
                        if (lat >= -90 && lat <= 90) {
                            LatLng2 latLng2 = LocationUtils.wgs84ToBd09(lat, lng);
                            LatLng latLng = new LatLng(latLng2.latitude, latLng2.longitude);
                            if (marker == null) {
                                BitmapDescriptor indicator = BitmapDescriptorFactory.fromResource(R.mipmap.indicator); //得到需要标记的图标
                                markerOptions = new MarkerOptions().position(latLng).icon(indicator); //添加标记
                                MarkerOptions indicatorMarkerOptions = new MarkerOptions().position(latLng).icon(indicator);
                                marker = (Marker) baiduMap.addOverlay(markerOptions);
                                marker.setPosition(latLng);
                                // The title is the elapsed time, index × resolution seconds. For
                                // example, index 120 at 5 seconds per point gives 600 seconds.
                                marker.setTitle(TimeFormat.formatDuration(nowXValue * activityFile.getActivityInfoLayer().getResolutionSeconds()));
                            } else {
                                marker.setPosition(latLng);
                                marker.setTitle(TimeFormat.formatDuration(nowXValue * activityFile.getActivityInfoLayer().getResolutionSeconds()));
                            }
                        }
                    }
                } catch (Exception error) {
                    // Errors are logged rather than thrown, so one bad selection does not end
                    // chart interaction.
                    AppUtils.logException(error, AppUtils.newBuilderWith("onValueSelect error: "));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        lineChart.getXAxis().setTextColor(ContextCompat.getColor(mContext, R.color.ala_text_title));
        lineChart.getXAxis().setTextColor(ContextCompat.getColor(mContext, R.color.ala_text_title));
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // X axis labels use the same index × resolution conversion as the marker title, so a label
        // shows elapsed time.
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return TimeFormat.formatDuration((int) v * activityFile.getActivityInfoLayer().getResolutionSeconds());
            }
        });
        // Both y axes are hidden. Altitude is still bound to the right axis below, so it is scaled
        // apart from speed.
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        speedEntries = new ArrayList<>();
        altitudeEntries = new ArrayList<>();
        heartRateEntries = new ArrayList<>();

        // An empty speed or altitude skips that entry and leaves a gap in x. Heart rate is added
        // for every point. A value Float.parseFloat cannot read throws, and the try in onCreate
        // catches it, leaving the chart without data.
        for (int i = 0; i < pointLayers.size(); i++) {
            ActivityPointLayer layer = pointLayers.get(i);
            if (!TextUtils.isEmpty(layer.getSpeed()))
                speedEntries.add(new Entry(i, Float.parseFloat(layer.getSpeed())));
            if (!TextUtils.isEmpty(layer.getAltitudeMeters()))
                altitudeEntries.add(new Entry(i, Float.parseFloat(layer.getAltitudeMeters())));
            heartRateEntries.add(new Entry(i, layer.getHeartRateBpm()));
        }

        LineDataSet lineDataSetSpeed = createDataSet(speedEntries, "speed", R.color.ala_compare_chart_speed);
        LineDataSet lineDataSetAltitude = createDataSet(altitudeEntries, "altitude", R.color.ala_compare_chart_altitude);
        // On its own axis, altitude in meters does not flatten the speed curve, or the reverse.
        lineDataSetAltitude.setAxisDependency(YAxis.AxisDependency.RIGHT);

        LineData lineData = new LineData(lineDataSetSpeed, lineDataSetAltitude);
        lineChart.setData(lineData);
    }

    /**
     * Scans the list in order and returns the first entry whose x, truncated to int, equals the
     * index, or null if none does. Each lookup costs time linear in the list length, once per
     * selection.
     */
    private Entry entryForIndex(List<Entry> entries, int index) {
        for (Entry entry : entries) {
            if ((int) entry.getX() == index)
                return entry;
        }
        return null;
    }

    /**
     * Lines are drawn as smooth cubic curves with no point circles or value labels. Only the
     * vertical highlight line is shown when a point is selected.
     */
    private LineDataSet createDataSet(List<Entry> entries, String label, @ColorRes int lineColor) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(ContextCompat.getColor(mContext, lineColor));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);

        return dataSet;
    }

}
