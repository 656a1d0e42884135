package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/** Told when adding an expression to the user's collection has finished. */
public interface EmojiCollectListener {

    /**
     * @param success whether the expression is now in the collection
     * @param errorCode the server's error code, 0 on success
     * @param emojiInfo the collected expression as the collection keeps it
     */
    void onEmojiItemCollected(boolean success, int errorCode, EmojiInfo emojiInfo);
}
