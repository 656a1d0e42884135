/*
 * Limits a contact chooser's picks for a group conversation. Before each item is selected,
 * handlePreItemSelected passes multiMaxCount, the item and the current picks to isOverLimit and
 * returns that answer, so the limit set at construction applies to every selection.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

import java.util.List;

/**
 * Chooser of members for a group conversation (may be null); at most multiMaxCount of them (0: no limit).
 */
public abstract class GroupConversationChooseDataProvider extends ContactItemChooseDataProvider {

    protected final int multiMaxCount;
    protected final ConversationItem conversation;

    public GroupConversationChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, ConversationItem conversation, int multiMaxCount) {
        super(activity, params, null);
        this.multiMaxCount = multiMaxCount;
        this.conversation = conversation;
    }

    @Override
    public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedList) {
        return isOverLimit(multiMaxCount, item, selectedList);
    }
}
