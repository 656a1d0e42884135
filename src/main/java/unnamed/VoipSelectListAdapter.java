package unnamed;

import android.content.Context;

/** The member list of the screen that picks members for a call: the rows of MemberListAdapter. */
public class VoipSelectListAdapter extends MemberListAdapter {

    public VoipSelectListAdapter(Context context) {
        super(context);
    }
}
