package unnamed;

import android.app.Activity;
import android.view.View;

/** Style of the confirm-style pages: a light status bar, so its icons are drawn dark. */
public class ActivityStyleHelper {

    public static void setupStyle(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
