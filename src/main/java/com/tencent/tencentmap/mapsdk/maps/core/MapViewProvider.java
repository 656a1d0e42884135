// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider (the maker's map SDK internals):
// a view that shows a map, and the map behind it.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapViewProvider {
    VectorMapDelegate getVectorMapDelegate();
}
