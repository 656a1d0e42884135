// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.SdkConfig (the maker's map SDK internals):
// how the map SDK runs. Mode 0 is the normal mode, 1 shows the tip layer.
package com.tencent.tencentmap.mapsdk.maps.core;

public class SdkConfig {
    public static int mode = 0;
}
