package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens and closes, from the height the window loses
 * at the bottom (at least KeyboardHelper.minKeyboardHeight counts as a keyboard).
 */
public final class KeyboardUtil {

    /** Hears the keyboard open (with its height) and close (with its last height). */
    public interface KeyboardListener {
        void onKeyboardShow(int keyboardHeightInPx);

        void onKeyboardHide(int lastKeyboardHeightInPx);
    }

    private KeyboardUtil() {
    }

    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                boolean shown = height >= KeyboardHelper.minKeyboardHeight;
                if (shown && height != lastHeight) {
                    lastHeight = height;
                    KeyboardHelper.setKeyboardHeight(height);
                    listener.onKeyboardShow(height);
                } else if (!shown && lastHeight > 0) {
                    int last = lastHeight;
                    lastHeight = 0;
                    listener.onKeyboardHide(last);
                }
            }
        });
    }
}
