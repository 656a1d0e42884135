// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.VectorMapDelegate (the maker's map SDK internals):
// the elements put on the map (by id), the listener of each kind of element, the selected
// element and the popup shown, and the routing of taps and touches to them.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.MotionEvent;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.tencentmap.mapsdk.overlay.Marker;
import com.tencent.tencentmap.mapsdk.overlay.MarkerClickListener;
import com.tencent.tencentmap.mapsdk.overlay.MarkerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class VectorMapDelegate {
    /** Decides whether a click on a marker is taken away from the marker manager. */
    public interface MarkerInterceptor {
        boolean intercept(Marker marker);
    }

    /** Held by whoever reads or changes the elements. */
    public final Object elementLock = new Object();
    public MarkerManager.TouchHandler touchHandler;
    public MarkerElement activePopup;
    /** While set, clicks don't change the popup shown. */
    public boolean popupLocked;
    public MarkerInterceptor markerInterceptor;

    private final Map<String, OverlayElement> elements = new LinkedHashMap<>();
    private final Map<Class<?>, MarkerClickListener> elementListeners = new HashMap<>();
    private String selectedElementId = "";

    public abstract VectorMap getMap();

    public OverlayElement findElement(String id) {
        if (id == null) {
            return null;
        }
        synchronized (elementLock) {
            return elements.get(id);
        }
    }

    /** The element with the id; with take, it is also taken out of the map's list. */
    public OverlayElement getElement(String id, boolean take) {
        synchronized (elementLock) {
            return take ? elements.remove(id) : elements.get(id);
        }
    }

    public void putElement(OverlayElement element) {
        if (element == null) {
            return;
        }
        synchronized (elementLock) {
            elements.put(element.getId(), element);
        }
    }

    /** Puts a new marker on the map. */
    public void addMarker(MarkerElement element) {
        putElement(element);
        element.onAttach();
        getMap().requestRender();
    }

    /** Takes every element of the given kind off the map. */
    public void clearElements(Class<? extends OverlayElement> type) {
        List<OverlayElement> removed = new ArrayList<>();
        synchronized (elementLock) {
            Iterator<OverlayElement> it = elements.values().iterator();
            while (it.hasNext()) {
                OverlayElement e = it.next();
                if (type.isInstance(e)) {
                    it.remove();
                    removed.add(e);
                }
            }
        }
        for (OverlayElement e : removed) {
            e.onClear();
            e.destroy();
        }
        if (activePopup != null && type.isInstance(activePopup)) {
            activePopup = null;
        }
        getMap().requestRender();
    }

    public MarkerClickListener getElementListener(Class<? extends OverlayElement> type) {
        synchronized (elementListeners) {
            return elementListeners.get(type);
        }
    }

    public void setElementListener(Class<? extends OverlayElement> type, MarkerClickListener listener) {
        synchronized (elementListeners) {
            elementListeners.put(type, listener);
        }
    }

    public void removeElementListener(Class<? extends OverlayElement> type) {
        synchronized (elementListeners) {
            elementListeners.remove(type);
        }
    }

    public String getSelectedElementId() {
        return selectedElementId;
    }

    /** Records the selected element ("" for none); with notify, the touch handler learns of it too. */
    public void setSelectedElement(String id, boolean notify) {
        selectedElementId = id == null ? "" : id;
        MarkerManager.TouchHandler handler = touchHandler;
        if (notify && handler != null) {
            handler.onSelect(selectedElementId);
        }
    }

    /** Like setSelectedElement; with hidePopup, the popup shown is hidden unless locked. */
    public void selectElement(String id, boolean hidePopup, boolean notify) {
        if (hidePopup && activePopup != null && !popupLocked) {
            activePopup.setVisible(false);
            activePopup = null;
        }
        setSelectedElement(id, notify);
    }

    /**
     * A tap at x/y: the topmost element under it is handed to the listener of its kind. False when no element
     * took it.
     */
    public boolean dispatchTap(float x, float y, boolean singleTap) {
        Projection projection = getMap().getProjection();
        OverlayElement hit = null;
        synchronized (elementLock) {
            for (OverlayElement e : elements.values()) {
                if (e.isVisible() && e.onTapAt(projection, x, y)) {
                    hit = e;
                }
            }
        }
        if (hit == null) {
            setSelectedElement("", true);
            return false;
        }
        MarkerClickListener listener = getElementListener(hit.getClass());
        return listener != null
                && listener.onMarkerClick(hit, singleTap, projection.fromScreenLocation(new DoublePoint(x, y)));
    }

    /** Hands a touch to the touch handler (dragging of markers). */
    public void dispatchTouch(MotionEvent event) {
        MarkerManager.TouchHandler handler = touchHandler;
        if (handler != null) {
            handler.onTouch(event);
        }
    }

    /** Takes every element off the map. */
    protected void clearAll() {
        List<OverlayElement> all;
        synchronized (elementLock) {
            all = new ArrayList<>(elements.values());
            elements.clear();
        }
        for (OverlayElement e : all) {
            e.destroy();
        }
        synchronized (elementListeners) {
            elementListeners.clear();
        }
        activePopup = null;
        touchHandler = null;
        selectedElementId = "";
    }
}
