// Stand-in for com.tencent.tencentmap.streetviewsdk.data.Road (the maker's street view SDK):
// a road through panorama points, in order.
package com.tencent.tencentmap.streetviewsdk.data;

import java.util.ArrayList;

public class Road extends Pojo {
    public String id;
    public String name;
    public ArrayList<Point> points = new ArrayList<Point>();

    private int indexOf(String svid) {
        if (svid == null) {
            return -1;
        }
        for (int i = 0; i < points.size(); i++) {
            if (svid.equals(points.get(i).svid)) {
                return i;
            }
        }
        return -1;
    }

    /** The point after the one of the given panorama, or null when it is the last or not on this road. */
    public Point getNextPoint(String svid) {
        int i = indexOf(svid);
        return i >= 0 && i + 1 < points.size() ? points.get(i + 1) : null;
    }

    /** The point before the one of the given panorama, or null when it is the first or not on this road. */
    public Point getPrevPoint(String svid) {
        int i = indexOf(svid);
        return i > 0 ? points.get(i - 1) : null;
    }
}
