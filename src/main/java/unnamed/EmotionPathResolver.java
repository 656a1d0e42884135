package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** The emoji of an emotion message, with the local file it is (or would be) kept in. */
public final class EmotionPathResolver {

    private EmotionPathResolver() {
    }

    /** The emoji by its url; its full path is the url's local file (thumbnail size when thumb). */
    public static EmojiInfo resolve(WwRichmessage.EmotionMessage message, boolean thumb) {
        EmojiInfo info = new EmojiInfo();
        String url = message == null ? "" : StringUtil.bytesToString(message.url);
        info.setEmoUrl(url);
        String path = ImageLoader2.getInstance().getLocalPath(url, thumb ? 1 : 0, false);
        info.setFullFormatedPath(path == null ? "" : path);
        return info;
    }
}
