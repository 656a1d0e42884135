/*
 * On click, reads a JSON route config from a fixed file on external storage and hands it to the
 * IWxAppApi service. It then shows a success or failure toast depending on the boolean that call
 * returns.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.common.utils.FileUtil;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$187 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$187(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        if (IWxAppApi$_CC.get().NoWxCgiProxyConfig_updateJsonConfig(FileUtil.readFileAsString("/sdcard/wxa-cgi-route.json"))) {
            ToastUtil.showToast("加载成功", 0);
        } else {
            ToastUtil.showToast("加载失败", 0);
        }
    }
}
