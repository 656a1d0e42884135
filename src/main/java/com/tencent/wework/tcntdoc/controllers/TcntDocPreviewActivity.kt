/*
 * Shows an online document in a web view and offers forward, share, collect, permission, delete
 * and remove actions for it from the top bar. Callers start it through the companion helpers,
 * which pack a Param into the intent; onCreate unpacks it, then preProcess requests both a jump
 * URL (fetchRealUrl, then handleJumpUrl, which sets cookies and loads the page) and the share-code
 * info, and nothing in this class orders those two replies, so each one refreshes the top bar on
 * its own. State shared across these steps lives in mCreatorVid, mDocItem, mShareCodeInfo,
 * mDocTitle, isDeleted and param. Every share action first asks ITcntDoc.getShareUrl for a current
 * URL and share code, then builds a message, dialog or clipboard entry from that reply.
 */
package com.tencent.wework.tcntdoc.controllers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.tencent.pb.collectionfile.api.ICollectionFile
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.wecomponent.IApi
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.web.JsWebActivity
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback
import com.tencent.wework.foundation.logic.TcntDocService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.msg.api.SendExtraInfo
import com.tencent.wework.setting.api.ISetting
import com.tencent.wework.statistics.SS
import com.tencent.wework.tcntdoc.api.ITcntDoc
import org.json.JSONArray
import unnamed.ResourceUtil
import unnamed.MessageItem
import unnamed.ConfigFactory
import unnamed.ConversationItem
import unnamed.CookieUtil
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.ForwardCallback
import unnamed.ForwardResultData
import unnamed.ImageLoader2
import unnamed.FilePreviewer as JsWebContext
import unnamed.ListItem
import unnamed.Logger
import unnamed.ListItemClickListener
import unnamed.ShareDialogUtil
import unnamed.ShareDialogUtil.ShareDialogListener
import unnamed.StringUtil
import unnamed.TcntDocWebJsBridge
import unnamed.ToastUtil
import unnamed.ResourceInterceptor as WebViewUtil

class TcntDocPreviewActivity : JsWebActivity() {
    companion object {
        const val TAG = "TcntDocPreviewActivity"
        /**
         * Menu item ids. They are matched in setDialogItems to build labels and in the
         * showMoreDialog click handler to pick an action, so both places must stay in step when an
         * id is added.
         */
        private const val ID_FORWARD = 1
        private const val ID_SHARE_LINK = 2
        private const val ID_COLLECT = 3
        private const val ID_CANCEL_COLLECT = 4
        private const val ID_SHARE_WECHAT = 5
        private const val ID_PERMISSION = 6
        private const val ID_DELETE = 7
        private const val ID_REMOVE = 8
        private const val ID_CLEAR_COOKIE = 9
        /**
         * Held in the companion, so it is process-wide rather than per instance; each call to
         * start overwrites the value left by the previous one.
         */
        private var closeOnFinish = false
        @JvmField
        val MENU_IDS_CREATOR = arrayOf(ID_FORWARD, ID_SHARE_LINK, ID_COLLECT, ID_SHARE_WECHAT, ID_PERMISSION, ID_DELETE)
        @JvmField
        val MENU_IDS_OTHER = arrayOf(ID_FORWARD, ID_SHARE_LINK, ID_REMOVE, ID_COLLECT, ID_SHARE_WECHAT)

        /**
         * When param is null, the intent carries only the target class and onCreate falls back to
         * a default Param.
         */
        private fun buildIntent(param: Param?, context: Context) = Intent().apply {
            setClass(context, TcntDocPreviewActivity::class.java)
            param?.putIntent(this)
        }

        /**
         * Opens the screen for a known document and waits for a result under requestCode. The
         * QQDocItem is serialized to bytes because Param carries it as a byte array through the
         * parcel; onCreate parses it back into mDocItem.
         */
        @JvmStatic
        fun start(context: Context,
                  creatorVid: Long,
                  docId: String,
                  docType: Int,
                  item: Tcntdoc.QQDocItem,
                  conversationId: Long,
                  isSelect: Boolean,
                  requestCode: Int,
                  closeOnFinish: Boolean) {
            Logger.debug(TAG, "start with creatorVid ", creatorVid, "docId ", docId, "docType ", docType, "QQDocItem", item)
            val param = Param()
            param.docType = docType
            param.creatorVid = creatorVid
            param.docId = docId
            param.docItem = Tcntdoc.QQDocItem.toByteArray(item)
            param.conversationId = conversationId
            param.isSelect = isSelect
            TcntDocPreviewActivity.closeOnFinish = closeOnFinish
            ResourceUtil.startActivityForResult(context, requestCode, buildIntent(param, context))
        }

        @JvmStatic
        fun startWithShareCode(context: Context, shareCode: String, conversationId: Long, favoriteLocalId: Int) {
            Logger.debug(TAG, "start with shareCode ", shareCode)
            ResourceUtil.startActivity(context, buildIntent(Param().also {
                it.shareCode = shareCode
                it.conversationId = conversationId
                it.favoriteLocalId = favoriteLocalId
            }, context))
        }

        @JvmStatic
        fun startWithConversation(context: Context, shareCode: String, conversationId: Long) {
            Logger.debug(TAG, "start with shareCode ", shareCode)
            ResourceUtil.startActivity(context, buildIntent(Param().also {
                it.shareCode = shareCode
                it.conversationId = conversationId
            }, context))
        }
    }

