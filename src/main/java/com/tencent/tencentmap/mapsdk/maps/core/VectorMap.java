// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.VectorMap (the maker's map SDK internals):
// the map behind a map view: its engine state (centre, zoom, rotation, tilt), the switches of its
// layers and UI, the controls over it, and the listeners told of camera and size changes. No map tiles can be had
// here, so the map shows an empty area; its state works as callers expect.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.View;

import com.tencent.map.lib.MapEngine;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.overlay.MapEventListener;
import com.tencent.tencentmap.mapsdk.overlay.ViewportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one MapEngine and passes camera, size and redraw requests to it, while holding the UI
 * switches and the zoom and compass controls. The engine reports each state change back through
 * onStateChanged, which tells state listeners first, then change listeners, then passes a new zoom
 * to the action listener and a new rotation to the compass. onDestroy drops listeners and controls
 * and makes getMapParams return null; release then removes every element and destroys the engine.
 */
public class VectorMap extends VectorMapDelegate implements MapStateListener {
    /** Zoom range and switches of the map. */
    public static class MapParams {
        private final int minZoomLevel;
        private final int maxZoomLevel;
        private final MapEngine engine;
        private boolean overlayEnabled = true;

        MapParams(int minZoomLevel, int maxZoomLevel, MapEngine engine) {
            this.minZoomLevel = minZoomLevel;
            this.maxZoomLevel = maxZoomLevel;
            this.engine = engine;
        }

        public int getMinZoomLevel() {
            return minZoomLevel;
        }

        public int getMaxZoomLevel() {
            return maxZoomLevel;
        }

        /** Scale of the current zoom level: 1 at level 20, halved for each level below. */
        public float getScaleLevel() {
            // Reads the engine's live zoom each call: zoom 18 gives 1 / 2^2 = 0.25, zoom 20 gives
            // 1, and a fractional zoom falls between.
            return (float) (1.0 / Math.pow(2.0, 20 - engine.getZoomLevel()));
        }

        public void setOverlayEnabled(boolean enabled) {
            overlayEnabled = enabled;
            engine.requestRender();
        }

    }

    /** Where the camera looks. */
    public static class CameraPosition {
        public final GeoPoint target;
        public final float zoom;
        public final float rotation;
        public final float tilt;

        CameraPosition(GeoPoint target, float zoom, float rotation, float tilt) {
            this.target = target;
            this.zoom = zoom;
            this.rotation = rotation;
            this.tilt = tilt;
        }
    }

    private final MapEngine engine = new MapEngine();
    /**
     * Params hold the same engine, so their scale always follows the current zoom without being
     * updated.
     */
    private final MapParams params = new MapParams(MapEngine.MIN_ZOOM_LEVEL, MapEngine.MAX_ZOOM_LEVEL, engine);
    private final View view;
    private final List<OnMapChangedListener> changeListeners = new ArrayList<>();
    private final List<OnMapStateChangedListener> stateListeners = new ArrayList<>();
    private ZoomControl zoomControl;
    private CompassControl compassControl;
    private MapAction.Listener actionListener;
    private MapEventListener eventListener;
    private int rightPadding;
    private int bottomPadding;
    private boolean compassEnabled;
    private boolean uiEnabled = true;
    private boolean indoorEnabled;
    private boolean buildingsEnabled = true;
    private boolean scaleBarEnabled = true;
    private boolean logoEnabled = true;
    private boolean destroyed;

    public VectorMap(View view) {
        this.view = view;
        // Registered here, so every engine change reaches onStateChanged from construction on.
        engine.addMapStateListener(this);
    }

    @Override
    public VectorMap getMap() {
        return this;
    }

    public MapParams getMapParams() {
        // Null once onDestroy has run, so callers must check it before use.
        return destroyed ? null : params;
    }

    public ViewportInfo getViewportInfo() {
        // Built fresh each call from the size the engine last got through onSizeChanged.
        return new ViewportInfo(view, engine.getWidth(), engine.getHeight());
    }

    public float getZoomLevel() {
        return engine.getZoomLevel();
    }

    public Projection getProjection() {
        return engine.getProjection();
    }

    public CameraPosition getCameraPosition() {
        // A new object each call, read from the engine at that moment; it does not follow later
        // camera moves.
        return new CameraPosition(engine.getCenter(), engine.getZoomLevel(), engine.getRotation(), engine.getTilt());
    }

    public void requestRender() {
        engine.requestRender();
    }

    public void setOnRedrawListener(OnRedrawListener listener) {
        engine.setOnRedrawListener(listener);
    }

    public void addOnMapChangedListener(OnMapChangedListener listener) {
        // Locked because onStateChanged copies this list under the same lock.
        synchronized (changeListeners) {
            changeListeners.add(listener);
        }
    }

    public void addOnMapStateChangedListener(OnMapStateChangedListener listener) {
        synchronized (stateListeners) {
            stateListeners.add(listener);
        }
    }

