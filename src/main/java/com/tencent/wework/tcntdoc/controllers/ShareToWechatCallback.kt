/*
 * Logs whether the share dialog succeeded or failed under the preview activity's tag, after
 * calling the listener interface's default handling for that outcome.
 */
package com.tencent.wework.tcntdoc.controllers

import unnamed.Logger
import unnamed.ShareDialogUtil.ShareDialogListener

class ShareToWechatCallback internal constructor(): ShareDialogListener {

    override fun onSuccess() {
        super.onSuccess()
        Logger.log(TcntDocPreviewActivity.TAG, "shareToWechat success ")
    }

    override fun onFail() {
        super.onFail()
        Logger.log(TcntDocPreviewActivity.TAG, "shareToWechat error ")
    }
}
