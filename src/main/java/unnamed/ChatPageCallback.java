package unnamed;

import android.graphics.Rect;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Told what the user does in the chat's expression panel: text put in, an emoji picked or held
 * for a preview, the add-emoji and sticker-store entries, a tab chosen. A listener overrides the
 * ones it handles; the click and long-press forms hand on to the selected and preview forms.
 */
public interface ChatPageCallback {

    default void onInputText(CharSequence text) {
    }

    default void onEmojiSelected(EmojiInfo emojiInfo, int position) {
    }

    default void onEmojiClick(EmojiInfo emojiInfo, int position) {
        onEmojiSelected(emojiInfo, position);
    }

    /** The emoji's preview is shown (over the rect) or hidden. */
    default void onEmojiPreview(boolean show, Rect rect, EmojiInfo emojiInfo) {
    }

    default void onEmojiLongPress(boolean show, Rect rect, EmojiInfo emojiInfo) {
        onEmojiPreview(show, rect, emojiInfo);
    }

    default void onAddEmojiClick() {
    }

    default void onEmotionStoreClick() {
    }

    default void onOpenEmotionStore(boolean fromNotNew) {
    }

    default void onTabSelected(int index) {
    }
}
