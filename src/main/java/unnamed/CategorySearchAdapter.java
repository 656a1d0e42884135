package unnamed;

import android.content.Context;

/** The contacts a search in a group category finds, as rows to pick. */
public class CategorySearchAdapter extends ContactListAdapter {

    public CategorySearchAdapter(Context context) {
        super(context);
    }
}
