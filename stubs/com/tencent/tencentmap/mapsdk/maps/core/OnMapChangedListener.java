// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnMapChangedListener (the maker's map SDK internals):
// told after each camera change.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnMapChangedListener {
    void onMapChanged(MapChangeEvent event);
}
