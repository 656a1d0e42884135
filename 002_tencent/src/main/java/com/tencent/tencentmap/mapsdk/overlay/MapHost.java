// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapHost (Tencent map SDK internals, outside SDK, not served by a
// registry): whatever holds a map view.
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider;

public interface MapHost {
    MapViewProvider getMapView();
}
