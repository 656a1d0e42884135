// Stand-in for com.tencent.tencentmap.mapsdk.overlay.AbstractMarkerManager (the maker's map SDK internals):
// what the marker proxy asks of the marker manager, each marker named by its id.
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.map.lib.element.MapElement;

import java.util.List;

/**
 * Every operation here is abstract and package-private, so only subclasses in this package supply
 * them and only code in this package calls them. Apart from createMarker and the two listener
 * setters, each per-marker call names its marker by an id String rather than by a Marker object.
 */
public abstract class AbstractMarkerManager {
    /**
     * The only call that receives the options and the proxy rather than an id; the per-marker
     * calls that follow address a marker by its id String.
     */
    abstract Marker createMarker(MarkerOptions markerOptions, MarkerProxy markerProxy);

    abstract void setClickListener(MapListeners.ClickListener listener);

    abstract void setDragListener(MapListeners.DragListener listener);

    abstract void remove(String markerId);

    abstract void setFloat(String markerId, float value);

    abstract void setFloatPair(String markerId, float x, float y);

    abstract void setInt(String markerId, int type);

    abstract void setIntPair(String markerId, int type, int color);

    abstract void setObject(String markerId, MarkerIcon value);

    abstract void setPoint(String markerId, LatLng point);

    abstract void setString(String markerId, String text);

    abstract void setBoolean(String markerId, boolean value);

    /**
     * Takes no id, so it acts on the manager as a whole rather than on one marker.
     */
    abstract void reset();

    abstract void setFloatValue(String markerId, float value);

    abstract void setStringValue(String markerId, String value);

    abstract void setBooleanValue(String markerId, boolean value);

    abstract boolean hideMarker(String markerId);

    abstract void applyFloat(String markerId, float value);

    abstract void applyBoolean(String markerId, boolean value);

    abstract boolean showPopup(String markerId);

    abstract boolean isPopupVisible(String markerId);

    abstract float getFloat(String markerId);

    abstract LatLng getPoint(String markerId);

    abstract boolean hasFlag(String markerId);

    /**
     * Returns a List of map elements for one marker id, whereas the other getters return a single
     * value.
     */
    abstract List<MapElement> getElements(String markerId);
}
