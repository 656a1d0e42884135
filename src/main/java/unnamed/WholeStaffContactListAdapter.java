package unnamed;

import android.content.Context;

/** The contact list of the whole-staff add-member screen: the rows of MemberListAdapter. */
public class WholeStaffContactListAdapter extends MemberListAdapter {

    public WholeStaffContactListAdapter(Context context) {
        super(context);
    }
}
