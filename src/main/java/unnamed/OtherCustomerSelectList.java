package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerSelectList. */
public class OtherCustomerSelectList extends CustomerSelectList {

    public OtherCustomerSelectList(Context context) {
        super(context);
    }
}
