package com.tencent.wework.common.controller.base;

import android.app.Activity;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import unnamed.BackStackActivity;
import unnamed.Logger;

/**
 * 按 task 管理 Activity 的返回栈，可以清空某个 Activity 及其之上的所有 Activity。
 */
public class ActivityBackStack {
    /**
     * One stack per Activity task, keyed by getTaskId(); each stack lists entries from bottom to
     * top.
     */
    static SparseArray<ActivityTask> tasks = new SparseArray<ActivityTask>();

    private static ActivityTask getOrCreateTask(int taskId, boolean create) {
        ActivityTask task = tasks.get(taskId);
        if (task == null) {
            if (!create) {
                return null;
            }

            tasks.put(taskId, task = new ActivityTask());
        }

        // Only collected references at the top are dropped, so afterwards peek() gives a live
        // activity or the stack is empty. Stale entries lower down stay.
        trimTask(task);
        return task;
    }

    private static void trimTask(ActivityTask task) {
        if (task == null || task.isEmpty()) return;

        // peek() returns null both for an empty stack and for a collected reference, so the
        // isEmpty check is needed to end the loop.
        while (task.peek() == null) {
            task.pop();
            if (task.isEmpty()) break;
        }
    }

    /**
     * 记住一个 Activity，将其压入所在 task 的返回栈
     */
    public static final void push(BackStackActivity activity) {
        if (activity == null) return;
        int taskId = activity.getTaskId();
        ActivityTask task = getOrCreateTask(taskId, true);
        if (task != null) {
            // Pushing the same activity twice leaves two entries.
            task.push(new ActivityRef(activity));
            Logger.log("ActivityBackStack", new Object[]{"task#" + taskId, " push: ", activity});
        }
    }

    /**
     * 从所在 task 的返回栈中移除一个 Activity
     */
    public static final void pop(BackStackActivity activity) {
        if (activity == null) return;
        int taskId = activity.getTaskId();
        // create is false, so popping from an unknown task never creates an empty stack for it.
        ActivityTask task = getOrCreateTask(taskId, false);
        if (task == null || task.isEmpty()) return;

        if (task.remove(activity)) {
            Logger.log("ActivityBackStack", new Object[]{"task#" + taskId, " pop: ", activity});
        }
    }

    /**
     * 清除 activity 及其之上的所有 Activity，并通知它们 onRequestBackStackClear。
     */
    public static final void clearTo(BackStackActivity activity) {
        if (activity == null) return;

        int taskId = activity.getTaskId();
        ActivityTask task = getOrCreateTask(taskId, false);
        if (task == null || task.isEmpty()) return;
        // If activity is not in the stack, nothing is popped. Otherwise entries are popped from
        // the top down to and including it: for [A, B, C], clearTo(B) pops C, then B, and leaves
        // [A].
        if (task.contains(activity)) {
            ActivityRef topActivity = null;
            do {
                topActivity = task.pop();
                Logger.log("ActivityBackStack", new Object[]{"task#" + taskId, " clear: ", topActivity.get()});
                // Collected entries are popped without a callback.
                if (topActivity.get() != null) {
                    topActivity.get().onRequestBackStackClear();
                }

                if (topActivity.get() == activity) break;
            } while (!task.isEmpty());
        }

        // An emptied task is removed from the map.
        if (task.isEmpty()) {
            tasks.remove(taskId);
        }
    }

    /**
     * 结束 task 中所有属于 activityCls 类型的 Activity
     */
    public static final void removeActivities(int taskId, Class<? extends Activity> activityCls) {

        if (activityCls == null) return;

        ActivityTask task = tasks.get(taskId);
        if (task == null) {
            return;
        }

        // Matches are collected first and removed afterwards, because removing during the for-each
        // would throw ConcurrentModificationException.
        List<ActivityRef> removeActivities = new ArrayList<ActivityRef>();
        for (ActivityRef activityRef : task) {
            BackStackActivity activity = activityRef.get();
            if (activity == null) {
                continue;
            }

            if (activityCls.isInstance(activity)) {
                removeActivities.add(activityRef);
            }
        }

        // Entries leave the stack before finish() is called on them.
        task.removeAll(removeActivities);
        for (ActivityRef activityRef : removeActivities) {
            BackStackActivity activity = activityRef.get();
            if (activity == null) {
                continue;
            }

            Logger.log("ActivityBackStack", new Object[]{"task#" + taskId, " remove: ", activity});

            if (activity instanceof Activity) {
                ((Activity) activity).finish();
            }
        }
    }

    /**
     * Returns the classes of live activities from bottom to top. An unknown task gives an empty
     * list.
     */
    public static ArrayList<Class> getTaskActivityClasses(int taskId) {
        ArrayList<Class> classes = new ArrayList<Class>();

        ActivityTask task = tasks.get(taskId);
        if (task == null) {
            return classes;
        }

        for (ActivityRef activityRef : task) {
            BackStackActivity activity = activityRef.get();
            if (activity == null) {
                continue;
            }

            classes.add(activity.getClass());
        }

        return classes;
    }

    /**
     * A stack kept as a list whose last element is the top.
     */
    static class ActivityTask extends ArrayList<ActivityRef> {
        @Override
        public boolean contains(Object o) {
            try {
                for (ActivityRef ref : this) {
                    if (ref.equals(o)) {
                        return true;
                    }
                }

                return false;
            } catch (Exception e) {
                Logger.log("ActivityBackStack", new Object[]{"contains err: ", e});
            }

            return false;
        }

        /**
         * 当前栈顶的 Acitivty
         */
        public ActivityRef peek() {
            try {
                // An empty stack makes the index -1, which throws and yields null.
                return this.get(this.size() - 1);
            } catch (Exception e) {
            }

            return null;
        }

        /**
         * 将当前栈顶 Acitivty 弹出
         */
        public ActivityRef pop() {
            ActivityRef torc = peek();
            try {
                this.remove(this.size() - 1);
            } catch (Exception e) {
            }

            return torc;
        }

        public void push(ActivityRef activity) {
            this.add(activity);
        }

        /**
         * 从栈中移除一个特定的 Acitivty
         */
        public boolean remove(BackStackActivity activity) {
            try {
                // The search starts at the top, so the most recent matching entry is found first.
                ListIterator<ActivityRef> liter = ActivityTask.this.listIterator(ActivityTask.this.size());
                while (liter.hasPrevious()) {
                    ActivityRef item = liter.previous();
                    if (item.equals(activity)) {
                        ActivityTask.this.remove(item);
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger.log("ActivityBackStack", new Object[]{"remove err: ", e});
            }
            return false;
        }
    }

    /**
     * Holds activities weakly, so the back stack does not by itself keep an activity reachable.
     */
    static class ActivityRef extends WeakReference<BackStackActivity> {
        public ActivityRef(BackStackActivity r) {
            super(r);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (this == o) return true;

            if (o instanceof ActivityRef) {
                // Equality is by referent identity, so a reference also equals the bare activity
                // it wraps. Two cleared references compare equal.
                return this.get() == ((ActivityRef) o).get();
            }

            return this.get() == o;
        }

        @Override
        public int hashCode() {
            // The hash changes to 0 once the referent is collected.
            if (this.get() == null) {
                return 0;
            }

            return this.get().hashCode();
        }
    }
}
