// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapStatus (Tencent map SDK internals, outside SDK, not served
// by a registry): what part of the map's state changed.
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
