// Stand-in for the unserved Baidu map SDK: the map model behind a map view. It keeps the overlays
// (markers, polylines), heat maps and the status (centre, zoom) and redraws its view on change.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    final List<HeatMap> heatMaps = new ArrayList<>();
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12f;
    private boolean myLocationEnabled;
    private final BaseMapView view;

    BaiduMap(BaseMapView view) {
        this.view = view;
    }

    void changed() {
        view.postInvalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void addHeatMap(HeatMap heatMap) {
        heatMaps.add(heatMap);
        changed();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) center = update.target;
        zoom = update.zoom;
        changed();
    }

    public void clear() {
        overlays.clear();
        heatMaps.clear();
        changed();
    }
}
