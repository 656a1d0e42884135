// Stand-in for com.tencent.mapsdk.raster.model.Marker (the maker's map SDK): a marker placed on a map.
package com.tencent.mapsdk.raster.model;

public class Marker {
    private LatLng mPosition;
    private boolean mVisible;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mVisible = options.mVisible;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }
}
