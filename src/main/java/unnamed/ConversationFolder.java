package unnamed;

import com.tencent.wework.msg.model.SpecialConversationItem;

/** A folder of conversations shown as one item; type is its special conversation id. */
public class ConversationFolder extends SpecialConversationItem {

    private final int folderType;

    public ConversationFolder(int type) {
        super(new SpecialConversationItem.Companion.SpecialConversationID(type));
        folderType = type;
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    @Override
    public int getFolderType() {
        return folderType;
    }
}
