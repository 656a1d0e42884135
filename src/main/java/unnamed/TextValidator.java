package unnamed;

/** Checks on text typed into name fields. */
public final class TextValidator {

    private TextValidator() {
    }

    /**
     * True when the text holds an emoji or a like symbol: any character outside the basic plane,
     * the symbol and dingbat blocks (U+2600..U+27BF), a variation selector or a joiner.
     */
    public static boolean hasInvalidChars(CharSequence text) {
        if (text == null) {
            return false;
        }
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
