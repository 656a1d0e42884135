// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapCallback (the maker's map SDK internals):
// the common supertype of the map's callbacks. Its users call nothing on it.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapCallback {
}
