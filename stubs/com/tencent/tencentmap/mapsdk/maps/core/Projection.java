// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.Projection (the maker's map SDK internals):
// converts between geo points and screen pixels with the Web Mercator projection at the
// map's centre, zoom level and rotation.
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;

public class Projection {
    private static final double TILE_SIZE = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final GeoPoint center;
    private final float zoomLevel;
    private final float rotation;
    private final int width;
    private final int height;

    public Projection(GeoPoint center, float zoomLevel, float rotation, int width, int height) {
        this.center = center == null ? new GeoPoint() : center;
        this.zoomLevel = zoomLevel;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2.0, zoomLevel);
    }

    private static double mercatorX(double lon, double worldSize) {
        return (lon + 180.0) / 360.0 * worldSize;
    }

    private static double mercatorY(double lat, double worldSize) {
        lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        double rad = Math.toRadians(lat);
        return (1.0 - Math.log(Math.tan(rad) + 1.0 / Math.cos(rad)) / Math.PI) / 2.0 * worldSize;
    }

    public DoublePoint toScreenLocation(GeoPoint point) {
        double size = worldSize();
        double dx = mercatorX(point.getLongitudeE6() / 1e6, size) - mercatorX(center.getLongitudeE6() / 1e6, size);
        double dy = mercatorY(point.getLatitudeE6() / 1e6, size) - mercatorY(center.getLatitudeE6() / 1e6, size);
        double rad = Math.toRadians(-rotation);
        double rx = dx * Math.cos(rad) - dy * Math.sin(rad);
        double ry = dx * Math.sin(rad) + dy * Math.cos(rad);
        return new DoublePoint(width / 2.0 + rx, height / 2.0 + ry);
    }

    public GeoPoint fromScreenLocation(DoublePoint point) {
        double size = worldSize();
        double rx = point.x - width / 2.0;
        double ry = point.y - height / 2.0;
        double rad = Math.toRadians(rotation);
        double dx = rx * Math.cos(rad) - ry * Math.sin(rad);
        double dy = rx * Math.sin(rad) + ry * Math.cos(rad);
        double mx = mercatorX(center.getLongitudeE6() / 1e6, size) + dx;
        double my = mercatorY(center.getLatitudeE6() / 1e6, size) + dy;
        double lon = mx / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * my / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round(lon * 1e6));
    }
}
