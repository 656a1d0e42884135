package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.map.qywxgeolocation.TencentPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One-off fixes of the device's location for the screens that need where the user is now (check
 * in, on-site service, addresses). Results arrive on the main thread through the listener: error 0
 * with the fix, else a non-zero error and a null location.
 */
public final class LocationHelper {

    private static final String TAG = "LocationHelper";

    /** Location services are off. */
    public static final int ERROR_NO_PROVIDER = 1;
    /** The app may not read the location. */
    public static final int ERROR_NO_PERMISSION = 2;

    /** A last known fix younger than this is used as it is. */
    private static final long FRESH_FIX_MS = 30 * 1000L;

    /** The system's requests of the fixes asked for and not yet heard, by the listener that waits. */
    private static final Map<TencentLocationListener, LocationListener> sWaiting = new HashMap<>();

    private LocationHelper() {
    }

    /** -1: location services are off; 0: no location permission; 1: locating can start. */
    public static int checkLocationPermission() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return 0;
        }
        if (!hasPermission(context)) {
            return 0;
        }
        return pickProvider(context) == null ? -1 : 1;
    }

    public static void startLocate(TencentLocationListener listener) {
        requestLocation(listener);
    }

    /** Asks for one fix; the listener hears of it once. */
    public static void requestLocation(final TencentLocationListener listener) {
        if (listener == null) {
            return;
        }
        Context context = ResourceUtil.getAppContext();
        if (context == null || !hasPermission(context)) {
            listener.onLocationChanged(null, ERROR_NO_PERMISSION, "no permission");
            return;
        }
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = pickProvider(context);
        if (lm == null || provider == null) {
            listener.onLocationChanged(null, ERROR_NO_PROVIDER, "location service off");
            return;
        }
        try {
            Location last = lm.getLastKnownLocation(provider);
            if (last != null && System.currentTimeMillis() - last.getTime() < FRESH_FIX_MS) {
                listener.onLocationChanged(new Fix(last), 0, "");
                return;
            }
            LocationListener request = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Logger.d(TAG, "requestLocation", location.getProvider(), location.getAccuracy());
                    sWaiting.remove(listener, this);
                    listener.onLocationChanged(new Fix(location), 0, "");
                }

                @Override
                public void onStatusChanged(String name, int status, Bundle extras) {
                    listener.onStatusUpdate(name, status, "");
                }

                @Override
                public void onProviderEnabled(String name) {
                }

                @Override
                public void onProviderDisabled(String name) {
                    listener.onLocationChanged(null, ERROR_NO_PROVIDER, "provider disabled");
                }
            };
            sWaiting.put(listener, request);
            lm.requestSingleUpdate(provider, request, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger.w(TAG, "requestLocation", e);
            listener.onLocationChanged(null, ERROR_NO_PERMISSION, "no permission");
        }
    }

    public static void requestOnce(final TencentLocationListener listener) { requestLocation(listener); }

    /** Drops the fix the listener still waits for, if any: it hears nothing more of it. */
    public static void cancelLocation(TencentLocationListener listener) {
        LocationListener request = sWaiting.remove(listener);
        Context context = ResourceUtil.getAppContext();
        if (request != null && context != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(request);
        }
    }

    private static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** GPS when it is on, else the network; null when neither is. */
    private static String pickProvider(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    /** A system fix seen as a location result: position and accuracy, no address. */
    private static final class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public String getProvince() {
            return "";
        }

        @Override
        public String getCity() {
            return "";
        }

        @Override
        public String getDistrict() {
            return "";
        }

        @Override
        public String getAddress() {
            return "";
        }

        @Override
        public List<TencentPoi> getPoiList() {
            return new ArrayList<>();
        }

        @Override
        public int getFakeReason() {
            return location.isFromMockProvider() ? 1 : 0;
        }
    }
}
