// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnRedrawListener (the maker's map SDK internals):
// told when the map asks to be drawn again.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnRedrawListener {
    void onRedraw();
}
