/*
 * Sets the app's badge count by calling the badge provider's setAppBadgeCount method with the
 * count in a bundle. A device matches when its manufacturer reads "oppo" in any letter case.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/** The badge on Oppo devices, through the Oppo launcher's badge provider. */
public class OppoManufacturer extends Manufacturer {

    private static final OppoManufacturer sInstance = new OppoManufacturer();
    private static final Uri BADGE_URI = Uri.parse("content://com.android.badge/badge");

    public static OppoManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected boolean applyBadge(Context context, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        // Success means only that the provider returned a bundle; its contents are not read.
        return context.getContentResolver().call(BADGE_URI, "setAppBadgeCount", null, extras) != null;
    }
}
