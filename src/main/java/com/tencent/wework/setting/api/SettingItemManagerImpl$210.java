/*
 * Click callback that makes two IAttendance calls in a row: it sets the statistics-bubble flag to
 * false and the invite-guider flag to true.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$210 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$210(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // Each setter goes through its own IAttendance.get() call, and every click writes the same
        // pair of values.
        IAttendance.get().setHaveShowStatisticsBubble(false);
        IAttendance.get().setNeedShowInviteGuider(true);
    }
}
