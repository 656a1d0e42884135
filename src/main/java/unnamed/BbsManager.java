package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.Corpinfo;

/** The corp's bulletin board. */
public final class BbsManager {

    private static final BbsManager INSTANCE = new BbsManager();

    /** Told whether the board is open. */
    public interface BbsStateCallback {
        void onResult(boolean isOpen);
    }

    private BbsManager() {
    }

    public static BbsManager getInstance() {
        return INSTANCE;
    }

    public static void checkBbsOpen(BbsStateCallback callback) {
        if (callback != null) {
            callback.onResult(isSupportBbs());
        }
    }

    /** True when the board has posts the user has not seen. */
    public boolean hasNewPost() {
        try {
            return isSupportBbs() && ColleagueBbsService.getService().shouldShowRedPoint();
        } catch (Throwable t) {
            Logger.w("BbsManager", "hasNewPost", t);
            return false;
        }
    }

    /** The unread notices; the core's digest carries no count, so none is known here. */
    public int getUnreadCount() {
        return 0;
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
