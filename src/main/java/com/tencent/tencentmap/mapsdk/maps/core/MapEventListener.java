package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.map.lib.listener.MapListener;
import com.tencent.tencentmap.mapsdk.overlay.MapCallbacks;

/**
 * 地图事件监听者接口
 */
public interface MapEventListener extends MapListener, MapCallbacks.OnIndoorStateChangeListener, MapCallback {
}
