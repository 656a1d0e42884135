package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.login.api.IAccount;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the hardware (device) screens: who may manage devices, whether a device takes its
 * Wi-Fi from the phone, device names and log descriptions, the dialogs of failed device queries,
 * and the debug switches of the hardware settings.
 */
public final class HardwareUtil {

    private static final String TAG = "HardwareUtil";

    /** String ids of the dialogs' OK and cancel buttons. */
    private static final int STRING_OK = 2131823994;
    private static final int STRING_CANCEL = 2131823783;

    /** Hardware protocol command that hands the Wi-Fi settings to a device. */
    private static final int CMD_SET_WIFI = 2;

    /** Debug: use the device's rotating id as is. */
    public static boolean debugHardcodeRotateDeviceId;
    /** Debug: treat every device as one that takes its Wi-Fi from the phone. */
    public static boolean debugAllDeviceSupportConfigWifi;
    /** Debug: the LAN scan shows made-up device ids. */
    public static boolean fakeIdEnabled;

    private HardwareUtil() {
    }

    /** Admins and sub-admins manage the corp's devices. */
    public static boolean needShowHardwareManage() {
        IAccount account = IAccount.get();
        return account != null && (account.isCurrentUserEnterpriseAdmin() || account.isCurrentUserEnterpriseSubAdmin());
    }

    /** The entry to buy devices shows to those who manage them. */
    public static boolean isShowBuyHardwareEntry() {
        return needShowHardwareManage();
    }

    /** Devices are bought in the app store. */
    public static void jumpToBuyHardwarePage() {
        Context context = ResourceUtil.getAppContext();
        if (context != null) {
            ResourceUtil.launch(context, IAppStore.get().obtainIntent_AppStoreHomePageActivity());
        }
    }

    /** Devices are found on the local network only over Wi-Fi. */
    public static boolean isLanAddSupported() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A device that takes its Wi-Fi settings from the phone. */
    public static boolean isNeedConfigWifi(HardwareDetail detail) {
        if (detail == null || detail.deviceInfo == null) {
            return false;
        }
        return debugAllDeviceSupportConfigWifi || detail.deviceInfo.wifiConfig != null
                || (detail.hardwareInfo != null && detail.hardwareInfo.wifiConfig != null);
    }

    public static boolean isAllowUserConfigWifi(Hardware device) {
        return device != null && device.allowUserConfigWifi;
    }

    public static void setAllowUserConfigWifi(Hardware device, boolean allow) {
        if (device != null) {
            device.allowUserConfigWifi = allow;
        }
    }

    /** The device is online: its status is 1, as the detail screen reads it. */
    public static boolean isOnline(Hardware device) {
        return device != null && device.status == 1;
    }

    /** The device reports a Wi-Fi network it is on. */
    public static boolean isNetworkConnected(Hardware device) {
        return device != null && device.wifiInfo != null;
    }

    /** The device's name, else its model, else its serial number. */
    public static String getDeviceDisplayName(Hardware device) {
        if (device == null) {
            return "";
        }
        String name = StringUtil.utf8String(device.deviceName);
        if (StringUtil.isEmpty(name)) {
            name = StringUtil.utf8String(device.model);
        }
        if (StringUtil.isEmpty(name)) {
            name = StringUtil.utf8String(device.sn);
        }
        return name;
    }

    /** Hands the Wi-Fi network to the connected device; the device answers through the callback. */
    public static void sendWifiInfoToDevice(long deviceId, String ssid, String bssid, String password, String credential,
                                            HardwareMatcherCallback callback) {
        Logger.d(TAG, "sendWifiInfoToDevice", deviceId, ssid, bssid);
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("ssid", ssid);
        json.put("bssid", bssid);
        json.put("password", password);
        json.put("credential", credential);
        HardwareMatcher.getInstance().sendCommand(deviceId, CMD_SET_WIFI, json.toJSONString().getBytes(StandardCharsets.UTF_8), callback);
    }

    /**
     * A failed device query: the server's message in a dialog (nothing on success). The runnable
     * runs when the dialog is closed.
     */
    public static void handleGetHWDetailErrorCode(Activity activity, int errorCode, String errorMsg, HardwareDetail detail,
                                                  Runnable onClosed) {
        Logger.w(TAG, "handleGetHWDetailErrorCode", errorCode, errorMsg, describe(detail));
        if (errorCode == 0) {
            return;
        }
        showErrorDialog(activity, errorCode, errorMsg, detail, onClosed);
    }

    public static void showErrorDialog(Activity activity, int errorCode, String errorMsg, HardwareDetail detail,
                                       final Runnable onClosed) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = StringUtil.isEmpty(errorMsg) ? String.valueOf(errorCode) : errorMsg;
        DialogUtil.showAlert(activity, null, message, ResourceUtil.getString(STRING_OK), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClosed != null) {
                            onClosed.run();
                        }
                    }
                });
    }

    /** A dialog with OK and cancel; the runnable runs on OK. */
    public static void showConfirmDialog(Activity activity, String title, String content, String okText,
                                         final Runnable onOk) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtil.showDialog(activity, title, content, okText, ResourceUtil.getString(STRING_CANCEL),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE && onOk != null) {
                            onOk.run();
                        }
                    }
                });
    }

    /** The device for the log. */
    public static String deviceToString(Hardware device) {
        if (device == null) {
            return "null";
        }
        return "Hardware{id=" + device.hardwareId + " deviceId=" + device.deviceId + " rotateDeviceId=" + device.rotateDeviceId
                + " name=" + getDeviceDisplayName(device) + " status=" + device.status + " bound=" + device.bound
                + " allowUserConfigWifi=" + device.allowUserConfigWifi + "}";
    }

    /** The detail for the log. */
    public static String describe(HardwareDetail detail) {
        if (detail == null) {
            return "null";
        }
        return "HardwareDetail{id=" + detail.hardwareId + " status=" + detail.status + " bound=" + detail.bound
                + " needConfigWifi=" + isNeedConfigWifi(detail) + " hasEnterpriseApp=" + detail.hasEnterpriseApp
                + " device=" + deviceToString(detail.deviceInfo) + " hardware=" + deviceToString(detail.hardwareInfo) + "}";
    }

    public static String detailToString(HardwareDetail detail) {
        return describe(detail);
    }
}
