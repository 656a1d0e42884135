package unnamed;

import android.content.Context;

/**
 * A text card has no object of its own: it opens the cloud disk's main page.
 */
public class TextJumpStrategy extends DefaultJumpStrategy {

    public TextJumpStrategy(Context context) {
        super(context, null);
    }
}
