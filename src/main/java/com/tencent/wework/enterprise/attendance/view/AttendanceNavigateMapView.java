/*
 * Shows a map of the user's position and a check-in target, plus a tip button that fades in and
 * out with the check-in state. The caller drives it in two ways. bindState stores the check-in
 * arguments, the location state and flags, then recomputes visibility. updateLocation feeds each
 * new fix: it tracks distance to the target, whether the target lies north, re-centres the map and
 * redraws the markers. The visibility logic shares the animating and pendingRefresh flags with
 * animateNavigateAlpha. A refresh that arrives during a fade is deferred and replayed when the
 * fade ends.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.msg.api.LocationDataItem;

import unnamed.AppConfig;
import unnamed.CheckinLocationState;
import unnamed.GeoUtil;
import unnamed.LocationConverter;
import unnamed.Logger;
import unnamed.MapMarkerHelper;
import unnamed.ResourceUtil;

public class AttendanceNavigateMapView extends LinearLayout {
    /**
     * Set from a fade's start until it ends or is cancelled; while true, refreshNavigateView only
     * records pendingRefresh.
     */
    private boolean animating;
    // distance moved since the map was last zoomed to span both points
    private double counter;
    private MapMarkerHelper markerHelper;
    private boolean followMode;
    private boolean hasAlternate;
    /**
     * Guards the 5-second tip-timeout callback so it is posted only on the first fade-in; nothing
     * in this class resets it.
     */
    private boolean hintShown;
    MapView2 mapView;
    View mapContainer;
    private NavigateListener onTipListener;
    /**
     * Set when a refresh is skipped because a fade is running; onAnimationEnd clears it and runs
     * the refresh then.
     */
    private boolean pendingRefresh;
    private CheckinLocationState provider;
    /**
     * True when the target's latitude is greater than the user's; it picks which way the tip
     * button and text are shifted.
     */
    private boolean targetNorth;
    View tipButton;
    TextView tipText;
    TextView tipSubText;
    View tipView;
    /**
     * Distance measured on the first fix with a non-zero result; later fixes add their difference
     * from it to counter.
     */
    private double totalDistance;
    /**
     * Counts fixes drawn on the map; it selects setCenter versus animateTo and gates zoomToSpan.
     */
    private int updateCount;
    private AttendanceFragment.CheckinArgs viewState;
    private boolean visibleState;

    public interface NavigateListener {
        void onTipClick();

        void onTipTimeout();
    }

    public AttendanceNavigateMapView(Context context) {
        super(context);
        this.totalDistance = 0.0d;
        this.counter = 0.0d;
        this.viewState = null;
        this.visibleState = false;
        this.onTipListener = null;
        this.provider = null;
        this.followMode = false;
        this.hasAlternate = false;
        this.targetNorth = false;
        this.updateCount = 0;
        this.hintShown = false;
        this.animating = false;
        this.pendingRefresh = false;
        init();
    }

    public AttendanceNavigateMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.totalDistance = 0.0d;
        this.counter = 0.0d;
        this.viewState = null;
        this.visibleState = false;
        this.onTipListener = null;
        this.provider = null;
        this.followMode = false;
        this.hasAlternate = false;
        this.targetNorth = false;
        this.updateCount = 0;
        this.hintShown = false;
        this.animating = false;
        this.pendingRefresh = false;
        init();
    }

    public AttendanceNavigateMapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.totalDistance = 0.0d;
        this.counter = 0.0d;
        this.viewState = null;
        this.visibleState = false;
        this.onTipListener = null;
        this.provider = null;
        this.followMode = false;
        this.hasAlternate = false;
        this.targetNorth = false;
        this.updateCount = 0;
        this.hintShown = false;
        this.animating = false;
        this.pendingRefresh = false;
        init();
    }

    public MapView getMapView() {
        return this.mapView;
    }

    /**
     * Inflates the layout into this vertical layout and caches the map and tip views. It starts
     * the map at zoom 15 with no scale control and no overlays, and wires the tip button to the
     * listener.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(2131493554, this, true);
        this.mapContainer = findViewById(2131302009);
        this.mapView = (MapView2) findViewById(2131301318);
        this.mapView.getMap().setZoom(15);
        this.mapView.getUiSettings().setScaleControlsEnabled(false);
        this.mapView.setTouchMode(3);
        this.mapView.getMap().clearAllOverlays();
        this.tipText = (TextView) findViewById(2131302012);
        this.tipSubText = (TextView) findViewById(2131302014);
        this.tipView = findViewById(2131302013);
        this.tipButton = findViewById(2131302008);
        // The click is forwarded only if a listener was set through setListener; otherwise it is
        // ignored.
        this.tipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AttendanceNavigateMapView.this.onTipListener != null) {
                    AttendanceNavigateMapView.this.onTipListener.onTipClick();
                }
            }
        });
        this.markerHelper = new MapMarkerHelper();
    }

    /**
     * Stores everything refreshNavigateView reads and then runs it, so this must be called before
     * any refresh. checkinArgs must not be null, because the refresh switches on its mode.
     */
    public void bindState(AttendanceFragment.CheckinArgs checkinArgs, boolean navigateEnabled, CheckinLocationState locationState, boolean followMode, boolean hasAlternate) {
        this.viewState = checkinArgs;
        this.visibleState = navigateEnabled;
        this.provider = locationState;
        this.followMode = followMode;
        this.hasAlternate = hasAlternate;
        refreshNavigateView();
    }

    /**
     * Skips the fix entirely if either the target (locationInfo) or the user's position
     * (locationDataItem) is null. Distance and targetNorth are updated even in follow mode, but
     * the map is left alone then.
     */
    public void updateLocation(WwAttendance.LocationInfo locationInfo, LocationDataItem locationDataItem, boolean withBearing, float bearing, float threshold) {
        if (locationInfo != null && locationDataItem != null) {
            double distance = GeoUtil.distanceBetween(Attendances.microToCoordinate(locationInfo.latitude), Attendances.microToCoordinate(locationInfo.longitude), locationDataItem.getLatitude(), locationDataItem.getLongitude());
            double initialDistance = this.totalDistance;
            // A total of 0 means no baseline yet. For example, a first fix at 120 sets the
            // baseline, and a later fix at 100 adds 20 to counter.
            if (initialDistance == 0.0d) {
                this.totalDistance = distance;
            } else {
                this.counter += Math.abs(distance - initialDistance);
            }
            this.targetNorth = Attendances.microToCoordinate(locationInfo.latitude) > locationDataItem.getLatitude();
            if (!this.followMode) {
                LatLng selfLatLng = LocationConverter.toLatLng(locationDataItem);
                if (this.mapView != null) {
                    // The first two drawn fixes jump straight to the user's position; later ones
                    // pan there with animation.
                    if (this.updateCount <= 1) {
                        this.mapView.getMap().setCenter(selfLatLng);
                    } else {
                        this.mapView.getMap().animateTo(selfLatLng);
                    }
                    if (locationInfo != null) {
                        LatLng latLng = new LatLng(Attendances.microToCoordinate(locationInfo.latitude), Attendances.microToCoordinate(locationInfo.longitude));
                        drawNavigateMarkers(selfLatLng, latLng, withBearing, locationInfo, bearing, threshold);
                        boolean movedFar;
                        // When counter reaches 20 it is reset, and that fix forces a re-zoom even
                        // if updateCount is still 0.
                        if (this.counter >= 20.0d) {
                            this.counter = 0.0d;
                            movedFar = true;
                        } else {
                            movedFar = false;
                        }
                        // The very first drawn fix starts with counter 0, so it never zooms. From
                        // the second fix on, every fix zooms to the span of the two points
                        // returned by LocationHelper.mirrorTwoLatLng.
                        if ((this.updateCount >= 1 || movedFar) && locationDataItem != null) {
                            LatLng[] mirrorTwoLatLng = LocationHelper.mirrorTwoLatLng(LocationConverter.toLatLng(locationDataItem), latLng);
                            if (mirrorTwoLatLng != null && mirrorTwoLatLng.length == 2) {
                                this.mapView.getMap().zoomToSpan(mirrorTwoLatLng[0], mirrorTwoLatLng[1]);
                            }
                        }
                    }
                    // Incremented only when the map exists and follow mode is off, so follow-mode
                    // fixes do not advance the centring logic.
                    this.updateCount++;
                }
            }
        }
    }

    /**
     * Draws the user's marker and the target area. Any Throwable is logged rather than thrown, so
     * a marker failure does not stop updateLocation from zooming and counting.
     */
    private void drawNavigateMarkers(LatLng selfLatLng, LatLng targetLatLng, boolean withBearing, WwAttendance.LocationInfo locationInfo, float bearing, float threshold) {
        if (selfLatLng != null && targetLatLng != null) {
            try {
                // When AppConfig disables the threshold, the accuracy value passed to the self
                // marker is 0; otherwise the caller's threshold goes through
                // Attendances.clampLocationThreshold.
                float clampLocationThreshold = AppConfig.isThresholdDisabled() ? 0.0f : Attendances.clampLocationThreshold(threshold);
                // With a bearing, the marker is prepared first and drawn with the bearing icon.
                // Without one, a different icon is drawn with rotation 0.
                if (withBearing) {
                    this.markerHelper.prepareMarker(this.mapView, selfLatLng);
                    this.markerHelper.drawSelfMarker(getContext().getResources(), this.mapView, selfLatLng, clampLocationThreshold, 2131231209, bearing, false);
                } else {
                    this.markerHelper.drawSelfMarker(getContext().getResources(), this.mapView, selfLatLng, clampLocationThreshold, 2131231208, 0.0f, false);
                }
                // The target area is drawn from the target's own distance field, at scale 1.0.
                this.markerHelper.drawTargetArea(getContext().getResources(), this.mapView, targetLatLng.getLatitude(), targetLatLng.getLongitude(), locationInfo.distance, 1.0f);
            } catch (Throwable throwable) {
                Logger.error("AttendanceNavigateMapView", "AttendanceFragment.drawNavigateMapMarkers", throwable);
            }
        }
    }

    public void setListener(NavigateListener navigateListener) {
        this.onTipListener = navigateListener;
    }

    /**
     * Only mode 1 shows the fading tip map; mode 2 hides the container with GONE; other modes
     * change nothing.
     */
    private void refreshNavigateView() {
        switch (this.viewState.mode) {
            case 1:
                // Avoids starting a second fade on top of a running one; the refresh replays from
                // onAnimationEnd.
                if (this.animating) {
                    this.pendingRefresh = true;
                    return;
                }
                int visibility = this.mapContainer.getVisibility();
                // State 2 (show the tip) needs all of these: navigation enabled, location usable
                // (not required, or enabled), follow mode off, and an alternate present. Every
                // other combination gives state 1 (hide).
                int state = this.visibleState ? (this.provider.requiresLocation() && !this.provider.isLocationEnabled(getContext())) ? 1 : this.followMode ? 1 : this.hasAlternate ? 2 : 1 : 1;
                // These two overrides force hiding after state 2 was chosen. One is when the
                // provider is prepared and can check in, unless it is an overtime check-in. The
                // other is when the provider is prepared and finished. The provider must be
                // non-null here.
                if (this.provider.isPrepared() && this.provider.canCheckIn() && !this.viewState.isOverTimeCheckIn) {
                    state = 1;
                }
                if (this.provider.isPrepared() && this.provider.isFinished()) {
                    state = 1;
                }
                int targetVisibility;
                switch (state) {
                    case 1:
                        targetVisibility = View.INVISIBLE;
                        break;
                    case 2:
                        // State 2 makes this view and the container visible at once. If the
                        // container was INVISIBLE, the fade-in below starts it from alpha 0.
                        setVisibility(View.VISIBLE);
                        this.mapContainer.setVisibility(View.VISIBLE);
                        this.tipText.setText(2131822072);
                        this.tipText.setTextColor(ResourceUtil.getColor(2131100012));
                        this.tipSubText.setVisibility(View.GONE);
                        this.tipSubText.setText(2131822280);
                        // The button and tip are offset in opposite directions depending on
                        // targetNorth: down/up by a fixed dimension and 3 dp.
                        if (!this.targetNorth) {
                            this.tipButton.setBackgroundResource(2131235818);
                            this.tipButton.setTranslationY((float) ResourceUtil.getDimensionPixelSize(2131165710));
                            this.tipView.setTranslationY(-ResourceUtil.dip2px(3.0f));
                            targetVisibility = View.VISIBLE;
                            break;
                        } else {
                            this.tipButton.setBackgroundResource(2131235817);
                            this.tipButton.setTranslationY((float) (-ResourceUtil.getDimensionPixelSize(2131165710)));
                            this.tipView.setTranslationY(ResourceUtil.dip2px(3.0f));
                            targetVisibility = View.VISIBLE;
                            break;
                        }
                    default:
                        targetVisibility = View.VISIBLE;
                        break;
                }
                // Compares the visibility read before this refresh with the target. VISIBLE to
                // INVISIBLE fades out; INVISIBLE to VISIBLE fades in.
                if (visibility == View.VISIBLE && targetVisibility == 4) {
                    animateNavigateAlpha(this.mapContainer, 1.0f, 0.0f);
                    return;
                } else if (visibility != View.INVISIBLE || targetVisibility != 0) {
                    return;
                } else {
                    // The timeout fires 5000 ms after the first fade-in, even if the tip has been
                    // hidden again by then.
                    if (!this.hintShown) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AttendanceNavigateMapView.this.onTipListener != null) {
                                    AttendanceNavigateMapView.this.onTipListener.onTipTimeout();
                                }
                            }
                        }, 5000L);
                        this.hintShown = true;
                    }
                    animateNavigateAlpha(this.mapContainer, 0.0f, 1.0f);
                    return;
                }
            case 2:
                this.mapContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Fades mapContainer's alpha between the two values over 300 ms. The view argument only
     * receives the final INVISIBLE when fading to 0.
     */
    private void animateNavigateAlpha(final View view, final float fromAlpha, final float toAlpha) {
        Logger.verbose("AttendanceNavigateMapView", "ViewHolder.animateNavigateMapAlpha", Float.valueOf(fromAlpha), Float.valueOf(toAlpha));
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.mapContainer, "alpha", fromAlpha, toAlpha);
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
                AttendanceNavigateMapView.this.animating = true;
            }

            public void onAnimationEnd(Animator animator) {
                AttendanceNavigateMapView.this.animating = false;
                // A fade to 0 ends as INVISIBLE, so the next refresh reads INVISIBLE and can fade in
                // again.
                if (0.0f == toAlpha) {
                    view.setVisibility(View.INVISIBLE);
                }
                // Replays a refresh that bindState requested during the fade, now that the
                // container's final visibility is known.
                if (AttendanceNavigateMapView.this.pendingRefresh) {
                    AttendanceNavigateMapView.this.pendingRefresh = false;
                    AttendanceNavigateMapView.this.refreshNavigateView();
                }
            }

            public void onAnimationCancel(Animator animator) {
                AttendanceNavigateMapView.this.animating = false;
            }
        });
        animator.start();
    }
}
