/*
 * Answers gesture-enable queries from flags held on the owning MapDelegate, read afresh on every
 * call, and falls back to the GestureSettings defaults only when there is no owner. All-gestures
 * and long-press always use the base answers.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.map.lib.GestureSettings;

/**
 * 地图UI设置相关的代理实现类
 */
public class UiSettingsDelegate extends GestureSettings {
    private MapDelegate owner = null;

    public UiSettingsDelegate(MapDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean isAllGesturesEnabled() {
        return super.isAllGesturesEnabled();
    }

    @Override
    public boolean isScrollEnabled() {
        if (owner == null) {
            return super.isScrollEnabled();
        }
        // Each flag is read live from the owner, so changes made there take effect on the next
        // query without updating this object.
        return owner.scrollEnabled;
    }

    @Override
    public boolean isRotateEnabled() {
        if (owner == null) {
            return super.isRotateEnabled();
        }
        return owner.rotateEnabled;
    }

    @Override
    public boolean isTiltEnabled() {
        if (owner == null) {
            return super.isTiltEnabled();
        }
        return owner.tiltEnabled;
    }

    @Override
    public boolean isFlingEnabled() {
        if (owner == null) {
            return super.isFlingEnabled();
        }
        return owner.flingEnabled;
    }

    @Override
    public boolean isZoomEnabled() {
        if (owner == null) {
            return super.isZoomEnabled();
        }
        return owner.zoomEnabled;
    }

    @Override
    public boolean isLongPressEnabled() {
        return super.isLongPressEnabled();
    }

    @Override
    public boolean isDoubleTapZoomEnabled() {
        // Double-tap and two-finger zoom have no flags of their own; both follow the owner's
        // single zoomEnabled flag, so turning zoom off disables both.
        if (owner == null) {
            return super.isDoubleTapZoomEnabled();
        }
        return owner.zoomEnabled;
    }

    @Override
    public boolean isTwoFingerZoomEnabled() {
        if (owner == null) {
            return super.isTwoFingerZoomEnabled();
        }
        return owner.zoomEnabled;
    }
}
