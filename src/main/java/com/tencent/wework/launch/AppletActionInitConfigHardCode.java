/*
 * Fills the map from applet action keys to their handlers. The attendance-record and
 * onsite-service actions are added only when the map arrives empty. The appbrand scheme handler is
 * added whenever the build is not lite, whether or not the map was empty. Each entry is built in
 * its own try block, so a handler that fails to initialise is logged and skipped without stopping
 * the others.
 */
package com.tencent.wework.launch;

import android.support.annotation.Keep;

import com.tencent.mm.api.AppletAction;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.admin.api.IAdmin$_CC;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppletActionInitConfig;
import unnamed.AppletActionKey;
import unnamed.Logger;

@Keep
public final class AppletActionInitConfigHardCode implements AppletActionInitConfig {

    @Override
    public final void setup(Map<AppletActionKey, AppletAction> map) {
        if (map.isEmpty()) {
            // 企微业务定义的 appletAction
            try {
                // Every key uses the "wxwork" scheme and differs only by name; path, host and
                // query are empty and scene is 0.
                AppletActionKey config = new AppletActionKey();
                config.scheme = "wxwork";
                config.name = "attendanceRecord";
                config.path = "";
                config.host = "";
                config.query = "";
                config.scene = 0;
                // The attendance handler is cast to AppletAction; a result of another type throws
                // ClassCastException, which the catch below logs like any other init failure.
                map.put(config, (AppletAction) IAttendance$_CC.get().initJumpFromAppBrand());
            } catch (Exception e) {
                // The log message names the handler class whose creation failed, which is the only
                // trace left when an entry is skipped.
                Logger.e("AppletActionInitConfigStub", new Object[]{"Warning: 'com.tencent.wework.enterprise.attendance.controller.AttendanceRecordActivity.JumpFromAppBrand' init error", e});
            }

            try {
                AppletActionKey config = new AppletActionKey();
                config.scheme = "wxwork";
                config.name = "onsite_service";
                config.path = "";
                config.host = "";
                config.query = "";
                config.scene = 0;
                map.put(config, IAdmin$_CC.get().initJumpFromHandler());
            } catch (Exception e) {
                Logger.e("AppletActionInitConfigStub", new Object[]{"Warning: 'com.tencent.wework.admin.OnsiteServiceActivity.JumpFromHandler' init error", e});
            }
// 企微业务定义的 appletAction，结束
        }
        // This check is outside the empty-map branch, so a non-lite build gets the appbrand entry
        // added on every call.
        if (!AppConfig.isLite()) {
            try {
                AppletActionKey config = new AppletActionKey();
                config.scheme = "wxwork";
                config.name = "appbrand";
                config.path = "";
                config.host = "";
                config.query = "";
                config.scene = 0;
                AppletAction appletAction = IWxAppApi$_CC.get().new_AppBrandSchemeHanlder();
                map.put(config, appletAction);
            } catch (Exception e) {
                Logger.e("AppletActionInitConfigStub", new Object[]{"Warning: 'com.tencent.mm.plugin.appbrand.config.report.AppBrandSchemeHanlder' init error", e});
            }
        }
    }
}
