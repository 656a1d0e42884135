package unnamed;

import com.tencent.wework.foundation.model.Conversation;

/**
 * One row of the storage cleaning screen: a chat, or the favorites, the mail or the cloud disk,
 * whose files can be cleared.
 */
public class SettingStorageCleanItem {

    public static final int TYPE_CONVERSATION = 0;
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_MAIL = 2;
    public static final int TYPE_CLOUD_DISK = 3;

    public final int type;
    /** The chat of a TYPE_CONVERSATION row, null for the others. */
    public final Conversation conversation;

    public SettingStorageCleanItem(int type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }
}
