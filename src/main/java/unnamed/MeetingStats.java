package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * Counts what an invitee does on a meeting's detail screen (opened with an answer pending,
 * accepted, left open, refused) in the statistics, by key.
 */
public final class MeetingStats {

    public static final MeetingStats reporter = new MeetingStats();

    private MeetingStats() {
    }

    public String enterEvent() {
        return "MEETING_DETAIL_ENTER";
    }

    public String acceptEvent() {
        return "MEETING_DETAIL_ACCEPT";
    }

    public String tbdEvent() {
        return "MEETING_DETAIL_TBD";
    }

    public String refuseEvent() {
        return "MEETING_DETAIL_REFUSE";
    }

    public void report(String event) {
        SS.record(SS.EM_COUNT_REPORT_ID, event, 1);
    }
}
