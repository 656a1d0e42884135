package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which stickers a chat screen has shown, by md5. The chat screen makes one; the message
 * views reach the live one through INSTANCE.getReference().
 */
public class VisibleHelper {

    public static final Companion INSTANCE = new Companion();

    private static WeakReference<VisibleHelper> reference;

    private final Set<String> visibleEmojis = new HashSet<String>();

    /** Becomes the live helper of the views. */
    public VisibleHelper() {
        reference = new WeakReference<VisibleHelper>(this);
    }

    /** Notes the sticker as shown. */
    public void markEmojiVisible(EmojiInfo emojiInfo) {
        if (emojiInfo != null && emojiInfo.getMd5() != null) {
            visibleEmojis.add(emojiInfo.getMd5());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** The live helper, null when no chat screen made one. */
        public WeakReference<VisibleHelper> getReference() {
            return reference;
        }
    }
}
