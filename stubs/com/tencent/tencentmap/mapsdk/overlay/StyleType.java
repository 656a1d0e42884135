// Stand-in for com.tencent.tencentmap.mapsdk.overlay.StyleType (Tencent map SDK internals, outside SDK, not served by
// a registry): the drawing styles of an overlay.
package com.tencent.tencentmap.mapsdk.overlay;

public final class StyleType {
    public static final int DEFAULT = 0;

    private StyleType() {
    }
}
