/*
 * Reports the interpolator's output itself as the zoom value each frame, with no start or end
 * level of its own. The zoom point is only stored, for callers to read.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.animation.Interpolator;

import com.tencent.tencentmap.mapsdk.overlay.LatLng;

/**
 * 缩放动画
 */
public class ZoomAnimation extends Animation2 {
    private LatLng point = null;

    /**
     * 缩放动画构造函数
     *
     * @param zoomPoint 缩放点
     */
    public ZoomAnimation(LatLng zoomPoint) {
        this.point = zoomPoint;
    }

    @Override
    protected void applyInterpolation(float progress, Interpolator interpolator) {
        // With the default LinearInterpolator this equals progress, so the reported value runs
        // from 0 to 1.
        float newZoom = interpolator.getInterpolation(progress);
        if (this.valueListener != null) {
            valueListener.onZoomChanged(newZoom);
        }
    }

    public LatLng getZoomPoint() {
        return point;
    }
}
