// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapHost (the maker's map SDK internals):
// whatever holds a map view.
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider;

public interface MapHost {
    MapViewProvider getMapView();
}
