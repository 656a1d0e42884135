package unnamed;

import com.tencent.tccsync.PinYinMatch;

/**
 * A row of a customer service member list: the member, and the conversation kept with them.
 * Rows sort A-Z by the pinyin of the member's name.
 */
public class CustomerServiceItem implements Comparable<CustomerServiceItem> {

    private final UserAbstract user;
    private String sortKey;

    public CustomerServiceItem(UserAbstract user) {
        this.user = user;
    }

    public UserAbstract getUserAbstract() {
        return user;
    }

    /** The member as a conversation; null when the row holds none. */
    public TempConversation getTempConversation() {
        if (user instanceof TempConversation) {
            return (TempConversation) user;
        }
        if (user != null && user.getUser() != null) {
            TempConversation conversation = new TempConversation();
            conversation.setUser(user.getUser());
            return conversation;
        }
        return null;
    }

    public String getSortKey() {
        if (sortKey == null) {
            String name = user == null ? "" : StringUtil.nullToEmpty(user.getDisplayName());
            sortKey = StringUtil.nullToEmpty(PinYinMatch.getPinyin(name)).toUpperCase(java.util.Locale.ROOT);
        }
        return sortKey;
    }

    @Override
    public int compareTo(CustomerServiceItem other) {
        return getSortKey().compareTo(other == null ? "" : other.getSortKey());
    }
}
