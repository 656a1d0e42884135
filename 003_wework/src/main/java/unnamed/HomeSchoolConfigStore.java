package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Stored choices of the home-school class setup: the "checked" option of the confirm step. */
public final class HomeSchoolConfigStore {

    /** The store's operations. */
    public static final Companion Companion = new Companion();

    /** Reads and writes the stored choices. */
    public static final class Companion {
        private static final String KEY_CHECKED = "teacher_config_checked";

        private Companion() {
        }

        private SharedPreferences prefs() {
            return ResourceUtil.appContext.getSharedPreferences("home_school_config", Context.MODE_PRIVATE);
        }

        public boolean isChecked() {
            return prefs().getBoolean(KEY_CHECKED, false);
        }

        public void setChecked(boolean checked) {
            prefs().edit().putBoolean(KEY_CHECKED, checked).apply();
        }
    }

    private HomeSchoolConfigStore() {
    }
}
