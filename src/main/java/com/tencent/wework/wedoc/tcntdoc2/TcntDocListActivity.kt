/*
 * Adapts the shared document list screen to this doc service by supplying its adapter, service and
 * a doc util chosen per URL, and by routing preview, permission management and save-to-cloud-disk
 * actions. Each action checks the item URL against the WeDoc util first and the Tnct util second,
 * then opens the matching activity; a URL matching neither opens nothing. A web view is preloaded
 * only while the companion flag needPreLoadWebview is true; the flag is shared by every instance
 * and cleared on first use.
 */
package com.tencent.wework.wedoc.tcntdoc2

import android.content.Context
import android.content.Intent
import com.tencent.wework.foundation.logic.TcntDocService2
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.pb.Tcntdoc.QQDocItem
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage
import com.tencent.wework.msg.api.IMsg
import com.tencent.wework.qydisk.api.IQyDisk
import com.tencent.wework.statistics.SS
import com.tencent.wework.wedoc.controller.DocPreviewActivity
import com.tencent.wework.wedoc.controller.WeDocListActivity
import com.tencent.wework.wedoc.controller.WeDocListAdapter
import com.tencent.wework.wedoc.controller.WeDocPermissionMgrActivity
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.OnUrlReady
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback
import com.tencent.wework.wedoc.utils.DocUtilFactory
import com.tencent.wework.wedoc.views.TcntDocWebView
import unnamed.ResourceUtil
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ThreadUtil

class TcntDocListActivity : WeDocListActivity() {
    companion object {
        const val TAG = "TcntDocListActivity"
        var needPreLoadWebview = true
        @JvmStatic
        fun getIntent(context: Context, params: WeDocListActivity.Params): Intent {
            return Intent(context, TcntDocListActivity::class.java).apply {
                putExtra("extra_key_intent_data_params", params)
            }
        }
    }

    private var mAdapter: TcntDocListAdapter? = null
    override fun getAdapter(): WeDocListAdapter {
        // Creates the adapter on the first call and returns the same one afterwards.
        return (mAdapter ?: TcntDocListAdapter(this).also { mAdapter = it })
    }

    /**
     * A null URL, as onSaveToQyDisk passes, always selects the Tnct util.
     */
    override fun getDocUtil(url: String?): IDocUtil {
        return if (url != null && DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            DocUtilFactory.getWeDocUtil()
        } else {
            DocUtilFactory.getTnctDocUtil()
        }
    }

    override fun getService(): IDocService {
        return TcntDocService2.getService()
    }

