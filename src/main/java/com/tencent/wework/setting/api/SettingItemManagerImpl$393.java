/*
 * Debug click callback that opens a JS SDK demo page bundled in the app's assets in the
 * authenticated web activity. The title comes from a string resource, and both query parameters
 * are fixed literals.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.web.api.IWeb$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$393 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$393(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeb$_CC.get().startWebActivityForAuth(ResourceUtil.getString(2131825335), "file:///android_asset/jsapi/jWeixinDemo.html?ddd=33&dfdsfs=22");
    }
}
