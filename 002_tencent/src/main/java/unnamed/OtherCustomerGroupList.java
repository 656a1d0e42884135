package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerGroupList. */
public class eqv extends CustomerGroupList {

    public eqv(Context context) {
        super(context);
    }
}
