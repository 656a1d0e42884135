package unnamed;

import android.content.Context;

/** The home-school list of all parents. */
public class HomeSchoolCustomerAdapter extends CustomerGroupList {

    public HomeSchoolCustomerAdapter(Context context) {
        super(context);
    }
}
