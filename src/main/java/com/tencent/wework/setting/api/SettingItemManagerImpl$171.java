/*
 * Debug switch handler that forces app brand support on or off. On an unsupported system version
 * it shows a toast and returns before changing anything. Otherwise it saves the forced setting,
 * shows progress tied to a ResolveTask, and calls WxAppBoot_forceKillAllAppBrandInMainProc. It
 * finishes the task two seconds later.
 */
package com.tencent.wework.setting.api;

import com.tencent.wework.R;
import android.app.Activity;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;

import unnamed.SettingItemManagerImpl;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class SettingItemManagerImpl$171 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$171(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(final Activity activity, boolean isOpen) {
        if (AppBrandLaunchConfig.isSystemVersionNotSupport()) {
            ToastUtil.showText(ResourceUtil.getString(R.string.fs9), 0);
            return;
        }
        AppBrandLaunchConfig.setAppbrandSupportForce(isOpen);
        // Final so the delayed Runnable can finish it; showProgress ties the progress display to
        // this task until finish runs.
        final DebugItemFactory.ResolveTask task = new DebugItemFactory.ResolveTask();
        SettingItemManagerImpl.showProgress(activity, task);
        IWxAppApi.get().WxAppBoot_forceKillAllAppBrandInMainProc();
        // Give the app brand processes time to shut down before finishing
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.finish();
            }
        }, 2000L);
    }
}
