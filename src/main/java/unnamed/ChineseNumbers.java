package unnamed;

import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

/** Chinese numerals (one to twelve), and dates of the Chinese lunar calendar. */
public final class ChineseNumbers {

    /** The numerals one to twelve, at indexes 0 to 11. */
    public static final String[] NUMBERS = {
            "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d",
            "\u4e03", "\u516b", "\u4e5d", "\u5341", "\u5341\u4e00", "\u5341\u4e8c"
    };

    private ChineseNumbers() {
    }

    /** The lunar month and day of the time, with the (sexagenary) year when asked; empty if unknown. */
    public static String formatLunarDate(long millis, boolean showYear) {
        try {
            String pattern = showYear ? "U\u5e74MMMd" : "MMMd";
            return new SimpleDateFormat(pattern, new ULocale("zh@calendar=chinese")).format(new Date(millis));
        } catch (RuntimeException | LinkageError e) {
            return "";
        }
    }
}
