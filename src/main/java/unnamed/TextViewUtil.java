package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Sets the text of a TextView and the icon drawn left of it, doing nothing for a missing view.
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Puts the drawable left of the text, padding pixels away; with withBounds the drawable is
     * given its own size first. A null drawable removes the icon.
     */
    public static void setLeftDrawable(TextView view, Drawable drawable, int padding, boolean withBounds) {
        if (view == null) {
            return;
        }
        if (drawable != null && withBounds) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawables(drawable, null, null, null);
        view.setCompoundDrawablePadding(padding);
    }

    public static void setIconDrawable(TextView view, Drawable drawable, int padding, boolean withBounds) {
        setLeftDrawable(view, drawable, padding, withBounds);
    }

    public static void setDrawable(TextView view, Drawable drawable, int padding, boolean withBounds) { setIconDrawable(view, drawable, padding, withBounds); }

    /** Puts the drawable resource left of the text; 0 removes the icon. */
    public static void setIconResource(TextView view, int drawableRes, int padding) {
        if (view == null) {
            return;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        view.setCompoundDrawablePadding(padding);
    }

    public static void setDrawableRes(TextView view, int drawableRes, int padding) { setIconResource(view, drawableRes, padding); }
}