    override fun goDocPreviewPage(url: String, qqDocItem: QQDocItem, isNewDoc: Boolean, createTime: Long) {
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            // Because the WeDoc check comes first, a URL both utils accept opens
            // DocPreviewActivity; both pages use request code 1001.
            ResourceUtil.startActivityForResult(this, 1001, DocPreviewActivity.createIntentForMailDoc(this, qqDocItem, url, isNewDoc, createTime, false, false))
        } else if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(url)) {
            ResourceUtil.startActivityForResult(this, 1001, TcntDocPreviewActivity.createIntentForMailDoc(this, qqDocItem, url, isNewDoc, createTime))
        }
        // This override runs even when neither util accepted the URL and no activity was started.
        if (DebugFlags.enableTransition) {
            overridePendingTransition(2130772124, 2130772063);
        }
    }

    override fun isShowPermissinManagePage(qqDocItem: QQDocItem): Boolean {
        // For WeDoc mail docs only the creator sees permission management; for Tnct mail docs it
        // shows when the URL has no share code or mShouldShowPermissionMenu is true.
        return if (DocUtilFactory.getWeDocUtil().isMailDocUrl(StringUtil.newUTF8String(qqDocItem.url))) {
            qqDocItem.iscreator
        } else if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(StringUtil.newUTF8String(qqDocItem.url))) {
            DocUtilFactory.getTnctDocUtil().getMailDocUrlShareCode(StringUtil.newUTF8String(qqDocItem.url)).isEmpty() || mShouldShowPermissionMenu
        } else {
            false
        }
    }

    override fun onPermissionManage(qqDocItem: QQDocItem) {
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(StringUtil.newUTF8String(qqDocItem.url))) {
            WeDocPermissionMgrActivity.start(this, StringUtil.newUTF8String(qqDocItem.docid), qqDocItem.creatorId, qqDocItem.doctype)
        } else if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(StringUtil.newUTF8String(qqDocItem.url))) {
            TcntDocPermissionMgrActivity.start(this, StringUtil.newUTF8String(qqDocItem.docid), qqDocItem.creatorId, qqDocItem.doctype)
        }
    }

    override fun onSaveToQyDisk(clickDocItem: QQDocItem?) {
        if (clickDocItem == null) return
        // doctype 0 reports the add_doc key, and every other doctype reports the add_xls key.
        if (clickDocItem.doctype == 0) {
            SS.e(79505641, "doc_link_wxdrivem_doclist_add_doc", 1)
        } else {
            SS.e(79505641, "doc_link_wxdrivem_doclist_add_xls", 1)
        }
        // getDocUtil(null) always gives the Tnct util here; failures are only logged, so nothing
        // is forwarded.
        getDocUtil(null).buildLinkMessage(clickDocItem, object : TcntDocShareCallback {
            override fun onStartRequestUrl() {}

            override fun onError(errorcode: Int) {
                Logger.e(TAG, "onSaveToQyDisk errorcode", errorcode)
            }

            override fun onComplete(linkMessage: LinkMessage) {
                // The link is wrapped as a message of type 13, then as a temporary message, before
                // being forwarded to the cloud disk.
                val corpMessage = IMsg.get().buildMessage(13, linkMessage)
                val tmpMsg = IMsg.get().buildTemp(corpMessage)
                IQyDisk.get().forwardToCloudDisk(this@TcntDocListActivity, tmpMsg)
            }
        })
    }

    // qq文档拉取操作
    var mTcntPreLoadWebView: TcntDocWebView? = null
    override fun preLoadWebView(docItem: WeDocListAdapter.BaseItemData?) {
        if (docItem != null && needPreLoadWebview && DebugFlags.enablePreload) {
            // The flag is cleared before the asynchronous login, so later calls skip preloading
            // even if onReady never fires.
            needPreLoadWebview = false
            val url = StringUtil.bytesToString(docItem.qqDocItem.url)
            // The WeDoc check uses the bytesToString decoding; otherwise getDocUtil decides from
            // the newUTF8String decoding.
            val docUtil = if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
                DocUtilFactory.getWeDocUtil()
            } else {
                getDocUtil(StringUtil.newUTF8String(docItem.qqDocItem.url))
            }
            docUtil.doLoginAndRefreshSt(StringUtil.bytesToString(docItem.qqDocItem.url), object : OnUrlReady {
                override fun onReady(url: String) {
                    // The view is built on the application context and added to the container
                    // before the URL check, so it is added even when nothing loads into it.
                    mTcntPreLoadWebView = TcntDocWebView(ResourceUtil.appContext, null)
                    mWebViewContainer.addView(mTcntPreLoadWebView)
                    if (mTcntPreLoadWebView != null) {
                        Logger.d(TAG, "wedoc preload webview")
                        if (DocUtilFactory.getTnctDocUtil().isMailDocUrl(url)) {
                            // The preload flags are appended with &, so the URL is expected to
                            // already carry a query string.
                            mTcntPreLoadWebView?.loadUrl("$url&usecache=true&isPreload=1")
                            // The preloaded view gets 5000 ms before destroy is called on it.
                            ThreadUtil.postDelayed(Runnable {
                                mTcntPreLoadWebView?.destroy()
                            }, 5000)
                        }
                    }
                }
            })
        }
    }

    override fun updateTopBarNoneSearch() {
        super.updateTopBarNoneSearch()
        // This runs after super, so the button set here is applied on top of the base class's top
        // bar.
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131832845))
    }
}
