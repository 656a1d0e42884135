/*
 * Shows a dialog whose message is ResourceUtil.getDebugInfo(), with two buttons labelled from
 * string resources. Pressing the positive button copies debug info to the clipboard under the
 * label copy.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$26 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    class CopyDebugInfoListener implements DialogInterface.OnClickListener {
        CopyDebugInfoListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button copies. Any other button value does nothing here.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Debug info is fetched again at copy time, so the clipboard gets the value as it
                // is then, which can differ from the text shown.
                ResourceUtil.copyToClipboard("copy", ResourceUtil.getDebugInfo());
            }
        }
    }

    public SettingItemManagerImpl$26(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        DialogUtil.show(activity, null, ResourceUtil.getDebugInfo(), ResourceUtil.getString(2131824552), ResourceUtil.getString(2131823222), new CopyDebugInfoListener());
    }
}
