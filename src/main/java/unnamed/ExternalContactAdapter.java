package unnamed;

import android.content.Context;

/** The detail rows of an external contact: the summary row, then the contact's rows. */
public class ExternalContactAdapter extends ContactSummaryAdapter {

    public ExternalContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }
}
