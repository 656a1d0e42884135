// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapCallback (Tencent map SDK internals, outside SDK, not
// served by a registry): the common supertype of the map's callbacks. Its users call nothing on it.
package com.tencent.tencentmap.mapsdk.maps.core;

public interface MapCallback {
}
