/*
 * Implements the IHardware service. Most methods pass straight to static HardwareUtil helpers, or
 * build Intents for the hardware screens by filling each screen's Param and calling its
 * obtainIntent. The two debug switches are static fields on HardwareUtil, so every instance and
 * caller sees the same values. processBluetooth is the one multi-step flow: unless the all-devices
 * debug switch is on, it shows progress on the top activity, runs HardwareMatcher, asks
 * AppStoreService about the matched devices and checks manage permission. It then either opens the
 * Bluetooth find screen or reports failure through the private goto helpers, which are the only
 * places that answer the JS handler.
 */
package com.tencent.wework.hardwaremgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.hardwaremgr.controller.HardwareAddMethodActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareBluetoothFindActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareBluetoothFindNewActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareDetailActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareModelListActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareSNInputActivity;
import com.tencent.wework.hardwaremgr.controller.HardwareWifiSelectActivity;
import com.tencent.wework.hardwaremgr.controller.SubAdminHardwareModelListActivity;
import com.tencent.wework.launch.api.ILaunch$_CC;

import java.util.List;

import unnamed.HardwareUtil;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareFlags;
import unnamed.HardwareMatcher;
import unnamed.HardwareMatchingItem;
import unnamed.JSCallback;
import unnamed.BaseJsFunc;
import unnamed.JsApiHandler;
import unnamed.Logger;
import unnamed.MatchCallback;
import unnamed.ResourceUtil;

public class HardwareApiImpl implements IHardware {
    /**
     * Opens HardwareBluetoothFindActivity for hardwareId. The host view's context from the JS
     * callback is used both to build the intent and to start it.
     */
    private void gotoBluetoothFindActivity(JsApiHandler jsApiHandler, JSCallback context, String hardwareId) {
        ResourceUtil.startActivity(context.getHostView().getContext(), obtainIntent_HardwareBluetoothFindActivity(context.getHostView().getContext(), hardwareId));
        // Order is start screen, set flag, onHandled, then success; a handler that is not a
        // BaseJsFunc only gets onHandled.
        HardwareFlags.bluetoothFindLaunched = true;
        jsApiHandler.onHandled();
        if (jsApiHandler instanceof BaseJsFunc) {
            ((BaseJsFunc) jsApiHandler).notifySuccess(hardwareId, null);
        }
    }

    /**
     * Starts no screen and never calls onHandled; only a BaseJsFunc handler hears of it, with a
     * fixed failure message.
     */
    private void gotoNoPermissionActivity(JsApiHandler jsApiHandler, JSCallback context, String hardwareId) {
        if (jsApiHandler instanceof BaseJsFunc) {
            ((BaseJsFunc) jsApiHandler).notifyFail(hardwareId, "bluetooth no permission");
        }
    }

