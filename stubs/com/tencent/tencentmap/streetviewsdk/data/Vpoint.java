// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Vpoint (the maker's street view SDK):
// a panorama point with the points it links to.
package com.tencent.tencentmap.streetviewsdk.data;

import java.util.ArrayList;

public class Vpoint extends Point {
    public ArrayList<Link> linkList = new ArrayList<Link>();
}
