package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.PushService;
import com.tencent.wework.foundation.notification.NotificationInfo;

/**
 * The program's push channel: starts and stops the core's long connection of the current
 * profile, keeps the highest message sequence that a push gap covered, and the guide settings
 * that the server sends.
 */
public final class PushManager {
    private static final String TAG = "PushManager";

    private static long sPushGapMaxSeq;
    private static byte[] sAuthGuideConfig;
    private static long sLastPushTime;

    private PushManager() {
    }

    public static synchronized void savePushGapMaxSeq(long seq) {
        if (seq > sPushGapMaxSeq) {
            sPushGapMaxSeq = seq;
        }
    }

    /** A push whose sequence is already covered by a saved gap brings nothing new. */
    public static synchronized boolean isPushGapInValid(long seq) {
        return seq <= sPushGapMaxSeq;
    }

    public static void syncMessage() {
        registerPush();
    }

    public static void syncMessageForPush() {
        PushService service = pushService();
        if (service != null) {
            service.ReportSepcialPush(0);
        }
        registerPush();
    }

    public static synchronized void saveAuthGuideConfig(byte[] data) {
        sAuthGuideConfig = data;
    }

    public static void registerPush() {
        PushService service = pushService();
        if (service != null) {
            service.Start();
        }
    }

    public static void unregisterPush() {
        PushService service = pushService();
        if (service != null) {
            service.Stop();
        }
    }

    /** Without a vendor push service on the device, pushes come over the core's own connection. */
    public static boolean isUsePushSdk() {
        return false;
    }

    /** Opens the notification settings when the server sent a guide and notifications are off. */
    public static void showAuthGuide(Activity activity) {
        if (sAuthGuideConfig != null && !NotificationHelper.checkNoficationActive()) {
            NotificationHelper.jumpAppNotificationSettings(activity, null);
        }
    }

    public static void reportPushTimeSpace(NotificationInfo notificationInfo) {
        long now = System.currentTimeMillis();
        Logger.d(TAG, "reportPushTimeSpace", notificationInfo, now - sLastPushTime);
        sLastPushTime = now;
    }

    public static void clearNotification() {
        NotificationHelper.clearNotifications();
    }

    private static PushService pushService() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        return profile == null ? null : profile.getServiceManager().GetPushService();
    }
}
