/*
 * Turns logging on or off from a debug switch. The new state goes into DebugFlags.IS_OPEN_LOG and
 * is then pushed into Check, Logger, ToastUtil and CmdParser, each alongside IS_PUBLISH or other
 * DebugFlags settings.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.CmdParser;
import com.tencent.wework.foundation.common.Check;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$18 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$18(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        // The flag is written first because every config call below reads DebugFlags.IS_OPEN_LOG,
        // not isOpen.
        DebugFlags.IS_OPEN_LOG = isOpen;
        Check.config(DebugFlags.IS_OPEN_LOG, DebugFlags.IS_PUBLISH);
        Logger.config(DebugFlags.IS_OPEN_LOG, DebugFlags.logSetting, DebugFlags.IS_LOG_ENCRPTE, DebugFlags.IS_PUBLISH);
        ToastUtil.config(DebugFlags.IS_OPEN_LOG, DebugFlags.IS_PUBLISH, DebugFlags.toastSetting);
        CmdParser.config(DebugFlags.IS_OPEN_LOG);
    }
}
