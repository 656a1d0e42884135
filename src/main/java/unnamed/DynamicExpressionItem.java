package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * A message that is an expression (a custom or animated emoji): the emoji and the size it shows
 * at. It can be quoted and reminded of, not copied as text.
 */
public class DynamicExpressionItem extends MessageItem {

    private EmojiInfo emojiInfo;

    public DynamicExpressionItem() {
    }

    /** An emoji that may be added to the user's collection: a real one with an id or a file. */
    public static boolean canAdd(EmojiInfo info) {
        return info != null && !info.isAddIcon()
                && (!StringUtil.isEmpty(info.getMd5()) || !StringUtil.isEmpty(info.getFromUrl()));
    }

    /** An emoji that may be sent on: any real one. */
    public static boolean canSend(EmojiInfo info) {
        return info != null && !info.isAddIcon();
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

    public int getImageWidth() {
        return emojiInfo == null ? 0 : emojiInfo.imageWidth;
    }

    public int getImageHeight() {
        return emojiInfo == null ? 0 : emojiInfo.imageHeight;
    }

    /** How the emoji view treats the emoji: as the sender's own (not loaded again by itself). */
    public boolean getEmojiType() {
        return isOutgoing();
    }

    public boolean isRemindEnabled() {
        return true;
    }

    public boolean isCopyEnabled() {
        return false;
    }

    @Override
    public boolean isDynamicExpression() {
        return true;
    }
}
