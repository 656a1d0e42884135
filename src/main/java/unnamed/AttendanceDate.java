package unnamed;

/** The day (year, month, day) whose attendance records are to be shown (see RecordParam). */
public class AttendanceDate extends RecordParam {
}
