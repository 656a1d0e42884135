package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Media (a picture, a video cover) shown inside the text of a mail being written; source is the
 * media's path or url, kept for writing the mail out.
 */
public class InlineMediaSpan extends ImageSpan {

    public InlineMediaSpan(Drawable drawable, String source) {
        super(drawable, source, ALIGN_BOTTOM);
    }
}
