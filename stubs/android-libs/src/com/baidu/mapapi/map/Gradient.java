// Stand-in for the unserved Baidu map SDK: the colours of a heat map and the intensities (0..1,
// rising) at which each starts; colourAt interpolates between them.
package com.baidu.mapapi.map;

import android.graphics.Color;

public class Gradient {
    final int[] colors;
    final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must have the same, non-zero length");
        }
        for (int i = 1; i < startPoints.length; i++) {
            if (startPoints[i] < startPoints[i - 1]) throw new IllegalArgumentException("startPoints must rise");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    /** The colour for an intensity 0..1; transparent below the first start point. */
    int colorAt(float intensity) {
        if (intensity < startPoints[0]) return Color.TRANSPARENT;
        for (int i = 1; i < startPoints.length; i++) {
            if (intensity <= startPoints[i]) {
                float t = (intensity - startPoints[i - 1]) / Math.max(1e-6f, startPoints[i] - startPoints[i - 1]);
                int a = colors[i - 1], b = colors[i];
                return Color.argb(255,
                        Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                        Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                        Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
            }
        }
        return colors[colors.length - 1];
    }
}
