/*
 * Service contract for the hardware module. Callers get the implementation through get, which
 * resolves it via MK, and use it to read or set two debug switches, query display and purchase
 * options, and build Intents for the hardware screens. The ImplApi annotation names
 * HardwareApiImpl as the class behind it.
 */
package com.tencent.wework.hardwaremgr.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

import unnamed.Hardware;
import unnamed.HardwareDetail;

/**
 * The implementation is named by a string, so renaming or moving HardwareApiImpl means updating
 * this value.
 */
@ImplApi(name = "com.tencent.wework.hardwaremgr.HardwareApiImpl")
public interface IHardware extends IApi {
    /** The registered implementation, from MK. */
    static IHardware get() {
        return IHardware$_CC.get();
    }

    boolean getDebug_allDeviceSupportConfigWifi();

    boolean getDebug_hardcodeRotateDeviceId();

    String getDeviceDisplayName(Hardware hardware);

    /**
     * HardwareApiImpl casts context to Activity, so an Activity must be passed here.
     */
    void handleGetHWDetailErrorCode(Context context, int errCode, String errMsg, HardwareDetail hardwareDetail, Runnable runnable);

    boolean isNeedConfigWifi(HardwareDetail hardwareDetail);

    boolean isShowBuyHardwareEntry();

    void jumpToBuyHardwarePage();

    boolean needShowHardwareManage();

    Intent obtainIntent_HardwareBluetoothFindActivity(Context context, String hardwareId);

    /**
     * Multi-device overload, which takes device ids and a filter switch instead of one hardwareId.
     */
    Intent obtainIntent_HardwareBluetoothFindActivity(Context context, long[] deviceIds, boolean needFilter);

    Intent obtainIntent_HardwareBluetoothFindNewActivity(Context context, String hardwareId);

    Intent obtainIntent_HardwareDetailActivity(Context context, HardwareDetail hardwareDetail);

    Intent obtainIntent_HardwareDetailActivity_withScanQRCode(Context context, HardwareDetail hardwareDetail, String qrcodeUrl);

    Intent obtainIntent_HardwareModelListActivity(Activity activity);

    Intent obtainIntent_HardwareSNInputActivity(Context context, String hardwareId);

    Intent obtainIntent_HardwareSNInputActivityWithSnCodeError(Context context, String presetSn, int errCode, String errMsg, HardwareDetail hardwareDetail);

    Intent obtainIntent_HardwareWifiSelectActivity(Context context, HardwareDetail hardwareDetail);

    /**
     * A non-null intent is changed in place and returned; a null one is replaced by a fresh model
     * list intent.
     */
    Intent obtainIntent_SubAdminHardwareModelListActivity(Activity activity, Intent intent);

    void setDebug_allDeviceSupportConfigWifi(boolean enabled);

    void setDebug_hardcodeRotateDeviceId(boolean enabled);

    void start_HardwareAddMethodActivity(Context context);
}
