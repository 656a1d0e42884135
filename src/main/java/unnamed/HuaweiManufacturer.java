/*
 * Sets the launcher badge on devices whose maker string matches either of two names. It calls the
 * launcher's badge content provider with method "change_badge", passing the package, the launch
 * activity's class and the count. It returns false when there is no launch component or when the
 * provider returns null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/** The badge on Huawei and Honor devices, through the Huawei launcher's badge provider. */
public class HuaweiManufacturer extends Manufacturer {

    private static final HuaweiManufacturer sInstance = new HuaweiManufacturer();
    /**
     * The launcher's badge provider, reached through ContentResolver.call rather than a query.
     */
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static HuaweiManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        // Only the class name is sent, not the flattened component.
        extras.putString("class", component.getClassName());
        extras.putInt("badgenumber", count);
        // A null reply from the provider counts as failure; exceptions from the call are not
        // caught here.
        return context.getContentResolver().call(BADGE_URI, "change_badge", null, extras) != null;
    }
}
