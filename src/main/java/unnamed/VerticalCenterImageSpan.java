package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in text, drawn at the given size and centred on the text line. */
public class VerticalCenterImageSpan extends AlignedImageSpan {

    public VerticalCenterImageSpan(Drawable drawable, int width, int height) {
        super(bounded(drawable, width, height), ImageSpan.ALIGN_BASELINE);
    }

    private static Drawable bounded(Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
