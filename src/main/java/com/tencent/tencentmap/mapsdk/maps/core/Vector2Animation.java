/*
 * Interpolates a 2D point between fixed start and end coordinates and reports each frame's point
 * through onVector2Changed.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.animation.Interpolator;

/**
 * 二维向量动画，支持二维向量插值
 */
public class Vector2Animation extends Animation2 {
    private float startX = 0;
    private float endX = 0;
    private float startY = 0;
    private float endY = 0;

    public Vector2Animation(float startX, float endX, float startY, float endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    protected void applyInterpolation(float progress, Interpolator interpolator) {
        // Negative progress produces no output.
        if (progress < 0) {
            return;
        }
        float dx = this.endX - this.startX;
        float dy = this.endY - this.startY;
        float interpolation = interpolator.getInterpolation(progress);
        // Example: x going from 0 to 100 with an interpolation of 0.3 gives 30; y uses the same
        // factor.
        float newPositionX = this.startX + dx * interpolation;
        float newPositionY = this.startY + dy * interpolation;
        if (this.valueListener != null) {
            valueListener.onVector2Changed(newPositionX, newPositionY);
        }
    }
}
