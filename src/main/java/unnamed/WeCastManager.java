package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.wecast.WeCastBroadcastReceiver;

/**
 * The screen cast: whether one runs and how it was started, the receiver of its broadcasts, and
 * the auth code of the user it runs for.
 */
public final class WeCastManager {

    private static final String TAG = "WeCastManager";
    private static final String CAST_ACTIVITY = "com.tencent.wework.wecast.activity.MainActivity";

    /** The user the cast runs for, set when it is launched. */
    public static long innerSdkUser;

    /** 0 when no cast runs, else the fromType it was launched with (1 the app, 2 a web page). */
    private static int instanceState;

    private static WeCastBroadcastReceiver receiver;

    private WeCastManager() {
    }

    /** Listens for the cast's broadcasts (minimize, maximize, exit, auth code update). */
    public static synchronized void register(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wecast_min");
        filter.addAction("action_wecast_max");
        filter.addAction("action_wecast_exit");
        filter.addAction("action_wecast_update_auth_code");
        receiver = new WeCastBroadcastReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static synchronized void unRegister(Context context) {
        if (receiver == null || context == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        receiver = null;
    }

    public static boolean isCasting() {
        return instanceState != 0;
    }

    public static int getInstanceState() {
        return instanceState;
    }

    /** Opens the cast screen for the current user; forceUseWeCastActivity is only logged. */
    public static void launchWeCast(Activity activity, int fromType, String dataId, boolean forceUseWeCastActivity) {
        Logger.i(TAG, "launchWeCast", fromType, dataId, forceUseWeCastActivity);
        innerSdkUser = IAccount.get().getVid();
        instanceState = fromType;
        Intent intent = new Intent();
        intent.setClassName(activity != null ? activity : ResourceUtil.appContext, CAST_ACTIVITY);
        ResourceUtil.startActivity(activity, intent);
    }

    public static boolean isTopActivityIsWecastActivity() {
        Activity top = ResourceUtil.getTopActivity();
        return top != null && top.getClass().getName().equals(CAST_ACTIVITY);
    }

    /** Ends the cast: the state is cleared and the floating view closed. */
    public static void exit(String reason) {
        Logger.i(TAG, "exit", reason, instanceState);
        instanceState = 0;
        FloatingCallView.getInstance().hideFloatingCallView(true);
    }

    /** Asks for a new auth code of that user in the current corp; it arrives in the callback. */
    public static void grantAuthCode(long userId, OpenApiService.GrantInnerSdkUserCodeCallback callback) {
        OpenApiService.getService().GrantInnerSdkUserCode(IAccount.get().getCorpId(), userId, "", callback);
    }
}
