package unnamed;

import android.content.res.Resources;

/** Remembers the soft keyboard's height; a covered height above the minimum counts as the keyboard. */
public class KeyboardHelper {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /** Least covered height (px) that counts as a shown keyboard. */
    public static final int MIN_KEYBOARD_HEIGHT = (int) (100 * DENSITY);
    public static int minKeyboardHeight = MIN_KEYBOARD_HEIGHT;
    /** The same least height, under the name layout listeners compare against. */
    public static final int KEYBOARD_THRESHOLD = MIN_KEYBOARD_HEIGHT;

    /** Used until a real height has been seen. */
    private static final int DEFAULT_KEYBOARD_HEIGHT = (int) (260 * DENSITY);

    private static int keyboardHeight;

    public static void setKeyboardHeight(int height) {
        if (height > 0) {
            keyboardHeight = height;
        }
    }

    /** The last height seen, or a usual height before any was seen. */
    public static int getKeyboardHeight() {
        return keyboardHeight > 0 ? keyboardHeight : DEFAULT_KEYBOARD_HEIGHT;
    }
}
