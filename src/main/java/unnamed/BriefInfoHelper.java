package unnamed;

import android.app.Activity;
import android.view.View;

/** The brief profile's content: the contact detail content under the names that screen calls. */
public class BriefInfoHelper extends ContactDetailContentHelper {

    public BriefInfoHelper(Activity activity) {
        super(activity);
    }

    public View createLayout() {
        return createContentView();
    }

    public void updateSummaryView() {
        updateSummaryView2();
    }
}
