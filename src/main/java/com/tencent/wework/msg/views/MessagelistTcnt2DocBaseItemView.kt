/*
 * Handles message-list items that link to a shared document, building on the mail-doc item view.
 * After the base binding, the link message is parsed into tcntDocMessage and its content is shown.
 * When the SDK doc flag is on and the provider type is 3, the item also pre-fetches the document's
 * real URL by share code. The overrides add forwarding to the cloud disk, opening the preview URL
 * through a login-and-refresh step, and an extra cloud-disk entry in the more-operations list.
 */
package com.tencent.wework.msg.views

import android.app.Activity
import android.content.Context
import com.google.common.primitives.Ints
import com.tencent.wework.qydisk.api.IQyDisk
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.api.IWeDoc
import unnamed.MessageItem
import unnamed.ConversationItem
import unnamed.DebugFlags
import android.support.annotation.Keep
import unnamed.Logger
import unnamed.DocMessageUtil
import unnamed.StringUtil
import unnamed.DocMessageUtil as TcntMessageUtil

@Keep
abstract class MessagelistTcnt2DocBaseItemView(context: Context) : MessagelistMailDocBaseItemView(context) {

    override fun bindConversationItem(conversationItem: ConversationItem?, messageItem: MessageItem<*>?) {
        super.bindConversationItem(conversationItem, messageItem)
        // The parsed message is kept in tcntDocMessage because onCustomAction later reads its
        // docType to pick the report key.
        this.tcntDocMessage = TcntMessageUtil.getTcnt2DocumentMessage(this.linkMessage)
        setTcntDocContent(this.tcntDocMessage)
        // If tcntDocMessage is null, the safe call makes providerType null, so the comparison is
        // false and nothing is pre-fetched.
        if (DebugFlags.sdkDocEnabled && tcntDocMessage?.providerType == 3) {
            Logger.d("sdk doc preFetchDocRealUrl(link message)", "shareCode: ", StringUtil.utf8String(tcntDocMessage?.docShareCode))
            IWeDoc.get().tnctDocUtil.preFetchDocRealUrl(StringUtil.utf8String(tcntDocMessage?.docShareCode), "")
        }
    }

    override fun onCustomAction() {
        super.onCustomAction()
        IQyDisk.get().forwardToCloudDisk(context as Activity, messageItem)
        // A docType of 0 reports the "doc" key. Any other value, and also a null tcntDocMessage,
        // reports the "xls" key.
        if (tcntDocMessage?.docType == 0) {
            SS.reportCount(79505641, "doc_link_wxdrivem_conv_add_doc", 1)
        } else {
            SS.reportCount(79505641, "doc_link_wxdrivem_conv_add_xls", 1)
        }
    }

    override fun openDocument() {
        var url = this.getDocPreviewUrl()
        IWeDoc.get().doLoginAndRefreshSt(url, this.getConversationItem().remoteId, this.activity)
        // The entry count is reported only for preview URLs that do not contain "mainid".
        if (!url.contains("mainid")) {
            SS.reportCount(79505456, "doc_entry_workwx_msg", 1)
        }

    }

    /**
     * When the cloud disk app is disabled, the inherited list is returned unchanged.
     */
    override fun getMoreOperationTypes(): IntArray {
        return if (IQyDisk.get().isCloudDiskAppEnabled) {
            // the cloud disk operation (126) is placed before the inherited ones
            Ints.concat(intArrayOf(126), super.getMoreOperationTypes())
        } else {
            super.getMoreOperationTypes()
        }
    }
}
