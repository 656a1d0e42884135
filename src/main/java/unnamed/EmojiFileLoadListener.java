package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Hears an emoji file being loaded and decoded for display: progress (or the GIF's frame count
 * and rate), a load error, and the end, with whether it worked. Listeners override whichever
 * name they know; the loaders call onProgress, onLoadError and onLoaded, which pass it on.
 */
public interface EmojiFileLoadListener {

    default void onProgress(EmojiInfo info, int current, int total) {
        onEmojiProgress(info, current, total);
    }

    default void onEmojiProgress(EmojiInfo info, int current, int total) {
        onGifInfoLoaded(info, current, total);
    }

    default void onGifInfoLoaded(EmojiInfo info, int frameCount, int fps) {
    }

    default void onLoadError(EmojiInfo info, int errType, int errCode) {
        onLoaded(info, false);
    }

    default void onLoaded(EmojiInfo info, boolean success) {
        onLoadResult(info, success);
    }

    default void onLoadResult(EmojiInfo info, boolean success) {
        onResult(info, success);
    }

    default void onResult(EmojiInfo info, boolean success) {
        onEmojiDecoded(info, success);
    }

    default void onEmojiDecoded(EmojiInfo info, boolean success) {
        onDecodeResult(info, success);
    }

    default void onDecodeResult(EmojiInfo info, boolean success) {
        onEmojiFileLoaded(info, success);
    }

    default void onEmojiFileLoaded(EmojiInfo info, boolean success) {
    }
}
