/*
 * Writes a fix's position, accuracy, city, address and fake reason as one log line; a null fix
 * gives a fixed text, and a null city or address prints as null.
 */
package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;

/** A location fix as one line of log text. */
public final class LocationFormatter {

    private LocationFormatter() {
    }

    public static String format(TencentLocation location) {
        if (location == null) {
            return "TencentLocation: null";
        }
        return "TencentLocation{lat=" + location.getLatitude() + ", lng=" + location.getLongitude()
                + ", acc=" + location.getAccuracy() + ", city=" + location.getCity()
                + ", address=" + location.getAddress() + ", fake=" + location.getFakeReason() + "}";
    }
}
