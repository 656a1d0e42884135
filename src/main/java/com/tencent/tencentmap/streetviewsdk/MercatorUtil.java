/*
 * Converts between degrees and integer spherical Mercator coordinates in metres, using 111319.49 m
 * per degree. The offset helpers shift raw values by fixed constants. toPoint and toGeoPoint move
 * between GeoPoint's microdegree fields and the unshifted coordinates.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Point;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class MercatorUtil
{
    public static int lonToMercatorX(double lon)
    {
        // The int cast truncates toward zero. Example: lon 1.0 gives 111319 + 20037508 = 20148827.
        return (int)(111319.49077777778D * lon + 20037508.0D);
    }

    public static int latToMercatorY(double lat)
    {
        // 0.0087266 is π/360, so angle is (90+lat)/2 degrees in radians. The log of its tangent is
        // the Mercator y in radians, which is converted to degrees (÷ π/180) and then to metres.
        double angle = (90.0D + lat) * 0.008726646259971648D;
        return (int)(Math.log(Math.tan(angle)) / 0.017453292519943295D * 111319.49077777778D + 30240971.0D);
    }

    public static double mercatorXToLon(int x)
    {
        return (x - 20037508) / 111319.49077777778D;
    }

    public static double mercatorYToLat(int y)
    {
        // Inverse of latToMercatorY: 114.59 is 360/π, which undoes the half-angle step.
        return Math.atan(Math.exp((y - 30240971) / 111319.49077777778D * 0.017453292519943295D)) * 114.59155902616465D - 90.0D;
    }

    public static int offsetMercatorX(int x)
    {
        return x + 20037508;
    }

    public static int unshiftMercatorX(int x)
    {
        return x - 20037508;
    }

    public static int offsetMercatorY(int y)
    {
        return y + 30240971;
    }

    public static int unshiftMercatorY(int y)
    {
        return y - 30240971;
    }

    public static Point toPoint(GeoPoint geoPoint)
    {
        // GeoPoint holds microdegrees, so each value is divided by 1e6 before conversion. The
        // offset added inside the converters is then removed.
        return new Point(unshiftMercatorX(lonToMercatorX(geoPoint.getLongitudeE6() / 1000000.0D)), unshiftMercatorY(latToMercatorY(geoPoint.getLatitudeE6() / 1000000.0D)));
    }

    public static GeoPoint toGeoPoint(int mercatorX, int mercatorY)
    {
        // Builds the GeoPoint latitude first, then longitude, each scaled back to microdegrees and
        // truncated.
        return new GeoPoint((int)(1000000.0D * mercatorYToLat(offsetMercatorY(mercatorY))), (int)(1000000.0D * mercatorXToLon(offsetMercatorX(mercatorX))));
    }
}
