package unnamed;

import android.os.Bundle;

/** Extra values a caller hands to the check-in screen; they travel in its arguments bundle. */
public final class AttendanceExtraInfo {

    private static final String KEY = "key_attendance_extra_info";

    public Bundle extras = new Bundle();

    /** Never null: a bundle without extra values gives an empty one. */
    public static AttendanceExtraInfo fromBundle(Bundle bundle) {
        AttendanceExtraInfo info = new AttendanceExtraInfo();
        Bundle extras = bundle.getBundle(KEY);
        if (extras != null) {
            info.extras = extras;
        }
        return info;
    }

    public void toBundle(Bundle bundle) {
        bundle.putBundle(KEY, extras);
    }
}
