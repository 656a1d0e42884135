// Stand-in for com.tencent.mapsdk.raster.model.BitmapDescriptorFactory (Tencent map SDK, outside SDK, not served by a registry).
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
