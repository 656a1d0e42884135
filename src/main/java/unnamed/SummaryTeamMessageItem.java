package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekly summary card of a team for its leader: its content is a JobSummaryLeaderMsg (the team
 * and its first line of information).
 */
public class SummaryTeamMessageItem extends MessageItem<WwRichmessage.JobSummaryLeaderMsg> {

    private WwRichmessage.JobSummaryLeaderMsg leaderMessage() {
        return getContentAs(WwRichmessage.JobSummaryLeaderMsg.class);
    }

    /** The card's title: the message's title. */
    public String getmTitle() {
        CharSequence title = getTitle();
        return title == null ? "" : title.toString();
    }

    /** The team (department) the card is about. */
    public long getTeamId() {
        WwRichmessage.JobSummaryLeaderMsg msg = leaderMessage();
        return msg == null ? 0L : msg.partyid;
    }

    /** The team's line: the card's first information. */
    public String getTeamNameInfo1() {
        WwRichmessage.JobSummaryLeaderMsg msg = leaderMessage();
        return msg == null ? "" : StringUtil.bytesToString(msg.info1);
    }

    /** The card carries no further lines: "". */
    public String getDetailInfo2() {
        return "";
    }

    public String getSubDetailInfo3() {
        return "";
    }

    public String getSubDetailInfo4() {
        return "";
    }

    /** The text of the card's button (its btnText); "" hides it. */
    public String getActionText() {
        WwRichmessage.JobSummaryLeaderMsg msg = leaderMessage();
        return msg == null ? "" : StringUtil.bytesToString(msg.btnText);
    }

    /** The usage figures of the chart; the card carries none. */
    public List<WwRichmessage.JobSummarySuperAdminUseInfo> getUseInfoList() {
        return new ArrayList<>();
    }
}
