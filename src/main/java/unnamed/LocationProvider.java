package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocationListener;

/**
 * The device's location for the attendance location screens (whose own LocationHelper is the
 * place search): one fix at a time, see unnamed.LocationHelper.
 */
public final class LocationProvider {

    private LocationProvider() {
    }

    public static void requestLocation(TencentLocationListener listener) {
        LocationHelper.requestLocation(listener);
    }

    /** Asks for the fix the screen waits for before it can show where the user is. */
    public static void startLocationUpdates(TencentLocationListener listener) {
        LocationHelper.requestLocation(listener);
    }

    /** Stops waiting for the fix asked for by startLocationUpdates: the listener hears no more. */
    public static void stopLocationUpdates(TencentLocationListener listener) {
        LocationHelper.cancelLocation(listener);
    }
}
