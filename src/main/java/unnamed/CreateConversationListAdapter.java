package unnamed;

import android.content.Context;

/**
 * The contact list of the screen that starts a new conversation: the member rows of
 * MemberListAdapter, whose pick starts the conversation.
 */
public class CreateConversationListAdapter extends MemberListAdapter {

    public CreateConversationListAdapter(Context context) {
        super(context);
    }
}
