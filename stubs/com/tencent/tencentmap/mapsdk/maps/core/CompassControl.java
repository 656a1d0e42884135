// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.CompassControl (the maker's map SDK internals):
// the compass over the map, an "N" turned against the map's rotation, in the top left corner.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.overlay.MapContainer;

public class CompassControl extends MapControl {
    private final TextView view;
    private final MapContainer container;

    public CompassControl(Context context, MapContainer container) {
        this.container = container;
        view = new TextView(context);
        view.setText("N");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.RED);
        view.setBackgroundColor(Color.WHITE);
        view.setVisibility(View.GONE);
        position = Position.LEFT_TOP;
    }

    @Override
    protected View getView() {
        return view;
    }

    /** Pressed look while isDown. */
    public void setAnimated(boolean isDown) {
        view.setAlpha(isDown ? 0.6f : 1f);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            updateLayout(container);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    /** Turns the needle for a map rotated by the given degrees. */
    public void setRotation(float mapRotation) {
        view.setRotation(-mapRotation);
    }
}
