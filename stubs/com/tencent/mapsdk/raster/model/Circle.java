// Stand-in for com.tencent.mapsdk.raster.model.Circle (the maker's map SDK): a circle placed on a map.
package com.tencent.mapsdk.raster.model;

public class Circle {
    private LatLng mCenter;
    private double mRadius;

    public Circle(CircleOptions options) {
        mCenter = options.mCenter;
        mRadius = options.mRadius;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public void setRadius(double radius) {
        mRadius = radius;
    }
}
