/*
 * Extends the map view to filter touch gestures by a configurable mode and to report drags and
 * pinch scale to a listener. setTouchMode sets two flags. dispatchTouchEvent uses them to either
 * forward an event to the map or swallow it. onTouchEvent runs only for events that
 * super.dispatchTouchEvent delivers. It tracks whether a one-finger drag moved the map and
 * multiplies a running scale by each pinch ratio. The moved flag and the down point are shared
 * between the two touch methods.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import unnamed.Logger;

/**
 * Subclass of the Tencent map SDK view.
 */
public class MapView2 extends MapView {

    /**
     * Callbacks fired from onTouchEvent. onMoveStarted fires on every one-finger move event, not
     * once per drag.
     */
    public interface OnMapChangedListener {

        void onMoveEnded();

        void onMoveStarted();

        void onScaleChanged(float scale);
    }

    private LinearLayout.LayoutParams layoutParams;
    private OnMapChangedListener mapChangedListener;
    private TencentMap tencentMap;
    /**
     * Distance in pixels between the first two pointers at the last pinch step; the next step
     * divides by it to get the scale factor.
     */
    private float lastPointerSpacing;
    /**
     * Running product of pinch ratios. It starts at 1.0 and is reset to zoom/15 by
     * setOnMapChangedListener.
     */
    private float scale;
    /**
     * Set on a one-finger move and cleared on ACTION_DOWN by onTouchEvent. dispatchTouchEvent and
     * onTouchEvent read it at ACTION_UP to treat the lift as the end of a drag.
     */
    private boolean moved;
    /**
     * Becomes true when a one-finger drag passes the 6-pixel threshold while single touch is
     * disabled. From then until ACTION_UP, move events are consumed without reaching the map.
     */
    private boolean dragIntercepted;
    private float downPoint[];
    private boolean singleTouchEnabled;
    private boolean multiTouchEnabled;

    public MapView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.layoutParams = null;
        this.mapChangedListener = null;
        this.tencentMap = null;
        this.lastPointerSpacing = 1.0f;
        this.scale = 1.0f;
        this.moved = false;
        this.dragIntercepted = false;
        this.downPoint = new float[2];
        this.singleTouchEnabled = true;
        this.multiTouchEnabled = true;

        this.tencentMap = getMap();
    }

    /**
     * Bit 0x01 disables single touch and bit 0x02 disables multi-touch. Both are re-enabled first,
     * so mode 0 enables both and 0x03 disables both.
     */
    public void setTouchMode(int mode) {

        this.singleTouchEnabled = true;
        this.multiTouchEnabled = true;

        if ((mode & 0x01) == 0x01) {
            this.singleTouchEnabled = false;
        }
        if ((mode & 0x02) == 0x02) {
            this.multiTouchEnabled = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false here without calling super means the map never sees the event. Returning
        // false for ACTION_DOWN also means this view receives no further events of that gesture.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP: {
                this.dragIntercepted = false;
                if (event.getPointerCount() == 1 && this.moved) {
                    return this.singleTouchEnabled ? super.dispatchTouchEvent(event) : false;
                }

                return super.dispatchTouchEvent(event);
            }

            // With multi-touch enabled, the break forwards DOWN to the map even if single touch is
            // disabled. Only when multi-touch is also off does the single-touch flag decide.
            case MotionEvent.ACTION_DOWN: {
                this.downPoint[0] = event.getX();
                this.downPoint[1] = event.getY();
                if (this.multiTouchEnabled) {
                    break;
                }
                return this.singleTouchEnabled ? super.dispatchTouchEvent(event) : false;
            }

            // Gates the second finger by the multi-touch flag; a third or later pointer is always
            // forwarded.
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2) {
                    return this.multiTouchEnabled ? super.dispatchTouchEvent(event) : false;
                }

                return super.dispatchTouchEvent(event);
            }

            // Example: DOWN at (100,100) and MOVE to (105,107) gives dy=7>6. With single touch
            // disabled, this sets dragIntercepted, so later moves return true at the top of this
            // case.
            case MotionEvent.ACTION_MOVE: {
                if (this.dragIntercepted) {
                    // Consumes the event without forwarding it, so the map does not pan during an
                    // intercepted drag.
                    return true;
                }

                if (event.getPointerCount() == 2) {
                    return this.multiTouchEnabled ? super.dispatchTouchEvent(event) : false;
                }

                if (event.getPointerCount() == 1) {
                    if ((Math.abs(event.getX() - this.downPoint[0]) > 6.0f) || (Math.abs(event.getY() - this.downPoint[1]) > 6.0f)) {
                        if (!singleTouchEnabled) {
                            this.dragIntercepted = true;
                        }
                    }

                    return this.singleTouchEnabled ? super.dispatchTouchEvent(event) : false;
                }

                return super.dispatchTouchEvent(event);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Bookkeeping only; every event that reaches here is still passed to the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                this.moved = false;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2) {
                    // Records the starting spacing when the second finger lands. Example: pointers
                    // at (0,0) and (120,160) give 200.
                    this.lastPointerSpacing = (float) Math.hypot(
                            event.getX(0) - event.getX(1),
                            event.getY(0) - event.getY(1)
                    );
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                if (event.getPointerCount() == 1 && this.moved) {
                    if (this.mapChangedListener != null) {
                        this.mapChangedListener.onMoveEnded();
                    }

                    // Logged only when a one-finger gesture that moved ends.
                    Logger.v("MapView2:kross", "move up");
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() == 1) {
                    this.moved = true;

                    if (this.mapChangedListener != null) {
                        this.mapChangedListener.onMoveStarted();
                    }
                }

                if (event.getPointerCount() == 2) {
                    // Scale is tracked only while the map zoom is strictly between its minimum and
                    // maximum. At either bound, pinching leaves scale unchanged.
                    if (this.tencentMap.getZoomLevel() != this.tencentMap.getMaxZoomLevel()
                            && this.tencentMap.getZoomLevel() != this.tencentMap.getMinZoomLevel()) {
                        float newDist = (float) Math.hypot(
                                event.getX(0) - event.getX(1),
                                event.getY(0) - event.getY(1)
                        );
                        // Example: spacing 200 to 220 gives factor 1.1, and scale 1.0 becomes 1.1.
                        // Storing newDist makes each step relative to the previous move, not to
                        // the pinch start.
                        float scaleFactor = newDist / this.lastPointerSpacing;
                        this.lastPointerSpacing = newDist;
                        this.scale *= scaleFactor;

                        if (this.mapChangedListener != null) {
                            this.mapChangedListener.onScaleChanged(this.scale);
                        }
                    }
                }

                break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Zoom 15 maps to scale 1.0; for example zoom 18 gives 1.2.
     */
    public void setOnMapChangedListener(OnMapChangedListener listener, double Zoom) {
        this.mapChangedListener = listener;
        this.scale = (float) (Zoom / 15.000000);
    }
}
