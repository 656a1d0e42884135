package unnamed;

import android.content.Context;

/** The adapter of an attachment list: rows held by AttachmentViewHolders, taps to its listener. */
public class AttachmentAdapter extends BaseItemAdapter {

    public AttachmentAdapter() {
    }

    public AttachmentAdapter(Context context) {
        super(context);
    }
}