    /**
     * Starts the add-method screen straight from ctx, with no Param and no flags added to the
     * intent.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public void start_HardwareAddMethodActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, HardwareAddMethodActivity.class));
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public boolean needShowHardwareManage() {
        return HardwareUtil.needShowHardwareManage();
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public void setDebug_hardcodeRotateDeviceId(boolean enabled) {
        // This is a static flag on HardwareUtil, so the setting holds for the whole process, not
        // per instance.
        HardwareUtil.debugHardcodeRotateDeviceId = enabled;
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public boolean getDebug_hardcodeRotateDeviceId() {
        return HardwareUtil.debugHardcodeRotateDeviceId;
    }

    /**
     * This is the same kind of process-wide static as the rotate flag; processBluetooth reads it
     * to skip device matching entirely.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public void setDebug_allDeviceSupportConfigWifi(boolean enabled) {
        HardwareUtil.debugAllDeviceSupportConfigWifi = enabled;
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public boolean getDebug_allDeviceSupportConfigWifi() {
        return HardwareUtil.debugAllDeviceSupportConfigWifi;
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public boolean isShowBuyHardwareEntry() {
        return HardwareUtil.isShowBuyHardwareEntry();
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public void jumpToBuyHardwarePage() {
        HardwareUtil.jumpToBuyHardwarePage();
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public boolean isNeedConfigWifi(HardwareDetail detail) {
        return HardwareUtil.isNeedConfigWifi(detail);
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public String getDeviceDisplayName(Hardware device) {
        return HardwareUtil.getDeviceDisplayName(device);
    }

    /**
     * Passes null as the Param, so the model list screen opens with no extra input.
     * obtainIntent_SubAdminHardwareModelListActivity reuses this intent when it is given none.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareModelListActivity(Activity activity) {
        return HardwareModelListActivity.obtainIntent(activity, HardwareModelListActivity.class, null);
    }

    /**
     * Retargets an intent to the sub-admin model list screen. A null intent is first replaced by
     * the plain model list intent. Otherwise the caller's own intent is changed in place by
     * setClass and the same object is returned, so any extras it already carries go along.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_SubAdminHardwareModelListActivity(Activity activity, Intent intent) {
        if (intent == null) {
            intent = obtainIntent_HardwareModelListActivity(activity);
        }
        intent.setClass(activity, SubAdminHardwareModelListActivity.class);
        return intent;
    }

    /**
     * Builds a detail-screen intent with method 0 and no QR code URL. The withScanQRCode variant
     * below differs only in setting method 2 and the URL.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareDetailActivity(Context ctx, HardwareDetail detail) {
        HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
        param.deviceDetail = detail;
        param.method = 0;
        return HardwareDetailActivity.obtainIntent(ctx, HardwareDetailActivity.class, param);
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareDetailActivity_withScanQRCode(Context ctx, HardwareDetail detail, String qrcodeUrl) {
        HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
        param.deviceDetail = detail;
        param.method = 2;
        param.qrcodeUrl = qrcodeUrl;
        return HardwareDetailActivity.obtainIntent(ctx, HardwareDetailActivity.class, param);
    }

    /**
     * Fills fixed values, scene 2 and showMenu true, so every caller gets the same Wi-Fi select
     * setup for the given device.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareWifiSelectActivity(Context ctx, HardwareDetail device) {
        HardwareWifiSelectActivity.Param param = new HardwareWifiSelectActivity.Param();
        param.scene = 2;
        param.device = device;
        param.showMenu = true;
        return HardwareWifiSelectActivity.obtainIntent(ctx, HardwareWifiSelectActivity.class, param);
    }

    /**
     * Sets only hardwareId, taken here from deviceModelId. The error variant below leaves
     * hardwareId unset and instead presets the serial number together with the error code, message
     * and detail.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareSNInputActivity(Context ctx, String deviceModelId) {
        HardwareSNInputActivity.Param param = new HardwareSNInputActivity.Param();
        param.hardwareId = deviceModelId;
        return HardwareSNInputActivity.obtainIntent(ctx, HardwareSNInputActivity.class, param);
    }

    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareSNInputActivityWithSnCodeError(Context ctx, String snCodeFollowQRCode, int errCode, String errMsg, HardwareDetail errDetail) {
        HardwareSNInputActivity.Param param = new HardwareSNInputActivity.Param();
        param.presetSn = snCodeFollowQRCode;
        param.errCode = errCode;
        param.errMsg = errMsg;
        param.errorDetail = errDetail;
        return HardwareSNInputActivity.obtainIntent(ctx, HardwareSNInputActivity.class, param);
    }

    /**
     * Single-device form, which sets only hardwareId; gotoBluetoothFindActivity builds its intent
     * through this overload.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareBluetoothFindActivity(Context c, String hardwareId) {
        HardwareBluetoothFindActivity.Param param = new HardwareBluetoothFindActivity.Param();
        param.hardwareId = hardwareId;
        return HardwareBluetoothFindActivity.obtainIntent(c, HardwareBluetoothFindActivity.class, param);
    }

    /**
     * Multi-device form, which passes the id array and needFilter instead of a hardwareId.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareBluetoothFindActivity(Context c, long[] deviceIds, final boolean needFilter) {
        HardwareBluetoothFindActivity.Param param = new HardwareBluetoothFindActivity.Param();
        param.deviceIds = deviceIds;
        param.needFilter = needFilter;
        return HardwareBluetoothFindActivity.obtainIntent(c, HardwareBluetoothFindActivity.class, param);
    }

    /**
     * Uses the older screen's Param type with isNewUi set, but names
     * HardwareBluetoothFindNewActivity as the class to open.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public Intent obtainIntent_HardwareBluetoothFindNewActivity(Context c, String hardwareId) {
        HardwareBluetoothFindActivity.Param param = new HardwareBluetoothFindActivity.Param();
        param.hardwareId = hardwareId;
        param.isNewUi = true;
        return HardwareBluetoothFindNewActivity.obtainIntent(c, HardwareBluetoothFindNewActivity.class, param);
    }

    /**
     * context must be an Activity, because it is cast before delegating; any other Context throws
     * ClassCastException.
     */
    @Override // com.tencent.wework.hardwaremgr.api.IHardware
    public void handleGetHWDetailErrorCode(Context context, int errCode, String errMsg, HardwareDetail mCurDetail, Runnable onDetailLoaded) {
        HardwareUtil.handleGetHWDetailErrorCode((Activity) context, errCode, errMsg, mCurDetail, onDetailLoaded);
    }

