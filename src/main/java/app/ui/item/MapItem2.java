package app.ui.item;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatDelegate;

import app.log.SettingsPrefs;
import pack.ala.ala_connect.R;
import app.util.LocationUtils;
import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.GoogleMapView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * List row that shows an activity route, or a heat layer of its points, on a static map preview.
 */
public class MapItem2 extends ListItem {

    public List<ActivityPointLayer> points;
    public boolean heatmap;
    public Context context;

    public MapItem2(List<ActivityPointLayer> points, Context context, boolean heatmap) {

        this.points = points;
        this.heatmap = heatmap;
        this.context = context;
    }

    public static class MapBinder extends AlaItemBinder<MapItem2> {
        @Override
        public int getLayoutId() {
            return R.layout.item_map_google;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MapItem2 item) {
            // No need to render again when this row's view already shows this item...
            if (holder.itemView.getTag() == item)
                return;
            // A view that showed another item already has its map created; that map is cleared
            // and drawn again for this item.
            boolean mapCreated = holder.itemView.getTag() != null;
            // Flagged before the async map callback runs, so a rebind while the map is still
            // loading does not start a second setup.
            holder.itemView.setTag(item);
            // Initialize MapView
            GoogleMapView mapView = holder.getView(R.id.map_view);
            // The map view draws only once its lifecycle calls are forwarded, so create, resume
            // and start are called here directly, once per view.
            if (!mapCreated) {
                mapView.onCreate(null);
                mapView.onResume();
                mapView.onStart();
            }

            // Prepare MapView
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.clear();
                    // disable zoom control, map toolbar
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    // All gestures are off, so the camera set below is the only view the user
                    // gets.
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    // set click listener
                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                        }
                    });
                    // set to night mode for dark theme
                    if (item.context != null) {
                        // Only a stored night mode of exactly MODE_NIGHT_YES picks the dark style;
                        // every other setting gets the day style.
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(item.context,
                                SettingsPrefs.getNightMode(item.context) == AppCompatDelegate.MODE_NIGHT_YES ? R.raw.google_map_dark : R.raw.google_map_day));
                    }
                    // start rendering polyline on map
                    List<ActivityPointLayer> sportPoints = item.points;
                    if (sportPoints != null) {
                        // configure line
                        PolylineOptions mapLine = new PolylineOptions();
                        mapLine.width(10).color(Color.RED);

                        // Starting values lie outside the valid coordinate range, so the first
                        // point kept replaces all four bounds.
                        double minLatValue = 200;
                        double maxLatValue = -200;
                        double minLngValue = 200;
                        double maxLngValue = -200;

                        ArrayList<LatLng> heatPoints = new ArrayList<>();
                        LatLng currPos, end = null, begin = null;

                        // Keep at most about 2000 points
                        int interval = (sportPoints.size() / 2000) + 1;

                        // Thinning by stride, e.g. 4500 points gives interval 3 and keeps indices
                        // 0, 3, 6 and so on, about 1500 points; below 2000 points every point is
                        // kept.
                        for (int i = 0; i < sportPoints.size(); i++) {
                            if (i % interval != 0) {
                                continue;
                            }
                            ActivityPointLayer p = sportPoints.get(i);
                            double latValue = p.getLat();
                            double lngValue = p.getLng();
                            // Out-of-range latitudes are dropped after thinning, so they are kept
                            // out of the line, the markers, the heat data and the bounds;
                            // longitude is not checked.
                            if (latValue > 90 || latValue < -90)
                                continue;

                            currPos = new LatLng(latValue, lngValue);
                            heatPoints.add(currPos);
                            end = currPos;
                            // begin is the first kept point and end the last, which place the
                            // start and end markers.
                            if (begin == null) begin = end;

                            mapLine.add(currPos);

                            // For geographical center calculation
                            minLatValue = Math.min(minLatValue, latValue);
                            maxLatValue = Math.max(maxLatValue, latValue);
                            minLngValue = Math.min(minLngValue, lngValue);
                            maxLngValue = Math.max(maxLngValue, lngValue);
                        }

                        // check the configuration before adding a heat map layer
                        int mapMask = SettingsPrefs.getMapHeatMask(getContext());
                        // Route mode draws the line and both markers; heatmap mode draws neither
                        // and shows the heat layer.
                        if (!item.heatmap) {
                            googleMap.addPolyline(mapLine);
                            if (end != null) {
                                googleMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end)));
                            }
                            if (begin != null) {
                                googleMap.addMarker(new MarkerOptions().position(begin).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start)));
                            }
                        } else {
                            // override
                            mapMask = 0b00000001;
                        }

                        // In route mode the heat layer is added only when the stored mask is
                        // exactly 1. The heat map builder takes no empty data, so without a kept
                        // point there is no heat layer.
                        if (mapMask == 0b00000001 && !heatPoints.isEmpty()) {
                            HeatmapTileProvider mTileProvider = new HeatmapTileProvider.Builder()
                                    .data(heatPoints).build();
                            googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
                        }

                        // Set to center position to fit the screen...
                        double centerLongitude = (minLngValue + maxLngValue) / 2.0;
                        double centerLatitude = (minLatValue + maxLatValue) / 2.0;
                        LatLng center = new LatLng(centerLatitude, centerLongitude);
                        // The circle is used only to turn the bounds into a radius for the zoom,
                        // from the center to the south-west corner, and is hidden straight after.
                        Circle circle = googleMap.addCircle(new CircleOptions()
                                .center(center)
                                .radius(LocationUtils.getDistance(centerLatitude, centerLongitude,
                                        minLatValue, minLngValue)));

                        float zoomLevel = LocationUtils.getZoomForRadius(circle.getRadius());
                        // Zoom out half a level
                        zoomLevel -= 0.5f;
                        circle.setVisible(false);
                        // Move camera to center position
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoomLevel));
                    }
                }
            });
        }
    }
}
