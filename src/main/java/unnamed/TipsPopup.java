package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The popup of the tool tray's tips. */
public class TipsPopup {

    /** The popup is drawn with a gaussian blur behind it. */
    public static boolean gaussianBlurStyle;

    private final FrameLayout container;
    private boolean showing;
    private boolean editable;

    /** A tray over the decor view, for the conversation of the id (0 for the list itself). */
    public TipsPopup(Context context, ViewGroup decor, long conversationId) {
        this.container = new FrameLayout(context);
        container.setVisibility(View.GONE);
    }

    /** Puts the tray into the decor view, above the list it belongs to. */
    public void attach(ViewGroup decor, View anchor) {
        if (decor == null) {
            return;
        }
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        decor.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isEditable() {
        return editable;
    }

    /** The tray's items can be arranged while it is editable. */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Hides the tray; true when it was shown and is now gone. */
    public boolean dismiss(boolean animate) {
        if (!showing) {
            return false;
        }
        showing = false;
        editable = false;
        container.setVisibility(View.GONE);
        return true;
    }

    /** Hides the tray for a while (the screen goes to the background); it stays shown as state. */
    public void hideTemporarily() {
        container.setVisibility(View.GONE);
    }

    /** Takes every item out of the tray and closes it. */
    public void clear() {
        container.removeAllViews();
        dismiss(false);
    }
}
