// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapContext (the maker's map SDK internals):
// gives overlays the engine of the map they are drawn on.
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.map.lib.MapEngine;

public class MapContext {
    private final MapEngine engine;

    public MapContext(MapEngine engine) {
        this.engine = engine;
    }

    public MapEngine getEngine() {
        return engine;
    }
}
