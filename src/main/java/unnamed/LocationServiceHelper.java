package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/** The state of the device's location service, and the way to its settings. */
public final class LocationServiceHelper {

    /** No location service on the device. */
    public static final int STATE_UNAVAILABLE = -1;
    /** Neither GPS nor network location is on. */
    public static final int STATE_OFF = 0;
    /** At least one location provider is on. */
    public static final int STATE_ON = 1;

    private LocationServiceHelper() {
    }

    public static int getState() {
        LocationManager manager = (LocationManager) ResourceUtil.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return STATE_UNAVAILABLE;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network ? STATE_ON : STATE_OFF;
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("LocationServiceHelper", "openLocationSettings", e);
        }
    }
}
