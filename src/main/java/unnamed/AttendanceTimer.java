package unnamed;

import android.content.Context;

import com.tencent.wework.enterprise.attendance.controller.Attendances;

/** The check-in pages' clock: while running, tells every added page once a minute to refresh. */
public class AttendanceTimer extends TimerHelper {

    public AttendanceTimer(Context context) {
        super(null);
    }

    public void addFragment(Attendances.OnRefreshListener fragment) {
        addListener(fragment);
    }

    public void clearFragments() {
        clearListeners();
    }
}
