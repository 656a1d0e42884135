// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapEventListener (the maker's map SDK internals):
// told when the map view's size changes.
package com.tencent.tencentmap.mapsdk.overlay;

public interface MapEventListener {
    void onSizeChanged(int width, int height);
}
