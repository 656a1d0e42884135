/*
 * Shows a Tcnt document in the shared preview screen by overriding hooks of DocPreviewActivity: it
 * supplies the Tcnt service, doc util, cache manager, layout and menu helper, and adds keyboard,
 * long-press and preload handling in initView. Callers build an Intent through one of the
 * companion factories, which turn a document URL or doc item into DocPreviewActivity_Params, and
 * launch it with start. The isFromDocList flag in those params decides whether the preload request
 * is keyed by share code or by doc id. Images picked from the album come back through
 * sendImageMessage, are each uploaded, and are inserted into the web view as JSON strings built by
 * addImageUrl.
 */
package com.tencent.wework.wedoc.tcntdoc2

import com.tencent.wework.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback
import com.tencent.wework.foundation.logic.TcntDocService2
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.msg.MediaSendData
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.qydisk.api.IQyDisk
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.controller.DocPreviewActivity
import com.tencent.wework.docshare.model.DocManager
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback
import com.tencent.wework.wedoc.utils.DocUtil
import com.tencent.wework.wedoc.utils.DocUtilFactory
import com.tencent.wework.wedoc.utils.PreviewMoreMenuHelper
import com.tencent.wework.wedoc.utils.TcntDocCacheManager
import com.tencent.wework.wedoc.utils.TcntPreviewMoreMenuHelper
import com.tencent.wework.wedoc.utils.WeDocUtil
import java.io.File
import java.util.ArrayList
import rx.Subscriber
import unnamed.ResourceUtil
import unnamed.BitmapUtil
import unnamed.ByteUtils
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.IDocCacheManager
import unnamed.Logger
import unnamed.ToastUtil
import unnamed.ThreadUtil

