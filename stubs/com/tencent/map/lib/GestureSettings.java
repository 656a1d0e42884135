// Stand-in for com.tencent.map.lib.GestureSettings (the maker's map engine library):
// which touch gestures the map takes. Every gesture is on until turned off.
package com.tencent.map.lib;

public class GestureSettings {
    private boolean allGestures = true;
    private boolean scroll = true;
    private boolean rotate = true;
    private boolean tilt = true;
    private boolean fling = true;
    private boolean zoom = true;
    private boolean longPress = true;
    private boolean doubleTapZoom = true;
    private boolean twoFingerZoom = true;

    public boolean isAllGesturesEnabled() {
        return allGestures;
    }

    /** Turns every gesture on or off at once. */
    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
        scroll = enabled;
        rotate = enabled;
        tilt = enabled;
        fling = enabled;
        zoom = enabled;
        longPress = enabled;
        doubleTapZoom = enabled;
        twoFingerZoom = enabled;
    }

    public boolean isScrollEnabled() {
        return scroll;
    }

    public void setScrollEnabled(boolean enabled) {
        scroll = enabled;
    }

    public boolean isRotateEnabled() {
        return rotate;
    }

    public void setRotateEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isTiltEnabled() {
        return tilt;
    }

    public void setTiltEnabled(boolean enabled) {
        tilt = enabled;
    }

    public boolean isFlingEnabled() {
        return fling;
    }

    public void setFlingEnabled(boolean enabled) {
        fling = enabled;
    }

    public boolean isZoomEnabled() {
        return zoom;
    }

    public void setZoomEnabled(boolean enabled) {
        zoom = enabled;
    }

    public boolean isLongPressEnabled() {
        return longPress;
    }

    public void setLongPressEnabled(boolean enabled) {
        longPress = enabled;
    }

    public boolean isDoubleTapZoomEnabled() {
        return doubleTapZoom;
    }

    public void setDoubleTapZoomEnabled(boolean enabled) {
        doubleTapZoom = enabled;
    }

    public boolean isTwoFingerZoomEnabled() {
        return twoFingerZoom;
    }

    public void setTwoFingerZoomEnabled(boolean enabled) {
        twoFingerZoom = enabled;
    }
}
