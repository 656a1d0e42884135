package unnamed;

/** A notice of a change of the group's admins. */
public class RoomAdminMessageItem extends MessageItem {

    /** The group's settings can be opened from it: the notice stands in a group. */
    public boolean hasDetail() {
        ConversationItem item = ConversationManager.getInstance().getItemByLocalId(getConversationId());
        return item != null && item.isGroup();
    }
}
