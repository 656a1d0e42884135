// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Poi (the maker's street view SDK):
// a place near a panorama: its name and position (Mercator x/y).
package com.tencent.tencentmap.streetviewsdk.data;

public class Poi extends Pojo {
    public String name;
    public double x;
    public double y;
}
