package unnamed;

import android.location.Location;

import com.tencent.wework.msg.api.LocationDataItem;

/**
 * The attendance screens' view of where the device is: the newest fix the system holds, before
 * a screen's own location request has answered.
 */
public final class AttendanceLocator {

    /** Null when the system has no fix (or no permission). */
    public LocationDataItem getCurrentLocation() {
        Location fix = new LocationManagerImpl().getLastKnownLocation(ResourceUtil.getAppContext());
        if (fix == null) {
            return null;
        }
        LocationDataItem item = LocationDataItem.create();
        item.latitude = fix.getLatitude();
        item.longitude = fix.getLongitude();
        item.accuracy = fix.getAccuracy();
        return item;
    }
}
