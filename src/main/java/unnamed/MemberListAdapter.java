package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Collection;

/**
 * The contact list of the screens that add members to a conversation: the rows of
 * ContactListAdapter, and the pick is taken when at least one member is picked.
 */
public class MemberListAdapter extends ContactListAdapter implements MemberSelector {

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean onMembersSelected(Activity activity, Collection<ContactItem> members) {
        return members != null && !members.isEmpty();
    }
}