    private val aboutBlankUrl = "about:blank"
    /**
     * Request code for the forward picker opened by openForwardSelect; onActivityResult acts only
     * on this value.
     */
    private val REQUEST_FORWARD = 291
    private val jsGetAbstract = "javascript:window.TxDocAPI.getAbstract()"
    private val jsGetTitle = "javascript:document.title"
    private val JS_NULL = "null"
    /**
     * Starts as the blank page and changes only in loadDocUrl, so the copy-link action uses the
     * comparison with aboutBlankUrl to tell whether a real document URL has been loaded.
     */
    private var docUrl = aboutBlankUrl
    /**
     * Stays 0 until preProcess copies it from param or from the share info reply; isCreator
     * compares the current account against it, so reads made before then treat the user as a
     * non-creator unless their vid is also 0.
     */
    private var mCreatorVid: Long = 0 //创建者vid
    private var mDocItem: Tcntdoc.QQDocItem? = null
    /**
     * Filled by fetchTitle from the page's script; getShareTitle prefers it when it is not blank
     * and not the literal text "null".
     */
    private var mDocTitle: String = ""
    private var mShareCodeInfo: Tcntdoc.ShareCodeInfo? = null
    /**
     * Timing baseline for the debug logs: set in onCreate and reset in fetchRealUrl, so later logs
     * measure time from the URL request.
     */
    private var mStartTime: Long = 0
    private var isDeleted = false //文档是否删除
    /**
     * Assigned by setDialogItems just before showListDialog reads it; reading it before the first
     * menu is built would throw.
     */
    private lateinit var mDialogDataList: ArrayList<ListItem<*>>
    private var param: Param? = null

    /**
     * Records the URL, loads it and re-enables the more button (id 128), undoing any earlier
     * disableShareButton call.
     */
    private fun loadDocUrl(url: String) {
        docUrl = url
        setUrl(docUrl)
        Logger.debug(TAG, "doc url:", docUrl)
        loadWebUrl(docUrl)
        topBar.setButtonEnableStyle(128, true)
        topBar.setButtonEnabled(128, true)
    }

    /**
     * Callback target for every jump-URL request. Code 0 shows the web view, installs cookies and
     * then loads, in that order, so the cookies are already in the store when the first page
     * request goes out. Any other code disables the more button and shows the failure view.
     * isDeleted is stored in both cases, and updateTopBar then hides the more button for a deleted
     * document.
     */
    private fun handleJumpUrl(code: Int, url: String, isDelete: Boolean, cookie: String) {
        if (code == 0) {
            emptyView?.visibility = View.GONE
            webView?.visibility = View.VISIBLE
            setCookie(url, cookie)
            loadDocUrl(url)
        } else {
            disableShareButton()
            showEmptyView()
        }
        this.isDeleted = isDelete
        updateTopBar()
    }

