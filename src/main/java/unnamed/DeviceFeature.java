package unnamed;

import android.os.Build;

import java.util.Locale;

/** What the device the program runs on can do. */
public class DeviceFeature {

    /** The device runs a system new enough for the program's searches (Android 5.0 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The program's language can be chosen apart from the system's (Android 4.2 and later). */
    public static boolean isLanguageSettingEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * The language chosen in the settings, as saved there ("zhCN", "zhTW", "en"); a locale with
     * an empty language when the program follows the system.
     */
    public static Locale getAppLocale() {
        String saved = ConfigFactory.getInstance().getPreferences().getString("language", "");
        if (saved == null || saved.length() < 2) {
            return new Locale("");
        }
        return new Locale(saved.substring(0, 2), saved.substring(2).replaceAll("[_-]", ""));
    }

    /** The language the device is set to. */
    public static Locale getSystemLocale() {
        return LocaleUtil2.getSystemLocale();
    }

    /** The language the program shows now. */
    public static Locale getCurrentLocale() {
        return LocaleUtil2.getCurrentLocale();
    }
}
