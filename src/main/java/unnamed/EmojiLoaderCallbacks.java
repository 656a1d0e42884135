package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * The callbacks of the custom emoji loader (CustomEmojiManager).
 */
public final class EmojiLoaderCallbacks {

    private EmojiLoaderCallbacks() {
    }

    /** Told of each emoji whose file was downloaded. */
    public interface EmojiDownloadListener {
        void onEmojiLoaded(EmojiInfo emojiInfo);
    }

    /** Told when a batch operation (such as a delete) is done. */
    public interface EmojiBatchCallback {
        void onFinished();
    }
}
