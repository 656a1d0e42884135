// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.BaseOverlay (the maker's map SDK internals):
// an overlay of the map with its drawing style (OverlayStyle), its stacking order (z-index)
// and the map level it is drawn on.
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.tencentmap.mapsdk.overlay.OverlayStyle;

public abstract class BaseOverlay extends OverlayStyle {
    private int zIndex;
    private int level;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        this.dirty = true;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        this.dirty = true;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Called when the overlay is taken off the map: it is drawn again from scratch if it comes back. */
    public void onClear() {
        dirty = true;
    }
}
