// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnMapChangedListener (Tencent map SDK internals, outside SDK,
// not served by a registry): told after each camera change.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnMapChangedListener {
    void onMapChanged(MapChangeEvent event);
}
