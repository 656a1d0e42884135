package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Which tasks hold this program's screens: a screen started from a task not among them needs a
 * task of its own.
 */
public final class ActivityTaskManager {
    public static final ActivityTaskManager instance = new ActivityTaskManager();

    /** The task of the main screen; -1 until it is recorded. */
    private int mainTaskId = -1;
    /** The tasks opened for drawer screens (documents, customer service, ...). */
    private final Set<Integer> drawerTasks = new HashSet<>();
    /** The report id of the drawer screen last opened for each conversation. */
    private final Map<Long, Integer> drawerReportIds = new HashMap<>();

    private ActivityTaskManager() {
    }

    /** Records the task of the main screen. */
    public synchronized void setTaskId(int taskId) {
        mainTaskId = taskId;
    }

    public synchronized int getTaskId() {
        return mainTaskId;
    }

    /** Records the task a drawer screen of this class runs in, when it is not the main task. */
    public synchronized void checkAndRecordDrawerActivity(Class<? extends Activity> activityClass, int taskId) {
        if (activityClass != null && taskId >= 0 && taskId != mainTaskId) {
            drawerTasks.add(taskId);
        }
    }

    /** Whether the task with this id was opened for a drawer screen. */
    public synchronized boolean hasTask(int taskId) {
        return drawerTasks.contains(taskId);
    }

    /** Forgets the drawer task of an activity that goes back (its task ends with it). */
    public synchronized void preTaskActivityBack(Activity activity) {
        if (activity != null && activity.isTaskRoot()) {
            drawerTasks.remove(activity.getTaskId());
        }
    }

    /** Records the report id of the drawer screen opened for a conversation. */
    public synchronized void recordDrawerActivityReportId(long conversationId, int reportId) {
        drawerReportIds.put(conversationId, reportId);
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
