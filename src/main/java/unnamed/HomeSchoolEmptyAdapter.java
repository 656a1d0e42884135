package unnamed;

import android.content.Context;

/** The home-school list of parents filtered by department (class). */
public class HomeSchoolEmptyAdapter extends CustomerDeptList {

    public HomeSchoolEmptyAdapter(Context context) {
        super(context);
    }
}
