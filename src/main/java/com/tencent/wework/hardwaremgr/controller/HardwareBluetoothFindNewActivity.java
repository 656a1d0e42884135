/*
 * Reuses the Bluetooth find screen but overrides its item click hook, so a tapped device is
 * checked against its bind, error and permission flags first; a failing device gets a dismiss-only
 * dialog instead of a handshake.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.DialogUtil;
import unnamed.HardwareUtil;
import unnamed.Hardware;
import unnamed.Logger;
import unnamed.MatchCallback;
import unnamed.ResourceUtil;

public class HardwareBluetoothFindNewActivity extends HardwareBluetoothFindActivity implements MatchCallback {
    private void showPermissionDialog() {
        // The listener only dismisses the dialog, so the user stays on the list and no selection
        // is made.
        DialogUtil.showDialog(this, ResourceUtil.getString(2131822295), ResourceUtil.getString(2131828043), ResourceUtil.getString(2131823994), (String) null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected boolean onItemClick(Hardware hardware) {
        // A null device returns false, letting the caller go on as usual.
        if (hardware == null) {
            return false;
        }
        Logger.log("HardwareBluetoothFindNewActivity", "checkItemPermission:device" + HardwareUtil.deviceToString(hardware));
        // Returning true blocks the handshake and shows the permission dialog instead. A device
        // passes only if it is allowed Wi-Fi config, bound, or has add permission, and does not
        // hit one of the earlier denials.
        if (!hardware.bound && hardware.errorCode == 0 && !hardware.hasAddPermission) {
            showPermissionDialog();
            return true;
        } else if (hardware.bound && hardware.errorCode == -7100006) {
            showPermissionDialog();
            return true;
        } else if (!hardware.allowUserConfigWifi && hardware.bound && !hardware.hasManagePermission) {
            showPermissionDialog();
            return true;
        } else if (hardware.allowUserConfigWifi || hardware.bound || hardware.hasAddPermission) {
            return false;
        } else {
            showPermissionDialog();
            return true;
        }
    }

    /**
     * Setup is left entirely to the parent.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
