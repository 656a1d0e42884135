/*
 * On each redraw request, sends an empty message with code 1 to the owner's UI handler, provided
 * both the owner and the handler exist.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

public class ViewRedrawListener implements OnRedrawListener {
    private MapDelegate owner;

    public ViewRedrawListener(MapDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onRedraw() {
        if (this.owner == null || this.owner.uiHandler == null) {
            return;
        }

        this.owner.uiHandler.sendEmptyMessage(1);
    }
}
