package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.mm.plugin.appbrand.utils.lbs.ILocationManager;

/** The device's location for the mini-program runtime and web pages: the newest fix the system has. */
public class LocationManagerImpl implements ILocationManager {

    /** The newest last known fix of any provider, or null (none, or no permission). */
    public Location getLastKnownLocation(Context context) {
        LocationManager lm = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location fix;
            try {
                fix = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                Logger.w("LocationManagerImpl", "no location permission", provider);
                continue;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        return best;
    }
}
