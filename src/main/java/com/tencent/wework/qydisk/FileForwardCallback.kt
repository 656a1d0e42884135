/*
 * Shows the success toast only when a forward reports result 0; all other results are ignored.
 */
package com.tencent.wework.qydisk

import com.tencent.wework.qydisk.api.IQyDiskFile

import unnamed.ToastUtil

internal object FileForwardCallback : IQyDiskFile.FileOperationCallback {

    override fun onOperationResult(result: Int, errMsg: String?, file: IQyDiskFile?) {
        if (result == 0) {
            ToastUtil.showToast(2131828134, 1)
        }
    }

}
