package unnamed;

import android.content.Context;

/**
 * The rows of an external contact who is a friend: the summary row, then the contact's rows.
 */
public class FriendContactAdapter extends ContactSummaryAdapter {

    public FriendContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }
}
