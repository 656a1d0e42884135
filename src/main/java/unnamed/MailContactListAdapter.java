package unnamed;

import android.content.Context;

/** The mail contacts of a conversation, as rows to pick. */
public class MailContactListAdapter extends ContactListAdapter {

    public MailContactListAdapter(Context context) {
        super(context);
    }
}
