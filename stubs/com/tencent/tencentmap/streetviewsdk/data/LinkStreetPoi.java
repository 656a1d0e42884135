// Stand-in for com.tencent.tencentmap.streetviewsdk.data.LinkStreetPoi (the maker's street view SDK):
// a place linked from an indoor panorama: its name, position (Mercator x/y) and its panorama.
package com.tencent.tencentmap.streetviewsdk.data;

public class LinkStreetPoi extends Pojo {
    public String name;
    public String svid;
    public double x;
    public double y;
}
