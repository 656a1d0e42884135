// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OnMapStateChangedListener (the maker's map SDK internals):
// told what kind of camera change happened.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface OnMapStateChangedListener {
    void onStateChanged(MapChangeEvent.ChangeType changeType);
}
