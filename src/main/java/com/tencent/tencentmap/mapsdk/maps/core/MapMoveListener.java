/*
 * Turns map change events into a camera-change report on the owning MapDelegate, built from the
 * map's current camera position, and then pings the owner's UI handler.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

public class MapMoveListener implements OnMapChangedListener {
    private MapDelegate owner;

    public MapMoveListener(MapDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onMapChanged(MapChangeEvent event) {
        if (owner == null) {
            return;
        }

        if (event != null) {
            this.owner.onCameraChange(this.owner.getMap().getCameraPosition());
        }

        // This is sent even for a null event, as an empty message with code 0.
        if (this.owner.uiHandler != null) {
            this.owner.uiHandler.sendEmptyMessage(0);
        }
    }
}
