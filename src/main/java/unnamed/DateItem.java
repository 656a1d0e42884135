package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

/** The check-in times row of a fixed rule (type 2): its date rows written out. */
public class DateItem extends ListItem<WwAdminAttendance.CheckinDate[]> {

    public static final int TYPE = 2;

    public final boolean error;

    public DateItem(WwAdminAttendance.CheckinDate[] dates, boolean error) {
        super(TYPE);
        this.error = error;
        this.title = Rule.getDatesDisplayString(dates, true);
        setData(dates);
    }
}
