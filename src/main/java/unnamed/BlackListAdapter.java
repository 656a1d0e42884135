package unnamed;

import android.content.Context;

/** The rows of the mail blacklist: one per blocked address, showing the address. */
public class BlackListAdapter extends IndexAdapter<BlackListItem> {

    private final Context context;

    public BlackListAdapter(Context context) {
        this.context = context;
    }
}
