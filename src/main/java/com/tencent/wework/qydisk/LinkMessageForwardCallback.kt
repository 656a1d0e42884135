/*
 * Wraps a built link message as message type 13, turns it into a temporary message and forwards it
 * using the result intent given at construction. It then shows an icon toast with a success or
 * failure string, depending on what forwardMessageSingle returns.
 */
package com.tencent.wework.qydisk

import android.content.Intent

import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.msg.api.IMsg

import unnamed.ResourceUtil
import unnamed.ToastUtil

internal class LinkMessageForwardCallback(private val activity: EnterpriseDiskSearchActivity, private val data: Intent?) : ICommonLinkMessageCallback {

    override fun onResult(errno: Int, item: WwRichmessage.LinkMessage?) {
        val message = IMsg.get().buildMessage(13, item)

        val msg = IMsg.get().buildTemp(message)

        // The forward op type defaults to 0 when the intent does not carry it.
        val forwardOpType = data!!.getIntExtra("select_extra_key_forward_op_type", 0)

        if (IMsg.get().forwardMessageSingle(activity, data, msg, false, forwardOpType)) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131832096), 2131234364)
        } else {
            ToastUtil.showIconToast(ResourceUtil.getString(2131832092), 2131234278)
        }
    }
}
