// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapStatus (the maker's map SDK internals):
// what part of the map's state changed.
package com.tencent.tencentmap.mapsdk.maps.core;

public final class MapStatus {
    public enum ChangeType {
        NO_CHANGED,
        CENTER_CHANGED,
        SCALE_LEVEL_CHANGED,
        ROTATE_CHANGED,
        SKEW_CHANGED
    }

    private MapStatus() {
    }
}
