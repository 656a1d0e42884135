// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Link (the maker's street view SDK):
// a panorama point reached from another one, and the id of the road it lies on.
package com.tencent.tencentmap.streetviewsdk.data;

public class Link extends Point {
    public String rdid;
}
