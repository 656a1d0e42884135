package unnamed;

import android.content.Context;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;

/** Signs the account out, closes the app's screens and opens the sign-in screen. */
public final class LogoutHelper {

    private LogoutHelper() {
    }

    /** Starts the sign-in screen in a new task. */
    public static void doLogout(Context context) {
        doLogout(context, 0);
    }

    /** taskId: the task to start the sign-in screen in (0 for a new one). */
    public static void doLogout(final Context context, final int taskId) {
        Logger.i("LogoutHelper", "doLogout", taskId);
        IEnterpriseMgr.get().doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ILaunch.get().clearAllActivity();
                IAccount.get().notifyAccountMsg(2, -1);
                IAccount.get().startLoginActivity(context, true, false, taskId);
            }
        });
    }
}
