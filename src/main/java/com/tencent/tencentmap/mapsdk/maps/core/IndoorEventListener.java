/*
 * Relays indoor-map state changes to a MapDelegate in a fixed order: first the delegate's own
 * handler, then its optional indoor-state listener, then its indoor level picker. Deactivation
 * disables the picker and focus enables it, and that enabled state decides whether later level
 * changes reach the picker. Each callback returns false only when no owner was given, and true
 * otherwise.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.tencentmap.mapsdk.overlay.IndoorBuilding;
import com.tencent.tencentmap.mapsdk.overlay.MapCallbacks;

/**
 *  室内图回调
 */
public class IndoorEventListener implements MapCallbacks.OnIndoorStateChangeListener {
    private MapDelegate owner;

    /**
     * 构造函数
     *
     * @param owner 地图引用
     */
    public IndoorEventListener(MapDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onIndoorBuildingDeactivated() {
        if (owner == null) {
            return false;
        }
        this.owner.onIndoorBuildingDeactivated();
        // The optional listener is notified only after the delegate has handled the event itself.
        if (this.owner.indoorStateListener != null)  {
            this.owner.indoorStateListener.onIndoorBuildingDeactivated();
        }
        if (this.owner.indoorLevelPicker != null) {
            this.owner.indoorLevelPicker.setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onIndoorBuildingFocused() {
        if (owner == null) {
            return false;
        }
        this.owner.onIndoorBuildingFocused();

        if (this.owner.indoorStateListener != null)  {
            this.owner.indoorStateListener.onIndoorBuildingFocused();
        }

        if (this.owner.indoorLevelPicker != null) {
            this.owner.indoorLevelPicker.setEnabled(true);
        }
        return true;
    }

    @Override
    public boolean onIndoorLevelActivated(IndoorBuilding indoorBuilding) {
        if (owner == null) {
            return false;
        }
        this.owner.onIndoorLevelActivated(indoorBuilding);

        if (this.owner.indoorStateListener != null)  {
            this.owner.indoorStateListener.onIndoorLevelActivated(indoorBuilding);
        }

        // 缩放级别不低于16时才更新楼层选择控件
        if (this.owner.indoorLevelPicker != null && this.owner.indoorLevelPicker.isEnabled()
                && this.owner.getMap().getZoomLevel() >= 16) {
            this.owner.indoorLevelPicker.updateBuilding(indoorBuilding);
        }
        return true;
    }

}
