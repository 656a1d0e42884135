package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.util.ArrayList;
import java.util.List;

/** A group of the emoji panel: its emojis and the icon of its tab. */
public class EmojiGroup {
    public final List<EmojiInfo> emojis = new ArrayList<>();
    public String iconUrl;
}
