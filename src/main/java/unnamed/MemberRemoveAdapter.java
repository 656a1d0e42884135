package unnamed;

import android.content.Context;

/** The members of a group a manager may remove, as contact rows to pick. */
public class MemberRemoveAdapter extends ContactListAdapter {

    public MemberRemoveAdapter(Context context) {
        super(context);
    }
}
