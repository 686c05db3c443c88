// Stand-in for Firebase Performance's Trace (see FirebasePerformance): times one named span
// and keeps its counters in memory.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Counters and the measured duration stay in this object; unlike Firebase, stop uploads nothing.
 */
public class Trace {

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis >= 0 && durationMillis < 0) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
        }
    }

    public void incrementMetric(String metricName, long incrementBy) {
        Long now = metrics.get(metricName);
        metrics.put(metricName, (now == null ? 0 : now) + incrementBy);
    }
}
