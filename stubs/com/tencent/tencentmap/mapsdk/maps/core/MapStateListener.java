// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapStateListener (the maker's map SDK internals):
// told by the map engine when its state changes.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapStateListener {
    void onStateChanged(MapStatus.ChangeType changeType);
}
