// Stand-in for com.tencent.mapsdk.raster.model.BitmapDescriptor (the maker's map SDK): a marker image.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
