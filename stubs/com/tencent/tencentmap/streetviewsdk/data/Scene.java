// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Scene (the maker's street view SDK):
// one panorama of a scenic spot's list.
package com.tencent.tencentmap.streetviewsdk.data;

public class Scene extends Pojo {
    public String svid;
    public String name;
}
