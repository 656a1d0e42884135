/*
 * Builds drawables from an icon resource or a color, either plain or as a selector whose pressed
 * state is drawn at half alpha. The instance methods forward to the static builders with alpha 0f,
 * which leaves the drawable's own alpha as it is.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds tinted icons, color backgrounds and their pressed-state selectors. */
public class ThemeResourceManager {
    public static final ThemeResourceManager INSTANCE = new ThemeResourceManager();
    public static final ThemeResourceManager instance = INSTANCE;

    public Drawable getDrawable(Context context, int resId) {
        return getIconDrawable(this, context, resId, 0f, 0, null);
    }

    public Drawable createBackground(Context context, int color) {
        return getColorSelector(this, context, color, 0f, 0, null);
    }

    public static Drawable getIconDrawable(ThemeResourceManager manager, Context context, int resId, float alpha, int mask, Object marker) {
        // mutate gives this drawable its own state, so setAlpha does not change other drawables
        // loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        // An alpha of 0f or below keeps the current alpha; 0.5f gives setAlpha((int) 127.5) = 127.
        if (alpha > 0f) {
            drawable.setAlpha((int) (alpha * 255));
        }
        return drawable;
    }

    public static Drawable getIconSelector(ThemeResourceManager manager, Context context, int resId, float alpha, int mask, Object marker) {
        StateListDrawable selector = new StateListDrawable();
        // The pressed state goes in first because a StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        selector.addState(new int[]{android.R.attr.state_pressed}, getIconDrawable(manager, context, resId, 0.5f, mask, marker));
        selector.addState(new int[]{}, getIconDrawable(manager, context, resId, alpha, mask, marker));
        return selector;
    }

    public Drawable getColorDrawable(Context context, int color, float alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (alpha > 0f) {
            drawable.setAlpha((int) (alpha * 255));
        }
        return drawable;
    }

    public static Drawable getColorSelector(ThemeResourceManager manager, Context context, int color, float alpha, int mask, Object marker) {
        StateListDrawable selector = new StateListDrawable();
        // Added before the default entry for the same first-match reason.
        selector.addState(new int[]{android.R.attr.state_pressed}, manager.getColorDrawable(context, color, 0.5f));
        selector.addState(new int[]{}, manager.getColorDrawable(context, color, alpha));
        return selector;
    }
}