    /**
     * Forwards message to every target chosen in the picker. The toast appears if at least one
     * forwardMessage call returned true, because ret is OR-ed across all calls.
     */
    private fun forwardSelectedResult(intent: Intent?, message: MessageItem<*>) {
        intent ?: return
        var ret = false
        val users = arrayListOf<User>()
        val extraInfo = SendExtraInfo(IMsg.get().parseRichMessage(intent))
        for (selectedResultItem in ISelectFactory.get().getSelectedResultFromIntent(intent)) {
            when (selectedResultItem.type) {
                // Type 3 results are sent one at a time by itemId. If checkSelfExit reports true
                // for any of them, the method returns at once, so later targets are skipped and no
                // toast is shown, even if earlier sends succeeded.
                3 -> {
                    if (IMsg.get().checkSelfExit(this, selectedResultItem.itemId)) {
                        return
                    }
                    ret = ret or IMsg.get().forwardMessage(this, selectedResultItem.itemId, message, -1, extraInfo, null)
                }
                // Type 1 results are collected and sent together after the loop.
                1 -> users += selectedResultItem.user
            }
        }
        val opType = ISelectFactory.get().getForwardOpTypeFromIntent(intent)
        if (!ResourceUtil.isEmpty(users)) {
            // An op type of -1 or 0 sends one message to all collected users; any other value
            // sends a separate message per user. Example: three users with op type 2 give three
            // forwardMessage calls.
            if (opType == -1 || opType == 0) {
                ret = ret or IMsg.get().forwardMessage(this, users.toTypedArray(), message, extraInfo, null)
            } else {
                users.forEach {
                    ret = ret or IMsg.get().forwardMessage(this, arrayOf(it), message, extraInfo, null)
                }
            }
        }
        if (ret) {
            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.select_share_success), R.drawable.icon_success)
        }
    }

    /**
     * Sends a fresh share link to one conversation. sendExtraInfo holds the raw bytes from the
     * forward dialog's input, parsed into SendExtraInfo. On success the screen finishes with
     * RESULT_OK; a failed forward shows an error toast; a failed URL request is only logged.
     */
    private fun sendShareLink(conversationItem: ConversationItem, sendExtraInfo: ByteArray) {
        ITcntDoc.get().getShareUrl(isCreator(), param?.docId, param?.shareCode, ICommonThreeStringCallback { errorCode, shareCode, shareUrl, _ ->
            if (errorCode == 0) {
                val extraInfo = SendExtraInfo(IMsg.get().parseRichMessage(sendExtraInfo))
                val ret = IMsg.get().forwardMessage(this@TcntDocPreviewActivity, conversationItem.id, buildLinkMessage(shareUrl, shareCode), -1, extraInfo, null)
                Logger.info(TAG, "onMenuShare onComplete link=", shareUrl, " forwardMessage=", ret)
                if (ret) {
                    ToastUtil.showWithIcon(ResourceUtil.getString(R.string.select_share_success), R.drawable.icon_success)
                    SS.e(79505363, "doc_sendby", 1)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showWithIcon(ResourceUtil.getString(R.string.forward_item_error), R.drawable.icon_fail)
                }
            } else {
                Logger.debug(TAG, "GetShareUrlForCreator error ", errorCode)
            }
        })
    }

    /**
     * Rebuilds the menu list from scratch on each call, keeping the order of menuIds. An id not
     * handled by the when below adds nothing.
     */
    private fun setDialogItems(menuIds: Array<Int>) {
        mDialogDataList = arrayListOf()
        for (id in menuIds) {
            when (id) {
                ID_FORWARD -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.click_forward), id))
                ID_SHARE_LINK -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.copy_link), id))
                ID_SHARE_WECHAT -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.click_share_to_weixin), id))
                ID_PERMISSION -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.click_manage_permission), id))
                ID_DELETE -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.click_delete), id))
                ID_COLLECT -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.collect_home_line_suffix), id))
                ID_REMOVE -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.click_remove), id))
                ID_CANCEL_COLLECT -> mDialogDataList.add(ListItem<Any>(ResourceUtil.getString(R.string.collect_cancel), id))
                ID_CLEAR_COOKIE -> mDialogDataList.add(ListItem<Any>("\u6e05\u7406Cookie", id))
            }
        }
    }

    /**
     * Opens the multi-select forward picker; its answer comes back through onActivityResult with
     * REQUEST_FORWARD.
     */
    private fun openForwardSelect() {
        val forwardIntent = Intent()
        // Share info takes precedence over the doc item for the type, and only the doc item branch
        // attaches the serialized item to the picker intent. With neither present, type 0 selects
        // the generic prefix.
        val type = when {
            mShareCodeInfo != null -> {
                mShareCodeInfo!!.docType
            }
            mDocItem != null -> {
                forwardIntent.putExtra("QQDocItem", Tcntdoc.QQDocItem.toByteArray(mDocItem))
                mDocItem!!.doctype
            }
            else -> {
                0
            }
        }
        val prefixResId = if (type == 1) {
            R.string.forward_docs_prefix
        } else {
            R.string.forward_types_prefix
        }
        // The picker title is the prefix followed by the current share title, so it reflects
        // whatever mDocTitle holds at this moment.
        val title = TextUtils.concat(ResourceUtil.getString(prefixResId), getShareTitle()).toString()
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(
            this,
            REQUEST_FORWARD,
            1,
            0,
            0,
            null,
            null,
            title,
            forwardIntent
        )
    }

    /**
     * Builds and shows the more menu; each click handler reads state at the time of the click, not
     * at the time the menu was built.
     */
    private fun showMoreDialog() {
        // Refreshes mDocTitle in the background so later share actions in this menu can use the
        // page's current title; the menu does not wait for it.
        fetchTitle { }

        val creator = isCreator()
        // A positive favorite id means the document came from favorites, so the menu offers
        // cancel-collect. Example: favoriteLocalId 5 gives ID_CANCEL_COLLECT, and 0 gives
        // ID_COLLECT.
        val notFavoriteMode = if (param?.favoriteLocalId!! > 0) {
            ID_CANCEL_COLLECT
        } else {
            ID_COLLECT
        }

        //0不会添加菜单项
        val clearCookieId = if (DebugFlags.IS_PUBLISH) {
            0
        } else {
            ID_CLEAR_COOKIE
        }
        // The creator menu adds permission and delete, and the non-creator menu adds remove
        // instead.
        if (creator) {
            setDialogItems(arrayOf(ID_FORWARD, ID_SHARE_LINK, notFavoriteMode, ID_SHARE_WECHAT, ID_PERMISSION, ID_DELETE, clearCookieId))
        } else {
            setDialogItems(arrayOf(ID_FORWARD, ID_SHARE_LINK, ID_REMOVE, notFavoriteMode, ID_SHARE_WECHAT, clearCookieId))
        }
        //弹出对话框
        DialogUtil.showListDialog(this, "", mDialogDataList, ListItemClickListener {
            when (it.id) {
                ID_FORWARD -> {
                    Logger.debug(TAG, "click forward")
                    openForwardSelect()
                }
                ID_SHARE_LINK -> {
                    Logger.debug(TAG, "click copy link")
                    if (aboutBlankUrl != docUrl) {
                        copyLink()
                    }
                }
                ID_COLLECT -> {
                    Logger.debug(TAG, "click favourite")
                    // Collecting saves a link message built from a freshly fetched share URL and
                    // share code, not the loaded docUrl.
                    ITcntDoc.get().getShareUrl(isCreator(), param?.docId, param?.shareCode, ICommonThreeStringCallback { errCode, code, data, cookie ->
                        if (errCode != 0) {
                            Logger.debug(TAG, "GetShareUrlForCreator error ", errCode)
                            return@ICommonThreeStringCallback
                        }
                        val myShareUrl = data
                        val shareCode = code
                        ICollectionFile.get().addSingleFavoriteItem(buildLinkMessage(myShareUrl, shareCode), this@TcntDocPreviewActivity, null)
                        SS.e(79505363, "doc_star", 1)
                    })
                }
                ID_CANCEL_COLLECT -> {
                    Logger.debug(TAG, "click cancel favourite")
                    // Uses the favorite id that caused this item to appear, so it is only reached
                    // with favoriteLocalId above 0.
                    ITcntDoc.get().cancelFavoriteDoc(this, param?.favoriteLocalId!!)
                }
                ID_SHARE_WECHAT -> {
                    Logger.debug(TAG, "click share to wechat")
                    shareToWechat()
                }
                ID_PERMISSION -> {
                    Logger.debug(TAG, "click permission")
                    // Takes the doc id and type from param and, when the id is empty, falls back
                    // to the share info reply. If that reply has not arrived, mShareCodeInfo is
                    // null and docType ends up null.
                    var docId = param?.docId
                    var docType: Int? = param?.docType
                    if (StringUtil.isEmpty(docId)) {
                        docId = StringUtil.bytesToString(mShareCodeInfo?.docId)
                        docType = mShareCodeInfo?.docType
                    }
                    if (docId != null) {
                        ITcntDoc.get().startTcntDocPermissionMgrActivity(this@TcntDocPreviewActivity, docId, mCreatorVid, docType!!)
                    } else {
                        Logger.debug(TAG, "go permission, can not get doc id")
                    }
                }
                ID_DELETE -> {
                    Logger.debug(TAG, "click delete")
                    // Deletion runs only after the positive button of the confirmation; the other
                    // buttons do nothing.
                    DialogUtil.showConfirmDialog(this, null, getString(R.string.remove_this_doc), getString(R.string.delete),
                        getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    deleteDoc()
                                }
                            }
                        })
                }
                ID_REMOVE -> {
                    Logger.debug(TAG, "click remove")
                    removeDoc()
                }
                ID_CLEAR_COOKIE -> {
                    Logger.debug(TAG, "click clearcookie")
                    // Debug-only action: clears every cookie in the web SDK store, flushes it and
                    // syncs, so the next load has no session cookies.
                    CookieSyncManager.createInstance(ResourceUtil.appContext)
                    CookieManager.getInstance().apply {
                        removeAllCookie()
                        flush()
                    }
                    CookieSyncManager.getInstance().sync()
                }
            }
        }, null)
    }

    /**
     * Builds the rich message used for forwarding, collecting and sending links. The link part
     * carries the URL and title; the document extension carries id, type and share code.
     */
    private fun buildLinkMessage(myShareUrl: String, shareCode: String): MessageItem<*> {
        val message = WwRichmessage.LinkMessage().apply {
            linkUrl = myShareUrl.toByteArray()
            title = getShareTitle().toByteArray()
            // Description and icon are chosen from the share info type and then again from the doc
            // item type, so the doc item wins when both are present. A type other than 0 or 1 in
            // both leaves these fields unset.
            when (mShareCodeInfo?.docType) {
                1 -> {
                    description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string.tcnt_doc_form))
                    imageUrl = StringUtil.utf8Bytes("https://rescdn.qqmail.com/node/wework/images/icon_tcntdoc_excel.png")
                }
                0 -> {
                    description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string.tcnt_doc_ducument))
                    imageUrl = StringUtil.utf8Bytes("https://rescdn.qqmail.com/node/wework/images/icon_tcntdoc_word.png")
                }
            }
            when (mDocItem?.doctype) {
                1 -> {
                    description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string.tcnt_doc_form))
                    imageUrl = StringUtil.utf8Bytes("https://rescdn.qqmail.com/node/wework/images/icon_tcntdoc_excel.png")
                }
                0 -> {
                    description = StringUtil.utf8Bytes(ResourceUtil.getString(R.string.tcnt_doc_ducument))
                    imageUrl = StringUtil.utf8Bytes("https://rescdn.qqmail.com/node/wework/images/icon_tcntdoc_word.png")
                }
            }
        }
        val tCNTDOCUMENTMESSAGE = WwRichmessage.TcntDocumentMessage().apply {
            // The document extension prefers share info for id and type and falls back to param;
            // the creator id and share code come from this screen's state and the getShareUrl
            // reply in both cases.
            if (mShareCodeInfo != null) {
                docId = mShareCodeInfo!!.docId
                creatorId = mCreatorVid
                docType = mShareCodeInfo!!.docType
                docShareCode = shareCode.toByteArray()
                title = getShareTitle()
            } else {
                docId = StringUtil.toBytes(param?.docId)
                creatorId = mCreatorVid
                docType = param?.docType!!
                docShareCode = shareCode.toByteArray()
                title = getShareTitle()
            }
        }
        message.setExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE, tCNTDOCUMENTMESSAGE)
        // The message is then given the creator vid and the conversation id from param before the
        // temporary item is built, so conversationId must be set for this path.
        var msg = IMsg.get().buildMessage(13, message)
        msg = IMsg.get().fillRealMessage(mCreatorVid, msg)
        msg = IMsg.get().fillConversationIdRealMessage(param?.conversationId!!, msg)
        return IMsg.get().buildTemp(msg)
    }

    private fun doBack() {
        finish()
    }

    /**
     * Picks one of six requests: creator with a doc id, creator with only a share code, or
     * non-creator, each done through the fast-jump call when the debug flag and the user setting
     * are both on, or through GenDocJumpUrl otherwise. Every reply goes to handleJumpUrl.
     */
    private fun fetchRealUrl() {
        val requestStart = System.currentTimeMillis()
        Logger.debug(TAG, "click->get url time ", requestStart - mStartTime)
        Logger.debug(TAG, "fast url switch ", DebugFlags.ENABLE_FAST_URL && ISetting.get().isDocumentUseFastUrl)
        //获取文档url
        val st = System.currentTimeMillis()
        this.mStartTime = st
        if (isCreator()) {
            //doc_id优先级比share_code高
            if (param?.docId != "") {
                if (DebugFlags.ENABLE_FAST_URL && ISetting.get().isDocumentUseFastUrl) {
                    Logger.debug(TAG, "creator, get url use doc id ", param?.docId)
                    // Fast-path replies are parsed as QQDocFastJumpRspItem, which also carries
                    // cookies. When errorCode is not 0 or data is null, handleJumpUrl is not
                    // called, so this callback neither loads a page nor shows the failure view.
                    TcntDocService.getService().GetDocFastJumpUrlForDirectOpen(param?.docId, "") { errorCode, data, success ->
                        Logger.debug(TAG, "error code ", errorCode)
                        if (errorCode == 0 && data != null) {
                            val endTime = System.currentTimeMillis()
                            Logger.debug(TAG, "get real url time ", endTime - mStartTime)
                            val response = Tcntdoc.QQDocFastJumpRspItem.parseFrom(data)
                            Logger.debug(TAG, "GetDocFastJumpUrlForDirectOpen", "error ", errorCode, "data:", response, "success ", success)
                            handleJumpUrl(errorCode,
                                StringUtil.utf8String(response.url),
                                response.isDelete,
                                StringUtil.utf8String(response.cookie))
                        }
                    }
                } else {
                    // The plain path returns the URL string directly and no cookies, so
                    // handleJumpUrl gets an empty cookie string and setCookie returns at once.
                    TcntDocService.getService().GenDocJumpUrl(param?.docId, param?.docType!!) { errorCode, data, isDelete ->
                        val tm = System.currentTimeMillis()
                        Logger.debug(TAG, "get real url time ", tm - mStartTime)
                        Logger.debug(TAG, "GenDocJumpUrl with docid error code", errorCode, "doc id ", param?.docId, "docType ", param?.docType!!)
                        handleJumpUrl(errorCode, data, isDelete, "")
                    }
                }
            } else {
                if (DebugFlags.ENABLE_FAST_URL && ISetting.get().isDocumentUseFastUrl) {
                    Logger.debug(TAG, "creator, get url use shareCode: ", param?.shareCode)
                    TcntDocService.getService().GetDocFastJumpUrlForDirectOpen("", param?.shareCode) { errorCode, data, success ->
                        Logger.debug(TAG, "error code ", errorCode)
                        if (errorCode == 0 && data != null) {
                            val endTime = System.currentTimeMillis()
                            Logger.debug(TAG, "get real url time ", endTime - mStartTime)
                            val response = Tcntdoc.QQDocFastJumpRspItem.parseFrom(data)
                            Logger.debug(TAG, "GetDocFastJumpUrlForDirectOpen", "error ", errorCode, "data:", response, "success ", success)
                            handleJumpUrl(errorCode,
                                StringUtil.utf8String(response.url),
                                response.isDelete,
                                StringUtil.utf8String(response.cookie))
                        }
                    }
                } else {
                    TcntDocService.getService().GenDocJumpUrl(param?.shareCode) { errorCode, data, isDelete ->
                        val tm = System.currentTimeMillis()
                        Logger.debug(TAG, "get real url time ", tm - mStartTime)
                        Logger.debug(TAG, "GenDocJumpUrl with share code error code", errorCode, "shareCode ", param?.shareCode)
                        handleJumpUrl(errorCode, data, isDelete, "")
                    }
                }
            }
        } else {
            // Non-creators always open by share code, falling back to the doc item's share code
            // when param has none.
            var shareCode = param?.shareCode
            if (StringUtil.isEmpty(shareCode)) {
                shareCode = StringUtil.bytesToString(mDocItem?.docShareCode)
            }
            if (DebugFlags.ENABLE_FAST_URL && ISetting.get().isDocumentUseFastUrl) {
                Logger.debug(TAG, "not creator, get url use shareCode ", shareCode)
                TcntDocService.getService().GetDocFastJumpUrlForDirectOpen("", shareCode) { errorCode, data, success ->
                    if (errorCode == 0 && data != null) {
                        val endTime = System.currentTimeMillis()
                        Logger.debug(TAG, "get real url time ", endTime - mStartTime)
                        val response = Tcntdoc.QQDocFastJumpRspItem.parseFrom(data)
                        Logger.debug(TAG, "GetDocFastJumpUrlForDirectOpen", "error ", errorCode, "data:", response, "success ", success)
                        handleJumpUrl(errorCode,
                            StringUtil.utf8String(response?.url),
                            response.isDelete,
                            StringUtil.utf8String(response.cookie))
                    }
                }
            } else {
                TcntDocService.getService().GenDocJumpUrl(shareCode) { errorCode, data, isDelete ->
                    val tm = System.currentTimeMillis()
                    Logger.debug(TAG, "get real url time ", tm - mStartTime)
                    Logger.debug(TAG, "GenDocJumpUrl with share code error code", errorCode, "shareCode ", param?.shareCode)
                    handleJumpUrl(errorCode, data, isDelete, "")
                }
            }
        }
    }

    /**
     * Sets the title and the send and more buttons. When param has no doc id the type comes from
     * share info, which may still be null; then no case matches and mTitle keeps its previous
     * value.
     */
    private fun updateTopBar() {
        var type = param?.docType
        if (StringUtil.isEmpty(param?.docId)) {
            type = mShareCodeInfo?.docType
        }
        when (type) {
            0 -> mTitle = getString(R.string.doc_word)
            1 -> mTitle = getString(R.string.doc_excel)
        }
        topBar?.setButton(2, 0, mTitle)
        // isSelect true means the screen was opened to pick a document: button 8 shows the forward
        // label, which onTopBarSend handles, and the more button is hidden.
        if (param?.isSelect == true) {
            topBar?.setButton(8, 0, getString(R.string.forward))
            topBar?.setButton(128, 0, "")
        } else if (param?.isSelect == false) {
            topBar?.setButton(8, 0, "")
            //文档被删除需要隐藏更多按钮
            if (isDeleted) {
                topBar?.setButton(128, 0, "")
            } else {
                topBar?.setButton(128, R.drawable.topbar_icon_more_n, "")
            }
        }
    }

    /**
     * Greys out and disables the more button; only loadDocUrl turns it back on.
     */
    private fun disableShareButton() {
        topBar.setButtonEnableStyle(128, false)
        topBar.setButtonEnabled(128, false)
    }

    /**
     * The web view is made INVISIBLE rather than GONE, and only the hint text is left visible in
     * the empty view, set to the load-failed message.
     */
    private fun showEmptyView() {
        emptyView.setVisibility(View.VISIBLE)
        webView.setVisibility(View.INVISIBLE)
        emptyView.setImageResource(EmptyViewStub.VIEW_ICON, R.drawable.top_default)
        emptyView.setChildVisibleOrGone(EmptyViewStub.VIEW_TITLE, false)
        emptyView.setChildVisibleOrGone(EmptyViewStub.VIEW_SUB_TITLE, false)
        emptyView.setChildVisibleOrGone(EmptyViewStub.KEY_HINT, true)
        emptyView.setChildVisibleOrGone(EmptyViewStub.VIEW_BUTTON, false)
        emptyView.setChildVisibleOrGone(EmptyViewStub.ACTION, false)
        emptyView.setTextResource(EmptyViewStub.KEY_HINT, R.string.doc_load_failed)
    }

    //转发到当前会话
    private fun forwardToCurrentConversation() {
        // Needs param.conversationId to name an existing conversation; if none is found, only an
        // error is logged.
        val conversationItem = IConversation.get().getConversationItem(param?.conversationId!!)
        if (conversationItem != null) {
            val dialogParam = ITcntDoc.get().initCommonDialogUtilParam_TcntDocPreviewActivity(mShareCodeInfo, mDocItem, conversationItem, getShareTitle())
            val docItem = mDocItem
            // Only the positive button sends. Null input bytes become an empty array, so sendShareLink
            // always gets a non-null payload, and the link is sent only when a doc item exists.
            IMsg.get().showForwardDialogUtil(this, dialogParam, ForwardCallback { resultData: ForwardResultData ->
                if (resultData.buttonId == DialogInterface.BUTTON_POSITIVE) {
                    if (docItem != null) {
                        if (resultData.inputMessageBytes == null) {
                            sendShareLink(conversationItem, ByteArray(0))
                        } else {
                            sendShareLink(conversationItem, resultData.inputMessageBytes)
                        }
                    } else {
                        Logger.error(TAG, "docItem == null")
                    }
                }
            })
        } else {
            Logger.error(TAG, "onItemClicked in select conversationItem == null")
        }
    }

    /**
     * Forwards only after the page title was read successfully. If the script returns "null",
     * fetchTitle never calls back, so the send button then does nothing.
     */
    private fun onTopBarSend() {
        fetchTitle { success ->
            if (success) {
                forwardToCurrentConversation()
            }
        }
    }

    /**
     * Doc id comes from param, or from share info when param's is empty. On success it shows a
     * toast, reports the statistic and closes the screen; on failure it shows a failure toast.
     */
    private fun deleteDoc() {
        var docId = param?.docId
        if (StringUtil.isEmpty(docId)) {
            docId = StringUtil.bytesToString(mShareCodeInfo?.docId)
        }
        TcntDocService.getService().DeleteOneTcntDoc(docId) { errorCode, _ ->
            Logger.debug(TAG, "DeleteOneTcntDoc", errorCode)
            if (errorCode == 0) {
                ToastUtil.showWithIcon(ResourceUtil.getString(R.string.delete_success), R.drawable.icon_success)
                reportDelete()
                finish()
            } else {
                ToastUtil.showWithIcon(ResourceUtil.getString(R.string.delete_failed), R.drawable.icon_fail)
            }
        }
    }

    /**
     * Calls the same service method as deleteDoc with the same id resolution, but shows no toast
     * and does nothing visible when errorCode is not 0.
     */
    private fun removeDoc() {
        var docId = param?.docId
        if (StringUtil.isEmpty(docId)) {
            docId = StringUtil.bytesToString(mShareCodeInfo?.docId)
        }
        TcntDocService.getService().DeleteOneTcntDoc(docId) { errorCode, _ ->
            Logger.debug(TAG, "RemoveOneTcntDoc", errorCode)
            if (errorCode == 0) {
                reportDelete()
                finish()
            }
        }
    }

    /**
     * Type precedence is share info, then doc item, then 0. Type 1 reports the sheet statistic;
     * every other value, including the fallback 0, reports the document one.
     */
    private fun reportDelete() {
        val type = when {
            mShareCodeInfo != null -> mShareCodeInfo!!.docType
            mDocItem != null -> mDocItem!!.doctype
            else -> 0
        }
        if (type == 1) {
            SS.e(79505363, "xls_del", 1)
        } else {
            SS.e(79505363, "doc_del", 1)
        }
    }

    /**
     * Fetches a share URL and opens the external share dialog with an icon and type label matching
     * the doc type. A blank title falls back to the default title string. Example: mDocTitle
     * "null" and an empty share info title give the default title.
     */
    private fun shareToWechat() {
        ITcntDoc.get().getShareUrl(isCreator(), param?.docId, param?.shareCode, ICommonThreeStringCallback { errorCode, _, shareUrl, _ ->
            if (errorCode == 0) {
                val type = when {
                    mShareCodeInfo != null -> mShareCodeInfo!!.docType
                    mDocItem != null -> mDocItem!!.doctype
                    else -> 0
                }
                val bitmap: Bitmap
                val typeName: String
                if (type == 1) {
                    bitmap = ImageLoader2.getDefaultBitmap(R.drawable.wedoc_wechat_excel)
                    typeName = ResourceUtil.getString(R.string.tcnt_doc_form)
                } else {
                    bitmap = ImageLoader2.getDefaultBitmap(R.drawable.wedoc_wechat_doc)
                    typeName = ResourceUtil.getString(R.string.tcnt_doc_ducument)
                }
                val title = if (StringUtil.isEmpty(getShareTitle())) {
                    ResourceUtil.getString(R.string.tcnt_doc_default_title)
                } else {
                    getShareTitle()
                }
                ShareDialogUtil.showWechatShare(this@TcntDocPreviewActivity, shareUrl, title, typeName, null, bitmap, false, object : ShareDialogListener {})
            } else {
                Logger.debug(TAG, "GetShareUrlForCreator error ")
            }
        })
    }

    /**
     * Puts the fetched share URL on the clipboard through the application context; nothing happens
     * when errorCode is not 0.
     */
    private fun copyLink() {
        ITcntDoc.get().getShareUrl(isCreator(), param?.docId, param?.shareCode, ICommonThreeStringCallback { errorCode, _, shareUrl, _ ->
            if (errorCode == 0) {
                val clipboard = ResourceUtil.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, shareUrl))
            }
        })
    }

    /**
     * Title precedence: the page title when it is not blank and not "null", then the share info
     * title, then the doc item title. Because the share info title is used whenever share info
     * exists, an empty value there is returned and the doc item title is not tried.
     */
    private fun getShareTitle(): String {
        return if (!StringUtil.isNullOrBlank(mDocTitle) && JS_NULL != mDocTitle) {
            mDocTitle
        } else if (mShareCodeInfo != null) {
            StringUtil.bytesToString(mShareCodeInfo?.title)
        } else {
            StringUtil.bytesToString(mDocItem?.title)
        }
    }

    /**
     * True only when the logged-in account's vid equals mCreatorVid.
     */
    private fun isCreator(): Boolean {
        val api: IApi = MK.service(IAccount::class.java)
        return (api as IAccount).currentVid == mCreatorVid
    }

    override fun isCustomTopBar(): Boolean {
        return true
    }

    /**
     * setUrl runs before the base setup with docUrl still blank; the real address is loaded later
     * by loadDocUrl.
     */
    override fun initView() {
        setUrl(docUrl)
        super.initView()
        val st = System.currentTimeMillis()
        Logger.debug(TAG, "on create finish")
        Logger.debug(TAG, "webview init time ", st - mStartTime)
        Logger.debug(TAG, "vid", IAccount.get().loginUserId)
    }

    /**
     * Registers the page bridge with the creator flag and document identifiers as they are at this
     * moment, so a creator vid learned later from share info does not reach the bridge.
     */
    override fun onJsWebContextCreated(jsWebContext: JsWebContext?) {
        super.onJsWebContextCreated(jsWebContext)
        jsWebContext?.apply {
            addJsApi(TcntDocWebJsBridge(this, isCreator(), param?.docId, param?.shareCode, param?.docType!!))
        }
    }

    /**
     * After the forward picker returns, a fresh share URL is requested and the link message is
     * sent to the chosen targets; a null data intent makes forwardSelectedResult return without
     * sending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FORWARD) {
            ITcntDoc.get().getShareUrl(isCreator(), param?.docId, param?.shareCode, ICommonThreeStringCallback { errorCode, shareCode, shareUrl, _ ->
                if (errorCode == 0) {
                    forwardSelectedResult(data, buildLinkMessage(shareUrl, shareCode))
                    SS.e(79505363, "doc_reforward", 1)
                } else {
                    Logger.debug(TAG, "GetShareUrlForCreator error ", errorCode)
                }
            })
        }
    }

    /**
     * param and mDocItem are set up before super.onCreate so they are ready before the base class
     * setup runs, and preProcess runs after it so the web view and top bar exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        param = intent.run { Param.CREATOR.fromIntent(this) }
        if (!ResourceUtil.isByteArrayEmpty(param?.docItem)) {
            mDocItem = Tcntdoc.QQDocItem.parseFrom(param?.docItem)
        }
        // A blank share code is replaced by the doc item's share code, so the GetShareInfo and
        // share-code requests in preProcess use it.
        if (StringUtil.isNullOrBlank(param?.shareCode)) { //判断是否是空串
            param?.shareCode = StringUtil.bytesToString(mDocItem?.docShareCode)
        }
        Logger.debug(TAG, "param mDocItem:", mDocItem.toString())
        mStartTime = System.currentTimeMillis()
        Logger.debug(TAG, "onCreate", mStartTime)
        super.onCreate(savedInstanceState)
        Logger.debug(TAG, "offline res server switch ", ISetting.get().isDocumentUseOfflineResource)
        Logger.debug(TAG, "offline res local switch ", ConfigFactory.isOfflineResLocalEnabled())
        preProcess()
    }

    /**
     * Reads the page abstract through script. A "null" result returns without calling callback.
     * Otherwise every backslash is removed and the outer quote pair dropped before parsing.
     * Example: the escaped result "{\"title\":\"A\"}" in quotes becomes {"title":"A"}, which gives
     * the title A. Because all backslashes are removed, escapes inside the title are removed too.
     * Parse errors call back with false.
     */
    private fun fetchTitle(callback: ((Boolean) -> Unit)?) {
        WebViewUtil.evaluateJavascript(webView as WebView, jsGetAbstract, ValueCallback<String> { value ->
            if (value.equals(JS_NULL)) return@ValueCallback
            try {
                val replace = value.replace("\\", "")
                val substring = replace.substring(1, replace.length - 1)
                val title = JSONObject.parseObject(substring).getString("title")
                Logger.debug(TAG, "getTitleFromJs", value, title)
                mDocTitle = title
                callback?.invoke(true)
            } catch (e: Exception) {
                Logger.error(TAG, "getTitleFromJs", e)
                callback?.invoke(false)
            }
        })
    }

    /**
     * With a doc id and a creator vid from the caller, the creator is known before fetchRealUrl
     * runs, and the share info reply only fills mShareCodeInfo; its failure is ignored.
     */
    private fun preProcess() {
        Logger.debug(TAG, "GenDocJumpUrl start")
        if (param?.docId != "" && param?.creatorVid != 0L) {
            mCreatorVid = param?.creatorVid!!
            //获取文档url
            fetchRealUrl()
            //获取文档属性
            TcntDocService.getService().GetShareInfo(param?.shareCode) { errorCode, data ->

                Logger.debug(TAG, "GetShareInfo errorCode", errorCode)
                if (errorCode == 0) {
                    try {
                        val response = Tcntdoc.ShareCodeInfo.parseFrom(data)
                        mShareCodeInfo = response
                        updateTopBar()
                    } catch (e: Throwable) {
                        Logger.debug(TAG, "GetShareInfo", e)
                    }
                }
            }
        } else {
            //获取文档url
            fetchRealUrl()
            //获取分享信息
            TcntDocService.getService().GetShareInfo(param?.shareCode) { errorCode, data ->
                Logger.debug(TAG, "GetShareInfo errorCode", errorCode)
                if (errorCode == 0) {
                    try {
                        val response = Tcntdoc.ShareCodeInfo.parseFrom(data)
                        mShareCodeInfo = response
                        mCreatorVid = response.vid
                        param?.docType = response.docType
                        updateTopBar()
                    } catch (e: Throwable) {
                        Logger.debug(TAG, "GetShareInfo", e)
                    }
                } else {
                    disableShareButton()
                    showEmptyView()
                }
            }
        }
    }

    /**
     * Button 1 goes back, 8 sends to the current conversation, and 128 opens the more menu.
     */
    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        when (buttonId) {
            1 -> doBack()
            8 -> onTopBarSend()
            128 -> showMoreDialog()
        }
    }

    /**
     * Expects a JSON array whose entries have domain, path and a cookie object with cookie_name
     * and cookie_value. Each entry writes three strings for url. Example: domain d, path /, name n
     * and value v give "domain=d", "path=/" and "n=v". A parse error stops at that entry but keeps
     * cookies already written.
     */
    private fun setCookie(url: String, cookie: String) {
        if (cookie.isNullOrEmpty()) return
        try {
            val arr = JSONArray(cookie)
            for (i in 0 until arr.length()) {
                val domain = arr.getJSONObject(i).getString("domain")
                val path = arr.getJSONObject(i).getString("path")
                val cookie = arr.getJSONObject(i).getJSONObject("cookie")
                val domainCookieString = "domain=$domain"
                val pathCookieString = "path=$path"
                CookieUtil.setCookie(url, domainCookieString)
                CookieUtil.setCookie(url, pathCookieString)
                val cookieName = cookie.getString("cookie_name")
                val cookieValue = cookie.getString("cookie_value")
                val cookieString = "$cookieName=$cookieValue"
                Logger.debug(TAG, "cookie name : ", cookieName)
                CookieUtil.setCookie(url, cookieString)
            }
            // Only whether a cookie now exists for url is logged, not the values.
            val cookies = CookieManager.getInstance().getCookie(url)
            Logger.debug(TAG, "cookie set ", cookies != null)
        } catch (e: Exception) {
            Logger.info(TAG, e)
        }
    }

    override fun handleJsMethod(jsMethod: String) {
    }

    override fun finish() {
        // ResourceUtil is notified before the platform finish runs. Every finish path in this screen
        // passes through here.
        ResourceUtil.onActivityFinish(this)
        super.finish()
    }

    /**
     * Launch arguments carried in the intent under the key "data". Reads in the parcel constructor
     * must follow the exact order of writeToParcel.
     */
    class Param() : Parcelable {
        var conversationId: Long = 0
        var shareCode: String? = ""
        var docId: String? = ""
        var docType: Int = 0
        var creatorVid: Long = 0
        var docItem: ByteArray = byteArrayOf()
        /**
         * Above 0 only when opened from favorites; showMoreDialog uses it to choose between
         * collect and cancel-collect.
         */
        var favoriteLocalId: Int = 0 //用于取消收藏
        var isSelect: Boolean = false

        private constructor(parcel: Parcel) : this() {
            shareCode = parcel.readString()
            docId = parcel.readString()
            docType = parcel.readInt()
            creatorVid = parcel.readLong()
            // A null array makes the non-null assertion throw, and the catch turns that into an
            // empty array, which onCreate treats as no doc item.
            docItem = try {
                parcel.createByteArray()!!
            } catch (e: Throwable) {
                byteArrayOf()
            }
            conversationId = parcel.readLong()
            favoriteLocalId = parcel.readInt()
            // isSelect travels as one byte: 1 for true, 0 for false.
            isSelect = parcel.readByte() != 0.toByte()
        }

        override fun describeContents(): Int {
            return 0
        }

        fun putIntent(data: Intent): Intent {
            data.putExtra("data", this@Param)
            return data
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shareCode)
            parcel.writeString(docId)
            parcel.writeInt(docType)
            parcel.writeLong(creatorVid)
            parcel.writeByteArray(docItem)
            parcel.writeLong(conversationId)
            parcel.writeInt(favoriteLocalId)
            parcel.writeByte((if (isSelect) 1 else 0).toByte())
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            fun fromIntent(data: Intent): Param {
                // A missing or unreadable extra yields a default Param, so onCreate always gets a
                // non-null value.
                return data.getParcelableExtra<Param>("data") ?: Param()
            }

            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }
}
