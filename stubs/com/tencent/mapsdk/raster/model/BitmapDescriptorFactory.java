// Stand-in for com.tencent.mapsdk.raster.model.BitmapDescriptorFactory (the maker's map SDK).
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
