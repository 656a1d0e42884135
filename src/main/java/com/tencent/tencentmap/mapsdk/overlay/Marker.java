// Stand-in for com.tencent.tencentmap.mapsdk.overlay.Marker (the maker's map SDK internals):
// the app's handle of a marker on the map. Changes go through the marker proxy under the marker's id.
package com.tencent.tencentmap.mapsdk.overlay;

public class Marker {
    private final String id;
    private final MarkerProxy proxy;
    private boolean visible;
    private final boolean draggable;
    private MapListeners.DragListener dragListener;

    public Marker(MarkerOptions options, MarkerProxy proxy, String id) {
        this.id = id;
        this.proxy = proxy;
        this.visible = options == null || options.isVisible();
        this.draggable = options != null && options.isDraggable();
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (proxy != null) {
            proxy.setBooleanValue(id, visible);
        }
    }

    public boolean isDraggable() {
        return draggable;
    }

    public MapListeners.DragListener getDragListener() {
        return dragListener;
    }

    public void setDragListener(MapListeners.DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setPosition(LatLng position) {
        if (proxy != null) {
            proxy.setPoint(id, position);
        }
    }

    public void setIcon(MarkerIcon icon) {
        if (proxy != null) {
            proxy.setObject(id, icon);
        }
    }

    /** Puts the marker at a fixed screen location, in pixels. */
    public void setScreenLocation(int x, int y) {
        if (proxy != null) {
            proxy.setFloatPair(id, x, y);
        }
    }
}
