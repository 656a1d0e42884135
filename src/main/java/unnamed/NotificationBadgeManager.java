package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The badge on Xiaomi devices: there the launcher counts the app's notifications itself, so the
 * app does not set a number; the badge goes when the notifications are cleared.
 */
public class NotificationBadgeManager extends Manufacturer {

    private static final NotificationBadgeManager sInstance = new NotificationBadgeManager();

    public static NotificationBadgeManager getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when the badge is cleared by clearing notifications rather than set by number. */
    public boolean shouldClear() {
        return isMatched();
    }

    /** Removes the app's notifications, and with them the badge. */
    public void clear() {
        setBadge(ResourceUtil.getAppContext(), 0);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        if (count > 0) {
            return false;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        nm.cancelAll();
        return true;
    }
}
