/*
 * Base for time-driven animations: start stamps the uptime clock, and each update call turns the
 * elapsed time into a progress fraction and hands it, with the current interpolator, to the
 * subclass's applyInterpolation, which pushes values to the ValueListener. The Listener hears
 * onStart from start, and hears onFinish when update sees progress pass 1 or finds the animation
 * not running. The caller must call update repeatedly after start, because nothing here schedules
 * frames.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;

/**
 * 动画类
 */
public abstract class Animation2 {
    /**
     * Length in milliseconds; start refuses to run when it is zero or negative.
     */
    protected long duration = 1500L;

    protected long startTime = 0;
    private boolean running = false;
    private boolean started = false;
    private boolean finished = false;

    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public interface ValueListener {
        void onValueChanged(float value);

        void onVector2Changed(float x, float y);

        void onRectChanged(float left, float top, float right, float bottom);

        void onLatLonChanged(int latE6, int lonE6);

        void onZoomChanged(float zoom);
    }

    public interface Listener {
        void onStart();

        void onFinish();
    }

    private Interpolator mInterpolator = new LinearInterpolator();
    protected ValueListener valueListener = null;
    protected Listener listener = null;

    /**
     * Subclasses map progress through the interpolator they are given, which AnimationSet2 may
     * replace with its own; the last frame always passes exactly 1.
     */
    protected abstract void applyInterpolation(float progress, Interpolator interpolator);

    private long currentTime() {
        return SystemClock.uptimeMillis();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setValueListener(ValueListener listener) {
        this.valueListener = listener;
    }

    public boolean start(GeoPoint from, GeoPoint to) {
        // A non-positive duration is refused, since update divides the elapsed time by it; the
        // base ignores from and to, which subclasses such as GeoPointAnimation read.
        if (duration <= 0) {
            return false;
        }
        started = true;
        startTime = currentTime();
        running = true;
        if (listener != null) {
            listener.onStart();
        }
        return true;
    }

    public void cancel() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void update() {
        // When stopped without having finished, for example after cancel, this reports onFinish
        // and applies no final value; finished stays false.
        if (!running) {
            if (!finished && (listener != null)) {
                listener.onFinish();
            }
            return;
        }
        long currentTime = currentTime();
        // Example: a duration of 1500 with 750 ms elapsed gives progress 0.5.
        float progress = (float) (currentTime - startTime) / duration;
        // Past the end, the frame is applied at exactly 1, so the final value is reached even when
        // a frame lands late.
        if (progress > 1) {
            running = false;
            applyInterpolation(1, mInterpolator);
            if (listener != null) {
                listener.onFinish();
            }
            finished = true;
            return;
        }
        applyInterpolation(progress, mInterpolator);
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }
}
