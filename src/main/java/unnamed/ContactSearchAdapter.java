package unnamed;

import android.content.Context;

/** The search results of the not-joined members list, picked as in the list itself. */
public class ContactSearchAdapter extends NonactivatedContactListAdapter {

    public ContactSearchAdapter(Context context) {
        super(context);
    }
}
