/*
 * Tracks at most one task listener at a time, held weakly in a static field, to learn whether the
 * user returns after leaving the watched task. registerListener replaces the current listener and
 * first tells the old one it was interrupted. onActivityChanged reports activities from other
 * tasks through onTaskSwap. This activity finishes as soon as it is created and ends tracking
 * through notifyAppResumed.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.Logger;

/**
 * 非业务性界面的跳转检测
 */
public class AppShemeTransferActivity extends SuperActivity {

    public static interface TaskListener {
        /**
         * 打断切换已遇监听
         */
        public void onInterrupt();

        /**
         * 任务切换回来
         */
        public boolean onTaskSwap(Activity activity);

        /**
         * 接收到打开新的task的请求，表明正在检测的已完成
         */
        public void onAppResume();

        /**
         * 要检测task的标识
         */
        public int getTaskId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose("AppShemeTransferActivity", "onCreate");
        finish();
        notifyAppResumed();
    }

    private static WeakReference<TaskListener> EMPTY_REF = new WeakReference<TaskListener>(
            null);
    private static WeakReference<TaskListener> currentRef = EMPTY_REF;

    public static void onActivityChanged(Activity activity) {
        if (null == activity) {
            return;
        }
        if (activity instanceof AppShemeTransferActivity) {
            return;
        }
        // The listener stays registered while activities remain in its task or while onTaskSwap
        // returns false; a true result, or a listener that is already gone, clears it.
        TaskListener listener = currentRef.get();
        if (null != listener) {
            if (activity.getTaskId() == listener.getTaskId()) {
                return;
            } else if (!listener.onTaskSwap(activity)) {
                return;
            }
        }
        currentRef = EMPTY_REF;
    }

    public static void registerListener(TaskListener listener) {
        if (null != currentRef.get()) {
            currentRef.get().onInterrupt();
        }
        currentRef = new WeakReference<AppShemeTransferActivity.TaskListener>(
                listener);
    }

    public static void notifyAppResumed() {
        TaskListener listener = currentRef.get();
        // Cleared before the callback runs, so a listener registered from inside onAppResume is
        // not wiped out afterwards.
        currentRef = EMPTY_REF;

        if (null != listener) {
            listener.onAppResume();
        }
    }

}
