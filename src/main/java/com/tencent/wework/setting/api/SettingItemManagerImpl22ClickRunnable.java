/*
 * Adapts its owner to Runnable so that running it triggers the owner's DelayedAction.
 */
package com.tencent.wework.setting.api;

public final class SettingItemManagerImpl22ClickRunnable implements Runnable {
    private final SettingItemManagerImpl$22 owner;

    public SettingItemManagerImpl22ClickRunnable(SettingItemManagerImpl$22 settingItemManagerImpl$22) {
        this.owner = settingItemManagerImpl$22;
    }

    @Override
    public final void run() {
        // A new DelayedAction is created as an inner instance bound to the held owner, and it runs
        // at once on the calling thread.
        this.owner.new DelayedAction().run();
    }
}
