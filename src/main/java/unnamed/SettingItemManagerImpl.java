package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wework.setting.controller.debugswitch.DebugFlagSettingActivity3;

/**
 * The debug settings: the items of the debug screens (SettingItemManagerImpl$NN) are made for one
 * manager and use the helpers here.
 */
public class SettingItemManagerImpl {

    /** The device id and the sign seed the debug login uses; the debug item edits them in place. */
    private static String[] sDeviceIdAndSeed;

    public static synchronized String[] getDeviceIdAndSeed() {
        if (sDeviceIdAndSeed == null) {
            sDeviceIdAndSeed = new String[] {ResourceUtil.getImei(), ""};
        }
        return sDeviceIdAndSeed;
    }

    /** Shows the text in a dialog that can copy it. */
    public static void showInfo(Activity activity, final String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResourceUtil.copyToClipboard("debugInfo", text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Button of a debug confirm dialog: closes the dialog. */
    public static void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void openDebugPage(Activity activity) {
        ResourceUtil.startActivity(activity, new Intent(activity, DebugFlagSettingActivity3.class));
    }

    /** Shows a waiting dialog the user may close while the task runs. */
    public static void showProgress(Activity activity, Object task) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.create(activity, null, true, null);
        dialog.show();
        Logger.d("SettingItemManager", "showProgress", task);
    }

    public static void runImmediateAction(SettingItemManagerImpl manager) {
        Logger.d("SettingItemManager", "runImmediateAction", manager);
    }

    public static void runDelayedAction(SettingItemManagerImpl manager) {
        Logger.d("SettingItemManager", "runDelayedAction", manager);
    }

    /** After the library load mode changed: it applies from the next start. */
    public static void onLibSoLoadModeChanged(Activity activity, Object extra) {
        Logger.i("SettingItemManager", "onLibSoLoadModeChanged", extra);
    }
}
