package unnamed;

import com.tencent.wework.foundation.logic.OpenApiService;

/**
 * What the cast screens share: the latest user change of the cast, and the auth info requests of
 * the cast user.
 */
public final class CastingRepository {

    private static final String TAG = "CastingRepository";

    /** The request type of an auth info asked for because the sender's one expired. */
    public static final int authExpiredType = 1;

    /** The last user change the sender reported, or null before the first one. */
    public static volatile UserChangedEvent latestUserChange;

    private CastingRepository() {
    }

    /** Asks for a new auth code of the cast user; it arrives in the callback. */
    public static void requestAuthInfo(int type, OpenApiService.GrantInnerSdkUserCodeCallback callback) {
        Logger.i(TAG, "requestAuthInfo", type);
        WeCastManager.grantAuthCode(WeCastManager.innerSdkUser, callback);
    }
}
