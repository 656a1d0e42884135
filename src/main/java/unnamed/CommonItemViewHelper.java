package unnamed;

import com.tencent.wework.common.views.CommonItemView;

/** Sets up the dividers of a CommonItemView row. */
public final class CommonItemViewHelper {

    private CommonItemViewHelper() {
    }

    /** Shows or hides the top and bottom dividers and sets their types. */
    public static void applyStyle(CommonItemView view, boolean topDividerShown, boolean bottomDividerShown,
            int topDividerType, int bottomDividerType) {
        view.setTopDividerShown(topDividerShown);
        view.setBottomDividerShown(bottomDividerShown);
        view.setTopDividerType(topDividerType);
        view.setBottomDividerType(bottomDividerType);
    }
}
