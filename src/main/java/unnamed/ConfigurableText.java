package unnamed;

/** A text view that follows the app's font size setting (see TextViewStyler). */
public interface ConfigurableText extends ExpressionSource {

    /** False keeps the view at its own size, whatever the font level. */
    void setConfigurable(boolean configurable);

    int getFontLevel();

    void setFontLevel(int level);
}
