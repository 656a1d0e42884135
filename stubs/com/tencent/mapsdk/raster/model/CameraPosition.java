// Stand-in for com.tencent.mapsdk.raster.model.CameraPosition (the maker's map SDK): where the map looks.
package com.tencent.mapsdk.raster.model;

public class CameraPosition {
    private final LatLng mTarget;
    private final float mZoom;

    public CameraPosition(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    public LatLng getTarget() {
        return mTarget;
    }

    public float getZoom() {
        return mZoom;
    }
}
