/*
 * Click callback that shows a dialog for editing the stored device-info XML. On OK it sends the
 * edited text to the VoIP service and marks a debug key. The dialog and its text field are built
 * on the SuperActivity given to the constructor, not on the activity passed to onClick.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.KeyValueStore;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$385 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;
  /**
   * Activity used as the context for both the dialog and the EditText. It is set once in the
   * constructor.
   */
  final SuperActivity superActivity;

  public SettingItemManagerImpl$385(SettingItemManagerImpl outer, SuperActivity superActivity) {
    this$0 = outer;
    this.superActivity = superActivity;
  }
  
  @Override
  public void onClick(Activity activity) {
    String deviceInfoXml = KeyValueStore.getInstance().getString("DEVICE_INFO_XML");
    AlertDialog.Builder builder = new AlertDialog.Builder(this.superActivity);
    EditText editText = new EditText(this.superActivity);
    String text = deviceInfoXml;
    // If no value is stored, the field is shown empty instead of receiving null.
    if (deviceInfoXml == null) {
      text = "";
    }
    editText.setText(text);
    // The multi-line text flag, together with setSingleLine(false), lets the XML span lines.
    editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    editText.setSingleLine(false);
    builder.setView(editText);
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // editText is read only when OK is pressed, so the user's edits are sent, not the stored
        // value.
        String xml = editText.getText().toString();
        IVoip$_CC.get().updateDeviceInfo(xml, true);
        // This key is written only on OK, after updateDeviceInfo. Cancel leaves both the service
        // and this key untouched.
        KeyValueStore.getInstance().putString("DEVICE_INFO_XML_DEBUG", "YES");
      }
    });
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {}
    });
    builder.show();
  }
}
