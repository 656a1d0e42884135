package unnamed;

import android.content.Context;

/**
 * Makes the GestureHelper of a view.
 */
public final class GestureHelperFactory {
    private GestureHelperFactory() {
    }

    public static GestureHelper create(Context context, GestureListener listener) {
        return new GestureHelper(context, listener);
    }
}
