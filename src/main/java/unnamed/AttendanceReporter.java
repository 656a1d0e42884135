package unnamed;

import com.tencent.wework.enterprise.attendance.controller.AttendanceFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceUpdateActivity;
import com.tencent.wework.statistics.SS;

/**
 * Statistics of the check-in screen. One instance, reachable as instance and INSTANCE.
 */
public final class AttendanceReporter {

    public static final AttendanceReporter INSTANCE = new AttendanceReporter();
    public static final AttendanceReporter instance = INSTANCE;

    private static final String TAG = "AttendanceReporter";
    private static final int ID = 78502610;

    private AttendanceReporter() {
    }

    /** Reported when the location exception flag changes from one check to the next. */
    public void reportLocationException(boolean lastException, boolean currentException) {
        if (lastException != currentException) {
            SS.reportEvent(ID, currentException ? "checkin_location_exception_on" : "checkin_location_exception_off", 1);
        }
    }

    public void reportExceptionDialogClick(int code) {
        SS.reportEvent(ID, "checkin_exception_dialog_click", code);
    }

    /** Whether the local and the server-style location checks agree. */
    public void reportLocationResult(boolean localException, boolean serverException) {
        SS.reportEvent(ID, localException == serverException ? "checkin_location_check_same" : "checkin_location_check_diff", 1);
    }

    public void reportWifiGuideEnter() {
        SS.reportEvent(ID, "checkin_wifi_guide_enter", 1);
    }

    public void reportCheckInClick(AttendanceFragment fragment) {
        SS.reportEvent(ID, "checkin_button_click", 1);
    }

    public void reportCheckInFrom(int from) {
        SS.reportEvent(ID, "checkin_from", from);
    }

    public void reportLocationCheckIn(AttendanceFragment fragment) {
        SS.reportEvent(ID, "checkin_location_only_click", 1);
    }

    /** Counts the opening of the update page for the given record. */
    public void applyTo(AttendanceUpdateActivity.LaunchParams params) {
        Logger.v(TAG, "applyTo", params.checkinData == null ? "no record" : params.checkinData.checkinId);
        SS.reportEvent(ID, "checkin_update_page_enter", 1);
    }
}
