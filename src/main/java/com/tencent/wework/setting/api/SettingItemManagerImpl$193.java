/*
 * On click, plays a test video through the IMsg service from the path that ISetting provides. If
 * no file exists at that path, it shows a notice toast instead.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.api.IMsg$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$193 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$193(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        String path = ISetting$_CC.get().getYoutuPoseVideoTestPath();
        // Checking first means playVideoByPath never receives a path with no file behind it; a
        // missing file only produces the toast.
        if (FileUtil.isFileExist(path)) {
            IMsg$_CC.get().playVideoByPath(path);
        } else {
            ToastUtil.showToast("no video detected", 3);
        }
    }
}
