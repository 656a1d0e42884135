// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapChangeEvent (the maker's map SDK internals):
// one change of the map camera.
package com.tencent.tencentmap.mapsdk.maps.core;

public class MapChangeEvent {
    public enum ChangeType {
        NO_CHANGED,
        CENTER_CHANGED,
        SCALE_LEVEL_CHANGED,
        ROTATE_CHANGED,
        SKEW_CHANGED
    }

    public final ChangeType type;

    public MapChangeEvent(ChangeType type) {
        this.type = type;
    }
}
