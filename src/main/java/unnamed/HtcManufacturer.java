/*
 * Sets the launcher badge count on devices whose maker string matches, case-insensitively. It
 * sends two broadcasts to that maker's launcher carrying this app's launch component, or its
 * package, and the count. It returns false only when the app has no launch activity; otherwise it
 * returns true without any reply from the launcher.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The badge on HTC devices, through the HTC launcher's notification broadcasts. */
public class HtcManufacturer extends Manufacturer {

    private static final HtcManufacturer sInstance = new HtcManufacturer();

    public static HtcManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "htc".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        // The launch activity's component names the icon to badge; without one, no broadcast is
        // sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return false;
        }
        Intent set = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // The component goes in its short flattened form, package then class.
        set.putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString());
        set.putExtra("com.htc.launcher.extra.COUNT", count);
        context.sendBroadcast(set);
        // A second broadcast keyed by package name rather than component; both go out on every
        // call.
        Intent update = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        update.putExtra("packagename", context.getPackageName());
        update.putExtra("count", count);
        context.sendBroadcast(update);
        return true;
    }
}
