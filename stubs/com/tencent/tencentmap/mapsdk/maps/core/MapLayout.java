// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapLayout (the maker's map SDK internals):
// holds the callback told when a layer of the map view has been laid out.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.View;

public final class MapLayout {
    public interface Callback {
        void onLayoutChanged(View view);
    }

    private MapLayout() {
    }
}
