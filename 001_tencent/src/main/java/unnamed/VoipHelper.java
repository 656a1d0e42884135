package unnamed;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

/** Whether calls (VoIP) may be offered in the current corp. */
public final class VoipHelper {

    public static final VoipHelper instance = new VoipHelper();

    private VoipHelper() {
    }

    /** True unless the corp closed the VoIP entrance. */
    public boolean isVoipAvailable() {
        return !IEnterpriseMgr.get().isVoipEntranceClose();
    }
}
