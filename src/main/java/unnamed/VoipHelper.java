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

    /** Remote control of a call works where the screen can be captured (Android 5.0, API 21, on). */
    public static boolean isRemoteCtrlSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }
}
