package unnamed;

import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.logic.ProfileSettings;

/**
 * The user's rest: when it ends (ProfileSettings.KEY_REST_TIME, seconds since the epoch, 0 when
 * not resting) and whether rest after work is on.
 */
public final class RelaxModeHelper {

    private static final String TAG = "RelaxModeHelper";

    private RelaxModeHelper() {
    }

    /** Rests until endTime (seconds since the epoch); the type of rest is logged. */
    public static void setRelaxTime(long endTime, int type, IModifyUserInfoCallback callback) {
        Logger.i(TAG, "setRelaxTime", endTime, type);
        finish(storeRestTime((int) endTime), callback);
    }

    /** Ends the rest now. */
    public static void stopRest(IModifyUserInfoCallback callback) {
        finish(storeRestTime(0), callback);
    }

    public static void setRelaxModeEnabled(boolean enabled) {
        AppContext.setGoHomeNoDisturbMode(enabled);
    }

    private static int storeRestTime(int endTime) {
        ProfileSettings settings = AppContext.getProfileSetting();
        if (settings == null) {
            return -1;
        }
        try {
            settings.setInt(ProfileSettings.KEY_REST_TIME, endTime);
            return 0;
        } catch (Throwable t) {
            Logger.w(TAG, "storeRestTime", t);
            return -1;
        }
    }

    private static void finish(int errorCode, IModifyUserInfoCallback callback) {
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}
