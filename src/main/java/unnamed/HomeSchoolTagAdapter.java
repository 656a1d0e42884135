package unnamed;

import android.content.Context;

/** The home-school list of parents filtered by tags. */
public class HomeSchoolTagAdapter extends CustomerTagList {

    public HomeSchoolTagAdapter(Context context) {
        super(context);
    }
}
