package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

import com.tencent.wework.docshare.utils.JsApiUtils;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/**
 * The dialogs DocPreviewActivity shows for the page: the authority notices and the edit conflict.
 */
public final class DocPreviewActivityDialogHandler {
    final DocPreviewActivity activity;

    public DocPreviewActivityDialogHandler(DocPreviewActivity activity) {
        this.activity = activity;
    }

    /** The read-only notice has only its OK button; nothing more happens. */
    static void onAuthorityOption2Click(DialogInterface dialog, int which) {
    }

    /** The no-permission notice has only its OK button; nothing more happens. */
    static void onAuthorityOption3Click(DialogInterface dialog, int which) {
    }

    /**
     * OK on the conflict notice runs the page's unload handler, then reloads the page 500 ms
     * later, so the reload does not start before the script has reached the page.
     */
    static void onConflictDialogClick(DocPreviewActivityDialogHandler handler, DialogInterface dialog, int which) {
        DocPreviewActivity activity = handler.activity;
        if (which == DialogInterface.BUTTON_POSITIVE && activity.webView != null) {
            try {
                if (!StringUtil.isEmpty(activity.onUnloadCallbackId)) {
                    JsApiUtils.executeJavaScript(activity.webView,
                            JsApiUtils.handleOnUnLoad(activity.onUnloadCallbackId), null);
                }
            } catch (Exception ex) {
                Logger.trace("DocPreviewActivity", "Exception showConflict().", ex);
            }
            ThreadUtil.postDelayed(new DocPreviewActivityDeferredAction(handler), 500);
        }
    }

    static void runDeferredAction(DocPreviewActivityDialogHandler handler) {
        handler.activity.webView.reload();
    }
}
