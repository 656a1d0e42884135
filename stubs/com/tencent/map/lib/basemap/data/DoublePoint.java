// Stand-in for com.tencent.map.lib.basemap.data.DoublePoint (the maker's map engine library):
// a screen point with double coordinates.
package com.tencent.map.lib.basemap.data;

public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
