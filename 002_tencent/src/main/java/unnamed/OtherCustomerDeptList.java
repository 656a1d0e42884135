package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerDeptList. */
public class eqt extends CustomerDeptList {

    public eqt(Context context) {
        super(context);
    }
}
