// Stand-in for com.tencent.mapsdk.raster.model.LatLng (the maker's map SDK): a point on the map.
package com.tencent.mapsdk.raster.model;

public class LatLng {
    private final double mLatitude;
    private final double mLongitude;

    public LatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(mLatitude, other.mLatitude) == 0 && Double.compare(mLongitude, other.mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(mLatitude).hashCode() * 31 + Double.valueOf(mLongitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + mLatitude + "," + mLongitude + ")";
    }
}
