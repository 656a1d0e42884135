/*
 * Names one activity by package and class. isValid requires both names to be non-empty, and
 * toIntent builds an explicit intent to that component with FLAG_ACTIVITY_NEW_TASK, which a start
 * from a non-activity context needs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

/** The screen of this device's system settings where the user lets the app start by itself. */
public class AutoStartCmpConfig {

    public final String packageName;
    public final String className;

    public AutoStartCmpConfig(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className);
    }

    public Intent toIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public String toString() {
        // Prints as "package/class", the form AutoStartPopupHelper logs.
        return packageName + "/" + className;
    }
}
