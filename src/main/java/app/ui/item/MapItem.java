/*
 * Draws a recorded activity track on a Baidu map once per item, as a route with start and end
 * markers, a heat map, or both. The binder converts each kept point from WGS-84 to BD-09
 * coordinates, thins the track to about 2000 points, and tracks the bounding box of those points.
 * From that box it gets a centre and zoom. Overlays and the camera move are applied only when more
 * than two points survive. The heat-map setting and the item's heatMapOnly flag choose which
 * layers appear.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.caltedex.alalib.bean.file.ActivityPointLayer;
import com.caltedex.alaui.item.AlaItemBinder;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import app.log.LatLng2;
import app.log.SettingsPrefs;
import pack.ala.ala_connect.R;
import app.util.LocationUtils;

public class MapItem extends ListItem {
    private List<ActivityPointLayer> points;
    private Context context;
    private boolean heatMapOnly;
    /**
     * Set at the start of the first bind, so every later bind of this item returns without
     * redrawing.
     */
    private boolean mapInitialized = false;

    public MapItem(List<ActivityPointLayer> points, Context context, boolean heatMapOnly) {
        this.points = points;
        this.heatMapOnly = heatMapOnly;
        this.context = context;
    }

    public static class MapBinder extends AlaItemBinder<MapItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_map_baidu;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MapItem item) {
            if (item.mapInitialized) {
                return;
            }
            item.mapInitialized = true;
            // Bounds start outside the valid coordinate range so the first kept point replaces all
            // four.
            double lat_max = -200;
            double lng_max = -200;
            double lat_min = 200;
            double lng_min = 200;
            // sample the track down to about 2000 points
            int step = item.points.size() / 2000 + 1;
            TextureMapView map = holder.getView(R.id.map_view_baidu);
            map.showScaleControl(false);
            map.showZoomControls(false);
            BaiduMap mapBaidu = map.getMap();
            mapBaidu.setMyLocationEnabled(true);
            // Points must be non-empty here, since get(0) on an empty list throws before the later
            // size check.
            ActivityPointLayer startPoint = item.points.get(0);
            ActivityPointLayer endPoint = item.points.get(item.points.size() - 1);
            // 起点
            LatLng2 startPos = LocationUtils.wgs84ToBd09(startPoint.getLat(), startPoint.getLng());
            LatLng startLatLng = new LatLng(startPos.latitude, startPos.longitude);
            BitmapDescriptor bitmapStart = BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
            MarkerOptions markerStart = new MarkerOptions().position(startLatLng).icon(bitmapStart);
            // 终点
            LatLng2 endPos = LocationUtils.wgs84ToBd09(endPoint.getLat(), endPoint.getLng());
            LatLng endLatLng = new LatLng(endPos.latitude, endPos.longitude);
            BitmapDescriptor bitmapEnd = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
            MarkerOptions markerEnd = new MarkerOptions().position(endLatLng).icon(bitmapEnd);
            // 数据点
            ArrayList<LatLng> latLngList = new ArrayList<>();
            if (item.points != null && item.points.size() > 0) {
                for (int i = 0; i < item.points.size(); i++) {
                    if (i % step == 0) {
                        ActivityPointLayer point = item.points.get(i);
                        // Samples with latitude outside ±90 are dropped and do not affect the
                        // bounds; longitude is not checked.
                        if (point.getLat() > 90 || point.getLat() < -90) {
                            continue;
                        }
                        LatLng2 gps = LocationUtils.wgs84ToBd09(point.getLat(), point.getLng());
                        LatLng latLng = new LatLng(gps.latitude, gps.longitude);
                        latLngList.add(latLng);
                        //地图缩放层级bound
                        lat_min = Math.min(lat_min, gps.latitude);
                        lat_max = Math.max(lat_max, gps.latitude);
                        lng_min = Math.min(lng_min, gps.longitude);
                        lng_max = Math.max(lng_max, gps.longitude);
                    }
                }
            }
            // 缩放
            double lat = (lat_max + lat_min) / 2;
            double lng = (lng_max + lng_min) / 2;
            LatLng center = new LatLng(lat, lng);
            double distance = LocationUtils.getDistance(lat, lng, lat_min, lng_min);
            float zoom = LocationUtils.getZoomForDistance(distance);
            // 路线
            PolylineOptions polylineOptions = new PolylineOptions()
                    .width(10)
                    .color(ContextCompat.getColor(getContext(), R.color.colorAccent));
            // 点
            int mode = SettingsPrefs.getMapHeatMask(getContext());
            // With two or fewer kept points nothing is drawn and the camera is not moved.
            if (latLngList.size() > 2) {
                if (!item.heatMapOnly) {
                    mapBaidu.addOverlay(markerStart);
                    mapBaidu.addOverlay(markerEnd);
                    polylineOptions.points(latLngList);
                    mapBaidu.addOverlay(polylineOptions);
                } else {
                    // Heat-map-only rows skip the markers and route and always draw the heat map.
                    mode = 0x01;
                }
                if (mode == 0x01) { // 热力图
                    int[] colors = {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)};
                    // Colour runs from green at 20% intensity to red at the peak.
                    float[] startPoints = {0.2f, 1f};
                    Gradient gradient = new Gradient(colors, startPoints);
                    try {
                        // Any exception from building or adding the heat map is swallowed, and the
                        // rest of the setup still runs.
                        mapBaidu.addHeatMap(new HeatMap.Builder().data(latLngList).gradient(gradient).build());
                    } catch (Exception e) {
                    }
                }
                // One level closer than the distance-based zoom, capped at 19; for example 15.5
                // becomes 16.5 and 18.7 becomes 19.
                zoom = zoom + 1;
                zoom = zoom > 19 ? 19 : zoom;
                mapBaidu.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
            }
        }
    }
}