open class TcntDocPreviewActivity : DocPreviewActivity() {
    override fun initView() {
        super.initView()

        // The listener reports the keyboard height in pixels and whether the keyboard is shown;
        // the web view is told the height on every change.
        getDocUtil(null).addOnSoftKeyBoardVisibleListener(this, object : IKeyBoardVisibleListener {
            override fun onSoftKeyBoardVisible(isShow: Boolean, keyboardHeight: Int) {
                val scale = resources.displayMetrics.density

                Logger.d(TAG, "keyboardHeight ", keyboardHeight, "scale ", scale)
                // For mailDocType 0 the web view gets the raw pixel height and a 45dp offset
                // converted to pixels. For any other type the height is converted to dp, plus 0.5,
                // minus 48, with a fixed 76. Example: 840px at density 3.0 gives 840 / 3 + 0.5 -
                // 48 = 232.5.
                if (mParams?.mailDocType==0){
                    webView.keyboardHeight((keyboardHeight).toFloat(), ResourceUtil.dp2px(45f).toFloat())
                }else{
                    webView.keyboardHeight((keyboardHeight / scale + 0.5f) - 48f, 76f)
                }
            }
        })

        if (mParams?.mailDocType == 0) {
            //腾讯 doc 长按标题保留下原本的系统长按处理逻辑
            webView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // Returning true consumes the long press, so the default handling runs only
                    // while mIsFocusTitle is true.
                    return !mIsFocusTitle
                }
            })
        }

        // 腾讯doc内部预加载
        getService().GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem().apply {
            // Opened from a chat or URL, the request is keyed by share code; from the doc list, by
            // doc id. If mParams is null, neither field is set.
            if (mParams != null && mParams?.isFromDocList == false) {
                sharecode = mParams!!.mailShareCode.toByteArray()
            } else if (mParams != null && mParams?.isFromDocList == true) {
                reqDocid = mParams!!.mailDocId.toByteArray()
            }
        }, object : ITcntGetFastJumpUrlCallback {
            override fun onResult(errCode: Int, jumpUrl: ByteArray?, isFromLocal: Boolean) {
                // The loading indicator is shown only when no URL came back and loading has not
                // already been hidden; a found URL leaves the screen as it is.
                if (jumpUrl == null && !mIsHidedLoading) {
                    Logger.d(TAG, "preload data null, show loading")
                    showProgress("", true)
                } else {
                    Logger.d(TAG, "preload data work!")
                }
            }
        })
    }

    /**
     * Builds the JSON the web editor expects for one inserted image, with scale fixed at 1.
     */
    override fun addImageUrl(imgUrlJsons: ArrayList<String>?, width: Int, height: Int, imgUrl: String?) {
        // 生成图片插入的格式
        val json = JSONObject(hashMapOf(
                Pair<String, Any?>("url", imgUrl),
                Pair<String, Any?>("width", width),
                Pair<String, Any?>("height", height),
                Pair<String, Any?>("scale", 1)
        ))
        Logger.d(TAG, json.toJSONString())

        // With a null list the JSON is still built and logged but goes nowhere.
        imgUrlJsons?.add(json.toJSONString())
    }

    override fun getDocUtil(arg: String?): IDocUtil = DocUtilFactory.getTnctDocUtil()

    override fun getDocCacheManager(): IDocCacheManager? = TcntDocCacheManager.getInstance()

    override fun isShowPermissinManagePage(): Boolean {
        // 如果不是分享卡片 新建的 则永远有权限
        val docShareCode = DocUtilFactory.getTnctDocUtil().getMailDocUrlShareCode(mParams.mailDocUrl)
        if (docShareCode.isEmpty()) {
            return true
        }

        // For shared links the answer comes from a flag held by the base class.
        return shouldShowPermissionMenuFromShareCode
    }

    override fun onPermissionManage(docId: String, docType: Long, perm: Int) {
        TcntDocPermissionMgrActivity.start(this, docId, docType, perm)
    }

    override fun onSaveToQyDisk(docId: String?, title: String?) {
        if (mParams != null && mParams?.mailDocType == 0) {
            // The statistic reported depends only on whether the doc type is 0.
            SS.e(79505641, "doc_link_wxdrivem_detailpage_add_doc", 1)
        } else {
            SS.e(79505641, "doc_link_wxdrivem_detailpage_add_xls", 1)
        }

        val docUtil = getDocUtil(null)
        val docItem = DocUtil.buildDocItem(docId, title, mParams.mailDocUrl, mParams.creatorId)
        // buildLinkMessage reports back through the callback; failures are only logged and the
        // user sees nothing.
        docUtil.buildLinkMessage(docItem, object : TcntDocShareCallback {
            override fun onStartRequestUrl() {
            }

            override fun onError(retCode: Int) {
                Logger.e(TAG, "onSaveToQyDisk errorcode", retCode)
            }

            override fun onComplete(linkMessage: WwRichmessage.LinkMessage) {
                // The link message is wrapped in a message and a temporary copy, which is what
                // forwardToCloudDisk takes.
                val msg = IMsg.get().buildMessage(13, linkMessage)
                val tempMsg = IMsg.get().buildTemp(msg)
                IQyDisk.get().forwardToCloudDisk(this@TcntDocPreviewActivity, tempMsg)
            }
        })
    }

    //插入到文档
    override fun sendImageMessage(resultCode: Int, data: Intent?) {
        Logger.d(TAG, "sendImageMessage", "resultCode", resultCode)
        // A cancelled or failed picker result, or one with no Intent, ends here with nothing
        // inserted.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (data == null) {
            Logger.d(TAG, "sendImageMessage", "invalid arguments")
            return
        }

        // The picker returns its selection as a serializable list under this extra key.
        val mediaList: List<MediaSendData> = (data.getSerializableExtra("album_extra_key_extra_data")) as List<MediaSendData>

        Logger.d(TAG, "onActivityResult() sendImageMessage", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM", mediaList.size)

        // Only items of type 3 are handled; every other type is skipped silently.
        loop@ for (mediaData: MediaSendData in mediaList) {
            when (mediaData.type) {
                3 -> {
                    if (FileUtil.isFileExist(mediaData.contentPath)) {
                        //计算图片大小
                        val bitmap = BitmapUtil.decodeBitmap(mediaData.contentPath, -1f, null) ?: continue@loop
                        val width = bitmap!!.getWidth()
                        val height = bitmap!!.getHeight()
                        try {
                            val uploadImgFile = File(mediaData.contentPath)
                            Logger.d(TAG, "onActivityResult() upload image:", mediaData.contentPath)
                            if (uploadImgFile.exists()) {
                                Logger.d(TAG, "upload image show progress")
                                // A progress dialog is shown for each image that starts uploading.
                                DialogUtil.showProgress(this, ResourceUtil.getString(R.string.doc_share_listview_item_loadding))
                                // The upload emits the remote URL through onNext, then ends with
                                // onCompleted or onError.
                                DocManager.shareInstance().postImg2Tcnt(uploadImgFile).subscribe(object : Subscriber<String>() {
                                    override fun onCompleted() {
                                        Logger.d(TAG, "sendImageMessage() onCompleted")
                                        // The dialog is closed after a 500 ms delay, not at once.
                                        ThreadUtil.postDelayed(Runnable {
                                            DialogUtil.dismissProgress(this@TcntDocPreviewActivity)
                                        }, 500)

                                    }

                                    override fun onError(e: Throwable) {
                                        DialogUtil.dismissProgress(this@TcntDocPreviewActivity)
                                        // On failure a placeholder URL is inserted instead, so the
                                        // image still appears in the document.
                                        val url = DocUtil.getPostImgErrorUrl()
                                        // Records which local file the placeholder URL stands for.
                                        DocManager.shareInstance().setPostImgErrorPath(url, mediaData.contentPath)
                                        val imageJson = ArrayList<String>()
                                        addImageUrl(imageJson, width, height, url)
                                        if (webView != null) {
                                            webView.insertImageUrl(imageJson)
                                        }
                                        Logger.e(TAG, "sendImageMessage() onError:", url, ", path:", mediaData.contentPath)
                                    }

                                    override fun onNext(url: String) {
                                        // Same 500 ms delayed close as in onCompleted.
                                        ThreadUtil.postDelayed(Runnable {
                                            DialogUtil.dismissProgress(this@TcntDocPreviewActivity)
                                        }, 500)

                                        Logger.d(TAG, "sendImageMessage() onNext：", url)
                                        val imageJson = ArrayList<String>()
                                        // width and height come from the bitmap decoded before the
                                        // upload started.
                                        addImageUrl(imageJson, width, height, url)
                                        if (webView != null) {
                                            webView.insertImageUrl(imageJson)
                                        }

                                    }
                                })
                            }

                        } catch (e: Exception) {
                            // Errors while opening the file or starting the upload are logged; the
                            // loop moves on to the next item.
                            Logger.trace(TAG, "insert image error:", e)
                        }

                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", mediaData.contentPath)
                    } else {
                        // A path that no longer exists gets a toast and no upload.
                        ToastUtil.showToast("file not exist", 1)
                        Logger.d(TAG, "onActivityResult", "TYPE_IMAGE", "file not exist", mediaData.contentPath)
                    }
                }
            }
        }
    }

    override fun baseContentLayout(): Int = R.layout.layout_doc_preview_content_tcnt2

    override fun clickTopbarShouldScrollToTop(): Boolean = true

    override fun getMoreMenuHelper(info: Tcntdoc.ShareCodeInfo?, result: Tcntdoc.QQDocItem?, status: Long, mDocTitle: String): PreviewMoreMenuHelper {
        return TcntPreviewMoreMenuHelper(info, result, status, mDocTitle)
    }

    override fun getService(): IDocService {
        return TcntDocService2.getService()
    }

    companion object {
        const val TAG = "TcntDocPreviewActivity"

        /**
         * With a non-null activity and transitions enabled, the activity starts it and slides it
         * in from the right; otherwise it is started globally with no custom animation.
         */
        fun start(intent: Intent, activity: Activity?) {
            if (activity != null && DebugFlags.enableTransition) {
                ResourceUtil.startActivity(activity, intent)
                activity.overridePendingTransition(R.anim.docollaber_common_slide_from_right_in,
                        R.anim.docollaber_common_slide_from_right_out)
            } else {
                ResourceUtil.startActivityGlobal(intent)
            }
        }

        /**
         * All factories below end here; the params travel as one extra under a fixed key.
         */
        fun obtainIntent(context: Context, params: DocPreviewActivity_Params): Intent {
            val intent = Intent(context, TcntDocPreviewActivity::class.java)
            intent.putExtra("extra_key_intent_data_params", params)
            return intent
        }

        /**
         * Reads the doc type from the URL's "type" query parameter. Without that parameter the
         * type is worked out from the doc id. Example: "...?type=1" gives 1.
         */
        fun getMailDocType(url: String): Int {
            return try {
                val typeStr = Uri.parse(url).getQueryParameter("type")
                return if (typeStr == null) {
                    // url 中没有 type 参数时按 docId 判断
                    DocUtilFactory.getTnctDocUtil().getMailDocType(getMailDocUrlDocId(url))
                } else {
                    Integer.valueOf(typeStr)
                }

            } catch (e: Exception) {
                Logger.log(TAG, "getMailDocType ", e)
                // Any parse failure, such as "type=abc", gives type 0.
                Integer.valueOf("0")
            }

        }

        /**
         * Takes "txscode" first and falls back to "scode" when it is missing or empty; neither
         * present gives "". Example: "?txscode=&scode=ab" gives "ab".
         */
        fun getMailDocUrlShareCode(url: String): String {
            return try {
                var typeStr = Uri.parse(url).getQueryParameter("txscode")
                if (typeStr.isNullOrEmpty()) {
                    typeStr = Uri.parse(url).getQueryParameter("scode")
                }
                return typeStr ?: ""
            } catch (e: Exception) {
                Logger.log(TAG, "getTcntUrlShareCode ", e)
                ""
            }

        }

        /**
         * init intent from doc url
         */
        fun createIntentForMailDoc(context: Context, url: String, convId: Long): Intent {
            Logger.d(TAG, "init from conversation", "url ", url, "convId ", convId)
            // Marks when opening began; each factory resets it.
            WeDocUtil.startTime = System.currentTimeMillis()
            val params = DocPreviewActivity_Params()
            // false makes the preload in initView use the share code rather than the doc id.
            params.isFromDocList = false
            params.mailDocUrl = url
            params.mailShareCode = getMailDocUrlShareCode(url)
            // The type, share code and doc id are all parsed from the same URL.
            params.mailDocType = getMailDocType(url)
            params.mailDocId = getMailDocUrlDocId(url)
            params.conversationId = convId

            if (params.mailDocType == 0) {
                // Only this chat entry point reports an open statistic.
                SS.e(79505456, "wxdoc_open_doc_chat", 1)
            } else {
                SS.e(79505456, "wxdoc_open_xls_chat", 1)
            }

            return obtainIntent(context, params)
        }

        /**
         * Same as the chat URL factory but also records the favourite's local id, and reports no
         * statistic.
         */
        fun createIntentForFavourite(context: Context, url: String, convId: Long, favId: Int): Intent {
            Logger.d(TAG, "init from collection", "url ", url, "convId ", convId, "favId ", favId)
            WeDocUtil.startTime = System.currentTimeMillis()
            val params = DocPreviewActivity_Params()
            params.isFromDocList = false
            params.mailDocUrl = url

            params.mailShareCode = getMailDocUrlShareCode(url)

            params.mailDocType = getMailDocType(url)
            params.mailDocId = getMailDocUrlDocId(url)

            params.conversationId = convId

            params.favoriteLocalId = favId

            return obtainIntent(context, params)
        }

        /**
         * Used from the doc list. The doc item is stored serialized, and isFromDocList true makes
         * the preload use the doc id.
         */
        fun createIntentForMailDoc(context: Context, docItem: Tcntdoc.QQDocItem, configuredUrl: String, isSelected: Boolean, convId: Long): Intent {
            Logger.d(TAG, "init from doc list", "doc Item ", docItem.toString(), "url ", configuredUrl, "isSelected ", isSelected)
            WeDocUtil.startTime = System.currentTimeMillis()
            val params = DocPreviewActivity_Params()
            params.isFromDocList = true
            params.docItem = Tcntdoc.QQDocItem.toByteArray(docItem)
            params.mailDocId = ByteUtils.bytesToString(docItem.docid)
            // Here the type comes from the item, not from the URL.
            params.mailDocType = docItem.doctype
            params.mailDocUrl = configuredUrl

            // The share code is still parsed from the configured URL and may be empty.
            params.mailShareCode = getMailDocUrlShareCode(configuredUrl)

            params.isCreator = docItem.iscreator
            // 是否选中
            params.isSelected = isSelected

            params.conversationId = convId

            return obtainIntent(context, params)
        }
    }
}
