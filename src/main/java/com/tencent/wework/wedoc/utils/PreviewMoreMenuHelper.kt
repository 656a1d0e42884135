/*
 * Builds document share cards for the preview screen and sends them to a chat, to a web-page share
 * sheet or to favourites. The document is described either by mShareCodeInfo or by mDocItem. Where
 * both are set, mShareCodeInfo usually decides the doc type, id and title. Each share flow first
 * asks the doc util from getDocUtil for a share URL and goes on only when the callback code is 0.
 * It then builds a link message through getShareMsgItem and hands it to the messaging or
 * collection module. Subclasses can override the provider type and the extension that carries the
 * document payload inside the link message.
 */
package com.tencent.wework.wedoc.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.google.protobuf.nano.Extension
import com.tencent.pb.collectionfile.api.ICollectionFile
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback
import com.tencent.wework.foundation.callback.ISendMessageCallback
import com.tencent.wework.foundation.model.Message
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocItem
import com.tencent.wework.foundation.model.pb.Tcntdoc.ShareCodeInfo
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage
import com.tencent.wework.foundation.model.pb.WwRichmessage.TcntDocumentMessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.SendExtraInfo
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.controller.DocPreviewActivity
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import unnamed.MessageItem
import unnamed.ConversationItem
import unnamed.ForwardCallback
import unnamed.ForwardResultData
import unnamed.ImageCacheEngine
import unnamed.Logger
import unnamed.ShareDialogUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil

/**
 * @Description     //预览页内部分享
 */
