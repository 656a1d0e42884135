// Stand-in for com.tencent.map.lib.mapstructure.Polygon2D (the maker's map engine library):
// the polygon record handed to the map engine. Colours are {r, g, b, a}; points are (longitudeE6,
// latitudeE6).
package com.tencent.map.lib.mapstructure;

import android.graphics.Point;

public class Polygon2D {
    /** Id given by the engine, -1 while the polygon is not in it. */
    public int polygonId = -1;
    public int[] color;
    public int[] borderColor;
    public float borderWidth;
    public int polygonMode;
    public int zIndex;
    public int level;
    public Point[] points;
}
