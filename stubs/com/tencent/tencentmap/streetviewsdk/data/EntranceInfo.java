// Stand-in for com.tencent.tencentmap.streetviewsdk.data.EntranceInfo (the maker's street view SDK):
// an entrance shown in a panorama: its name, position (Mercator x/y) and the panorama behind it.
package com.tencent.tencentmap.streetviewsdk.data;

public class EntranceInfo extends Pojo {
    public String reid;
    public String name;
    public double rex;
    public double rey;
}
