package unnamed;

/**
 * Text checks in the form of the Kotlin text library, for Java callers.
 */
public final class TextUtilsKt {

    private TextUtilsKt() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
