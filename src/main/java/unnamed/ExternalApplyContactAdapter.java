package unnamed;

import android.content.Context;

/** The detail rows of an external contact who applied to be added. */
public class ExternalApplyContactAdapter extends ContactAdapter {

    public ExternalApplyContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }
}
