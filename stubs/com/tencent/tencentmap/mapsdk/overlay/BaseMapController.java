// Stand-in for com.tencent.tencentmap.mapsdk.overlay.BaseMapController (the maker's map SDK internals):
// what the map's UI settings ask of the controller of the controls drawn over the map.
package com.tencent.tencentmap.mapsdk.overlay;

public abstract class BaseMapController {
    abstract void setMapViewport(int rightPadding, int bottomPadding);

    abstract void setGestureEnabled(boolean enabled);

    abstract void setZoomPosition(int position);

    abstract void setZoomPadding(int padding);

    abstract void setZoomScale(float scale);

    abstract void setControlPadding(int position, int[] padding);

    abstract void setZoomEnabled(boolean enabled);

    abstract void setCompassEnabled(boolean enable);

    public abstract void setCompassAnimated(boolean isDown);

    abstract void setOverlayEnabled(boolean enable);

    abstract void setUiEnabled(boolean enable);

    abstract void setIndoorEnabled(boolean enable);

    abstract void setBuildingsEnabled(boolean enable);

    abstract void setScaleBarEnabled(boolean enable);

    abstract boolean isZoomVisible();

    abstract boolean isLabelsEnabled();

    abstract boolean isIndoorEnabled();

    abstract boolean isTrafficEnabled();

    public abstract boolean isCompassVisible();

    abstract void setLogoEnabled(boolean enable);
}
