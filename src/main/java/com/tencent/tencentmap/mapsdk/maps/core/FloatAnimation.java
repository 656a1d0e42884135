/*
 * Interpolates a single float between the start and end values given to the constructor and
 * reports each frame's value through onValueChanged.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.animation.Interpolator;

/**
 * 浮点动画
 */
public class FloatAnimation extends Animation2 {
    private float startValue = 0;
    private float endValue = 0;

    /**
     * 浮点动画构造函数
     *
     * @param start 开始值
     * @param end   结束值
     */
    public FloatAnimation(float start, float end) {
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    protected void applyInterpolation(float progress, Interpolator interpolator) {
        float start = this.startValue;
        float end = this.endValue;
        float interpolation = interpolator.getInterpolation(progress);
        if (this.valueListener != null) {
            // Example: a start of 2, an end of 10 and an interpolation of 0.25 give 4.
            valueListener.onValueChanged(start + (end - start) * interpolation);
        }
    }
}
