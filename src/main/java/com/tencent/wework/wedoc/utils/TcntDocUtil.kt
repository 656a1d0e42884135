/*
 * Connects a shared document-utility base class to one document backend. It supplies that
 * backend's service, recognises the backend's document URLs, and signs a URL into a web session by
 * writing auth cookies. doLoginAndRefreshSt fetches a session from TcntDocSessionManager and
 * passes the resulting DocAccount to setCookie. setCookie either writes the doc sid and skey
 * directly or first exchanges an st through the login service. Both paths call updateCookie, which
 * rebuilds the inherited cookieString, and then hand the URL to OnUrlReady. The base-class fields
 * startTime and loginStartTime are read here only to log elapsed time.
 */
package com.tencent.wework.wedoc.utils

import android.app.Activity
import com.google.protobuf.nano.Extension
import com.tencent.smtt.sdk.CookieManager
import com.tencent.wework.foundation.callback.IExchangeStCallback
import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback
import com.tencent.wework.foundation.logic.Application
import com.tencent.wework.foundation.logic.TcntDocService2
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.pb.Common.UserInfo
import com.tencent.wework.foundation.model.pb.WwLoginKeys.LoginKeys
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage
import com.tencent.wework.foundation.model.pb.WwRichmessage.TcntDocumentMessage
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.setting.api.ISetting
import com.tencent.wework.wedoc.controller.readconfirm.DocReadConfirmActivity
import com.tencent.wework.wedoc.controller.readconfirm.Tcnt2DocReadConfirmActivity
import com.tencent.wework.wedoc.model.api.DocAccount
import com.tencent.wework.wedoc.model.api.OnUrlReady
import com.tencent.wework.wedoc.views.TcntDocWebView
import unnamed.ResourceUtil
import unnamed.ConfigFactory
import unnamed.CookieUtil
import unnamed.DateFormatter
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.StringUtil

class TcntDocUtil : WeDocUtil() {
    /**
     * Filled once in init and read only by isMailDocUrl. Each path is listed in both its http and
     * https form because matching is by plain startsWith.
     */
    private var mTcntUrlPrefixList = ArrayList<String>()

    override fun getService(): IDocService {
        return TcntDocService2.getService() as IDocService
    }

    init {
        mTcntUrlPrefixList.add("https://doc.weixin.qq.com/nw/qqdoc")
        mTcntUrlPrefixList.add("http://doc.weixin.qq.com/nw/qqdoc")
        mTcntUrlPrefixList.add("https://doc.weixin.qq.com/nw/qqexcel")
        mTcntUrlPrefixList.add("http://doc.weixin.qq.com/nw/qqexcel")
        mTcntUrlPrefixList.add("https://doc.weixin.qq.com/txdoc/word")
        mTcntUrlPrefixList.add("http://doc.weixin.qq.com/txdoc/word")
        mTcntUrlPrefixList.add("https://doc.weixin.qq.com/txdoc/excel")
        mTcntUrlPrefixList.add("http://doc.weixin.qq.com/txdoc/excel")
    }

    override fun doLoginAndRefreshSt(url: String, callback: OnUrlReady) {
        WeDocCacheManager.cacheSwitch = ISetting.get().useCacheInWedoc()
        // The view is built and dropped at once, so only its construction matters. The flag limits
        // this to calls made while the flag is still false.
        if (!DebugFlags.tcntWebViewCreated) {
            // Create the doc web view once before the first login
            TcntDocWebView(ResourceUtil.appContext, null)
            DebugFlags.tcntWebViewCreated = true
        }
        // Logs the time elapsed since the inherited startTime before loginStartTime is reset for
        // this login.
        Logger.d(getTag(), arrayOf<Any>("wedoc login start  ", System.currentTimeMillis() - startTime))
        loginStartTime = System.currentTimeMillis()
        // The session arrives through a callback, and setCookie receives the same url and callback
        // that were passed in here.
        TcntDocSessionManager.instance.getSession(false,
                object : TcntDocSessionManager.OnSessionGot {
                    override fun onGotSession(docAccount: DocAccount) {
                        setCookie(url, docAccount, callback)
                    }
                })
    }

    override fun getReportId(): Int {
        return -1
    }

    override fun getMsgProviderType(): Int {
        return 3
    }

