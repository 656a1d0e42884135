/*
 * Refreshes the owner's scale view and then its zoom controls when the map reports a scale level
 * change. Every other change type is ignored, and nothing happens when there is no owner.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

/**
 * 缩放事件监听
 */
public class ScaleChangeListener implements OnMapStateChangedListener {

    private final MapDelegate owner;

    /**
     * 构造函数
     *
     * @param owner 地图实例
     */
    public ScaleChangeListener(MapDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(MapChangeEvent.ChangeType cameraChangeType) {
        if (owner == null) {
            return;
        }
        if (cameraChangeType != MapChangeEvent.ChangeType.SCALE_LEVEL_CHANGED) {
            return;
        }
        owner.updateScaleView();
        owner.updateZoomControls();
    }
}
