/*
 * Puts an unread count on the app icon of Samsung devices through a singleton. isMatched compares
 * Build.MANUFACTURER with "samsung", ignoring case. applyBadge finds the app's launcher activity
 * and broadcasts the count with the package and class name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The badge on Samsung devices, through the launcher's badge broadcast. */
public class SamsungManufacturer extends Manufacturer {

    private static final SamsungManufacturer sInstance = new SamsungManufacturer();

    public static SamsungManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launch intent or component, no class name is known, so nothing is broadcast
        // and false is returned.
        if (component == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        // True means only that the broadcast was sent, not that the launcher showed the badge.
        return true;
    }
}
