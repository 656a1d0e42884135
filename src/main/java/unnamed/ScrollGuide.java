package unnamed;

import android.view.View;

import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;

/** The guide row at the top of the customer-service scroll view: shown with a text, or hidden. */
public class ScrollGuide {

    private final SpecialCustomerServiceScrollView scrollView;

    public ScrollGuide(SpecialCustomerServiceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /** Shows the row with the text when forced (an empty text hides it), then scrolls down by offsetDp. */
    public void setup(boolean force, int offsetDp, String text) {
        scrollView.setForceEntryStyle(force, text);
        if (offsetDp > 0) {
            scrollView.scrollTo(0, ResourceUtil.dp2px(offsetDp));
        }
    }

    /** Sets the visibility of the guide row only, or (entryOnly false) of the whole scroll view. */
    public void setVisibility(int visibility, boolean entryOnly) {
        View entry = scrollView.getCustomerServiceEntryView();
        if (entryOnly && entry != null) {
            entry.setVisibility(visibility);
        } else {
            scrollView.setVisibility(visibility);
        }
    }
}
