/*
 * Adapts a TencentPoi into a LocationDataItem by copying its coordinates, address, name and
 * distance, and leaving city empty. It keeps the poi for its uid and stores the caller's list
 * index.
 */
package com.tencent.wework.enterprise.attendance.model;

import com.tencent.map.qywxgeolocation.TencentPoi;
import com.tencent.wework.msg.api.LocationDataItem;

public class LocationDataItem_TencentPoi extends LocationDataItem {

    private int index = 0;
    private TencentPoi tencentPoi = null;

    public static LocationDataItem_TencentPoi fromTencentPoi(TencentPoi poi, int index) {
        LocationDataItem_TencentPoi item = new LocationDataItem_TencentPoi();
        item.index = index;
        item.tencentPoi = poi;
        item.latitude = poi.getLatitude();
        item.longitude = poi.getLongitude();
        item.address = poi.getAddress();
        item.name = poi.getName();
        item.city = "";
        item.distance = poi.getDistance();

        return item;
    }

    @Override
    public String getDataId() {
        // An item from fromTencentPoi always holds a poi; the empty string covers instances built
        // without one.
        return tencentPoi == null ? "" : tencentPoi.getUid();
    }

    @Override
    public int getIndex() {
        return index;
    }

}
