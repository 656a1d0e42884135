/*
 * Animates the map camera toward any mix of pixel translation, zoom, geographic centre, rotation
 * and tilt, chosen through the setters before the first execute call. The first execute reads
 * start values from the CameraHost and records the start time; each call then maps elapsed time
 * through the interpolator and stores per-frame outputs that callers read through the getters.
 * execute returns true once the transition reaches 1 and then posts the finish callback through
 * the host, while cancel posts the cancel callback. Without a host, start values stay at zero and
 * no callbacks are posted.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.overlay.MapCallbacks;

public class CameraAnimation extends MapAction {

    /**
     * Supplies the map's current camera state, which is read only on the first frame, and a post
     * method used to deliver listener callbacks.
     */
    public interface CameraHost {
        void post(Runnable r);

        int getMaxZoomLevel();

        float getZoomLevel();

        GeoPoint getCenter();

        float getRotation();

        GeoPoint getFocusPoint();

        float getTilt();

        boolean supportsHighZoom();
    }

    private boolean initialized = false;
    protected long duration = 500;
    protected long startTime = 0;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Delivered through host.post rather than called inline, so onFinish runs wherever the host's
     * post delivers it and not inside execute.
     */
    private final Runnable finishedCallback = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            listener.onFinish();
        }
    };
    private final Runnable cancelledCallback = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            listener.onCancel();
        }
    };
    private MapCallbacks.CancelableCallback listener = null;
    private CameraHost host = null;
    private boolean anchorAtFocus = false;
    /**
     * Set at the end of a frame when no component still has more than a trivial change to make;
     * the next frame then jumps straight to transition 1. cancel also sets it.
     */
    private boolean settled = false;

    // translation state
    private boolean translationSet = false;
    private int translateDx = 0;
    private int translateDy = 0;
    private int currentDx = 0; // latest output dx (delta from previous frame)
    private int lastDx = 0; // accumulated dx from previous frames
    private int currentDy = 0; // latest output dy (delta from previous frame)
    private int lastDy = 0; // accumulated dy from previous frames

    // zoom/scale state
    private boolean hasZoomTarget = false;
    private boolean hasZoomDelta = false;
    private boolean hasScaleTarget = false;
    private boolean zoomReached = false;
    private float targetZoom = 0;
    private float zoomDelta = 0;
    /**
     * Scales are 1 / 2^(20 - zoom): zoom 20 gives 1.0, and zoom 18 gives 0.25.
     */
    private double targetScale = 0;
    private double startScale = 0;
    private double currentScale = 0;
    private double pendingScale = 0;
    private double scaleFactor = 1.0;
    private boolean hasPivot = false;
    private int pivotX = 0;
    private int pivotY = 0;

    // geo target state
    private boolean hasGeoTarget = false;
    /**
     * Positions are in millionths of a degree, as returned by GeoPoint's E6 getters.
     */
    int targetLat = 0, targetLon = 0;
    int startLat = 0, startLon = 0;
    int deltaLat = 0, deltaLon = 0;
    int currentLat = 0, currentLon = 0;

    // rotation state
    private boolean hasRotation = false;
    float targetRotation = 0;
    float startRotation = 0;
    float rotationDelta = 0;
    float currentRotation = 0;

    // tilt state
    private boolean hasTilt = false;
    float targetTilt = 0;
    float startTilt = 0;
    float tiltDelta = 0;
    float currentTilt = 0;

    public CameraAnimation(int type) {
        super(type, null);
    }

    private float normalizeAngle(float a) {
        // Wraps into [0, 360) even for negative input, because Java's % keeps the sign: -90 gives
        // 270, and 370 gives 10.
        return (((a % 360) + 360) % 360);
    }

    private float clampTilt(float tilt) {
        // Wraps into [0, 360), then caps at 45: 30 stays 30, and 100 becomes 45.
        float normalizedTilt = ((tilt % 360) + 360) % 360;
        if (normalizedTilt > 45) {
            normalizedTilt = 45;
        }
        return normalizedTilt;
    }

    // ==================== Setters ====================

    public void setTargetRotation(float degrees) {
        this.targetRotation = this.normalizeAngle(degrees);
        this.hasRotation = true;
    }

    public void setGeoTarget(int latE6, int lonE6) {
        this.targetLat = latE6;
        this.targetLon = lonE6;
        this.hasGeoTarget = true;
    }

    public void setZoomDelta(float delta) {
        // A zero delta is ignored, leaving any earlier delta and its flag unchanged.
        if (delta == 0) {
            return;
        }
        this.zoomDelta = delta;
        this.hasZoomDelta = true;
    }

    public void setPivot(int x, int y) {
        this.pivotX = x;
        this.pivotY = y;
        this.hasPivot = true;
    }

    public void setTargetZoom(float targetZoom) {
        // Non-positive targets are ignored.
        if (targetZoom <= 0) {
            return;
        }
        this.targetZoom = targetZoom;
        this.hasZoomTarget = true;
    }

    public void setTranslation(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            translationSet = false;
        }
        this.translateDx = dx;
        this.translateDy = dy;
        this.translationSet = true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(MapCallbacks.CancelableCallback listener) {
        this.listener = listener;
    }

    public void setHost(CameraHost host) {
        this.host = host;
    }

    public void setAnchorAtFocus(boolean anchorAtFocus) {
        this.anchorAtFocus = anchorAtFocus;
    }

    public void setTargetTilt(float degrees) {
        this.targetTilt = this.clampTilt(degrees);
        this.hasTilt = true;
    }

    // ==================== Query methods ====================

    public boolean isTranslating() {
        return translationSet;
    }

    public int getCurrentDx() {
        return currentDx;
    }

    public int getCurrentDy() {
        return currentDy;
    }

    protected long getCurrentTime() {
        return SystemClock.uptimeMillis();
    }

    @Override
    protected boolean execute() {
        float transition;
        float interp;

        if (!this.initialized) {
            // First call: initialize base state
            this.initialized = true;

            // Initialize translation state
            if (this.translationSet) {
                this.lastDx = 0;
                this.lastDy = 0;
            }

            // Initialize zoom/scale state — always compute startScale if any zoom animation is in play
            if (this.host != null && (this.hasZoomTarget || this.hasZoomDelta || this.hasScaleTarget)) {
                // Computed only when a host exists; for example, a host zoom of 18 gives a
                // startScale of 1/2^2 = 0.25.
                this.startScale = 1.0 / Math.pow(2.0, 20 - this.host.getZoomLevel());
            }

            if (this.hasZoomTarget) {
                // The cap is 22 when the host supports high zoom and 20 otherwise, and it never
                // exceeds the host's own maximum; for example, a target of 21 on a host without
                // high zoom becomes 20.
                int maxZoom = this.host != null && this.host.supportsHighZoom() ? 22 : 20;
                if (this.host != null) {
                    maxZoom = Math.min(this.host.getMaxZoomLevel(), maxZoom);
                }
                if (this.targetZoom >= maxZoom) {
                    this.targetZoom = maxZoom;
                }

                if (this.host != null) {
                    float currentZoom = this.host.getZoomLevel();
                    // A target already within 0.001 of the current zoom counts as reached, so zoom
                    // alone will not keep the animation unsettled.
                    if (Math.abs(this.targetZoom - currentZoom) < 0.001) {
                        this.zoomReached = true;
                    }
                }

                this.targetScale = 1.0 / Math.pow(2.0, 20 - this.targetZoom);
            } else if (this.hasZoomDelta) {
                if (Math.abs(this.zoomDelta) < 0.001) {
                    this.zoomReached = true;
                }
                if (this.host != null) {
                    // The target is the current zoom plus the delta: zoom 15 with a delta of 2
                    // gives 1/2^3 = 0.125.
                    this.targetScale = 1.0 / Math.pow(2.0, 20 - (this.host.getZoomLevel() + this.zoomDelta));
                }
            }

            // Initialize geo target state
            if (this.hasGeoTarget && this.host != null) {
                // Starts from the focus point instead of the centre when anchorAtFocus is set; a
                // null point leaves the start and delta values at zero, so no geographic motion
                // happens.
                GeoPoint startCenter = this.anchorAtFocus ? this.host.getFocusPoint() : this.host.getCenter();
                if (startCenter != null) {
                    this.startLat = startCenter.getLatitudeE6();
                    this.startLon = startCenter.getLongitudeE6();
                    this.deltaLat = this.targetLat - this.startLat;
                    this.deltaLon = this.targetLon - this.startLon;
                }
            }

            // Initialize rotation state
            if (this.hasRotation) {
                if (this.host != null) {
                    this.startRotation = this.host.getRotation();
                }
                // Takes the shorter way round: a start of 350 and a target of 10 give -340, which
                // is corrected to +20.
                this.rotationDelta = this.targetRotation - this.startRotation;
                if (this.rotationDelta > 180) {
                    this.rotationDelta -= 360;
                } else if (this.rotationDelta < -180) {
                    this.rotationDelta += 360;
                }
            }

            // Initialize tilt state
            if (this.hasTilt && this.host != null) {
                // Tilt is read only with a host; without one, startTilt and tiltDelta stay 0.
                this.startTilt = this.host.getTilt();
                this.tiltDelta = this.targetTilt - this.startTilt;
            }

            // The clock starts at the first execute, after the host reads, not when the setters
            // are called.
            this.startTime = getCurrentTime();
        }

        // A frame that settled on the previous call, or a cancelled run, finishes now at
        // transition 1.
        if (this.settled) {
            transition = 1.0f;
        } else {
            long elapsed = getCurrentTime() - this.startTime;
            // Example: a duration of 500 with 250 ms elapsed gives 0.5; values past 1 are clamped
            // to 1.
            transition = (float) elapsed / this.duration;
            if (transition > 1.0f) {
                transition = 1.0f;
            }
        }

        interp = this.interpolator.getInterpolation(transition);

        // Process translation
        this.settled = true;
        if (this.translationSet) {
            // currentDx and currentDy end up holding the change since the previous frame: with
            // translateDx 100, interp values of 0.3 and then 0.5 yield 30 and then 20, and lastDx
            // keeps the running total.
            this.currentDx = (int) (this.translateDx * interp);
            this.currentDy = (int) (this.translateDy * interp);

            int deltaDx = this.currentDx - this.lastDx;
            int deltaDy = this.currentDy - this.lastDy;

            this.lastDx = this.currentDx;
            this.lastDy = this.currentDy;
            this.currentDx = deltaDx;
            this.currentDy = deltaDy;

            if (Math.abs(this.translateDx) > 0 || Math.abs(this.translateDy) > 0) {
                this.settled = false;
            }
        }

        // Process zoom/scale interpolation
        if (this.hasZoomTarget || this.hasZoomDelta || this.hasScaleTarget) {
            // Interpolation is linear in scale, not in zoom level: halfway from 0.25 to 1.0 is
            // 0.625, which is not the scale of the halfway zoom.
            this.currentScale = this.startScale + (this.targetScale - this.startScale) * interp;
            // Zoom keeps the frame unsettled unless the target was found already reached when the
            // animation started.
            if (!this.zoomReached) {
                this.settled = false;
            }
        }

        // Process geo target interpolation
        if (this.hasGeoTarget) {
            // The cast truncates toward zero, so mid-run positions can fall up to one E6 unit
            // short of the exact value.
            this.currentLat = this.startLat + (int) (this.deltaLat * interp);
            this.currentLon = this.startLon + (int) (this.deltaLon * interp);
            // A total move of one E6 unit or less on both axes does not keep the animation
            // unsettled.
            if (Math.abs(this.deltaLat) > 1 || Math.abs(this.deltaLon) > 1) {
                this.settled = false;
            }
        }

        // Process rotation interpolation
        if (this.hasRotation) {
            this.currentRotation = this.startRotation + this.rotationDelta * interp;
            // A rotation of one degree or less does not keep the animation unsettled; tilt below
            // uses the same threshold.
            if (Math.abs(this.rotationDelta) > 1.0f) {
                this.settled = false;
            }
        }

        // Process tilt interpolation
        if (this.hasTilt) {
            this.currentTilt = this.startTilt + this.tiltDelta * interp;
            if (Math.abs(this.tiltDelta) > 1.0f) {
                this.settled = false;
            }
        }

        // Not done yet; the caller must keep calling execute.
        if (transition < 1) {
            return false;
        }

        // Finish is announced only when both a listener and a host exist.
        if (listener != null && this.host != null) {
            this.host.post(this.finishedCallback);
        }
        return true;
    }

    // ==================== Query methods (continued) ====================

    public boolean isZooming() {
        // True for either form of zoom.
        return hasZoomDelta || hasZoomTarget || hasScaleTarget;
    }

    public float getCurrentScale() {
        return (float) currentScale;
    }

    public boolean hasPivot() {
        return hasPivot;
    }

    public int getPivotX() {
        return pivotX;
    }

    public int getPivotY() {
        return pivotY;
    }

    public boolean hasGeoTarget() {
        return hasGeoTarget;
    }

    public int getCurrentLat() {
        return currentLat;
    }

    public int getCurrentLon() {
        return currentLon;
    }

    public float getCurrentRotation() {
        return currentRotation;
    }

    public boolean hasRotation() {
        return hasRotation;
    }

    public boolean hasTilt() {
        return hasTilt;
    }

    public float getCurrentTilt() {
        return currentTilt;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Once settled is set, a later execute call uses transition 1 and completes at once.
        this.settled = true;
        if (this.listener == null || this.host == null) {
            return;
        }
        this.host.post(this.cancelledCallback);
    }

    public boolean isAnchorAtFocus() {
        return anchorAtFocus;
    }
}
