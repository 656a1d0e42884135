package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Which task each screen class runs in, the conversation a task was opened for, the task last
 * resumed, and the view a new screen animates from.
 */
public final class TaskStackManager {

    private static final String TAG = "TaskStackManager";

    public static final TaskStackManager instance = new TaskStackManager();

    private final Map<Class<?>, Integer> mClassTasks = new HashMap<>();
    private final Map<Integer, Long> mTaskConversations = new HashMap<>();
    private WeakReference<View> mAnchorView;
    private int mResumedTaskId = -1;

    private TaskStackManager() {
    }

    public synchronized void registerClass(Class<?> cls, int taskId) {
        mClassTasks.put(cls, taskId);
    }

    public synchronized void unregisterClass(Class<?> cls) {
        mClassTasks.remove(cls);
    }

    /** Forgets the activity: its class entry in its task, and the anchor view when it is one of its views. */
    public synchronized void unregisterActivity(Activity activity) {
        Integer taskId = mClassTasks.get(activity.getClass());
        if (taskId != null && taskId == activity.getTaskId()) {
            mClassTasks.remove(activity.getClass());
        }
        View anchor = getAnchorView();
        if (anchor != null && anchor.getContext() == activity) {
            mAnchorView = null;
        }
    }

    public synchronized void bindConversation(int taskId, long conversationId) {
        mTaskConversations.put(taskId, conversationId);
    }

    /** Drops what is kept for the task: its conversation and the classes registered in it. */
    public synchronized void removeTask(int taskId) {
        mTaskConversations.remove(taskId);
        Iterator<Map.Entry<Class<?>, Integer>> it = mClassTasks.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == taskId) {
                it.remove();
            }
        }
        if (mResumedTaskId == taskId) {
            mResumedTaskId = -1;
        }
    }

    public synchronized void onTaskResume(int taskId) {
        mResumedTaskId = taskId;
        Logger.d(TAG, "onTaskResume", taskId);
    }

    public synchronized void setAnchorView(View view) {
        mAnchorView = view == null ? null : new WeakReference<>(view);
    }

    public synchronized View getAnchorView() {
        return mAnchorView == null ? null : mAnchorView.get();
    }

    /** How many activities the task of this program holds; 0 when it is not found. */
    public static int getTaskCount(Context context, int taskId) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return 0;
        }
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null && info.taskId == taskId) {
                return info.numActivities;
            }
        }
        return 0;
    }
}