    /** The engine's state changed: camera listeners are told, and a new zoom level goes to the zoom control. */
    @Override
    public void onStateChanged(MapStatus.ChangeType changeType) {
        // valueOf by name throws IllegalArgumentException if the engine's change type has no
        // constant of the same name in MapChangeEvent.ChangeType.
        MapChangeEvent.ChangeType type = MapChangeEvent.ChangeType.valueOf(changeType.name());
        OnMapStateChangedListener[] states;
        synchronized (stateListeners) {
            // The list is copied under the lock and called outside it, so a listener may add
            // listeners without a ConcurrentModificationException and without blocking other
            // threads.
            states = stateListeners.toArray(new OnMapStateChangedListener[0]);
        }
        for (OnMapStateChangedListener l : states) {
            l.onStateChanged(type);
        }
        OnMapChangedListener[] changes;
        synchronized (changeListeners) {
            changes = changeListeners.toArray(new OnMapChangedListener[0]);
        }
        MapChangeEvent event = new MapChangeEvent(type);
        for (OnMapChangedListener l : changes) {
            l.onMapChanged(event);
        }
        // Only a zoom change reaches the action listener, as action 1 carrying both the zoom level
        // and its scale.
        if (type == MapChangeEvent.ChangeType.SCALE_LEVEL_CHANGED && actionListener != null) {
            MapAction action = new MapAction(1, actionListener);
            action.zoomLevel = engine.getZoomLevel();
            action.zoomScale = params.getScaleLevel();
            action.execute();
        }
        if (type == MapChangeEvent.ChangeType.ROTATE_CHANGED && compassControl != null) {
            // The compass is turned only on a rotation change.
            compassControl.setRotation(engine.getRotation());
        }
    }

    public void setCenter(GeoPoint center) {
        engine.setCenter(center);
    }

    public void setZoomLevel(float zoomLevel) {
        engine.setZoomLevel(zoomLevel);
    }

    /** The map view's size changed. */
    public void onSizeChanged(int width, int height) {
        // The engine gets the new size before the event listener hears of it, so the listener
        // reads the updated viewport.
        engine.setViewSize(width, height);
        if (eventListener != null) {
            eventListener.onSizeChanged(width, height);
        }
    }

    public void setZoomControl(ZoomControl zoomControl) {
        this.zoomControl = zoomControl;
        if (zoomControl != null) {
            // A newly set control is brought to the current zoom at once, without waiting for the
            // next zoom change.
            zoomControl.updateZoom(engine.getZoomLevel(), params.getScaleLevel());
            zoomControl.refresh();
        }
    }

    public ZoomControl getZoomControl() {
        return zoomControl;
    }

    public void setCompassControl(CompassControl compassControl) {
        this.compassControl = compassControl;
        if (compassControl != null) {
            // The compass shows only when both switches are on; compassEnabled starts false, so by
            // default it is hidden.
            compassControl.setVisible(compassEnabled && uiEnabled);
        }
    }

    public void setActionListener(MapAction.Listener listener) {
        this.actionListener = listener;
    }

    public void setEventListener(MapEventListener listener) {
        this.eventListener = listener;
    }

    /** Space kept free at the right and bottom of the view, in pixels. */
    public void setMapViewport(int rightPadding, int bottomPadding) {
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        // The padding is only stored here; a redraw is requested.
        engine.requestRender();
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        if (compassControl != null) {
            compassControl.setVisible(enabled && uiEnabled);
        }
    }

    public void setUiEnabled(boolean enabled) {
        uiEnabled = enabled;
        if (compassControl != null) {
            // Turning the UI off hides the compass while compassEnabled keeps its value, so
            // turning the UI back on shows it again.
            compassControl.setVisible(compassEnabled && enabled);
        }
        engine.requestRender();
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        engine.requestRender();
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
        engine.requestRender();
    }

    public void setScaleBarEnabled(boolean enabled) {
        scaleBarEnabled = enabled;
        engine.requestRender();
    }

    /** Place names are drawn with the map data, so they are on. */
    public boolean isLabelsEnabled() {
        return true;
    }

    /** No live traffic can be had, so traffic is off. */
    public boolean isTrafficEnabled() {
        return false;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
        engine.requestRender();
    }

    /** The map's view is going away: listeners and controls are dropped. */
    public void onDestroy() {
        // The engine and the elements stay alive after this; release() gives them back.
        destroyed = true;
        actionListener = null;
        eventListener = null;
        zoomControl = null;
        compassControl = null;
        synchronized (changeListeners) {
            changeListeners.clear();
        }
        synchronized (stateListeners) {
            stateListeners.clear();
        }
    }

    /** Gives back the engine and the elements. */
    public void release() {
        // Elements go first, while the engine still exists, then the engine is destroyed.
        clearAll();
        engine.destroy();
    }
}
