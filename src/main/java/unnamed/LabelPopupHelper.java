package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A small popup (e.g. the tip over picked labels) shown above a view. */
public final class LabelPopupHelper {

    private LabelPopupHelper() {
    }

    /**
     * Where a popup with content should show to sit on top of anchor: {x, y} on the screen, x at
     * anchor's left, y so that content's bottom meets anchor's top.
     */
    public static int[] getPopupLocation(View anchor, View content) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = 0;
        if (content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = content.getMeasuredHeight();
        }
        return new int[]{location[0], location[1] - height};
    }

    /** Builds the popup: its content, the view it belongs to, and what happens on dismiss. */
    public static class LabelPopupBuilder {
        private final Context context;
        /** The view the popup is shown over (the caller places it, see getPopupLocation). */
        private View anchor;
        private View content;
        private PopupWindow.OnDismissListener dismissListener;

        public LabelPopupBuilder(Context context) {
            this.context = context;
        }

        public View getAnchorView() {
            return anchor;
        }

        public LabelPopupBuilder setAnchorView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public LabelPopupBuilder setContentView(View content) {
            this.content = content;
            return this;
        }

        public LabelPopupBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** The popup, wrapping its content; it closes on a touch outside. */
        public PopupWindow build() {
            PopupWindow popup = new PopupWindow(content != null ? content : new View(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(dismissListener);
            return popup;
        }

        /** Builds the popup and shows it on top of the anchor view. */
        public PopupWindow show() {
            PopupWindow popup = build();
            if (anchor != null) {
                int[] location = getPopupLocation(anchor, popup.getContentView());
                popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, location[0], location[1]);
            }
            return popup;
        }
    }
}
