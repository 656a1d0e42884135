package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.api.LocationDataItem;

/**
 * The check-in screen's test dialog (builds that are not published): shows the location the
 * check-in page last reported.
 */
public final class AttendanceDialogs {

    private static LocationDataItem sReportedLocation;

    private AttendanceDialogs() {
    }

    public static void reportLocation(LocationDataItem location) {
        sReportedLocation = location;
    }

    public static void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.show(activity, null, LocationDataItem.describe(sReportedLocation),
                activity.getString(android.R.string.ok), null);
    }
}
