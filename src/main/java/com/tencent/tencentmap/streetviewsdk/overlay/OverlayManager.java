/*
 * Keeps an ordered list that holds at most one overlay per concrete class, and sends drawing, taps
 * and touches to those overlays while holding a lock on the list. Visibility flags keyed by
 * overLayType decide which overlays take part: 1 is arrows, 2 is roads, 3 is entrances, and 4 is a
 * fourth type. Drawing runs in insertion order. Taps and touches run in reverse, so the overlay
 * added last and drawn last is asked first, and the first overlay that consumes the event stops
 * the dispatch.
 */
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.view.MotionEvent;

import com.tencent.tencentmap.streetviewsdk.TextureCache;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class OverlayManager {
    /**
     * These flags are written by the setters and read without the list lock.
     */
    boolean arrowVisible = true;
    boolean roadVisible = true;
    boolean entranceVisible = true;

    private boolean typeFourVisible = true;

    /**
     * Every read or change of this list synchronizes on the list itself, so clearing or adding
     * from one thread cannot interleave with a draw or dispatch on another.
     */
    private ArrayList<Overlay> overlays = new ArrayList<Overlay>();

    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
    }

    public void addOverlay(Overlay overlay) {
        synchronized (overlays) {
            for (Overlay existingOverlay : overlays) {
                // Duplicates are detected by class name, and a second overlay of the same class is
                // dropped rather than replacing the first; call clear before swapping one in.
                if (existingOverlay.getClass().getName().equals(overlay.getClass().getName())) {
                    return;
                }
            }
            overlays.add(overlay);
        }
    }

    public void draw(GL10 gl, TextureCache cache) {
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                // Each flag hides only overlays of its own type, so an overlay with any other
                // overLayType value is always drawn.
                if (!arrowVisible && overlay.overLayType == 1) {
                    continue;
                }
                if (!roadVisible && overlay.overLayType == 2) {
                    continue;
                }
                if (!entranceVisible && overlay.overLayType == 3) {
                    continue;
                }
                if (!typeFourVisible && overlay.overLayType == 4) {
                    continue;
                }
                overlay.draw(gl, cache);
            }
        }
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
    }

    public final boolean dispatchTap(float x, float y) {
        synchronized (overlays) {
            // Reverse order means later-added overlays, which draw over earlier ones, get the
            // first chance at the tap.
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = overlays.get(i);
                if (!arrowVisible && overlay.overLayType == 1) {
                    continue;
                }
                if (!roadVisible && overlay.overLayType == 2) {
                    continue;
                }
                if (!entranceVisible && overlay.overLayType == 3) {
                    continue;
                }
                // The first overlay that returns true consumes the tap, and the overlays added
                // before it never see it.
                if (overlay.onTap(x, y)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Touch events follow the same reverse order and stop rule as taps, so a touch reaches an
     * overlay only if no later-added one consumed it.
     */
    public boolean dispatchTouch(MotionEvent event) {
        synchronized (overlays) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = overlays.get(i);
                if (!arrowVisible && overlay.overLayType == 1) {
                    continue;
                }
                if (!roadVisible && overlay.overLayType == 2) {
                    continue;
                }
                if (!entranceVisible && overlay.overLayType == 3) {
                    continue;
                }
                if (overlay.onTouch(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void setRoadVisible(boolean roadVisible) {
        this.roadVisible = roadVisible;
    }

    public void setEntranceVisible(boolean entranceVisible) {
        this.entranceVisible = entranceVisible;
    }

    public void setTypeFourVisible(boolean typeFourVisible) {
        this.typeFourVisible = typeFourVisible;
    }

    /** The arrows that lead along the street. */
    public void setOverlayEnabled(boolean enabled) {
        // Only the type 1 flag changes, so road, entrance and type 4 overlays are unaffected.
        setArrowVisible(enabled);
    }

    public void setRoadsEnabled(boolean enabled) {
        setRoadVisible(enabled);
    }

    /** The entrances of indoor scenes. */
    public void setIndoorEnabled(boolean enabled) {
        setEntranceVisible(enabled);
    }

    /** The labels (overlays of type 4). */
    public void setLabelsEnabled(boolean enabled) {
        setTypeFourVisible(enabled);
    }
}
