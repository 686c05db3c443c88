// Stand-in for the unserved Baidu map SDK: something drawn on the map (a marker or a polyline),
// kept as data by BaiduMap and drawn by the map view.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    void changed() {
        if (map != null) map.changed();
    }
}
