// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapCallbacks (the maker's map SDK internals):
// the callbacks of the map.
package com.tencent.tencentmap.mapsdk.overlay;

public final class MapCallbacks {
    /** Indoor maps: each returns true when the event was handled. */
    public interface OnIndoorStateChangeListener {
        boolean onIndoorBuildingDeactivated();

        boolean onIndoorBuildingFocused();

        boolean onIndoorLevelActivated(IndoorBuilding indoorBuilding);
    }

    /** The end of an animation: run to its end, or cancelled. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private MapCallbacks() {
    }
}
