// Stand-in for the unserved Baidu map SDK (com.baidu.mapapi): keeps the application context and the
// coordinate type the app declares; the stand-in map views need nothing else to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
