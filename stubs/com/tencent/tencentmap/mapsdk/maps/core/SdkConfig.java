// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.SdkConfig (Tencent map SDK internals, outside SDK, not served
// by a registry): how the map SDK runs. Mode 0 is the normal mode, 1 shows the tip layer.
package com.tencent.tencentmap.mapsdk.maps.core;

public class SdkConfig {
    public static int mode = 0;
}
