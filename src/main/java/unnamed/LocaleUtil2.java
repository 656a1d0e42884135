package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language as one of the shared Locale constants (SIMPLIFIED_CHINESE,
 * TRADITIONAL_CHINESE, ENGLISH) where it is one of those, so that it can be compared by identity;
 * and the device's own language.
 */
public final class LocaleUtil2 {

    private LocaleUtil2() {
    }

    /** The app's language (see LocaleUtil.getLocale), as a shared constant where one fits. */
    public static Locale getLocale() {
        return canonical(LocaleUtil.getLocale());
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }

    /** The language the device is set to, whatever the app shows. */
    public static Locale getSystemLocale() {
        android.os.LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        return list.size() > 0 ? list.get(0) : Locale.getDefault();
    }

    /** The app's language as pages take it, e.g. "zh_CN", "zh_TW" or "en". */
    public static String getLanguageCode() {
        Locale locale = getLocale();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    /** Whether the sign-in screen offers the language choice: when the device is not set to Chinese. */
    public static boolean shouldShowLanguage() {
        return !"zh".equals(getSystemLocale().getLanguage());
    }

    private static Locale canonical(Locale locale) {
        if (locale == null) {
            return Locale.getDefault();
        }
        String language = locale.getLanguage();
        if ("en".equals(language)) {
            return Locale.ENGLISH;
        }
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return Locale.TRADITIONAL_CHINESE;
            }
            return Locale.SIMPLIFIED_CHINESE;
        }
        return locale;
    }
}
