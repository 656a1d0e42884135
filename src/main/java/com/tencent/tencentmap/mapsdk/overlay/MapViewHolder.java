/*
 * Holds a MapHost and hands out its map view; after release, or when built with a null host,
 * getMapView returns null.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider;

public class MapViewHolder {

    private MapHost holder = null;

    public MapViewHolder(MapHost holder) {
        this.holder = holder;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (this.holder == null) {
            return;
        }
        this.holder = null;
    }

    public MapViewProvider getMapView() {
        if (this.holder == null) {
            return null;
        }
        return this.holder.getMapView();
    }
}
