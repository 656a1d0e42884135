package unnamed;

import android.content.Context;

/** The grid of approval groups (and work log templates): each cell an icon over a title. */
public class ApprovalGroupGridAdapter extends BaseApprovalGroupGridAdapter {

    public ApprovalGroupGridAdapter(Context context) {
        super(context);
    }
}
