package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** The initial a name's pinyin sorts under, and the order of such initials. */
public final class PinyinUtils {

    /** Orders initials and names by the locale's rules. */
    public static final Collator collator = Collator.getInstance(Locale.getDefault());

    /** Orders initials as collator does. */
    public static final Comparator<String> pinyinComparator = new Comparator<String>() {
        @Override
        public int compare(String s1, String s2) {
            return collator.compare(s1, s2);
        }
    };

    private PinyinUtils() {
    }

    /** The upper-case first letter of a pinyin, or "#" when it starts with no letter A-Z. */
    public static String getInitial(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The same initial as getInitial. */
    public static String formatInitial(String pinyin) {
        return getInitial(pinyin);
    }
}
