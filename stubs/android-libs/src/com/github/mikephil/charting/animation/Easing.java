// Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), written from the
// app's callers: easing curves for chart animations (the older EasingOption names).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption implements TimeInterpolator {
        Linear {
            @Override
            public float getInterpolation(float t) {
                return t;
            }
        },
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
            }
        }
    }
}
