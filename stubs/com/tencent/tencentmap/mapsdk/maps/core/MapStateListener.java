// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapStateListener (Tencent map SDK internals, outside SDK, not
// served by a registry): told by the map engine when its state changes.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapStateListener {
    void onStateChanged(MapStatus.ChangeType changeType);
}
