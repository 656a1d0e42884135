// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.GestureControl (the maker's map SDK internals):
// takes the gestures the map reports (screen point of each) while enabled, and tells its
// callback when one is done. It shows no view.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.tencent.tencentmap.mapsdk.overlay.MapContainerController;

public class GestureControl extends MapControl {
    private VectorMap map;
    private MapContainerController.Callback3 callback;
    private boolean enabled = true;
    private final PointF lastGesture = new PointF();

    public GestureControl(Context context, VectorMap map) {
        this.map = map;
    }

    @Override
    protected View getView() {
        return null;
    }

    public void setCallback(MapContainerController.Callback3 callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onGesture(float x, float y) {
        if (!enabled) {
            return;
        }
        lastGesture.set(x, y);
        if (map != null) {
            map.requestRender();
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void release() {
        super.release();
        map = null;
        callback = null;
    }
}
