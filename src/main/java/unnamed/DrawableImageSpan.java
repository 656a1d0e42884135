package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image inside text, drawn at the given size and aligned to the text's baseline. */
public class DrawableImageSpan extends ImageSpan {

    public DrawableImageSpan(Drawable drawable, int width, int height) {
        super(bounded(drawable, width, height), ImageSpan.ALIGN_BASELINE);
    }

    private static Drawable bounded(Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
