package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** Tells whether this process is reported by the system as crashed or not responding. */
public class CrashChecker {
    private static final String TAG = "CrashChecker";

    /** The force flag is taken as given: every call asks the system afresh. */
    public static boolean checkCrashAnr(boolean force) {
        try {
            ActivityManager am = (ActivityManager) ResourceUtil.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.ProcessErrorStateInfo> errors = am == null ? null : am.getProcessesInErrorState();
            if (errors == null) {
                return false;
            }
            int pid = Process.myPid();
            for (ActivityManager.ProcessErrorStateInfo info : errors) {
                if (info.pid == pid) {
                    Logger.e(TAG, "checkCrashAnr", info.condition, info.shortMsg);
                    return true;
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, "checkCrashAnr", e);
        }
        return false;
    }
}
