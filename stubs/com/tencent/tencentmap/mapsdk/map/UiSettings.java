// Stand-in for com.tencent.tencentmap.mapsdk.map.UiSettings (the maker's map SDK):
// holds the map's control switches.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    private boolean scaleControlsEnabled;

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }
}
