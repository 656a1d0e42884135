/*
 * Computes great-circle distances with the haversine formula on a sphere of mean Earth radius;
 * distance and distanceBetween pass their arguments unchanged to getDistance.
 */
package unnamed;

/** Great-circle distances between points given by latitude and longitude in degrees. */
public final class GeoUtil {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private GeoUtil() {
    }

    /** The distance in meters (haversine). */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = Math.toRadians(lat2 - lat1);
        double dLambda = Math.toRadians(lng2 - lng1);
        // a is the squared half-chord: for points one degree of latitude apart on one meridian, a
        // ≈ 7.6e-5 and the result is ≈ 111195 m.
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        // atan2 keeps the angle accurate even when a nears 1 for almost antipodal points.
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }

    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }
}
