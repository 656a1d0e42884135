/*
 * Shows one popup, holding an exit item, dropped under an anchor view. The window is built on the
 * first show with a non-null anchor and reused afterwards. A tap on the item dismisses the popup
 * and then asks the configured room to exit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.wework.R;

/** The "more" popup of a call screen, under its button: one action, leaving the room. */
public class MorePopup {

    private final MorePopupConfig mConfig;
    private PopupWindow mWindow;

    public MorePopup(MorePopupConfig config) {
        mConfig = config;
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show(View anchor) {
        if (anchor == null) {
            return;
        }
        // The exit item takes its context from the first anchor shown with.
        if (mWindow == null) {
            TextView exitItem = new TextView(anchor.getContext());
            exitItem.setText(R.string.multitalk_more_exit);
            exitItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    if (mConfig != null && mConfig.room != null) {
                        mConfig.room.exitRoom();
                    }
                }
            });
            // Focusable (the last argument is true) and outside-touchable, so a touch outside
            // closes it.
            mWindow = new PopupWindow(exitItem, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mWindow.setOutsideTouchable(true);
        }
        mWindow.showAsDropDown(anchor);
    }

    public void dismissDialog() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }
}
