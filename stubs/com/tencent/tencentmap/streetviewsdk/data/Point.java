// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Point (the maker's street view SDK):
// a panorama point: its position (Mercator x/y, the plane of the panoramas) and the id of its panorama.
package com.tencent.tencentmap.streetviewsdk.data;

public class Point extends Pojo {
    public double x;
    public double y;
    public String svid;
}
