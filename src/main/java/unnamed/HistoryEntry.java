package unnamed;

/**
 * One row of the inner customer service history list: a past conversation (view type 0) or, with
 * no conversation, a day header (view type 1) that shows only its title.
 */
public class HistoryEntry {

    private final ConversationItem conversationItem;
    private int viewType;
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence description;

    public HistoryEntry(ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
        this.title = conversationItem == null ? "" : conversationItem.getName();
    }

    public ConversationItem getConversationItem() {
        return conversationItem;
    }

    /** The conversation's local id; 0 for a header. */
    public long getConversationId() {
        return conversationItem == null ? 0L : conversationItem.getId();
    }

    /** The id the row's description is found by: the conversation's remote id; 0 for a header. */
    public long getId() {
        return conversationItem == null ? 0L : conversationItem.getRemoteId();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }
}
