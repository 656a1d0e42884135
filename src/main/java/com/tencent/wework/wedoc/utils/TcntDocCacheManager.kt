/*
 * Specializes the document web cache for one document type. It supplies its own cache directory
 * name and TcntDocUtil, and decides which resource URLs are cached by substring match against
 * fixed host and path lists. Spreadsheet resources are kept out of cache updates. It also chooses
 * which WebView requests pass through without interception.
 */
package com.tencent.wework.wedoc.utils

import android.content.Context
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.wework.wedoc.model.api.IDocUtil
import unnamed.DebugFlags
import unnamed.ResourceUtil

class TcntDocCacheManager : WeDocCacheManager {

    companion object {

        private var INSTANCE: TcntDocCacheManager? = null;

        /**
         * Builds the singleton once under the class lock with the application context, exposing it
         * as the base cache manager type.
         */
        fun getInstance() : WeDocCacheManager {
            synchronized(TcntDocCacheManager::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = TcntDocCacheManager(ResourceUtil.APPLICATION_CONTEXT);
                }
                return INSTANCE as TcntDocCacheManager
            }
        }
    }

    private val TAG = "TcntDocCacheManager"

    override fun getTAG(): String {
        return TAG
    }

    constructor(context : Context) : super(context)

    /**
     * Directory name handed to the base class so this document type keeps separate cached files.
     */
    override fun getCacheDirName(): String {
        return "tcntdoc";
    }

    override fun getDocUtil(url: String?): IDocUtil {
        return DocUtilFactory.getTnctDocUtil()
    }

    /**
     * 判断加载的内容页元数据文件，例如js，css，png等
     */
    override fun isContentResUrl(url: String): Boolean {
        return super.isContentResUrl(url);
    }


    /**
     * 需要进行缓存或离线处理的资源的url
     */
    override fun isResUrl(url: String): Boolean {
        // Uses contains, not startsWith, so any URL holding one of these strings anywhere,
        // including in a query, counts as a resource.
        return url.contains("https://doc.weixin.qq.com/ww/static") ||
                url.contains("https://sqimg.qq.com/qq_product_operations/") ||
                url.contains("https://s.url.cn/pub/js/") ||
                url.contains("https://rescdn.qqmail.com/node/ww/wwdoc/") ||
                url.contains("https://dev.mail.qq.com") ||
                url.contains("https://res.wx.qq.com/")
    }

    /**
     * 表格相关资源的url
     */
    fun isExcelResUrl(url: String): Boolean {

        return url.contains("https://doc.weixin.qq.com/sheet/") ||
                url.contains("https://rescdn.qqmail.com/node/wework/txsdk")

    }

    override fun isResourceAndNeedCache(url: String): Boolean {
        // Both a URL match and the debug resource-cache flag are needed; with the flag off nothing
        // is treated as cacheable here.
        return (isContentResUrl(url) || isResUrl(url)) && DebugFlags.resourceCacheEnabled;
    }

    /**
     * 表格资源不更新缓存
     */
    override fun shouldUpdateCache(url: String): Boolean {
        // A sheet URL returns false even when the base class would refresh it, so a cached sheet
        // resource keeps its stored copy.
        return super.shouldUpdateCache(url) && !isExcelResUrl(url)
    }

    /**
     * 是否不需要重定向资源（文档内容）
     */
    override fun shouldNotIntercept(request: WebResourceRequest?): Boolean {
        // Compares the method case-insensitively. For a null request, isGet is false, so the
        // method returns true and the request passes through.
        val isGet = "get".equals(request?.method, true)
        // Any one condition lets the request through, e.g. a POST to any URL or a GET to a
        // cacheable resource.
        return (isResourceAndNeedCache(request?.url.toString())
                || request?.url.toString().contains("freego")
                || request?.url.toString().contains("merge.report.url.cn")
                || !isGet
                || phoneShouldNotUseCache())

    }

}
