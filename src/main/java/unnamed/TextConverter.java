package unnamed;

/** Message text as a plain string. */
public final class TextConverter {

    private TextConverter() {
    }

    /** The text as a string; "" for null. */
    public static String toText(CharSequence text) {
        return text == null ? "" : text.toString();
    }
}
