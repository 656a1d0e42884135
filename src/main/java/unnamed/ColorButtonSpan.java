package unnamed;

import android.text.style.ForegroundColorSpan;

/** Draws the text it covers in the given colour, marking it as a tappable piece of text. */
public class ColorButtonSpan extends ForegroundColorSpan {

    public ColorButtonSpan(int color) {
        super(color);
    }
}
