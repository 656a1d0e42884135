package unnamed;

import android.content.Context;

/** The member list of the screen that picks the receiver of a red envelope: the rows of ContactListAdapter. */
public class RedEnvelopContactListAdapter extends ContactListAdapter {

    public RedEnvelopContactListAdapter(Context context) {
        super(context);
    }
}
