package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerGroupList. */
public class OtherCustomerGroupList extends CustomerGroupList {

    public OtherCustomerGroupList(Context context) {
        super(context);
    }
}
