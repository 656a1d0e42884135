// Stand-in for com.tencent.mapsdk.raster.model.CircleOptions (the maker's map SDK).
package com.tencent.mapsdk.raster.model;

public class CircleOptions {
    LatLng mCenter;
    double mRadius;
    float mStrokeWidth;
    int mStrokeColor;
    int mFillColor;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        mRadius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }
}
