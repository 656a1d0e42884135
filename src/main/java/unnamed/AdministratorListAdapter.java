package unnamed;

import android.content.Context;

/** The administrators of the enterprise, as contact rows. */
public class AdministratorListAdapter extends ContactListAdapter {

    public AdministratorListAdapter(Context context) {
        super(context);
    }
}
