package unnamed;

import com.tencent.wework.launch.HolidaySplashPageHelper;
import com.tencent.wework.login.api.IAccount;

/**
 * The signed-in user's id, and the corp's own (advertising) splash page. No source serves such a
 * page here, so it is never available and the default splash shows.
 */
public class AccountHelper {

    private static final String TAG = "AccountHelper";
    private static final String KEY_USE_HARDCODE_URL = "CustomSlashPageHelper_sIsUseHardcodeUrl";

    public static long getVid() {
        return IAccount.get().getVid();
    }

    /** The custom splash page to show; not valid when there is none. */
    public static SplashInfo checkAndGetAvailableImage() {
        SplashInfo info = new SplashInfo();
        info.valid = false;
        Logger.d(TAG, "checkAndGetAvailableImage", info.valid);
        return info;
    }

    public static void reportSlashPageClick() {
        Logger.i(TAG, "reportSlashPageClick");
    }

    /** Debug switch: use the built-in test data for the splash pages. */
    public static boolean getIsUserHardCodeUrl() {
        return HolidaySplashPageHelper.getIsUserHardCodeUrl();
    }

    public static void setIsUseHardCodeUrl(boolean use) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_USE_HARDCODE_URL, use);
    }
}
