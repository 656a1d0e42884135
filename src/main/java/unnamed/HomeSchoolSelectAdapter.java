package unnamed;

import android.content.Context;

/** The home-school parent list (the main selectable list of parents). */
public class HomeSchoolSelectAdapter extends CustomerSelectList {

    public HomeSchoolSelectAdapter(Context context) {
        super(context);
    }
}
