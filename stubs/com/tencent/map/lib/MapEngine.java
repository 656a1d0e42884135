// Stand-in for com.tencent.map.lib.MapEngine (the maker's map engine library):
// the map's state (centre, zoom, rotation, tilt, view size) and the polygons and labels put on it. No map tiles can
// be had here, so nothing is drawn; state, ids and listeners work as callers expect.
package com.tencent.map.lib;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.element.LabelElement;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.tencentmap.mapsdk.maps.core.MapStateListener;
import com.tencent.tencentmap.mapsdk.maps.core.MapStatus;
import com.tencent.tencentmap.mapsdk.maps.core.OnRedrawListener;
import com.tencent.tencentmap.mapsdk.maps.core.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapEngine {
    public static final int MIN_ZOOM_LEVEL = 4;
    public static final int MAX_ZOOM_LEVEL = 20;

    private final List<MapStateListener> stateListeners = new ArrayList<>();
    private final Map<Integer, Polygon2D> polygons = new HashMap<>();
    private final Map<Integer, Integer> labelBindings = new HashMap<>();
    private OnRedrawListener redrawListener;
    private int nextPolygonId = 0;

    private GeoPoint center = new GeoPoint(39908722, 116397499);
    private float zoomLevel = 16;
    private float rotation;
    private float tilt;
    private int width;
    private int height;

    public void addMapStateListener(MapStateListener listener) {
        synchronized (stateListeners) {
            if (listener != null && !stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
        }
    }

    public void removeMapStateListener(MapStateListener listener) {
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    private void notifyState(MapStatus.ChangeType type) {
        MapStateListener[] listeners;
        synchronized (stateListeners) {
            listeners = stateListeners.toArray(new MapStateListener[0]);
        }
        for (MapStateListener l : listeners) {
            l.onStateChanged(type);
        }
        requestRender();
    }

    /** Stores the polygon and returns its new id. */
    public synchronized int addPolygon(Polygon2D polygon) {
        int id = nextPolygonId++;
        polygons.put(id, polygon);
        return id;
    }

    public synchronized void updatePolygon(Polygon2D polygon) {
        if (polygon != null && polygons.containsKey(polygon.polygonId)) {
            polygons.put(polygon.polygonId, polygon);
        }
    }

    public synchronized void removePolygon(int polygonId) {
        polygons.remove(polygonId);
        labelBindings.values().remove(polygonId);
    }

    /** Ties a label to a polygon, so that it goes with it. */
    public synchronized void bindLabel(int labelId, int polygonId) {
        labelBindings.put(labelId, polygonId);
    }

    public synchronized void removeLabel(LabelElement label) {
        if (label != null) {
            labelBindings.remove(label.getId());
        }
    }

    public void setOnRedrawListener(OnRedrawListener listener) {
        redrawListener = listener;
    }

    public void requestRender() {
        OnRedrawListener l = redrawListener;
        if (l != null) {
            l.onRedraw();
        }
    }

    public Projection getProjection() {
        return new Projection(center, zoomLevel, rotation, width, height);
    }

    public GeoPoint getCenter() {
        return center;
    }

    public void setCenter(GeoPoint center) {
        if (center == null || center.equals(this.center)) {
            return;
        }
        this.center = center;
        notifyState(MapStatus.ChangeType.CENTER_CHANGED);
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        zoomLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, zoomLevel));
        if (zoomLevel == this.zoomLevel) {
            return;
        }
        this.zoomLevel = zoomLevel;
        notifyState(MapStatus.ChangeType.SCALE_LEVEL_CHANGED);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        rotation = ((rotation % 360) + 360) % 360;
        if (rotation == this.rotation) {
            return;
        }
        this.rotation = rotation;
        notifyState(MapStatus.ChangeType.ROTATE_CHANGED);
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        if (tilt == this.tilt) {
            return;
        }
        this.tilt = tilt;
        notifyState(MapStatus.ChangeType.SKEW_CHANGED);
    }

    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestRender();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Drops every polygon, label and listener. */
    public synchronized void destroy() {
        polygons.clear();
        labelBindings.clear();
        synchronized (stateListeners) {
            stateListeners.clear();
        }
        redrawListener = null;
    }
}
