package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** Touch helpers for small views: a wider tap area, and the view's rectangle on screen. */
public final class ImageViewUtils {

    private ImageViewUtils() {
    }

    /**
     * Widens the view's tap area by extra pixels on each side, through a TouchDelegate on its
     * parent, once the view is laid out. The drawn size stays as it is.
     */
    public static void expandTouchArea(final View view, final int extra) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                area.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }

    public static void setIconPadding(View view, int extra) {
        expandTouchArea(view, extra);
    }

    public static void setCornerRadius(View view, int extra) {
        expandTouchArea(view, extra);
    }

    public static void applyDimension(View view, int extra) {
        expandTouchArea(view, extra);
    }

    /** The view's rectangle in screen coordinates. */
    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
