// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnMapStateChangedListener (Tencent map SDK internals, outside
// SDK, not served by a registry): told what kind of camera change happened.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnMapStateChangedListener {
    void onStateChanged(MapChangeEvent.ChangeType changeType);
}
