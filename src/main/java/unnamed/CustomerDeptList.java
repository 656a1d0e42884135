package unnamed;

import android.content.Context;

/** The corp's customers followed by the chosen departments, as a list to pick from. */
public class CustomerDeptList extends CustomerSelectList {

    public CustomerDeptList(Context context) {
        super(context);
    }
}
