// Stand-in for com.tencent.map.qywxgeolocation.TencentPoi (the maker's location SDK): a place near a location fix.
package com.tencent.map.qywxgeolocation;

public interface TencentPoi {
    String getName();

    String getAddress();

    String getCatalog();

    double getDistance();

    double getLatitude();

    double getLongitude();

    String getUid();
}
