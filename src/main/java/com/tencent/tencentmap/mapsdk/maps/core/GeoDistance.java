/*
 * Computes the great-circle distance between two LatLng points on a sphere. Each point is turned
 * into a unit vector, the straight chord between the two vectors is measured, and the chord is
 * then converted to an arc length.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.tencentmap.mapsdk.overlay.LatLng;

/**
 * 空间几何距离计算模块
 */
public class GeoDistance {

    /**
     * Degrees-to-radians factor, pi / 180.
     */
    private static double RAD = 0.01745329251994329;

    /**
     * 计算两点间的大圆距离（米）
     */
    public static double greatCircleDistance(LatLng p1, LatLng p2) {
        // Multiplies asin(chord / 2), so it plays the role of 2R in the arc length formula
        // 2R·asin(chord / 2).
        double EARTH_RADIUS = 12742001.5798544;
        double longtitudeDegree1 = p1.longitude;
        double latitudeDegree1 = p1.latitude;
        double longtitudeDegree2 = p2.longitude;
        double latitudeDegree2 = p2.latitude;
        // 经度
        double longtitude_1 = longtitudeDegree1 * RAD;
        double latitude_1 = latitudeDegree1 * RAD;
        double longtitude_2 = longtitudeDegree2 * RAD;
        double latitude_2 = latitudeDegree2 * RAD;

        double sin_longtitude_1 = Math.sin(longtitude_1);
        double sin_latitude_1 = Math.sin(latitude_1);
        double cos_longtitude_1 = Math.cos(longtitude_1);
        double cos_latitude_1 = Math.cos(latitude_1);

        double sin_longtitude_2 = Math.sin(longtitude_2);
        double sin_latitude_2 = Math.sin(latitude_2);
        double cos_longtitude_2 = Math.cos(longtitude_2);
        double cos_latitude_2 = Math.cos(latitude_2);

        double a[] = new double[3];
        double b[] = new double[3];

        // Each point becomes the unit vector (cos lat cos lon, cos lat sin lon, sin lat).
        a[0] = cos_longtitude_1 * cos_latitude_1;
        a[1] = cos_latitude_1 * sin_longtitude_1;
        a[2] = sin_latitude_1;

        b[0] = cos_longtitude_2 * cos_latitude_2;
        b[1] = cos_latitude_2 * sin_longtitude_2;
        b[2] = sin_latitude_2;

        double max = Math.sqrt(
                (a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));

        // Identical points give a chord of 0 and a distance of 0; antipodal points give a chord of
        // 2, asin(1) = pi/2, and about 20,015 km.
        return Math.asin(max / 2) * EARTH_RADIUS;
    }

}
