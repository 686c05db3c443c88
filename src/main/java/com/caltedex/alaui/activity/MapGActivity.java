/*
 * Shows a recorded activity's route on a Google map above a line chart of speed and altitude over
 * time, and links the two so that picking a chart point moves a marker on the map. onCreate takes
 * the activity from SportDetailActivity.activeFile and builds the chart entries. onStart requests
 * the map, and the ready callback draws the route or heatmap and positions the camera. The
 * callback and the chart listener share googleMap, activityFile and selectedMarker. The listener
 * can only move the marker after the callback has stored googleMap. The lifecycle overrides pass
 * each event on to the MapView.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alaui.widget.CircleDataView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import app.log.SettingsPrefs;
import app.text.AppUtils;
import app.util.LocationUtils;
import app.util.TimeFormat;
import app.util.UnitConverter;

import java.util.ArrayList;
import java.util.List;

public class MapGActivity extends ToolbarActivity {

    public MapView          mapView;
    public LineChart        lineChart;
    public CircleDataView   speedView;
    public CircleDataView   altitudeView;
    public GoogleMap        googleMap;
    public AlaFile          activityFile;
    public List<Entry>      speedEntries;
    public List<Entry>      altitudeEntries;
    public List<Entry>      heartRateEntries;
    public boolean          routeLoaded   = false;
    public Marker           selectedMarker;
    /**
     * Runs every time onStart asks for the map. It clears all earlier overlays first, so repeated
     * starts do not stack routes. It resets selectedMarker because clear() removes the marker that
     * field pointed to.
     */
    public OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap readyMap) {
            googleMap = readyMap;
            readyMap.clear();
            selectedMarker = null;
            // setting value 2 selects the dark map style
            readyMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mContext, SettingsPrefs.getNightMode(mContext) == AppCompatDelegate.MODE_NIGHT_YES ? R.raw.google_map_dark : R.raw.google_map_day));

            if (activityFile != null) {
                List<ActivityPointLayer> mLocations = activityFile.getActivityPointLayer();
                if (mLocations != null) {

                    PolylineOptions options = new PolylineOptions();
                    options.width(10);
                    options.color(Color.RED);
                    // The bounds start outside any valid coordinate so the first kept point
                    // replaces them. If no point is kept, the bounds stay at 200/-200 and the
                    // camera centre works out to (0, 0).
                    double minLat = 200;
                    double minLng = 200;
                    double maxLat = -200;
                    double maxLng = -200;
                    LatLng startLatLng = null;
                    LatLng endLatLng   = null;
                    List<LatLng> heatmapList = new ArrayList<>();

                    for (int i = 0; i < mLocations.size(); i++) {
                        ActivityPointLayer p = mLocations.get(i);
                        double lat = p.getLat();
                        // Points with an out-of-range latitude are left out of the route, the
                        // heatmap, the start and end markers and the bounds. Longitude is not
                        // checked.
                        if (lat > 90 || lat < -90) {
                            continue;
                        }
                        double lng  = p.getLng();
                        LatLng latLng = new LatLng(lat, lng);
                        heatmapList.add(latLng);
                        if (startLatLng == null) startLatLng = latLng;

                        options.add(latLng);

                        minLat = Math.min(minLat, lat);
                        maxLat = Math.max(maxLat, lat);
                        minLng = Math.min(minLng, lng);
                        maxLng = Math.max(maxLng, lng);
                        endLatLng = latLng;
                    }

                    // A heat-mask setting of 1 adds the heatmap overlay. The route line and the
                    // start and end markers are drawn in every case except type "7".
                    int mapShowMode = SettingsPrefs.getMapHeatMask(mContext);
                    if (activityFile.getActivityInfoLayer().getType().equals("7")) {
                        // this activity type always shows the heatmap and no route
                        mapShowMode = 1;
                    } else {
                        readyMap.addPolyline(options);
                        if (endLatLng != null)
                            readyMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_end)));
                        if (startLatLng != null)
                            readyMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));
                    }

                    if (mapShowMode == 1 && !heatmapList.isEmpty()) {
                        HeatmapTileProvider mProvider = new HeatmapTileProvider.Builder().data(heatmapList).build();
                        readyMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
                    }

                    // The camera centre is the middle of the bounding box, for example latitudes
                    // 25.0 and 25.2 give 25.1.
                    double zoomLat = (maxLat + minLat) / 2;
                    double zoomLon = (maxLng + minLng) / 2;

                    LatLng zoomCenterLatLng = new LatLng(zoomLat, zoomLon);

                    // The radius is the distance from the centre to the south-west corner, which
                    // is half the box diagonal. The circle exists only to hand that radius to the
                    // zoom helper.
                    double radius = LocationUtils.getDistance(zoomLat, zoomLon, minLat, minLng);
                    Circle zoomCircle = readyMap.addCircle(new CircleOptions().center(zoomCenterLatLng).radius(radius));
                    float zoom = LocationUtils.getZoomForRadius(zoomCircle.getRadius());
                    zoomCircle.setVisible(false);//don't display in the map

                    readyMap.moveCamera(CameraUpdateFactory.newLatLngZoom(zoomCenterLatLng, zoom));
                }
            }
        }
    };

    @Override
    public int getViewId() {
        return R.layout.activity_map_g;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.universal_activityData_map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map_view);
        mapView.setVisibility(View.VISIBLE);
        lineChart = findViewById(R.id.chart);
        speedView = findViewById(R.id.circle_view_1);
        altitudeView = findViewById(R.id.circle_view_2);
        speedView.setCircleColorId(R.color.ala_compare_chart_speed);
        altitudeView.setCircleColorId(R.color.ala_compare_chart_altitude);
        try {
            activityFile = SportDetailActivity.activeFile;
            initChart();
        } catch (Exception e) {
        }
        // Called outside the try block so the map view is still created when chart setup fails.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // Requesting the map on every start redraws it from the current activityFile each time the
        // screen becomes visible.
        mapView.getMapAsync(mapReadyCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Builds the chart from the point list. The x value of each entry is its point index, and the
     * x-axis formatter and selection listener both depend on that. Any exception here, including a
     * null activity file or an unparsable number, stops setup early; onCreate then discards it.
     */
    private void initChart() {
        switch (activityFile.getActivityInfoLayer().getType()) {
            // Type "1" shows pace and type "2" shows speed. Any other type leaves the speed title
            // unset.
            case "1":
                speedView.setTitle(getString(R.string.universal_activityData_pace));
                break;
            case "2":
                speedView.setTitle(getString(R.string.universal_activityData_speed));
                break;
        }
        lineChart.setDescription(null);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // Each entry's x is the loop index i from the building loop in initChart. It
                    // finds the entry with that x in both entry lists and indexes the point list.
                    int index = (int) e.getX();
                    // These are linear searches by x because points with empty values are skipped,
                    // so a list position does not always match a point index.
                    Entry speedEntry = findEntry(speedEntries, index);
                    Entry altitudeEntry = findEntry(altitudeEntries, index);
                    if (speedEntry != null) {
                        float speed = speedEntry.getY();
                        switch (activityFile.getActivityInfoLayer().getType()) {
                            case "1":
                                speedView.setTitle(getString(R.string.universal_activityData_pace));
                                // The unit string's "t" is replaced with the formatted pace.
                                speedView.setValue(getString(R.string.universal_unit_abridgeMinutesPerKm).replace("t", UnitConverter.formatPacePerKm(speed)));
                                break;
                            case "2":
                                speedView.setTitle(getString(R.string.universal_activityData_speed));
                                speedView.setValue(speed + getString(R.string.universal_unit_abridgeKmPerHour));
                                break;
                        }
                    }
                    // If a point has no altitude, the altitude view keeps its previous value.
                    if (altitudeEntry != null) altitudeView.setValue(altitudeEntry.getY() + "m");
                    if (googleMap != null) {
                        // The index can be used directly on the point list because entry x values
                        // were taken from this same list.
                        ActivityPointLayer point = activityFile.getActivityPointLayer().get(index);
                        double lat = point.getLat();
                        // Written as a negated range test so that NaN latitudes are also rejected.
                        if (!(lat >= -90 && lat <= 90)) {
                            return;
                        }
                        double lng = point.getLng();
                        LatLng selectedLatLng = new LatLng(lat, lng);
                        // A single marker is created once and then moved on later selections, so
                        // only one selection marker is ever shown.
                        if (selectedMarker == null) {
                            // The title is elapsed time, index times the sampling resolution. For
                            // example, index 30 at 2-second resolution formats 60 seconds.
                            selectedMarker = googleMap.addMarker(new MarkerOptions().position(selectedLatLng).title(TimeFormat.formatDuration(index * activityFile.getActivityInfoLayer().getResolutionSeconds())));
                        } else {
                            selectedMarker.setPosition(selectedLatLng);
                            selectedMarker.setTitle(TimeFormat.formatDuration(index * activityFile.getActivityInfoLayer().getResolutionSeconds()));
                        }
                        selectedMarker.showInfoWindow();
                    }
                } catch (Exception e1) {
                    AppUtils.logException(e1, AppUtils.newBuilderWith("onValueSelect error: "));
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
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an x index into elapsed time the same way as the marker title.
                return TimeFormat.formatDuration((int) value * activityFile.getActivityInfoLayer().getResolutionSeconds());
            }
        });
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        List<ActivityPointLayer> points = activityFile.getActivityPointLayer();
        speedEntries = new ArrayList<>();
        altitudeEntries = new ArrayList<>();
        heartRateEntries = new ArrayList<>();
        // A point with empty speed or altitude adds no entry to that list. Heart-rate entries are
        // added for every point.
        for (int i = 0; i < points.size(); i++) {
            ActivityPointLayer point = points.get(i);
            if (!TextUtils.isEmpty(point.getSpeed()))
                speedEntries.add(new Entry(i, Float.parseFloat(point.getSpeed())));
            if (!TextUtils.isEmpty(point.getAltitudeMeters()))
                altitudeEntries.add(new Entry(i, Float.parseFloat(point.getAltitudeMeters())));
            heartRateEntries.add(new Entry(i, point.getHeartRateBpm()));
        }
        LineDataSet setSpeed = createDataSet(speedEntries, "speed", R.color.ala_compare_chart_speed);
        LineDataSet setAltitude = createDataSet(altitudeEntries, "altitude", R.color.ala_compare_chart_altitude);
        // Altitude is plotted against the right axis so its range is scaled separately from speed.
        // Both axes are hidden, so only the shapes of the lines show.
        setAltitude.setAxisDependency(YAxis.AxisDependency.RIGHT);

        LineData data = new LineData(setSpeed, setAltitude);
        lineChart.setData(data);
    }

    /**
     * Returns the first entry whose truncated x equals the index, or null when that point had no
     * value.
     */
    private Entry findEntry(List<Entry> entries, int x) {
        for (Entry entry : entries) {
            if ((int) entry.getX() == x) return entry;
        }
        return null;
    }

    /**
     * Uses smooth cubic lines with no value labels, no point circles and only a vertical highlight
     * line.
     */
    private LineDataSet createDataSet(List<Entry> entries, String label, int colorId) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(ContextCompat.getColor(mContext, colorId));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }
}
