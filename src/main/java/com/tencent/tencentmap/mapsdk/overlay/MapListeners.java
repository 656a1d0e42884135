// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapListeners (the maker's map SDK internals):
// the marker listeners of the map.
package com.tencent.tencentmap.mapsdk.overlay;

public final class MapListeners {
    public interface ClickListener {
        /** True when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }

    public interface DragListener {
        void onDragStart(Marker marker);

        void onDrag(Marker marker);

        void onDragEnd(Marker marker);
    }

    private MapListeners() {
    }
}
