package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Ties view models of the call screens to the views of a layout: finds the view by id and hands
 * it to the model; moves views between parents; the black mask shown while the screen is off.
 */
public class ViewBinder {

    /** Hands the view with the id under root to the model; nothing when either is missing. */
    public static boolean bind(View root, Bindable<?> bindable, int id) {
        if (root == null || bindable == null) {
            return false;
        }
        View view = root.findViewById(id);
        if (view == null) {
            Logger.w("ViewBinder", "bind: no view ", id);
            return false;
        }
        bindable.bindView(view);
        return true;
    }

    public static boolean bindInRoot(View root, Bindable<?> bindable, int id) {
        return bind(root, bindable, id);
    }

    /** Binds to the view with the id in the first of the roots that holds one. */
    public static boolean bindInViews(Bindable<?> bindable, int id, View[] roots) {
        if (bindable == null || roots == null) {
            return false;
        }
        for (View root : roots) {
            View view = root == null ? null : root.findViewById(id);
            if (view != null) {
                bindable.bindView(view);
                return true;
            }
        }
        return false;
    }

    public static void detach(View view) {
        removeFromParent(view);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** A black view that swallows touches; hidden until showScreenOffMask shows it. */
    public static ImageView createScreenOffMask(Activity activity) {
        ImageView mask = new ImageView(activity);
        mask.setBackgroundColor(Color.BLACK);
        mask.setClickable(true);
        mask.setVisibility(View.GONE);
        return mask;
    }

    /**
     * Shows or hides the mask over the container with the id (the window's content when it has
     * none), adding it there first.
     */
    public static void showScreenOffMask(boolean enable, ImageView mask, Activity activity, int containerId) {
        if (mask == null || activity == null) {
            return;
        }
        if (mask.getParent() == null) {
            View container = activity.findViewById(containerId);
            if (!(container instanceof ViewGroup)) {
                container = activity.findViewById(android.R.id.content);
            }
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).addView(mask, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mask.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            mask.bringToFront();
        }
    }
}
