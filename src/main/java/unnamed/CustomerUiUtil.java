package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * The notice bar at the top of the customer group screens. No notice source is known here, so
 * the bar shows only when its text view already holds text; a tap on it runs onNoticeClicked.
 */
public final class CustomerUiUtil {

    private CustomerUiUtil() {
    }

    public static void refreshTopBarState(boolean fromList, SuperActivity activity, LinearLayout noticeLayout,
            ConfigurableTextView noticeText, boolean clickable, final Runnable onNoticeClicked) {
        if (noticeLayout == null) {
            return;
        }
        boolean hasNotice = noticeText != null && !StringUtil.isEmpty(String.valueOf(noticeText.getText()));
        noticeLayout.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        if (clickable && onNoticeClicked != null) {
            noticeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoticeClicked.run();
                }
            });
        }
    }

    /** Whether the left top bar is hidden; these screens always show it. */
    public static boolean isLeftTopBarHidden() {
        return false;
    }
}