open class PreviewMoreMenuHelper(
        internal var mShareCodeInfo: ShareCodeInfo?,
        internal var mDocItem: QQDocItem?,
        private var mCreatorVid: Long,
        mDocTitle: String
) : IDocUtilManager<IDocUtil> {
    /**
     * Holds the title given to the constructor. getShareTitle uses it only when the activity's
     * title is blank or the literal text "null".
     */
    private var mDocTitle: String = ""
    /**
     * getShareTitle treats this literal text as a missing title, for both the activity title and
     * mDocTitle.
     */
    private val JS_NULL = "null"//文档标题为null
    internal val TAG = "PreviewMoreMenuHelper"

    /**
     * Property initializers and init blocks run in declaration order, so the empty default at 51
     * is set first and then replaced here by the constructor argument.
     */
    init {
        this.mDocTitle = mDocTitle
    }

    /**
     * Written into providerType of every document message that either builder creates.
     */
    open fun getMsgProviderType(): Int {
        return 1
    }

    /**
     * The key under which both builders attach the TcntDocumentMessage to the LinkMessage.
     * Anything reading the card must use the same extension to find the document payload.
     */
    open fun getLinkMsgExt(): Extension<WwRichmessage.LinkMessage, WwRichmessage.TcntDocumentMessage> {
        return WwRichmessage.mAILTCNTDOCUMENTMESSAGE
    }

    /** Who the doc goes to and how, as the preview screen knows it. */
    class ReceiverInfo {
        @JvmField var receiverType: Int = 0
        @JvmField var receiverUin: Long = 0L
        @JvmField var docUrl: String? = null
        @JvmField var title: String? = null
        @JvmField var webToken: String? = null
        @JvmField var shareMode: Int = 0
        @JvmField var referID: String? = null
        @JvmField var secondBusinessID: String? = null
    }

    /** What the share-to-chat entry needs: its anchor button, the doc, its kind and the receiver. */
    class ShareChatParams {
        /**
         * showShareToChatMenu reads only this button, to find its Activity. The other fields are
         * only carried for callers and are not read in this class.
         */
        @JvmField var topBarRightSecondButton: View? = null
        @JvmField var docUrl: String? = null
        @JvmField var appMsgInfo: String? = null
        @JvmField var receiverInfo: ReceiverInfo? = null
        @JvmField var isDoc: Boolean = false
        @JvmField var isForm: Boolean = false
        @JvmField var isSmartsheet: Boolean = false
        @JvmField var isSlide: Boolean = false
        @JvmField var isMindNote: Boolean = false
    }

    /**
     * Opens the send dialog for this doc from the screen of the anchor button, with no conversation
     * chosen in advance. Without an anchor on an activity nothing is shown.
     */
    fun showShareToChatMenu(params: ShareChatParams) {
        // If the view is missing or its context is not an Activity, the safe cast yields null and
        // the method returns without showing anything.
        val context = params.topBarRightSecondButton?.context as? Activity ?: return
        // When only mShareCodeInfo is set, docId and shareCode are null here and are passed to
        // getShareUrl as null.
        val docId = mDocItem?.let { StringUtil.utf8String(it.docid) }
        val shareCode = mDocItem?.let { StringUtil.utf8String(it.docShareCode) }
        // A convId of 0 means no conversation is chosen in advance. isCreator is true only when
        // the stored creator vid equals the signed-in account's vid.
        showSendDialog(0L, context, mCreatorVid == IAccount.get().vid, docId, shareCode)
    }

    /**
     * Hands the dialog to IMsg along with the share info, doc item and resolved title. When the
     * user confirms, the callback looks up the conversation by convId and continues in
     * handleSendToConversationInSelect with the bytes the user typed in the dialog.
     */
    fun showSendDialog(convId: Long, context: Activity, isCreator: Boolean, docId: String?, shareCode: String?) {
        IMsg.get().showSendDialog_PreviewMoreMenuHelper(convId, context, isCreator, docId, shareCode, mShareCodeInfo, mDocItem, getShareTitle(), object : ForwardCallback {
            override fun onDialogButtonClick(resultData: ForwardResultData) {
                // Any button but the positive one drops the send silently.
                if (resultData.resultCode == DialogInterface.BUTTON_POSITIVE) {
                    // A doc item is required here even if mShareCodeInfo is set. Without one,
                    // confirming only logs a warning.
                    if (mDocItem != null) {
                        // Null input bytes are replaced by an empty array because
                        // handleSendToConversationInSelect takes a non-null ByteArray.
                        if (resultData.inputMessageBytes == null) {
                            this@PreviewMoreMenuHelper.handleSendToConversationInSelect(IConversation.get().getConversationItem(convId), ByteArray(0), context, isCreator, docId, shareCode, convId)
                        } else {
                            this@PreviewMoreMenuHelper.handleSendToConversationInSelect(IConversation.get().getConversationItem(convId), resultData.inputMessageBytes, context, isCreator, docId, shareCode, convId)
                        }
                    } else {
                        Logger.warn(TAG, "docItem == null")
                    }
                }
            }
        })
    }

    /**
     * Fetches the share URL, builds the card and forwards it to conversationItem.id. On success it
     * shows a toast, sets RESULT_OK and finishes the activity, so the screen that started it sees
     * that the share completed. On failure a different toast shows and the preview stays open.
     */
    private fun handleSendToConversationInSelect(conversationItem: ConversationItem, sendExtraInfo: ByteArray, context: Activity, isCreator: Boolean, docId: String?, shareCode: String?, convId: Long) {
        getDocUtil(null).getShareUrl(isCreator, docId, shareCode, object : ICommonThreeStringCallback {
            override fun onResult(code: Int, shareCode: String, url: String, shareAbstract: String) {
                if (code == 0) {
                    //最终转发入口
                    val extraMsg = SendExtraInfo(IMsg.get().parseRichMessage(sendExtraInfo))
                    var docType = 0
                    val targetSummary = arrayListOf<String>()
                    // mShareCodeInfo wins over mDocItem for the type. If neither is set, docType
                    // stays 0 and the word path runs.
                    if (mShareCodeInfo != null) {
                        docType = mShareCodeInfo!!.docType
                    } else if (mDocItem != null) {
                        docType = mDocItem!!.doctype
                    }
                    if (docType == 1) {
                        // For type 1 the whole list from getExcelCardContent becomes the summary.
                        // getShareMsgItem places at most 21 entries of it into the card grid.
                        val excelCardContent = getDocUtil(null).getExcelCardContent(shareAbstract)
                        val forwardMessage = IMsg.get().forwardMessage(context, conversationItem.id,
                                getShareMsgItem(url, shareCode, convId, excelCardContent), -1, extraMsg, null)
                        Logger.debug(TAG, "onMenuShare onComplete link=", url, " forwardMessage=", forwardMessage)
                        if (forwardMessage) {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131832096), 2131234364)
                            // The result is set before finish() so that it is delivered to the
                            // caller when the activity closes.
                            context.setResult(Activity.RESULT_OK)
                            context.finish()
                        } else {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278)
                        }
                    } else {
                        // The word path puts a single entry in the list. getShareMsgItem reads
                        // only summary[0], and only when the message's doc type is 0.
                        targetSummary.add(getDocUtil(null).getWordCardContent(shareAbstract))
                        val forwardMessage = IMsg.get().forwardMessage(context, conversationItem.id,
                                getShareMsgItem(url, shareCode, convId, targetSummary), -1, extraMsg, null)
                        Logger.debug(TAG, "onMenuShare onComplete link=", url, " forwardMessage=", forwardMessage)
                        if (forwardMessage) {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131832096), 2131234364)
                            context.setResult(Activity.RESULT_OK)
                            context.finish()
                        } else {
                            ToastUtil.showWithIcon(ResourceUtil.getString(2131832092), 2131234278)
                        }
                    }
                } else {
                    Logger.info(TAG, "GetShareUrlForCreator error ", code)
                }
            }
        })
    }

    /**
     * Reads a selection result from the Intent and forwards the given message to each selected
     * conversation and user, adding any rich-message extra carried in the same Intent. A null
     * Intent does nothing.
     */
    fun doForwardDocMsg(context: Context, data: Intent?, they: MessageItem<*>?, callback: ISendMessageCallback?) {
        if (null == data) return
        var result = false
        val users = ArrayList<User>()
        val extraMsg = SendExtraInfo(IMsg.get().parseRichMessage(data))
        for (item in ISelectFactory.get().getSelectedResultFromIntent(data)) {
            // Type 1 items are users collected for sending after the loop. Type 3 items are
            // conversations forwarded at once. Any other type is ignored.
            when (item.type) {
                1 -> users.add(item.user)
                3 -> {
                    // When checkSelfExit returns true the whole method returns. Conversations
                    // already forwarded stay sent, collected users receive nothing and no toast
                    // appears.
                    if (IMsg.get().checkSelfExit(context, item.itemId)) {
                        return;
                    } else {
                        val forwardMessage = IMsg.get().forwardMessage(
                                context, item.itemId, they, -1, extraMsg, callback)
                        // forwardMessage is called before the OR, so every forward still runs
                        // after an earlier one has succeeded.
                        result = result || forwardMessage
                    }
                }
            }
        }

        // An op type of -1 or 0 sends to all users in one call. Any other value sends one call per
        // user; for example, three users with op type 1 make three calls.
        val opTypeFromIntent = ISelectFactory.get().getForwardOpTypeFromIntent(data)
        if (!ResourceUtil.isEmpty(users)) {
            if (opTypeFromIntent == -1 || opTypeFromIntent == 0) {
                val forwardMessage: Boolean = IMsg.get().forwardMessage(context,
                        users.toTypedArray(), they, extraMsg, callback)
                result = result || forwardMessage
            } else {
                for (c in users) {
                    val forwardMessage = IMsg.get().forwardMessage(
                            context, arrayOf(c), they, extraMsg, callback)
                    result = result || forwardMessage
                }
            }
        }

        // A single toast appears if any forward returned true. Failed forwards produce no message.
        if (result) {
            ToastUtil.show(ResourceUtil.getString(2131832096), Toast.LENGTH_SHORT)
        }
    }

    fun shareToWechat(context: Context, isCreator: Boolean, docId: String?, shareCode: String?) {
        // The statistic is reported only when the doc util's reportId is -1.
        if (getDocUtil(null).reportId == -1) {
            SS.report(79505456, "wxdoc_share_wechat", 1)
        }
        getDocUtil(null).getShareUrl(isCreator, docId, shareCode, object : ICommonThreeStringCallback {
            // Only link is used below, as the page to share. The two share-code strings of this
            // callback are not read.
            override fun onResult(code: Int, shareCode: String?, link: String?, shareCodeNew: String?) {
                if (code == 0) {
                    var docType = 0
                    if (mShareCodeInfo != null) {
                        docType = mShareCodeInfo!!.docType
                    } else if (mDocItem != null) {
                        docType = mDocItem!!.doctype
                    }
                    var mBitmap: Bitmap
                    var mText: String
                    // Doc type 1 gets one default bitmap and every other type gets the other. The
                    // type is resolved the same way as in handleSendToConversationInSelect.
                    if (docType == 1) {
                        mBitmap = ImageCacheEngine.getDefaultBitmap(2131236771)
                        mText = ResourceUtil.getString(2131833837)
                    } else {
                        mBitmap = ImageCacheEngine.getDefaultBitmap(2131236770)
                        mText = ResourceUtil.getString(2131833837)
                    }

                    // When getShareTitle comes back empty, a resource string is used as the page
                    // title.
                    val mTitle = if (StringUtil.isEmpty(getShareTitle())) {
                        ResourceUtil.getString(2131833837)
                    } else {
                        getShareTitle()
                    }
                    // Both listener callbacks only log. The caller of shareToWechat is not told
                    // the outcome.
                    ShareDialogUtil.shareWebPage(context, link, mTitle, mText, null, mBitmap, false, object : ShareDialogUtil.ShareDialogListener {
                        override fun onFail() {
                            super.onFail()
                            Logger.info(TAG, "shareToWechat error ")
                        }

                        override fun onSuccess() {
                            super.onSuccess()
                            Logger.info(TAG, "shareToWechat success ")
                        }
                    })
                } else {
                    Logger.info(TAG, "GetShareUrlForCreator error ")
                }
            }
        })
    }

    /**
     * The card is built with an empty summary. A word card therefore gets no wordSummary, and an
     * excel card gets 21 null cells before it is passed to the collection module.
     */
    fun onFavourite(context: Activity, isCreator: Boolean, docId: String?, shareCode: String?, convId: Long) {
        getDocUtil(null).getShareUrl(isCreator, docId, shareCode, object : ICommonThreeStringCallback {
            override fun onResult(code: Int, shareCode: String, data: String, shareCodeNew: String?) {
                if (code == 0) {
                    ICollectionFile.get().addSingleFavoriteItem(getShareMsgItem(data, shareCode, convId, arrayListOf()), context, null)
                } else {
                    Logger.info(TAG, "GetShareUrlForCreator error ", code)
                }
            }
        })
    }

    /**
     * Fills a LinkMessage with the URL, title, description and image, and attaches a
     * TcntDocumentMessage under getLinkMsgExt. It then passes the result through IMsg: build, fill
     * with mCreatorVid, set convId, and wrap as a temporary MessageItem. At least one of
     * mShareCodeInfo or mDocItem must be set, or the non-null assertion on the doc item's type
     * throws.
     */
    fun getShareMsgItem(shareUrl: String, shareCode: String, convId: Long, summary: ArrayList<String>?): MessageItem<*> {
        val linkMessage = LinkMessage()
        linkMessage.linkUrl = shareUrl.toByteArray(Charsets.UTF_8)
        linkMessage.title = getShareTitle().toByteArray(Charsets.UTF_8)
        // Both blocks run. When both sources are set, the doc item's type decides the description
        // and image because its block runs second, while the doc message below takes its type from
        // mShareCodeInfo. Types other than 0 and 1 leave the description and image unset.
        if (mShareCodeInfo != null) {
            when (mShareCodeInfo?.docType) {
                1 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832860))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/excel.png")
                }
                0 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832857))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/word.png")
                }
            }
        }
        if (mDocItem != null) {
            when (mDocItem?.doctype) {
                1 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832860))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/excel.png")
                }
                0 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832857))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/word.png")
                }
            }
        }
        val docMessage = TcntDocumentMessage()
        // The share code argument is stored as UTF-8 in both branches, and the title always comes
        // from getShareTitle.
        if (mShareCodeInfo != null) {
            docMessage.docId = mShareCodeInfo!!.docId
            docMessage.creatorId = mCreatorVid
            docMessage.docType = mShareCodeInfo!!.docType
            docMessage.docShareCode = shareCode.toByteArray(Charsets.UTF_8)
            docMessage.title = getShareTitle()
        } else {
            // The doc item's id is turned into a UTF-8 string and back into bytes before it is
            // stored.
            docMessage.docId = StringUtil.toBytes(StringUtil.utf8String(mDocItem?.docid))
            docMessage.creatorId = mCreatorVid
            docMessage.docType = mDocItem?.doctype!!
            docMessage.docShareCode = shareCode.toByteArray(Charsets.UTF_8)
            docMessage.title = getShareTitle()
        }
        docMessage.providerType = getMsgProviderType()
        docMessage.isNewMsg = 1
        // The card body depends on the type stored just above, not on the type that chose the
        // description and image.
        when (docMessage.docType) {
            0 -> {
                // Only the first summary entry is used. A null or empty list leaves wordSummary
                // unset.
                if (summary != null && summary.size > 0) {
                    docMessage.wordSummary = StringUtil.toBytes(summary[0])
                }
            }
            1 -> {
                // Excel card: 7 rows x 3 columns
                docMessage.excelRow = 7
                docMessage.excelCln = 3
                // Sized for the 7 x 3 grid: 21 cells, filled row-major from summary. Cells with no
                // summary entry stay null, and entries past the 21st are left out.
                docMessage.excelData = arrayOfNulls<ByteArray>(21)
                // take caps the copy at the array size. For example, five entries fill row 0
                // completely and the first two cells of row 1, and cells 5 to 20 stay null.
                summary?.take(docMessage.excelData.size)?.forEachIndexed { index, s ->
                    docMessage.excelData[index] = StringUtil.utf8Bytes(s)
                }
            }
        }
        linkMessage.setExtension(getLinkMsgExt(), docMessage)
        // Each IMsg step takes the Message produced by the step before it, so the steps must run
        // in this order.
        val builtMessage: Message = IMsg.get().buildMessage(13, linkMessage)
        val realMessage: Message = IMsg.get().fillRealMessage(mCreatorVid, builtMessage)
        val conversationMessage: Message = IMsg.get().fillConversationIdRealMessage(convId, realMessage)
        return IMsg.get().buildTemp(conversationMessage)
    }

    /**
     * Same card as getShareMsgItem. It also sets invitorVid to the signed-in account's vid, plus
     * mainid and mainidDesc when they are not empty.
     */
    fun getShareMsgItemWithMainId(shareUrl: String, shareCode: String, convId: Long, summary: ArrayList<String>?, mainId: String, mainIdDesc: String): MessageItem<*> {
        val linkMessage = LinkMessage()
        linkMessage.linkUrl = shareUrl.toByteArray(Charsets.UTF_8)
        linkMessage.title = getShareTitle().toByteArray(Charsets.UTF_8)
        if (mShareCodeInfo != null) {
            when (mShareCodeInfo?.docType) {
                1 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832860))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/excel.png")
                }
                0 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832857))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/word.png")
                }
            }
        }
        if (mDocItem != null) {
            when (mDocItem?.doctype) {
                1 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832860))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/excel.png")
                }
                0 -> {
                    linkMessage.description = StringUtil.stringToBytes(ResourceUtil.getString(2131832857))
                    linkMessage.imageUrl = StringUtil.stringToBytes("https://static.example/images/word.png")
                }
            }
        }
        val docMessage = TcntDocumentMessage()
        if (mShareCodeInfo != null) {
            docMessage.docId = mShareCodeInfo!!.docId
            docMessage.creatorId = mCreatorVid
            docMessage.docType = mShareCodeInfo!!.docType
            docMessage.docShareCode = shareCode.toByteArray(Charsets.UTF_8)
            docMessage.title = getShareTitle()
        } else {
            docMessage.docId = StringUtil.toBytes(StringUtil.utf8String(mDocItem?.docid))
            docMessage.creatorId = mCreatorVid
            docMessage.docType = mDocItem?.doctype!!
            docMessage.docShareCode = shareCode.toByteArray(Charsets.UTF_8)
            docMessage.title = getShareTitle()
        }
        docMessage.providerType = getMsgProviderType()
        docMessage.isNewMsg = 1
        // The invitor is the current account, while creatorId stays mCreatorVid. The two differ
        // whenever someone other than the creator shares.
        docMessage.invitorVid = IAccount.get().currentVid
        when (docMessage.docType) {
            0 -> {
                if (summary != null && summary.size > 0) {
                    docMessage.wordSummary = StringUtil.toBytes(summary[0])
                }
            }
            1 -> {
                // Excel card: 7 rows x 3 columns
                docMessage.excelRow = 7
                docMessage.excelCln = 3
                // This is the same 7 x 3 grid as in getShareMsgItem. Up to 21 summary entries are
                // copied in order, and the remaining cells stay null.
                docMessage.excelData = arrayOfNulls<ByteArray>(21)
                summary?.take(docMessage.excelData.size)?.forEachIndexed { index, s ->
                    docMessage.excelData[index] = StringUtil.utf8Bytes(s)
                }
            }
        }
        // An empty main id or description leaves its field unset instead of writing empty bytes.
        if (!StringUtil.isEmptyText(mainId)) {
            docMessage.mainid = StringUtil.stringToBytes(mainId)
        }
        if (!StringUtil.isEmptyText(mainIdDesc)) {
            docMessage.mainidDesc = StringUtil.stringToBytes(mainIdDesc)
        }
        linkMessage.setExtension(getLinkMsgExt(), docMessage)
        // This is the same four-step IMsg chain as getShareMsgItem, so the output has the same
        // form apart from the extra fields.
        val builtMessage: Message = IMsg.get().buildMessage(13, linkMessage)
        val realMessage: Message = IMsg.get().fillRealMessage(mCreatorVid, builtMessage)
        val conversationMessage: Message = IMsg.get().fillConversationIdRealMessage(convId, realMessage)
        return IMsg.get().buildTemp(conversationMessage)
    }

    /**
     * For example, if the activity title is "null" and mDocTitle is "Plan", the result is "Plan".
     * If both are blank or "null", the share info's title is used whenever mShareCodeInfo is set,
     * even if that title is empty. Only when mShareCodeInfo is not set is the doc item's title
     * used.
     */
    fun getShareTitle(): String {
        var title: String = DocPreviewActivity.mTitle
        // Fall back to the given title, then to the title stored in the share info or doc item
        if (title.isBlank() || JS_NULL == title) {
            title = if (!StringUtil.isEmptyText(mDocTitle) && JS_NULL != mDocTitle) {
                mDocTitle
            } else if (mShareCodeInfo != null) {
                StringUtil.bytesToString(mShareCodeInfo?.title)
            } else {
                StringUtil.bytesToString(mDocItem?.title)
            }
        }
        return title
    }

    /**
     * The name argument is ignored. Each call fetches the util from DocUtilFactory and casts it to
     * IDocUtil, which throws ClassCastException if the object is not an IDocUtil.
     */
    override fun getDocUtil(name: String?): IDocUtil {
        return DocUtilFactory.getWeDocUtil() as IDocUtil
    }
}
