/*
 * Caches document pages and their static resources that a web view loads, and decides which
 * requests get cached, checked or refetched. Cached bytes are checked in isCacheContentError:
 * resource URLs must contain a 7-character prefix of the content's MD5, and page bodies must not
 * be an auth error or contain a fixed marker string. isResponseError records which failure it saw
 * in two shared flags, which handleDiskCacheError and handleResponseError then read to choose
 * between refreshing the session and simply clearing the document's cache before refetching. Cache
 * keys come from getUrlCachedKey, which strips volatile query parameters and maps home-page URLs
 * onto two fixed keys.
 */
package com.tencent.wework.wedoc.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.wework.common.views.WwWebView
import com.tencent.wework.wedoc.model.api.DocAccount
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.apache.commons.io.IOUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.HashMap
import unnamed.BaseCacheManager
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.Md5Utils
import unnamed.MimeTypeUtils
import unnamed.ThreadUtil
import unnamed.ResourceUtil

/**
 * 表格、文档缓存
 */
open class WeDocCacheManager : BaseCacheManager, IDocUtilManager<IDocUtil> {

    private val TAG = "WeDocCacheManager"
    /**
     * Set by isResponseError when the body reports ret or data.appCode equal to -2; reset at the
     * start of each isResponseError call, so it only describes the last body checked.
     */
    protected var mIsAuthExpire = false
    /**
     * Set by isResponseError when the body contains the fixed marker string; reset together with
     * mIsAuthExpire.
     */
    protected var mPageContainsErrorMsg = false

    companion object {

        /**
         * Lazily created singleton; creation and reads go through the class lock in getInstance.
         */
        private var INSTANCE: WeDocCacheManager? = null

        @JvmStatic
        fun getInstance(): WeDocCacheManager {
            synchronized(WeDocCacheManager::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = WeDocCacheManager(ResourceUtil.APPLICATION_CONTEXT)
                }
                return INSTANCE as WeDocCacheManager
            }
        }

        @JvmField
        var cacheSwitch = true


