package unnamed;

import android.content.Context;

/**
 * The detail rows of a contact opened from a group chat: the summary row on top, the contact's
 * rows, and the group conversation the contact was opened from.
 */
public class ContactDetailAdapter extends ContactSummaryAdapter {

    private long mConversationId;

    public ContactDetailAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }

    public void setConversationId(long conversationId) {
        mConversationId = conversationId;
    }

    public long getConversationId() {
        return mConversationId;
    }
}
