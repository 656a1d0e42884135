// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Scene (Tencent street view SDK, outside SDK, not served by a registry):
// one panorama of a scenic spot's list.
package com.tencent.tencentmap.streetviewsdk.data;

public class Scene extends Pojo {
    public String svid;
    public String name;
}
