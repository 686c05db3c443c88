// Stand-in for the unserved Baidu map SDK: a heat map of points with a colour gradient, kept as
// data and drawn by the map view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<LatLng> data;
    final Gradient gradient;

    private HeatMap(List<LatLng> data, Gradient gradient) {
        this.data = data;
        this.gradient = gradient;
    }

    public static class Builder {
        private List<LatLng> data;
        private Gradient gradient = new Gradient(new int[]{0xFF66E100, 0xFFFF0000}, new float[]{0.2f, 1f});

        public Builder data(Collection<LatLng> data) {
            if (data == null || data.isEmpty()) throw new IllegalArgumentException("no heat map data");
            this.data = new ArrayList<>(data);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatMap build() {
            if (data == null) throw new IllegalStateException("no heat map data");
            return new HeatMap(data, gradient);
        }
    }
}
