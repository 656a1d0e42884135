// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.GeoConverter (the maker's map SDK internals):
// converts between LatLng (degrees) and GeoPoint (micro-degrees).
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.overlay.LatLng;

public class GeoConverter {
    public static GeoPoint toGeoPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GeoPoint((int) Math.round(latLng.latitude * 1e6), (int) Math.round(latLng.longitude * 1e6));
    }

    public static LatLng toLatLng(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return null;
        }
        return new LatLng(geoPoint.getLatitudeE6() / 1e6, geoPoint.getLongitudeE6() / 1e6);
    }
}
