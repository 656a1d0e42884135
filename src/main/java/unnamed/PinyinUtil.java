package unnamed;

/** Short forms of a pinyin spelling, for matching a search against names. */
public final class PinyinUtil {

    private PinyinUtil() {
    }

    /**
     * The first letter of each word of the pinyin, in lower case: "zhang san" gives "zs". A
     * spelling without separators is one word. "" for null.
     */
    public static String getInitials(String pinyin) {
        if (pinyin == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String word : pinyin.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                sb.append(Character.toLowerCase(word.charAt(0)));
            }
        }
        return sb.toString();
    }

    public static String toAbbreviation(String pinyin) {
        return getInitials(pinyin);
    }
}
