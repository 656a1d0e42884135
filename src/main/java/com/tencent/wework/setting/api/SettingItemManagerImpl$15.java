/*
 * Debug click handler that first calls testHotfixNativeCrash(true), then shows a confirm dialog
 * whose message is FileTypeUtil.buildDebugInfo applied to account, push and call identifiers. The
 * nested listener handles the dialog result by building the same info again and copying it to the
 * clipboard on the positive button.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.pushsdk.api.IPushSdk$_CC;
import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$15 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    /**
     * Dialog listener that rebuilds the info rather than reusing the dialog text, so the copied
     * text reflects the values at the moment of confirming.
     */
    class CopyDebugInfoClickListener implements OnClickListener {
        CopyDebugInfoClickListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button copies; any other button leaves the clipboard unchanged.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ResourceUtil.copyToClipboard("debugInfo", FileTypeUtil.buildDebugInfo(IAccount$_CC.get().getLoginUser(), IAccount$_CC.get().getVid(), IAccount$_CC.get().getCurrentSt(), IAccount$_CC.get().getGid(), IAccount$_CC.get().getCorpId(), IPushSdk$_CC.get().getXiaoMiRegId(), IPushSdk$_CC.get().getHuaweiPushToken(), IVoip$_CC.get().getMeetingId()));
            }
        }
    }

    public SettingItemManagerImpl$15(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // This call runs before the info is built and before the dialog appears.
        Application.getInstance().testHotfixNativeCrash(true);
        // Title is null; the two resource strings are passed after the message as the dialog's
        // button texts, and the listener receives the press.
        DialogUtil.showConfirmDialog(activity, null, FileTypeUtil.buildDebugInfo(IAccount$_CC.get().getLoginUser(), IAccount$_CC.get().getVid(), IAccount$_CC.get().getCurrentSt(), IAccount$_CC.get().getGid(), IAccount$_CC.get().getCorpId(), IPushSdk$_CC.get().getXiaoMiRegId(), IPushSdk$_CC.get().getHuaweiPushToken(), IVoip$_CC.get().getMeetingId()), ResourceUtil.getString(2131824552), ResourceUtil.getString(2131823222), new CopyDebugInfoClickListener());
    }
}
