// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.TipLayer (the maker's map SDK internals):
// a line of text shown at the bottom of the map view. As no map data can be had here, it says so.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.overlay.MapContainer;

public class TipLayer {
    private final TextView view;
    private MapLayout.Callback callback;

    public TipLayer(Context context) {
        view = new TextView(context);
        view.setText("Map data is not available");
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(0xCCFFFFFF);
        view.setGravity(Gravity.CENTER);
    }

    public void setLayoutCallback(MapLayout.Callback callback) {
        this.callback = callback;
    }

    /** Adds the tip to the container once; later calls only show it again. */
    public void show(MapContainer container) {
        if (view.getParent() != container) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        view.setVisibility(TextView.VISIBLE);
        if (callback != null) {
            callback.onLayoutChanged(view);
        }
    }
}
