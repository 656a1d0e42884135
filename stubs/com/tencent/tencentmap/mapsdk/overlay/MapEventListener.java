// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapEventListener (Tencent map SDK internals, outside SDK, not
// served by a registry): told when the map view's size changes.
package com.tencent.tencentmap.mapsdk.overlay;

public interface MapEventListener {
    void onSizeChanged(int width, int height);
}
