/*
 * A single instance serves Sony devices. isMatched decides by Build.MANUFACTURER, and applyBadge
 * broadcasts the count along with the package and launcher activity name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The badge on Sony devices, through the Sony home screen's badge broadcast. */
public class SonyManufacturer extends Manufacturer {

    private static final SonyManufacturer sInstance = new SonyManufacturer();

    public static SonyManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        // Matches either maker name, ignoring case.
        return "sony".equalsIgnoreCase(Build.MANUFACTURER) || "sonyericsson".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // With no launch intent or component, there is no activity to name, so nothing is sent and
        // the method returns false.
        if (component == null) {
            return false;
        }
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", component.getClassName());
        // A count of 0 or less hides the badge, although the number is still sent as the message.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }
}
