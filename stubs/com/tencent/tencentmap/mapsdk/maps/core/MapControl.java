// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapControl (the maker's map SDK internals):
// a control drawn over the map (zoom buttons, compass, ...), placed in a corner of the map container
// with margins.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.overlay.MapContainer;

public abstract class MapControl {
    public enum Position {
        LEFT_TOP(0, Gravity.LEFT | Gravity.TOP),
        LEFT_BOTTOM(1, Gravity.LEFT | Gravity.BOTTOM),
        RIGHT_BOTTOM(2, Gravity.RIGHT | Gravity.BOTTOM),
        RIGHT_TOP(3, Gravity.RIGHT | Gravity.TOP),
        CENTER_BOTTOM(4, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM),
        CENTER_TOP(5, Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        private final int value;
        final int gravity;

        Position(int value, int gravity) {
            this.value = value;
            this.gravity = gravity;
        }

        public int getValue() {
            return value;
        }

        /** The position with the given value; RIGHT_BOTTOM for an unknown one. */
        public static Position fromValue(int value) {
            for (Position p : values()) {
                if (p.value == value) {
                    return p;
                }
            }
            return RIGHT_BOTTOM;
        }
    }

    public enum Edge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    protected Position position = Position.RIGHT_BOTTOM;
    private final int[] pendingMargins = new int[4];
    private final int[] margins = new int[4];
    protected int width;
    protected int height;

    /** The view of the control, or null when it shows nothing. */
    protected abstract View getView();

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(Position position) {
        if (position != null) {
            this.position = position;
        }
    }

    /** Takes effect at the next applyMargins. */
    public void setMargin(Edge edge, int px) {
        pendingMargins[edge.ordinal()] = px;
    }

    public void applyMargins() {
        System.arraycopy(pendingMargins, 0, margins, 0, margins.length);
    }

    /** Puts the view into the container at the control's corner and margins. */
    public void updateLayout(MapContainer container) {
        View view = getView();
        if (view == null || container == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, position.gravity);
        lp.setMargins(margins[Edge.LEFT.ordinal()], margins[Edge.TOP.ordinal()], margins[Edge.RIGHT.ordinal()],
                margins[Edge.BOTTOM.ordinal()]);
        if (view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, lp);
        } else {
            view.setLayoutParams(lp);
        }
    }

    /** Takes the view out of its container. */
    public void release() {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
