package unnamed;

/**
 * The expression (emoji) panel of the chat input: its height follows the soft keyboard's, so that
 * switching between keyboard and panel does not move the screen; and the expression set the
 * chat input panels show.
 */
public final class ExpressionUtil {

    private static final ExpressionUtil sDefault = new ExpressionUtil();

    /** Least covered height (px) that counts as a shown keyboard. */
    public static int minKeyboardHeight = KeyboardHelper.minKeyboardHeight;

    private ExpressionUtil() {
    }

    /** Remembers the keyboard height just measured; the panel takes it from now on. */
    public static void setKeyboardHeight(int height) {
        KeyboardHelper.setKeyboardHeight(height);
    }

    /** Height of the expression panel: the last keyboard height seen, or a usual one before. */
    public static int getPanelHeight() {
        return KeyboardHelper.getKeyboardHeight();
    }

    /** The expression set of the chat input panels. */
    public static ExpressionUtil getDefault() {
        return sDefault;
    }

    public static ExpressionUtil getDefaultSource() {
        return sDefault;
    }

    public static ExpressionUtil getExpressions() {
        return sDefault;
    }

    public static ExpressionUtil getExpressionManager() {
        return sDefault;
    }
}