    /**
     * Entry point for a JS Bluetooth request; callbackId is passed on as the hardwareId to open or
     * to report. The handler hears back only through gotoBluetoothFindActivity or
     * gotoNoPermissionActivity, and some matcher results end with neither.
     */
    public void processBluetooth(final JsApiHandler handler, final JSCallback context, final String callbackId) {
        // The debug switch that treats every device as configurable; off, the flow goes through
        // device matching.
        final boolean allConfigNetwork = HardwareUtil.debugAllDeviceSupportConfigWifi;
        Logger.v("processBluetooth", "allConfigNetwork", Boolean.valueOf(allConfigNetwork));
        if (allConfigNetwork) {
            gotoBluetoothFindActivity(handler, context, callbackId);
            return;
        }
        // progress message string resource
        final SuperActivity progressActivity = (SuperActivity) ILaunch$_CC.get().getTopActivity();
        progressActivity.showProgress(ResourceUtil.getString(2131824120));
        HardwareMatcher.getInstance().startMatching(new MatchCallback() {
            @Override
            public void onResult(int result, List<HardwareMatchingItem> devices) {
                // The logged count is the list size, or the text null when there is no list.
                Object deviceCount;
                if (devices == null) {
                    deviceCount = "null";
                } else {
                    deviceCount = Integer.valueOf(devices.size());
                }
                Logger.v("processBluetooth", "onResult.onResult", Integer.valueOf(result), deviceCount);
                // A result of 1 returns here without dismissing progress and without answering the
                // handler.
                if (result == 1) {
                    return;
                }
                // Only result 6 with a non-null list goes on to the server lookup. Any other
                // result, or 6 with a null list, only dismisses progress in the else branch and
                // gives the handler no answer.
                if (result == 6 && devices != null) {
                    AppStoreService.getService().QueryHardwareMatchingInfo(1, devices, new AppStoreService.QueryHardwareMatchingInfoCallback() {
                        @Override // com.tencent.wework.foundation.logic.AppStoreService.QueryHardwareMatchingInfoCallback
                        public void onResult(int result, List<Hardware> devices) {
                            Object deviceCount;
                            if (devices == null) {
                                deviceCount = "null";
                            } else {
                                deviceCount = Integer.valueOf(devices.size());
                            }
                            Logger.v("processBluetooth", "QueryHardwareMatchingInfo.onResult", Integer.valueOf(result), deviceCount);
                            // Progress is dismissed before the permission check for every lookup
                            // result, success or not.
                            progressActivity.dismissProgress();
                            boolean hasManage = OpenApiService.getService().HasManageHardwarePermission();
                            // The bind permission is logged as a fixed true; only the manage
                            // permission is actually checked.
                            Logger.v("processBluetooth", "openHwDevice,hasBindPermission", true, "hasManagePermission", Boolean.valueOf(hasManage));
                            // ok starts false, so a nonzero result or a null list reports no
                            // permission.
                            boolean ok = false;
                            if (result == 0 && devices != null) {
                                ok = true;
                                // a bound device needs the manage permission
                                for (Hardware d : devices) {
                                    Logger.v("processBluetooth", "openHwDevice.isBind", Boolean.valueOf(d.isBind));
                                    // The loop has no break, so every device is logged, and one
                                    // bound device without manage permission is enough to clear
                                    // ok. Example: with hasManage false and devices [unbound,
                                    // bound], the unbound one continues and the bound one sets ok
                                    // false, so no-permission is reported. With hasManage true,
                                    // both continue and ok stays true. An empty list also leaves
                                    // ok true.
                                    if (!d.isBind || (d.isBind && hasManage)) {
                                        continue;
                                    }
                                    ok = false;
                                }
                            }
                            if (ok) {
                                HardwareApiImpl.this.gotoBluetoothFindActivity(handler, context, callbackId);
                            } else {
                                HardwareApiImpl.this.gotoNoPermissionActivity(handler, context, callbackId);
                            }
                        }
                    });
                } else {
                    progressActivity.dismissProgress();
                }
            }
        });
    }
}
