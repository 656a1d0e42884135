package unnamed;

/**
 * Counts the meeting screens' clicks in the statistics, by key and corp (through
 * MeetingReporter).
 */
public final class MeetingReport {

    public static final String createClickKey = "MEETING_CREATE_CLICK";
    public static final String joinClickKey = "MEETING_JOIN_CLICK";

    private MeetingReport() {
    }

    /** Key of a meeting created at once. */
    public static String createKey() {
        return "MEETING_CREATE";
    }

    /** Key of a meeting scheduled for later. */
    public static String scheduleKey() {
        return "MEETING_SCHEDULE";
    }

    public static void report(String key, int count, long corpId) {
        MeetingReporter.instance.reportClickWithCorpId(key, count, corpId);
    }
}
