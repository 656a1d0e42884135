/*
 * Click callback that shows a dialog whose message is the JVM's java.library.path. When the
 * positive button is pressed, it passes that same path to ResourceUtil.copyText under "debugInfo".
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.common.base.StandardSystemProperty;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$24 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$24(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // The title is null and both button texts come from string resources. Guava's value()
        // returns null when the property is unset, and the path is read again inside the listener
        // rather than captured here.
        DialogUtil.showDialog(context, null, StandardSystemProperty.JAVA_LIBRARY_PATH.value(), ResourceUtil.getString(2131824552), ResourceUtil.getString(2131823222), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE leads to the copy; any other which value does nothing in
                // this listener.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ResourceUtil.copyText("debugInfo", StandardSystemProperty.JAVA_LIBRARY_PATH.value());
                }
            }
        });
    }
}