        /**
         * Shared cache keys that handleHomePageUrl substitutes for every word (type=0) or excel
         * (type=1) home-page URL, so all such variants share one cache entry.
         */
        const val WORD_HOME_PAGE_KEY = "https://doc.weixin.qq.com/ww/doc/index.html"
        const val EXCEL_HOME_PAGE_KEY = "https://doc.weixin.qq.com/ww/excel/index.html"
    }

    /**
     * Used only for the direct refetch after an auth error in handleResponseError.
     */
    private val mHttpClient = OkHttpClient()

    private constructor() : super()

    constructor(context: Context) : super(context)

    override fun getCacheDirName(): String {
        // Also used as the log tag in the snapshot comparison in handleResponseError.
        return "wedoc"
    }

    /**
     * Returns true when cached content should be treated as bad. For a resource URL the URL must
     * contain the first 7 characters of the content's MD5. For example, if the MD5 begins with
     * "3fa9c0d", any URL containing "3fa9c0d" passes. A content image URL must instead contain
     * "?identyTag=3fa9c0d". Any other URL is decoded as UTF-8 and checked by isResponseError. A
     * null MD5 or any exception counts as not an error.
     */
    override fun isCacheContentError(url: String, content: ByteArray): Boolean {
        try {
            if (isResUrl(url) || isContentResUrl(url)) {
                if (isResUrl(url)) {
                    val value = Md5Utils.getMD5(ByteArrayInputStream(content), 1024)
                    Logger.d(TAG, "resource file md5: ", value)
                    if (value != null)
                        return !(url.contains(value.substring(0, 7)))
                } else if (isContentResUrl(url)) {
                    val value = Md5Utils.getMD5(ByteArrayInputStream(content), 1024)
                    Logger.d(TAG, "resource file md5: ", value)
                    if (value != null)
                        return !(url.contains("?identyTag=" + value.substring(0, 7)))
                }
            } else {
                val string = IOUtils.toString(content, "utf-8")
                return isResponseError(string)
            }
        } catch (e: Exception) {
            Logger.t(TAG, e)
        }
        return false
    }

    private fun isResponseError(response: String): Boolean {
        return try {
            mPageContainsErrorMsg = false
            mIsAuthExpire = false
            val jsonObject = JSONObject(response)
            // Because && binds tighter than ||, this is (ret == -2) OR (data.appCode == -2). If
            // "data" is not a JSON object, getJSONObject throws, and the catch block falls back to
            // the marker check.
            if (jsonObject.has("ret")
                    && jsonObject.getInt("ret") == -2
                    || jsonObject.has("data")
                    && jsonObject.getJSONObject("data").has("appCode")
                    && jsonObject.getJSONObject("data").getInt("appCode") == -2
            ) {
                mIsAuthExpire = true
                Logger.d(TAG, "wedoc disk repsonse error ", response)
                return true
            }

            if (response.contains("HWUCWXZDQEfWXFKKBaJ6kqZivG")) {
                Logger.d(TAG, "wedoc page contains HWUCWXZDQEfWXFKKBaJ6kqZivG")
                mPageContainsErrorMsg = true
                return true
            }
            false
        } catch (e: JSONException) {
            if (response.contains("HWUCWXZDQEfWXFKKBaJ6kqZivG")) {
                Logger.d(TAG, "wedoc page contains HWUCWXZDQEfWXFKKBaJ6kqZivG")
                mPageContainsErrorMsg = true
                return true
            }
            false
        }

    }

    override fun getRequestHeader(webView: WwWebView): HashMap<String, String> {
        // Every branch sends the stored cookie. At most one debug proxy flag takes effect, checked
        // in the order sz996, nj1, sz995, sz997, and the first match appends its proxy cookie. The
        // web view's own user agent is extended with a fixed token.
        val headerMap = HashMap<String, String>()
        if (DebugFlags.proxySz996) {
            var result = WeDocUtil.cookieString.toString()
            result += ";"
            result += "free_go_proxy=xmtxdoclogicsvrsz_996;"
            headerMap["Cookie"] = result
        } else if (DebugFlags.proxyNj1) {
            var result = WeDocUtil.cookieString.toString()
            result += ";"
            result += "free_go_proxy=wwdocnjlogic_1;"
            result += "free_go_id=533465"
            headerMap["Cookie"] = result
        } else if (DebugFlags.proxySz995) {
            var result = WeDocUtil.cookieString.toString()
            result += ";"
            result += "free_go_proxy=xmtxdoclogicsvrsz_995;"
            headerMap["Cookie"] = result
        } else if (DebugFlags.proxySz997) {
            var result = WeDocUtil.cookieString.toString()
            result += ";"
            result += "free_go_proxy=xmtxdoclogicsvrsz_997;"
            headerMap["Cookie"] = result
        } else {
            val result = WeDocUtil.cookieString.toString()
            headerMap["Cookie"] = result
        }
        var ua = ""
        ua += webView.settings.userAgentString
        ua += " "
        ua += "MicroMessenger/7.0.1"
        headerMap["User-Agent"] = ua
        return headerMap
    }

    /**
     * Time of the last successful session refresh; set only inside the refresh callback, so a
     * refresh that never calls back does not start the two-minute throttle in updateSession.
     */
    private var mLastUpdateCookieTime = 0L
    /**
     * Tries to recover a cached page that isCacheContentError rejected, using the flags that check
     * left behind. Resource URLs are never retried. On auth expiry the session is refreshed first,
     * so the refetch carries the new cookie. For a marker page only the document's cache is
     * cleared. Either way the document id is parsed from the URL and its cache cleared before
     * refetching. Returns null when retry is disabled, when neither flag is set, or on any
     * exception.
     */
    override fun handleDiskCacheError(url: String, webView: WwWebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        try {
            if (DebugFlags.retryDocOnError == false) {
                return null
            }
            if (isResUrl(url) || isContentResUrl(url)) {
                Logger.d(TAG, "wedoc res file content error ，return null")
                return null
            }
            if (mIsAuthExpire) {
                Logger.d(TAG, "wedoc auth expire ", url)
                updateSession()
                Logger.d(TAG, "wedoc auth expire, use new seesion ")
                val docId = getDocUtil(null).getMailDocUrlDocId(url)
                clearSpecifyDocCache(docId)
                return getAndUpdateResourceFromNetwork(webView, webResourceRequest)
            }
            if (mPageContainsErrorMsg) {
                val docId = getDocUtil(null).getMailDocUrlDocId(url)
                clearSpecifyDocCache(docId)
                return getAndUpdateResourceFromNetwork(webView, webResourceRequest)
            }


        } catch (e: Exception) {
            Logger.t(TAG, e)
        }
        return null
    }

    override fun shouldNotIntercept(request: WebResourceRequest?): Boolean {
        // Returns false, meaning intercept, only for a GET request (case-insensitive method match)
        // whose URL is not a cacheable resource, is on the document host or a resource host, and
        // only when phoneShouldNotUseCache is false. Every other case, including a null request,
        // returns true.
        return if (isResourceAndNeedCache(request?.url.toString()) == false && request?.method.equals("get", true) == true) {
            if (request == null) {
                throw NullPointerException()
            }
            if (isDocRelatedUrl(request)) {
                phoneShouldNotUseCache()
            } else true
        } else {
            true
        }
    }

    override fun phoneShouldNotUseCache(): Boolean {
        // Caching is disabled above Android P unless the debug flag allows it, and also on one
        // listed device model at any SDK level.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && DebugFlags.docCacheOnAndroidQ == false) {
            true
        } else Build.MODEL.equals("SM-G9550", true)

    }

    override fun isResourceAndNeedCache(url: String): Boolean {
        return if (isContentResUrl(url) || isResUrl(url)) {
            // Only the two resource URL families can qualify, and then only while the debug flag
            // cacheDocResources is on.
            DebugFlags.cacheDocResources
        } else false
    }

    private fun isDocRelatedUrl(request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return (url.startsWith("https://doc.weixin.qq.com/")
                || isResUrl(url)
                || isContentResUrl(url))
    }

    /**
     * Home-page content that fails isCacheContentError is never saved. Otherwise the response must
     * be non-null, or a NullPointerException is thrown. A home URL whose Cache-Control renders
     * exactly as "no-cache" is also not saved.
     */
    override fun shouldSaveCache(webResourceRequest: WebResourceRequest, response: Response?, content: ByteArray): Boolean {
        val url = webResourceRequest.url.toString()
        if (isHomeUrl(url)) {
            if (isCacheContentError(url, content)) {
                return false
            }
        }
        val lastNoCache =
        if (response != null) {
            response.cacheControl()
        } else {
            null
        }
        if (lastNoCache == null) {
            throw NullPointerException()
        }
        if (lastNoCache.toString() == "no-cache" && url.contains("&usecache=true")) {
            Logger.d(TAG, "wedoc cacheControl no-cache ", webResourceRequest.url.toString())
            return false
        }
        return true
    }

    private fun updateSession() {
        try {
            // Refreshes at most once per 2 * 60 * 1000 = 120000 ms. The refresh runs through
            // ThreadUtil.post, and the caller blocks for 1500 ms to give it time to update the
            // cookie, though nothing waits for completion. Within the window the caller only
            // sleeps 300 ms, relying on the earlier refresh. Exceptions are logged and swallowed.
            if (System.currentTimeMillis() - mLastUpdateCookieTime > 2 * 60 * 1000) {
                // The old session is cleared before the asynchronous refresh is posted.
                DocSessionManager.getInstance().clearSession()
                ThreadUtil.post(object : Runnable {
                    override fun run() {
                        DocSessionManager.getInstance().updateSession(object : DocSessionManager.OnSessionGot {
                            override fun onGotSession(account: DocAccount?) {
                                val wedocUtil = getDocUtil(null)
                                wedocUtil.updateCookie(account!!, "")
                                mLastUpdateCookieTime = System.currentTimeMillis()
                                Logger.d(TAG, "wedoc auth expire, updated new seesion ")

                            }

                        })

                    }}
                )
                Thread.sleep(1500)
            } else {
                Logger.d(TAG, "wedoc auth expire, already updated seesion ")
                Thread.sleep(300)
            }
        } catch (e: Exception) {
            Logger.t(TAG, "updateSession error ", e)
        }
    }

    /**
     * Handles a fresh network response in three ways. An auth-error page is refetched directly
     * with the new cookie and returned without being cached. A snapshot-excel body identical to
     * the disk copy gets a no-update response. Everything else is saved if shouldSaveCache agrees
     * and returned as a 200 response. Any exception yields null.
     */
    override fun handleResponseError(url: String, webResourceRequest: WebResourceRequest, webView: WwWebView, data: ByteArray, response: Response?): WebResourceResponse? {
        try {
            val content = IOUtils.toString(data, "UTF-8")
            // isResponseError runs before mIsAuthExpire is read, so the flag reflects this body.
            // Marker-only error pages skip this branch and reach the save path.
            if (!isResUrl(url) && !isContentResUrl(url) && isResponseError(content) && mIsAuthExpire) {
                // With retry disabled, an auth-error page falls through to the save path below.
                if (DebugFlags.retryDocOnError) {
                    Logger.d(TAG, "wedoc auth expire ", url)
                    updateSession()
                    Logger.d(TAG, "wedoc auth expire, use new seesion ")
                    val httpRequestBuilder = Request.Builder()
                    httpRequestBuilder.url(url)
                    httpRequestBuilder.addHeader("Cookie", WeDocUtil.cookieString.toString())
                    var ua = ""
                    ua += webView.settings.userAgentString
                    ua += " "
                    ua += "MicroMessenger/7.0.1"
                    httpRequestBuilder.addHeader("User-Agent", ua)
                    val httpRequest = httpRequestBuilder.build()


                    val inputStream = mHttpClient.newCall(httpRequest).execute().body()!!.byteStream()
                    return buildWebResponse(webResourceRequest, url, inputStream)
                }
            } else if (url.startsWith("https://doc.weixin.qq.com/ww/snapshot/excel")) {
                // Both sides hash the full bytes with the same helper, so equal MD5s mean the disk
                // copy already matches the network data. For example, an unchanged snapshot
                // produces identical strings and returns a no-update response.
                val diskEntity = this.mDiskLruCache!!.get(BaseCacheManager.hashKeyForDisk(url))
                if (diskEntity != null) {
                    val inputStream = diskEntity.getInputStream(0)
                    val md5StringDisk = Md5Utils.getMD5(inputStream, 1024)
                    Logger.d(getCacheDirName(), "md5StringDisk ", md5StringDisk)
                    val md5StringNetwork = Md5Utils.getMD5(ByteArrayInputStream(data), 1024)
                    Logger.d(getCacheDirName(), "md5StringNetwork ", md5StringNetwork)
                    if (md5StringDisk == md5StringNetwork) {
                        Logger.d(getCacheDirName(), "no different of data! buildNoNeedUpdateResponse ")
                        return buildNoNeedUpdateResponse(webResourceRequest, webResourceRequest.url.toString(),IOUtils.toInputStream("no need update"))
                    }
                }
            }
            Logger.d(TAG, "wedoc response from network ", webResourceRequest.url.toString())
            if (shouldSaveCache(webResourceRequest, response, data)) {
                saveToDiskCache(url, ByteArrayInputStream(data))
                Logger.d(TAG, getCacheDirName(), " save cache url ", url)
            }
            return buildWebResponse(webResourceRequest, url, ByteArrayInputStream(data))

        } catch (e: Exception) {
            Logger.t(TAG, e)
        }
        return null
    }

    override fun getUrlCachedKey(url: String): String {
        // Applies only to document URLs. Each listed parameter is removed only in its
        // "&name=value" form, so a parameter placed first after '?' stays in the key. For example,
        // ".../ww/doc/x?type=0&usecache=true&_t=5" loses "&_t=5" and then maps to
        // WORD_HOME_PAGE_KEY. On any exception the original URL is returned.
        if (url.contains("https://doc.weixin.qq.com/ww/") || url.contains("https://doc.weixin.qq.com/txdoc")) {
            try {
                val mainId = Uri.parse(url).getQueryParameter("mainid")
                var newUrl = url
                if (mainId != null) {
                    newUrl = newUrl.replace("&mainid=$mainId", "")
                }
                val creator = Uri.parse(newUrl).getQueryParameter("creator")
                if (creator != null) {
                    newUrl = newUrl.replace("&creator=$creator", "")
                }
                val scode = Uri.parse(newUrl).getQueryParameter("scode")
                if (scode != null) {
                    newUrl = newUrl.replace("&scode=$scode", "")
                }
                val isCreate = Uri.parse(newUrl).getQueryParameter("isCreate")
                if (isCreate != null) {
                    newUrl = newUrl.replace("&isCreate=$isCreate", "")
                }
                val convid = Uri.parse(newUrl).getQueryParameter("convid")
                if (convid != null) {
                    newUrl = newUrl.replace("&convid=$convid", "")
                }
                val docskey = Uri.parse(url).getQueryParameter("docskey")
                if (docskey != null) {
                    newUrl = newUrl.replace("&docskey=$docskey", "")
                }
                val docsid = Uri.parse(url).getQueryParameter("docsid")
                if (docsid != null) {
                    newUrl = newUrl.replace("&docsid=$docsid", "")
                }
                val vid = Uri.parse(url).getQueryParameter("vid")
                if (vid != null) {
                    newUrl = newUrl.replace("&vid=$vid", "")
                }
                val sessionID = Uri.parse(url).getQueryParameter("sessionID")
                if (sessionID != null) {
                    newUrl = newUrl.replace("&sessionID=$sessionID", "")
                }
                val isPreload = Uri.parse(url).getQueryParameter("isPreload")
                if (isPreload != null) {
                    newUrl = newUrl.replace("&isPreload=$isPreload", "")
                }
                val timestamp = Uri.parse(url).getQueryParameter("_t")
                if (timestamp != null) {
                    newUrl = newUrl.replace("&_t=$timestamp", "")
                }
                newUrl = handleHomePageUrl(newUrl)
                return newUrl
            } catch (e: Exception) {

            }
        }
        return url
    }

    private fun handleHomePageUrl(url: String): String {
        var key = url
        // Only home-page URLs (with &usecache=true) are collapsed. The type check is a substring
        // match, so a URL containing both "type=0" and "type=1" gets the word key.
        if (url.contains("&usecache=true")) {
            if (url.contains("type=0")) {
                key = WORD_HOME_PAGE_KEY
            } else if (url.contains("type=1")) {
                key = EXCEL_HOME_PAGE_KEY
            }
        }
        return key
    }

    override fun shouldUpdateCache(url: String): Boolean {
        // Resources are not refreshed, nor are URLs that carry "&nocache=false".
        return !isResUrl(url) && !isContentResUrl(url) && !url.contains("&nocache=false")
    }

    private fun buildWebResponse(request: WebResourceRequest, url: String, inputStream: InputStream): WebResourceResponse? {
        // The response is built with the MIME type guessed from the URL. The image/jpeg override
        // below only changes the Content-Type header.
        var mimeType = MimeTypeUtils.getMimeType(url)
        val response = WebResourceResponse(mimeType, "utf-8", inputStream)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If setting the status throws, no response is returned at all.
                response.setStatusCodeAndReasonPhrase(200, "OK")
            } catch (e: Exception) {
                return null
            }
        }
        if (isContentResUrl(url)) {
            mimeType = "image/jpeg"
        }
        val responseHeaders = HashMap<String, String>()
        responseHeaders.put("Access-Control-Allow-Origin", "*")
        responseHeaders.put("Access-Control-Allow-Headers", "Content-Type")
        responseHeaders.put("timing-allow-origin", "*")
        responseHeaders.put("Content-Type", mimeType?:"")
        responseHeaders.put("Content-Location", url)
        // Request headers are merged last, so any same-named request header replaces the CORS and
        // content headers set above.
        responseHeaders.putAll(request.requestHeaders)
        response.responseHeaders = responseHeaders
        return response
    }

    override fun isContentResUrl(url: String): Boolean {
        // Matches the image hosts' upload paths over either scheme; these URLs are validated with
        // the identyTag MD5 rule.
        return (url.startsWith("https://p.qpic.cn/pic_wework/") || url.startsWith("http://p.qpic.cn/pic_wework/")
                || url.startsWith("https://wework.qpic.cn/wwpic/") || url.startsWith("http://wework.qpic.cn/wwpic/"))
    }

    override fun isResUrl(url: String): Boolean {
        // Any URL ending in favicon.ico counts as a resource, whatever its host.
        return (url.startsWith("https://rescdn.qqmail.com/")
                || url.startsWith("http://rescdn.qqmail.com/")
                || url.endsWith("favicon.ico"))
    }

    private fun isHomeUrl(url: String): Boolean {
        return url.contains("&usecache=true")
    }

    /**
     * Reports home-page loads only. A 200 is reported as code 0, and any other status is reported
     * as is. A null url throws inside the try block and is only logged.
     */
    override fun doWhenGetResponse(response: Response?, url: String?) {
        if (response != null) {
            try {
                if (url!!.contains("&usecache=true")) {
                    var code = if (response.code() != 200) {
                        response.code()
                    } else 0
                    getDocUtil(null).reportOssLog(code, "doc_home", url)
                }
            } catch (e: Exception) {
                Logger.t(TAG, e)
            }
        }

    }

    override fun getDocUtil(url: String?): IDocUtil {
        // The url argument is ignored; every caller gets the result of
        // DocUtilFactory.getWeDocUtil().
        return DocUtilFactory.getWeDocUtil()
    }

}
