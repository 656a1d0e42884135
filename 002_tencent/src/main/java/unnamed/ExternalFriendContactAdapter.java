package unnamed;

import android.content.Context;

/** The detail rows of an external user who is a friend, with the node of the user's corp. */
public class ExternalFriendContactAdapter extends ContactAdapter {

    private ContactListItem2 mExternalNode;

    public ExternalFriendContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }

    public void setExternalNode(ContactListItem2 node) {
        mExternalNode = node;
    }

    public ContactListItem2 getExternalNode() {
        return mExternalNode;
    }
}
