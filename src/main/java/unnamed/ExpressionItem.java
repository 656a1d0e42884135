package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * A cell of the custom emoji grid: an emoji, the "add" cell, or the cell shown while emojis
 * download.
 */
public class ExpressionItem extends EmojiUtil.EmojiItem {

    private final boolean loading;

    public ExpressionItem(EmojiInfo emojiInfo) {
        this(emojiInfo, false);
    }

    private ExpressionItem(EmojiInfo emojiInfo, boolean loading) {
        super(emojiInfo);
        this.loading = loading;
    }

    public static ExpressionItem createAddItem() {
        return new ExpressionItem(EmojiUtil.EmojiItem.createAddIcon().getEmojiInfo(), false);
    }

    /** The trailing cell while downloads run; it takes no taps, like the add cell in edit mode. */
    public static ExpressionItem createLoadingItem() {
        return new ExpressionItem(EmojiUtil.EmojiItem.createAddIcon().getEmojiInfo(), true);
    }

    public boolean isLoading() {
        return loading;
    }
}
