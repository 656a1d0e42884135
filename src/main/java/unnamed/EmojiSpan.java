package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An emoji picture inside message text, in place of the characters that name the emoji. */
public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
