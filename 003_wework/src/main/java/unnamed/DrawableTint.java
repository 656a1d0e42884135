package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/** Tints drawables on every platform version (the support library's DrawableCompat). */
public final class DrawableTint {

    private DrawableTint() {
    }

    /** The drawable in a form that can be tinted. */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
