package com.tencent.wework.tcntdoc.controllers

import com.tencent.wework.R
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback
import com.tencent.wework.statistics.SS
import unnamed.ResourceUtil
import unnamed.ToastUtil

/**
 * Any nonzero error code is ignored: no copy, no toast, no report. On success only the url
 * string is copied.
 */
internal object DocUrlCallback : ICommonThreeStringCallback {

    override fun onResult(errorCode: Int, shareCode: String?, url: String?, extra: String?) {
        if (errorCode == 0) {
            ResourceUtil.copyToClipboard("", url)
            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.doc_get_url_success), R.drawable.common_icon_toptips_done)
            SS.report(79505363, "doc_get_url", 1)
        }
    }
}
