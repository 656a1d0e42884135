// Stand-in for com.tencent.tencentmap.mapsdk.map.UiSettings (Tencent map SDK, outside SDK, not served by a registry):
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
