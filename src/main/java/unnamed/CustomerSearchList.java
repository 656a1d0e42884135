package unnamed;

import android.content.Context;

/** The customers found by a search, as a list to pick from. */
public class CustomerSearchList extends CustomerSelectList {

    public CustomerSearchList(Context context) {
        super(context);
    }
}
