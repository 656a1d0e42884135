package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;

/** The corp's bulletin board. */
public final class BbsManager {

    private BbsManager() {
    }

    /** True when the current corp has the board open. */
    public static boolean isSupportBbs() {
        try {
            Corpinfo.CorpConfig config = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            return config != null && config.hasBbs;
        } catch (Throwable t) {
            Logger.w("BbsManager", "isSupportBbs", t);
            return false;
        }
    }
}
