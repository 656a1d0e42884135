package com.tencent.wework.setting.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.KeyValueStore;
import unnamed.SettingItemManagerImpl;

/**
 * Dialog and editor are built on the SuperActivity captured at construction, not on the activity
 * passed to onClick.
 */
public class SettingItemManagerImpl$385 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;
  final SuperActivity superActivity;

  public SettingItemManagerImpl$385(SettingItemManagerImpl paramSettingItemManagerImpl, SuperActivity paramSuperActivity) {
    this$0 = paramSettingItemManagerImpl;
    superActivity = paramSuperActivity;
  }
  
  @Override
  public void onClick(Activity paramActivity) {
    String str1 = KeyValueStore.getInstance().getString("DEVICE_INFO_XML");
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.superActivity);
    EditText localEditText = new EditText(this.superActivity);
    String str2 = str1;
    // A missing DEVICE_INFO_XML preference falls back to an empty editor instead of passing null
    // to setText.
    if (str1 == null) {
      str2 = "";
    }
    localEditText.setText(str2);
    // 131072 is the multi-line text flag, which together with setSingleLine(false) lets the XML
    // span lines.
    localEditText.setInputType(131072);
    localEditText.setSingleLine(false);
    localBuilder.setView(localEditText);
    localBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
        String str = localEditText.getText().toString();
        // Pushes the edited text to voip first, then marks DEVICE_INFO_XML_DEBUG as "YES".
        IVoip$_CC.get().updateDeviceInfo(str, true);
        KeyValueStore.getInstance().putString("DEVICE_INFO_XML_DEBUG", "YES");
      }
    });
    // Cancel only dismisses. Nothing is sent and no preference changes.
    localBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {}
    });
    localBuilder.show();
  }
}
