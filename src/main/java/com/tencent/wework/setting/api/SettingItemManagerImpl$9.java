/*
 * Click callback that hands the tapped activity and a Runnable to the hot-load service's
 * createlibso加载方式OnClick. The Runnable calls the static
 * SettingItemManagerImpl.onLibSoLoadModeChanged with that activity and null.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.hotload.api.IHotLoad$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$9 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$9(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    /**
     * activity is final so the anonymous Runnable can capture it. When the Runnable runs is up to
     * the hot-load service.
     */
    @Override
    public void onClick(final Activity activity) {
        IHotLoad$_CC.get().createlibso加载方式OnClick(activity, new Runnable() {

            @Override
            public void run() {
                SettingItemManagerImpl.onLibSoLoadModeChanged(activity, null);
            }
        });
    }
}