    /**
     * A prefix match alone is not enough, because getMailDocUrlShareCode must also return a
     * non-empty code. If a prefix matches but the code is empty, the loop moves on to the
     * remaining prefixes and then to the exact test URLs.
     */
    override fun isMailDocUrl(url: String): Boolean {
        var result = false
        for (prefix in mTcntUrlPrefixList) {
            if (url.startsWith(prefix)) {
                val shareCode = getMailDocUrlShareCode(url)
                if (shareCode.length > 0) {
                    return true
                }
            }
        }
        // These two test URLs are compared as whole strings and accepted without a share code, so
        // any change to their query text stops the match.
        if (url == "http://doc.weixin.qq.com/test?clearcache=2"
                || url == "http://doc.weixin.qq.com/test?closecachelocal=1") {
            return true
        }
        return result
    }

    override fun preFetchDocRealUrl(shareCode: String, docId: String) {
        // The result of the prepare call is only logged, so a failure here does not block a later
        // open.
        getService().GetDocFastJumpUrlForPrepare(docId, shareCode, object : ITcntPrepareFastJumpUrlCallback {
            override fun onResult(error: Int, success: Boolean) {
                Logger.log(getTag(), arrayOf<Any>("GetDocFastJumpUrlForPrepare", "error ", error, "success ", success))
            }
        })
        // A null callback starts a session fetch without writing any cookies.
        TcntDocSessionManager.instance.getSession(false, null)
    }

    override fun reportOssLog(type: Int, scene: String, url: String) {}

    override fun goDocReadConfirmActivity(context: Activity, param: DocReadConfirmActivity.Param) {
        Tcnt2DocReadConfirmActivity.startTcnt2(context, param)
    }

    override fun getLinkMsgExt(): Extension<LinkMessage, TcntDocumentMessage> {
        return WwRichmessage.nEWTCNTDOCUMENTMESSAGE
    }

    protected override fun getTag(): String {
        return "TcntDocUtil"
    }

