// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MapContainer (the maker's map SDK internals):
// the view that holds the map view and the controls drawn over it.
package com.tencent.tencentmap.mapsdk.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapContainer extends FrameLayout {
    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
