package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the location providers are on: GPS, and network-assisted location (AGPS). refreshState
 * reads them again from the system; the getters answer the last reading.
 */
public final class GpsUtil {

    private static boolean gpsEnabled;
    private static boolean agpsEnabled;

    private GpsUtil() {
    }

    public static void refreshState() {
        LocationManager manager = ResourceUtil.appContext == null ? null
                : (LocationManager) ResourceUtil.appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            gpsEnabled = false;
            agpsEnabled = false;
            return;
        }
        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            agpsEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            Logger.w("GpsUtil", "refreshState", e);
            gpsEnabled = false;
            agpsEnabled = false;
        }
    }

    public static boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public static boolean isAgpsEnabled() {
        return agpsEnabled;
    }
}
