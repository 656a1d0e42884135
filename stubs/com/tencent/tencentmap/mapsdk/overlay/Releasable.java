// Stand-in for com.tencent.tencentmap.mapsdk.overlay.Releasable (the maker's map SDK internals):
// something whose resources are given back by dispose().
package com.tencent.tencentmap.mapsdk.overlay;

public interface Releasable {
    void dispose();
}
