package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Small changes to how a text view looks. */
public class TextStyleHelper {

    /**
     * Puts the drawable beside the text, keeping the others: position 0 left, 1 top, 2 right,
     * 3 bottom.
     */
    public static void setDrawableAt(TextView textView, int drawableRes, int position) {
        if (textView == null || position < 0 || position > 3) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[position] = drawableRes == 0 ? null : textView.getResources().getDrawable(drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
