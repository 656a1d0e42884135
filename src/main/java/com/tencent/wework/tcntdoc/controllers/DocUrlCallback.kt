package com.tencent.wework.tcntdoc.controllers

import com.tencent.wework.R
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.ToastUtil

/**
 * Any nonzero error code is ignored: no copy, no toast, no report. On success only the second
 * result string is copied.
 */
internal object DocUrlCallback : ICommonThreeStringCallback {

    override fun onResult(errorcode: Int, retStr1: String?, retStr2: String?, retStr3: String?) {
        if (errorcode == 0) {
            ResourceUtil.copyToClipboard("", retStr2)
            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.doc_get_url_success), R.drawable.common_icon_toptips_done)
            SS.report(79505363, "doc_get_url", 1)
        }
    }
}
