package unnamed;

import android.content.Context;

/** The rows of the sub-admin's corp manager screen, shown like the admin's. */
public class SubAdminItemAdapter extends ManagerItemAdapter {

    public SubAdminItemAdapter(Context context) {
        super(context);
    }
}
