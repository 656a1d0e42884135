package unnamed;

import android.content.Context;

/** The member list of the screen that picks whom to mention: the rows of ContactListAdapter. */
public class AtUserListAdapter extends ContactListAdapter {

    public AtUserListAdapter(Context context) {
        super(context);
    }
}
