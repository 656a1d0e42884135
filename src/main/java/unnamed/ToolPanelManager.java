package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.TopBarView;

/**
 * The tool panel that runs beside a chat in a task of its own (a drawer task of
 * ActivityTaskManager): its screens get a close button, and a floating view leads back to the
 * chat's task.
 */
public class ToolPanelManager {

    private static final String TAG = "ToolPanelManager";

    public static final ToolPanelManager instance = new ToolPanelManager();

    /** Kotlin-style access to the one manager. */
    public static final class Companion {
        public static ToolPanelManager getInstance() {
            return instance;
        }
    }

    private final FloatingHelper floatingHelper = new FloatingHelper();

    public FloatingHelper getFloatingHelper() {
        return floatingHelper;
    }

    /** The floating view is hidden while the program is in the background and shown again after. */
    public void changeFloatingViewOnForegroundChanged(Activity activity, boolean isInForeground) {
        floatingHelper.inForeground = isInForeground;
        Logger.d(TAG, "changeFloatingViewOnForegroundChanged", isInForeground, floatingHelper.isShowing());
    }

    /** A screen of a tool-panel task gets a close button on its top bar. */
    public void checkAndInjectCloseButtonOnTopBar(Activity activity) {
        View topBar = activity == null ? null : activity.findViewById(2131304652);
        if (topBar instanceof TopBarView) {
            checkAndInjectCloseButtonWithTopBar(activity, (TopBarView) topBar);
        }
    }

    /** The close button ends the tool-panel task and brings the chat's task to the front. */
    public void checkAndInjectCloseButtonWithTopBar(final Activity activity, TopBarView topBarView) {
        if (activity == null || topBarView == null || !ActivityTaskManager.instance.hasTask(activity.getTaskId())) {
            return;
        }
        topBarView.setButton5(null, ResourceUtil.getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingHelper.moveBindTaskToFront(activity);
                activity.finishAndRemoveTask();
            }
        });
    }

    /** The floating view that leads back to the chat's task. */
    public static class FloatingHelper {
        private boolean visible;
        private boolean hidden;
        private boolean inForeground = true;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void hideFloatingView(boolean hide) {
            hidden = hide;
        }

        /** Shown: made visible, not hidden, and the program in the foreground. */
        public boolean isShowing() {
            return visible && !hidden && inForeground;
        }

        /** Brings the main screen's task (where the chat runs) to the front. */
        public void moveBindTaskToFront(Context context) {
            int taskId = ActivityTaskManager.instance.getTaskId();
            if (context == null || taskId < 0) {
                return;
            }
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                manager.moveTaskToFront(taskId, 0);
            }
        }
    }
}
