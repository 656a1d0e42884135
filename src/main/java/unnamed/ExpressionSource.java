package unnamed;

/** A text view that expression (emoji) spans are sized for: its text size before font scaling. */
public interface ExpressionSource {

    /** Text size in pixels before the font level is applied. */
    float getRawTextSize();

    /** How much larger than the text an expression picture is drawn. */
    float getDrawableSpanScalRate();
}
