package unnamed;

import android.content.Context;

/**
 * The grid of a group's members (such as its admins) on the group's screens.
 */
public class GroupMemberAdapter extends BaseMemberAdapter {

    public GroupMemberAdapter(Context context) {
        super(context);
    }
}
