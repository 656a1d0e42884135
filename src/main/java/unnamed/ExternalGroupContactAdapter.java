package unnamed;

import android.content.Context;

/** The contact list of the screen that adds members to an external group: the rows of MemberListAdapter. */
public class ExternalGroupContactAdapter extends MemberListAdapter {

    public ExternalGroupContactAdapter(Context context) {
        super(context);
    }
}
