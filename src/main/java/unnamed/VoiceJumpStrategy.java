package unnamed;

import android.content.Context;

/**
 * A voice card opens like a file card: on the voice file's detail page.
 */
public class VoiceJumpStrategy extends FileJumpStrategy {

    public VoiceJumpStrategy(Context context, MessageEntry info) {
        super(context, info);
    }
}
