package unnamed;

/** Text checks of the web screens, in the names they call them by. */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtil.isEmpty(s);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return StringUtil.isEqual(a, b);
    }

    /** The URL with %-escapes decoded as UTF-8; unchanged when it does not decode, "" for null. */
    public static String urlDecode(String url) {
        return UrlUtil.decodeUrl(url);
    }
}
