package unnamed;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * The job-summary switches of the current corp (1 member summary, 2 corp summary for the super
 * admin, 3 department summary for leaders), kept in the corp config, and the summary pages that
 * the summary cards open.
 */
public class JobSummaryHelper {

    private static final String TAG = "JobSummaryHelper";

    /** The switch of that type in the corp config, or null when the corp has none (hidden). */
    private static Corpinfo.JobSummaryMngInfo find(int switchItem) {
        Corpinfo.CorpConfig config = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (config == null || config.jobsummaryCliMngInfo == null) {
            return null;
        }
        for (Corpinfo.JobSummaryMngInfo info : config.jobsummaryCliMngInfo) {
            if (info != null && info.type == switchItem) {
                return info;
            }
        }
        return null;
    }

    public static boolean isSummarySwitchItemVisible(int switchItem) {
        return find(switchItem) != null;
    }

    public static boolean isSummarySwitchItemEnable(int switchItem) {
        Corpinfo.JobSummaryMngInfo info = find(switchItem);
        return info != null && info.isenable;
    }

    public static boolean isSummarySwitchItemsAllInvisiable() {
        return !isSummarySwitchItemVisible(1) && !isSummarySwitchItemVisible(2) && !isSummarySwitchItemVisible(3);
    }

    /**
     * Asks the server to turn the switch on or off; cb hears 0 on success. False when the type is
     * unknown (nothing is sent then).
     */
    public static boolean setSummarySwitchItemEnable(final int switchItem, final boolean isEnable, final ResultCallback2<Integer> cb) {
        int modifyType;
        switch (switchItem) {
            case 1:
                modifyType = TeamService.ModifyCorpConfigType.WORK_SUMMARY_ENABLE;
                break;
            case 2:
                modifyType = TeamService.ModifyCorpConfigType.WORK_SUMMARY_ADMIN_ENABLE;
                break;
            case 3:
                modifyType = TeamService.ModifyCorpConfigType.WORK_SUMMARY_LEADER_ENABLE;
                break;
            default:
                return false;
        }
        Corpinfo.JobSummaryMngInfo info = new Corpinfo.JobSummaryMngInfo();
        info.type = switchItem;
        info.isenable = isEnable;
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.jobsummaryCliMngInfo = new Corpinfo.JobSummaryMngInfo[]{info};
        IEnterpriseMgr.get().modifyCorpConfig(modifyType, config, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                if (result != null && result == 0) {
                    Corpinfo.JobSummaryMngInfo current = find(switchItem);
                    if (current != null) {
                        current.isenable = isEnable;
                    }
                }
                return cb == null || cb.onResult(result);
            }
        });
        return true;
    }

    /**
     * The corp summary page of the super admin. This build has no address for the summary pages
     * (they are server pages), so the card only logs the click.
     */
    public static void startAdminPage(WwRichmessage.JobSummarySuperAdminMsg msg) {
        Logger.w(TAG, "startAdminPage: no summary page address", msg == null ? 0 : msg.partyid);
    }

    /** The department summary page of a leader; as startAdminPage, only logged. */
    public static void startLeaderPage(WwRichmessage.JobSummaryLeaderMsg msg) {
        Logger.w(TAG, "startLeaderPage: no summary page address", msg == null ? 0 : msg.partyid);
    }
}
