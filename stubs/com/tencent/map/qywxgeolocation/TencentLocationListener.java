// Stand-in for com.tencent.map.qywxgeolocation.TencentLocationListener (the maker's location SDK).
package com.tencent.map.qywxgeolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
