/*
 * Turns an attendance schedule into log text through Attendances.CheckinLogFormatter; callers use
 * the shared INSTANCE.
 */
package unnamed;

import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

/** A schedule as log text. */
public final class ScheduleInfoFormatter {

    public static final ScheduleInfoFormatter INSTANCE = new ScheduleInfoFormatter();

    /**
     * The private constructor keeps INSTANCE the only one.
     */
    private ScheduleInfoFormatter() {
    }

    public String format(WwAdminAttendance.ScheduleInfo info) {
        return Attendances.CheckinLogFormatter.format(info);
    }
}
