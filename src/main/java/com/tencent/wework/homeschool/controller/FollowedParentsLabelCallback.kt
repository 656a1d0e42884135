/*
 * Passes the callback's result code to Logger under two fixed tag strings; errMsg is never read or
 * logged.
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.foundation.callback.ICommonStringCallback
import unnamed.Logger

internal class FollowedParentsLabelCallback : ICommonStringCallback {
    override fun onResult(result: Int, errMsg: String?) {
        Logger.log("HomeSchoolParentAttentionListFragment", "FetchCacheFollwedParentsLabelList", result)
    }
}
