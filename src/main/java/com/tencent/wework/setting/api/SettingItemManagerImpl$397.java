/*
 * Debug click callback that shows a two-field input dialog for editing the device id and sign held
 * in the array from SettingItemManagerImpl.getDeviceIdAndSeed(). The fields are prefilled from
 * indices 0 and 1 of that array. On confirm, the entered values are written back into the same
 * slots, so the array is shared state between this dialog and any code that reads it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.InputDialog;

public class SettingItemManagerImpl$397 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$397(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        DialogUtil.Params params = new DialogUtil.Params();
        params.title = "deviceid & seed";
        params.hint = "deviceid";
        params.label2 = "sign";
        params.message = "";
        params.positiveBtnText = "ok";
        params.negativeBtnText = "cancel";
        // getDeviceIdAndSeed is called separately for each index. The write-back below relies on
        // it returning the same mutable array each time; otherwise the edits would not be seen by
        // later readers.
        params.defaultValue1 = SettingItemManagerImpl.getDeviceIdAndSeed()[0];
        params.defaultValue2 = SettingItemManagerImpl.getDeviceIdAndSeed()[1];
        params.inputType = 1;
        // Cancelable and cancel-on-touch-outside are both set to false, so the result is meant to
        // arrive only through the dialog's own ok and cancel buttons, reported in inputCallback.
        params.cancelable = false;
        params.cancelOnTouchOutside = false;
        params.showInput = true;
        params.style = 1;
        params.autoDismiss = false;
        // Every text-watcher callback is empty, so typing triggers no validation; the input is
        // read only when onDialogResult fires.
        params.textWatcher = new InputDialog.InputDialogListener() {

            @Override
            public void onFinishInflate() {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        params.inputCallback = new InputDialog.InputDialogCallback() {

            @Override
            public boolean onViewClick(View v) {
                return true;
            }

            @Override
            public boolean onDialogResult(boolean cancel, String deviceId, String sign) {
                // On cancel the stored values stay unchanged
                if (cancel) {
                    return true;
                }
                // deviceId goes to index 0 and sign to index 1; swapping them would store the sign
                // as the device id.
                SettingItemManagerImpl.getDeviceIdAndSeed()[0] = deviceId;
                SettingItemManagerImpl.getDeviceIdAndSeed()[1] = sign;
                return true;
            }
        };
        DialogUtil.show(activity, params);
    }
}
