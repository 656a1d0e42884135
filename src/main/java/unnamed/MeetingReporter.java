package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * Counts clicks on the meeting entrances in the statistics, by key.
 */
public final class MeetingReporter {

    public static final MeetingReporter instance = new MeetingReporter();

    private static final String ENTRANCE_CLICK = "MEETING_ENTRANCE_CLICK";
    private static final String INVITE_CARD_CLICK = "MEETING_INVITEVARD_CLICK";

    private MeetingReporter() {
    }

    public String getEntranceClickItem() {
        return ENTRANCE_CLICK;
    }

    public String getInviteCardClickItem() {
        return INVITE_CARD_CLICK;
    }

    public void reportClick(String item) {
        SS.record(SS.EM_COUNT_REPORT_ID, item, 1);
    }

    /** Counts the click under the item and the corp. */
    public void reportClickWithCorpId(String item, int count, long corpId) {
        SS.record(SS.EM_COUNT_REPORT_ID, item + "_" + corpId, count);
    }
}
