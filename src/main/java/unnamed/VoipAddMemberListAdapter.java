package unnamed;

import android.content.Context;

import com.tencent.wework.contact.model.ContactItem;

/**
 * The member list of the screen that adds members to a meeting: the rows of MemberListAdapter,
 * and the picked rows may not outnumber the corp's limit of meeting members (no limit while the
 * corp's limit is not known).
 */
public class VoipAddMemberListAdapter extends MemberListAdapter {

    public VoipAddMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isSelectionLimitReached() {
        int max = MemberFlags.getVoipMeetingMaxMembers();
        if (max <= 0) {
            return false;
        }
        int checked = 0;
        for (ContactItem item : mItems) {
            if (item != null && item.checked) {
                checked++;
            }
        }
        return checked >= max;
    }
}
