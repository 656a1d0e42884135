package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-screen popup window that shows the given content view. */
public class PopupWindowHelper {

    private final PopupWindow window;

    public PopupWindowHelper(View content) {
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows the popup over the window of the anchor view. */
    public void showAt(View anchor) {
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        window.dismiss();
    }
}
