// Stand-in for com.tencent.tencentmap.mapsdk.overlay.StyleType (the maker's map SDK internals):
// the drawing styles of an overlay.
package com.tencent.tencentmap.mapsdk.overlay;

public final class StyleType {
    public static final int DEFAULT = 0;

    private StyleType() {
    }
}
