// Stand-in for the unserved Baidu map SDK: the map view of an activity, with the lifecycle calls
// the activity forwards; destroying it clears the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

public class MapView extends BaseMapView {
    public MapView(Context context) {
        super(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        getMap().clear();
    }
}
