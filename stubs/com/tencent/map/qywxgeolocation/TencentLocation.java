// Stand-in for com.tencent.map.qywxgeolocation.TencentLocation (the maker's location SDK): one location fix.
package com.tencent.map.qywxgeolocation;

import java.util.List;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvince();

    String getCity();

    String getDistrict();

    String getAddress();

    List<TencentPoi> getPoiList();

    /** Why the fix looks faked; 0 when it does not. */
    int getFakeReason();
}
