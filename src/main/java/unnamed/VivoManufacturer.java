/*
 * Sets the app's launcher badge number on matching devices. It broadcasts the package name, the
 * launch activity's class name and the count to the launcher.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The badge on Vivo devices, through the Vivo launcher's notification-number broadcast. */
public class VivoManufacturer extends Manufacturer {

    private static final VivoManufacturer sInstance = new VivoManufacturer();

    public static VivoManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        // Compared ignoring case, so any casing of the maker name in Build.MANUFACTURER matches.
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launch activity there is no class name to send, so no broadcast goes out and
        // false is returned.
        if (component == null) {
            return false;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", component.getClassName());
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
        return true;
    }
}
