/*
 * When run, copies a moments comment's text to the clipboard and then shows a confirming toast.
 */
package com.tencent.wework.moments.controller

import com.tencent.wework.R
import com.tencent.wework.foundation.model.pb.Wxtimeline
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.ToastUtil

/**
 * Holds the comment so the copy can wait until the runnable is posted or run.
 */
internal class CopyCommentRunnable(private val commentInfo: Wxtimeline.SnsCommentInfo) : Runnable {
    override fun run() {
        ResourceUtil.copyToClipboard("moments_comment_mine", StringUtil.asString(commentInfo.comment));
        ToastUtil.showToast(R.string.cme)
    }
}
