package unnamed;

import android.content.Context;

/** The login user's customers, as a list to pick from. */
public class ContactCustomerListView extends CustomerSelectList {

    public ContactCustomerListView(Context context) {
        super(context);
    }
}
