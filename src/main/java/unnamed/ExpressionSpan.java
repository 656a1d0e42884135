package unnamed;

/** Text with its expression (emoji) codes turned into picture spans, and how many there were. */
public class ExpressionSpan {

    public final CharSequence text;
    public final int expressionCount;

    public ExpressionSpan(CharSequence text, int expressionCount) {
        this.text = text;
        this.expressionCount = expressionCount;
    }
}
