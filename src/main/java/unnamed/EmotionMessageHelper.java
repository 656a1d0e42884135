package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Builds the message content of an emoji sent in a chat. */
public class EmotionMessageHelper {

    /** The emotion message that shows the emoji by its url; null when the emoji has no url. */
    public static WwRichmessage.EmotionMessage toEmotionMessage(EmojiInfo info) {
        if (info == null || StringUtil.isEmpty(info.getEmoUrl())) {
            return null;
        }
        WwRichmessage.EmotionMessage message = new WwRichmessage.EmotionMessage();
        message.url = StringUtil.utf8Bytes(info.getEmoUrl());
        return message;
    }

    public static WwRichmessage.EmotionMessage getEmotionMessage(EmojiInfo info) { return toEmotionMessage(info); }
}
