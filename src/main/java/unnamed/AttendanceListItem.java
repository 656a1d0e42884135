package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/**
 * A row of one day's check-in record list. type: 0 a check-in, 1 a section header, 2 the end
 * spacer, 4 an outside check-in, 5 an invalid check-in, 6 an approval, 8 a footer, 9 the day's
 * work-time summary.
 */
public class AttendanceListItem {

    public static final int TYPE_CHECKIN = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_OUTSIDE = 4;
    public static final int TYPE_INVALID = 5;
    public static final int TYPE_APPROVAL = 6;
    public static final int TYPE_FOOTER = 8;
    public static final int TYPE_WORK_TIME = 9;

    public int type;
    public WwAttendance.CheckinData checkinData;
    /** The duty time the check-in is counted for (seconds). */
    public int correctCheckInTime;
    public WwAttendance.ClientCommSpInfo approvalInfo;
    public String title;
    public String detailText;
    public int iconResId;
    public int headerStyle;
    public boolean clickable = true;

    public static AttendanceListItem create(int type, WwAttendance.CheckinData checkinData, int correctCheckInTime) {
        AttendanceListItem item = new AttendanceListItem();
        item.type = type;
        item.checkinData = checkinData;
        item.correctCheckInTime = correctCheckInTime;
        return item;
    }

    public static AttendanceListItem fromSpInfo(WwAttendance.ClientCommSpInfo info) {
        AttendanceListItem item = create(TYPE_APPROVAL, null, 0);
        item.approvalInfo = info;
        return item;
    }

    /** An invalid record is listed but opens nothing. */
    public static AttendanceListItem fromInvalidRecord(WwAttendance.CheckinData record) {
        AttendanceListItem item = create(TYPE_INVALID, record, 0);
        item.clickable = false;
        return item;
    }

    public static AttendanceListItem createFooter(int iconResId, String text) {
        AttendanceListItem item = create(TYPE_FOOTER, null, 0);
        item.iconResId = iconResId;
        item.title = text;
        item.clickable = false;
        return item;
    }

    public AttendanceListItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
