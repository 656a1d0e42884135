package unnamed;

/**
 * A place found on the map.
 */
public interface PoiInfo {
    double getLatitude();

    double getLongitude();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();
}
