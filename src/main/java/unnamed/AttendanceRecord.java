package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

/**
 * One row of a day's check-in records: the record, the kind of row, its status, whether it
 * counts, and the corrected check-in time (seconds) when it was corrected.
 */
public class AttendanceRecord {
    public WwAttendance.CheckinData checkinData;
    public int type;
    public int status;
    public boolean isValid;
    public long correctedTime;
}
