// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.ZoomControl (the maker's map SDK internals):
// the zoom in / zoom out buttons over the map. They follow the zoom level the map reports:
// "+" is off at the maximum level and "-" at the minimum.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZoomControl extends MapControl {
    public enum Alignment {
        VERTICAL, HORIZONTAL
    }

    private static final float TEXT_SIZE_DP = 20f;

    private final int minZoom;
    private final int maxZoom;
    private final LinearLayout view;
    private final TextView zoomIn;
    private final TextView zoomOut;
    private float zoomLevel;
    private float zoomScale;
    private float scale = 1f;
    private boolean enabled = true;

    public ZoomControl(Context context, int minZoom, int maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.zoomLevel = minZoom;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        zoomIn = newButton(context, "+");
        zoomOut = newButton(context, "\u2212");
        view.addView(zoomIn);
        view.addView(zoomOut);
        applyScale();
    }

    private static TextView newButton(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(Color.DKGRAY);
        b.setBackgroundColor(Color.WHITE);
        return b;
    }

    @Override
    protected View getView() {
        return view;
    }

    public void setAlignment(Alignment alignment) {
        view.setOrientation(alignment == Alignment.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    /** The corner the control keeps its padding from; the control moves there. */
    public void setPaddingPosition(Position position) {
        setPosition(position);
    }

    /** Size factor of the buttons (1 = normal). */
    public void setScale(float scale) {
        if (scale > 0) {
            this.scale = scale;
            applyScale();
        }
    }

    private void applyScale() {
        zoomIn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP * scale);
        zoomOut.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP * scale);
    }

    public void updateZoom(float zoomLevel, float zoomScale) {
        this.zoomLevel = zoomLevel;
        this.zoomScale = zoomScale;
    }

    /** Turns each button on or off for the current zoom level. */
    public void refresh() {
        zoomIn.setEnabled(zoomLevel < maxZoom);
        zoomOut.setEnabled(zoomLevel > minZoom);
        zoomIn.setAlpha(zoomIn.isEnabled() ? 1f : 0.4f);
        zoomOut.setAlpha(zoomOut.isEnabled() ? 1f : 0.4f);
    }

    /** Back to the first state: minimum level, normal size. */
    public void reset() {
        zoomLevel = minZoom;
        zoomScale = 0;
        scale = 1f;
        applyScale();
        refresh();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return enabled && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

}
