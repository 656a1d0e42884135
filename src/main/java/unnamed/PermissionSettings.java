package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system page of this app's permissions, where the user can grant a refused one. */
public final class PermissionSettings {

    private PermissionSettings() {
    }

    public static boolean open(Activity activity) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        return ResourceUtil.startActivitySafely(activity, intent);
    }
}
