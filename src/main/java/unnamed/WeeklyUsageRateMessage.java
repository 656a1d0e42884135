package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The weekly usage card for the corp's super admin: its content is a JobSummarySuperAdminMsg (the
 * department and its button). The card carries no figures, so the labels are empty and the chart
 * has no days.
 */
public class WeeklyUsageRateMessage extends MessageItem<WwRichmessage.JobSummarySuperAdminMsg> implements UsageRateData {

    /** The card; an empty one when the content can't be read. */
    @Override
    public WwRichmessage.JobSummarySuperAdminMsg getContentMessage() {
        WwRichmessage.JobSummarySuperAdminMsg msg = getContentAs(WwRichmessage.JobSummarySuperAdminMsg.class);
        return msg != null ? msg : new WwRichmessage.JobSummarySuperAdminMsg();
    }

    @Override
    public CharSequence getFirstLabel() {
        return "";
    }

    @Override
    public CharSequence getSecondLabel() {
        return "";
    }

    @Override
    public CharSequence getThirdLabel() {
        return "";
    }

    /** The text of the card's button (its btnText); "" hides the action. */
    @Override
    public CharSequence getActionText() {
        return StringUtil.bytesToString(getContentMessage().btnText);
    }

    @Override
    public List<WwRichmessage.JobSummarySuperAdminUseInfo> getUseInfoList() {
        return new ArrayList<>();
    }
}
