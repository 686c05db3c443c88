// Stand-in for Firebase Performance Monitoring (an outside service). The served firebase-perf
// needs firebase-config, which no registry here serves, so it cannot start. This keeps the
// traces the app creates in memory and sends nothing anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private final List<Trace> traces = new ArrayList<>();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        synchronized (traces) {
            traces.add(trace);
        }
        return trace;
    }
}
