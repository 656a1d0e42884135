// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnRedrawListener (Tencent map SDK internals, outside SDK, not
// served by a registry): told when the map asks to be drawn again.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnRedrawListener {
    void onRedraw();
}
