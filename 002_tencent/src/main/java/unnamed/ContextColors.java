package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Colours of the resources, themed by the context. */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
