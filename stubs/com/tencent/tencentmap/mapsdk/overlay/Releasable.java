// Stand-in for com.tencent.tencentmap.mapsdk.overlay.Releasable (Tencent map SDK internals, outside SDK, not served
// by a registry): something whose resources are given back by dispose().
package com.tencent.tencentmap.mapsdk.overlay;

public interface Releasable {
    void dispose();
}
