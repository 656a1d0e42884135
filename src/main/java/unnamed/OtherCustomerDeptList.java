package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerDeptList. */
public class OtherCustomerDeptList extends CustomerDeptList {

    public OtherCustomerDeptList(Context context) {
        super(context);
    }
}
