package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Which tasks hold this program's screens: a screen started from a task not among them needs a
 * task of its own.
 */
public final class ActivityTaskManager {
    public static final ActivityTaskManager instance = new ActivityTaskManager();

    private ActivityTaskManager() {
    }

    /** Whether the task with this id is one of the program's own tasks. */
    public boolean inTaskList(int taskId) {
        Context context = ResourceUtil.appContext;
        if (context == null || taskId < 0) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.AppTask task : tasks) {
            try {
                if (task.getTaskInfo().persistentId == taskId) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                // the task went away while we looked
            }
        }
        return false;
    }
}
