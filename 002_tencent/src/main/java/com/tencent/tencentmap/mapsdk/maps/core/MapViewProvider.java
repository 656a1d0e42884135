// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider (Tencent map SDK internals, outside SDK, not
// served by a registry): a view that shows a map, and the map behind it.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapViewProvider {
    VectorMapDelegate getVectorMapDelegate();
}
