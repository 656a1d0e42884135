package unnamed;

import android.content.Context;

/** The list of the other members' customers (see EnterpriseOtherCustomerListFragment), after CustomerSelectList. */
public class equ extends CustomerSelectList {

    public equ(Context context) {
        super(context);
    }
}
