/*
 * Moves a latitude/longitude pair, in integer E6 units, from a start point to a target point and
 * reports each frame through onLatLonChanged. A target given to the constructor takes precedence;
 * otherwise the to argument of start supplies it. The constructor and start copy the points they
 * keep, so later changes to the caller's GeoPoint objects do not affect the run.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.animation.Interpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * GeoPoint动画 支持两个点坐标的插值
 */
public class GeoPointAnimation extends Animation2 {
    private GeoPoint startPoint = null;
    private GeoPoint targetPoint = null;
    /**
     * Marks a target supplied by the constructor, so that start does not replace it.
     */
    private boolean hasTargetPoint = false; //是否设置了目标点

    /**
     * 给定目标点的构造函数
     *
     * @param targetPoint 目标点
     */
    public GeoPointAnimation(GeoPoint targetPoint) {
        if (targetPoint != null) {
            this.targetPoint = new GeoPoint(targetPoint.getLatitudeE6(), targetPoint.getLongitudeE6());
            hasTargetPoint = true;
        }
    }

    @Override
    protected void applyInterpolation(float progress, Interpolator interpolator) {
        // Without both points, for example when start received a null from, frames produce no
        // output.
        if (targetPoint == null || startPoint == null) {
            return;
        }
        int targetLatE6 = targetPoint.getLatitudeE6();
        int startLatE6 = startPoint.getLatitudeE6();

        int targetLonE6 = targetPoint.getLongitudeE6();
        int startLonE6 = startPoint.getLongitudeE6();

        int dLatE6 = targetLatE6 - startLatE6;
        int dLonE6 = targetLonE6 - startLonE6;

        float interpolation = interpolator.getInterpolation(progress);
        // Example: a start latitude of 39000000, a target of 40000000 and an interpolation of 0.5
        // give 39500000; the cast truncates toward zero.
        int newLatitude = startPoint.getLatitudeE6() + (int) (dLatE6 * interpolation);
        int newLongitude = startPoint.getLongitudeE6() + (int) (dLonE6 * interpolation);
        if (this.valueListener != null) {
            valueListener.onLatLonChanged(newLatitude, newLongitude);
        }
    }

    @Override
    public boolean start(GeoPoint from, GeoPoint to) {
        // The base timing ignores from and to, so null is passed.
        boolean success = super.start(null, null);
        if (!success) {
            return false;
        }
        if (from != null) {
            this.startPoint = new GeoPoint(from.getLatitudeE6(), from.getLongitudeE6());
        }
        if (!this.hasTargetPoint && (to != null)) {
            targetPoint = new GeoPoint(to.getLatitudeE6(), to.getLongitudeE6());
        }
        return true;
    }
}
