// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MarkerClickListener (the maker's map SDK internals):
// told of a click on an element of the map, and the geo point clicked.
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.core.OverlayElement;

public interface MarkerClickListener {
    boolean onMarkerClick(OverlayElement element, boolean singleTap, GeoPoint geoPoint);
}
