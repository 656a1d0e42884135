// Stand-in for com.tencent.tencentmap.mapsdk.map.MapView (the maker's map SDK):
// a plain view that holds a TencentMap; it shows an empty map area, as no map tiles can be had here.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap mMap;
    private final UiSettings mUiSettings = new UiSettings();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new TencentMap(this);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    public TencentMap getMap() {
        return mMap;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mMap.clearAllOverlays();
    }
}
