package unnamed;

/**
 * Kotlin's text helpers as compiled code calls them.
 */
public final class StringsKt {

    private StringsKt() {
    }

    /** The number in the text, or null when it is none (toIntOrNull). */
    public static Integer DU(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
