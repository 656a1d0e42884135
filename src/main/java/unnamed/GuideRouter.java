package unnamed;

import android.app.Activity;

/**
 * Where the guide screen's "next" button leads. The part that owns the next screen sets the
 * navigator; until then the button only closes the guide.
 */
public final class GuideRouter {

    public static final GuideRouter instance = new GuideRouter();

    /** Opens the screen that follows a guide. */
    public interface Navigator {
        void navigate(Activity activity);
    }

    private static final Navigator CLOSE_GUIDE = new Navigator() {
        @Override
        public void navigate(Activity activity) {
            activity.finish();
        }
    };

    private volatile Navigator navigator;

    private GuideRouter() {
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public Navigator getNavigator() {
        Navigator current = navigator;
        return current != null ? current : CLOSE_GUIDE;
    }
}
