package unnamed;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the program shows.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** The locale of the app's resources, or the default when there is no context yet. */
    public static Locale getLocale() {
        if (ResourceUtil.appContext != null) {
            Configuration c = ResourceUtil.appContext.getResources().getConfiguration();
            if (c.getLocales().size() > 0) {
                return c.getLocales().get(0);
            }
        }
        return Locale.getDefault();
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /** The language code, such as zh or en. */
    public static String getLanguage() {
        return getLocale().getLanguage();
    }

    /** Makes the context's resources use the locale. */
    public static void applyLanguage(Locale locale, android.content.Context context) {
        if (locale == null || context == null) {
            return;
        }
        Configuration c = new Configuration(context.getResources().getConfiguration());
        c.setLocale(locale);
        context.getResources().updateConfiguration(c, context.getResources().getDisplayMetrics());
    }

    public static boolean isEnglish() {
        return "en".equals(getLocale().getLanguage());
    }
}