    override fun setCookie(url: String?, account: DocAccount?, callback: OnUrlReady?) {
        if (url == null) {
            return
        }
        // With a doc session available, authenticate by doc skey without exchanging the st
        if (DebugFlags.useDocSkeyAuth && account != null && !account.docSid.isNullOrEmpty() && !account.docSkey.isNullOrEmpty()) {
            // Removes every stored cookie, not only those for this URL, before this path's values
            // are written.
            CookieManager.getInstance().removeAllCookie()
            Logger.v(getTag(), arrayOf<Any>("use docskey auth"))
            // The proxy flags are checked one by one, so more than one proxy cookie can be written
            // in a single call.
            if (DebugFlags.proxySz996) {
                CookieUtil.setCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_996")
            }
            if (DebugFlags.proxyNj1) {
                CookieUtil.setCookie(url, "free_go_proxy=wwdocnjlogic_1")
                CookieUtil.setCookie(url, "free_go_id=533465")
            }
            if (DebugFlags.proxySz995) {
                CookieUtil.setCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_995")
            }
            if (DebugFlags.proxySz997) {
                CookieUtil.setCookie(url, "free_go_proxy=xmtxdoclogicsvrsz_997")
            }

            // The current vid is written under several cookie names, and the same values are
            // repeated in the exchange path.
            CookieUtil.setCookie(url, "wwapp.vid=${IAccount.get().currentVid}")
            CookieUtil.setCookie(url, "wwapp.st=${""}")
            CookieUtil.setCookie(url, "curUin=${IAccount.get().currentVid}")
            CookieUtil.setCookie(url, "docsuin=${IAccount.get().currentVid}")
            CookieUtil.setCookie(url, "tdoc_vid=${IAccount.get().currentVid}")


            CookieUtil.setCookie(url, "docSid=${account.docSid}")
            CookieUtil.setCookie(url, "docsid=${account.docSid}")
            CookieUtil.setCookie(url, "tdoc_sid=${account.docSid}")

            CookieUtil.setCookie(url, "tdoc_skey=${account.docSkey}")
            CookieUtil.setCookie(url, "docSkey=${account.docSkey}")
            CookieUtil.setCookie(url, "docskey=${account.docSkey}")

            // Passing no st keeps cookieString in line with the cookies this branch just wrote.
            updateCookie(account, "")
            callback?.onReady(url)
            return
        }
        Logger.d(getTag(), arrayOf<Any>("TcntDoc get st start  ", System.currentTimeMillis() - startTime))
        // ExchangeSt answers asynchronously, so onReady fires from its callback and not before
        // setCookie returns.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(object : IExchangeStCallback {
            override fun onResult(result: Int, loginKeys: LoginKeys?, user: UserInfo?) {
                // A failed exchange leaves the existing cookies untouched, yet the URL is still
                // passed to onReady further down.
                if (result != 0) {
                    Logger.e(getTag(), arrayOf<Any>("ww exchangeSt fail:$result"))
                } else {
                    // Cookies are cleared only after a successful exchange, so a failure keeps
                    // whatever session cookies were stored before.
                    CookieManager.getInstance().removeAllCookie()
                    Logger.v(getTag(), arrayOf<Any>("ww exchangeSt success"))
                    var stHex = ""
                    if (loginKeys != null) {
                        // The st bytes are hex-encoded for use as a cookie value. When loginKeys
                        // is null, stHex stays empty and is written that way.
                        stHex = StringUtil.Bytes2HexString(loginKeys.st)
                    }

                    CookieUtil.setCookie(url, "wwapp.vid=${IAccount.get().currentVid}")
                    CookieUtil.setCookie(url, "wwapp.st=$stHex")
                    CookieUtil.setCookie(url, "curUin=${IAccount.get().currentVid}")
                    CookieUtil.setCookie(url, "docsuin=${IAccount.get().currentVid}")
                    CookieUtil.setCookie(url, "tdoc_vid=${IAccount.get().currentVid}")
                    // With a null account the identity and st cookies are still written, but
                    // updateCookie is skipped, so cookieString keeps its previous contents.
                    if (account != null) {
                        // Unlike the doc-skey branch, sid and skey are checked separately here, so
                        // either one can be written without the other.
                        if (!account.docSid.isNullOrEmpty()) {
                            CookieUtil.setCookie(url, "docSid=${account.docSid}")
                            CookieUtil.setCookie(url, "docsid=${account.docSid}")
                            CookieUtil.setCookie(url, "tdoc_sid=${account.docSid}")
                        }
                        if (!account.docSkey.isNullOrEmpty()) {
                            CookieUtil.setCookie(url, "tdoc_skey=${account.docSkey}")
                            CookieUtil.setCookie(url, "docSkey=${account.docSkey}")
                            CookieUtil.setCookie(url, "docskey=${account.docSkey}")
                        }
                        updateCookie(account, stHex)
                    }
                }
                // Runs after both success and failure of the exchange.
                callback?.onReady(url)
            }
        })
    }

    /**
     * The type is chosen by docId prefix. For example, "e2_x" gives 1, while "w2_x" or an id with
     * neither prefix gives 0.
     */
    override fun getMailDocType(docId: String): Int {
        try {
            if (docId.startsWith("w2_")) {
                return 0
            }
            if (docId.startsWith("e2_")) {
                return 1
            }
        } catch (e: Exception) {
            Logger.log(getTag(), arrayOf<Any>("getMailDocType ", e))
        }
        return 0
    }

    override fun updateCookie(docAccount: DocAccount, stHex: String) {
        // cookieString is replaced rather than appended to, and the pairs are joined by ";" with
        // no trailing separator. It carries the same names as the cookies written above except
        // curUin and docsuin.
        cookieString = StringBuilder()
        cookieString.append("wwapp.vid=${IAccount.get().currentVid}")
                .append(";")
                .append("wwapp.st=$stHex")
                .append(";")
                .append("tdoc_vid=${IAccount.get().currentVid}")
                .append(";")
                .append("tdoc_sid=${docAccount.docSid}")
                .append(";")
                .append("tdoc_skey=${docAccount.docSkey}")
                .append(";")
                .append("docSid=${docAccount.docSid}")
                .append(";")
                .append("docsid=${docAccount.docSid}")
                .append(";")
                .append("docSkey=${docAccount.docSkey}")
                .append(";")
                .append("docskey=${docAccount.docSkey}")
        // The stored update time defaults to 0 when nothing was saved. It is only logged here and
        // does not affect the cookie string.
        val docskeyUpdateTime = ConfigFactory.getInstance().getPreferences().getLong("we_doc_docskey_update_time_key", 0L)
        Logger.log(getTag(), arrayOf<Any>("wedoc , docskey last update ", DateFormatter.formatTime(docskeyUpdateTime)))
        // Only the length is logged, so no sid, skey or st value reaches the log from this line.
        Logger.log(getTag(), arrayOf<Any>("cookieString length ", cookieString.length))
    }
}
