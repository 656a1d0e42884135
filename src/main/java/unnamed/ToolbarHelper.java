package unnamed;

import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;

/** The top bar pieces of the customer group main screen. */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    /** The notice bar; see CustomerUiUtil.refreshTopBarState. */
    public static void bindNoticeBar(boolean fromList, SuperActivity activity, LinearLayout noticeLayout,
            ConfigurableTextView noticeText, boolean clickable, Runnable onNoticeClicked) {
        CustomerUiUtil.refreshTopBarState(fromList, activity, noticeLayout, noticeText, clickable, onNoticeClicked);
    }

    /** Whether the menu button's extra dot is off; it is shown. */
    public static boolean isMenuExtraDisabled() {
        return false;
    }

    /** Whether the group QR code intro entry is offered; it is. */
    public static boolean isQrEntryEnabled() {
        return true;
    }
}
