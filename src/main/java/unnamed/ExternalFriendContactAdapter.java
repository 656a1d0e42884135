package unnamed;

import android.content.Context;

/** The detail rows of an external user who is a friend, with the node of the user's corp. */
public class ExternalFriendContactAdapter extends ContactAdapter {

    private ContactDetailItem mExternalNode;

    public ExternalFriendContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }

    public void setExternalNode(ContactDetailItem node) {
        mExternalNode = node;
    }

    public ContactDetailItem getExternalNode() {
        return mExternalNode;
    }
}
