/*
 * Click callback that calls SettingItemManagerImpl.runImmediateAction at once and schedules
 * runDelayedAction through ThreadUtil. Both calls act on the manager held in this$0.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;
import unnamed.ThreadUtil;

public class SettingItemManagerImpl$22 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    /**
     * Inner Runnable that reaches the enclosing callback's this$0 in order to call
     * runDelayedAction when it runs.
     */
    class DelayedAction implements Runnable {
        DelayedAction() {
        }

        public void run() {
            SettingItemManagerImpl.runDelayedAction(SettingItemManagerImpl$22.this.this$0);
        }
    }

    public SettingItemManagerImpl$22(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity context) {
        // The second action follows one second after the first
        ThreadUtil.runDelayed(new DelayedAction(), 1000);
        // The delayed action is scheduled before this call, so the delay starts at the click, not
        // at the end of the immediate action.
        SettingItemManagerImpl.runImmediateAction(this.this$0);
    }
}
