/*
 * Handles the reply to the share-permission request for TcntDocPermissionMgrActivity. On success
 * it parses the bytes as a ShareAuthMgrRsp and hands the result to the activity to refresh its
 * views. On failure it hides the views and shows an error dialog, and GetPermissionDialogListener
 * handles clicks on that dialog.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import unnamed.DialogUtil
import unnamed.Logger
import unnamed.QyDiskProto
import unnamed.ResourceUtil

internal class GetPermissionCallback(
    val activity: TcntDocPermissionMgrActivity
) : ICommonResultDataISBsCallback {

    override fun onResult(errorCode: Int, errMsg: String?, data: ByteArray?) {
        try {
            Logger.debug(activity.LOG_TAG, *arrayOf<Any?>("ShareAuthOp errorCode", errorCode, "mDocId ", activity.mDocId))
            // Success needs a zero error code and non-null data. A zero code with null data also
            // takes the failure path.
            if (errorCode == 0 && data != null) {
                val rsp = QyDiskProto.ShareAuthMgrRsp.parseFrom(data)
                Logger.debug(activity.LOG_TAG, arrayOf("GetDocPermission GetDocPermissionRsp", rsp.getDocPermissionRsp.toString()))
                activity.processDataAndRefreshView(rsp)
            } else {
                Logger.error(activity.LOG_TAG, arrayOf("get permission error"))
                activity.allViewGone()

                // A null or empty errMsg falls back to the default failure text.
                DialogUtil.show(activity, "",
                    (if (errMsg.isNullOrEmpty()) ResourceUtil.getString(R.string.default_operator_failed_msg) else errMsg),
                    ResourceUtil.getString(R.string.ab7), "", GetPermissionDialogListener(this))
            }
        } catch (ex: Exception) {
            // Any exception from the parsing, the activity calls or the dialog is only logged and
            // goes no further.
            Logger.error(activity.LOG_TAG, arrayOf(ex))
        }
    }
}
