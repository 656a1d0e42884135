/*
 * Holds one shared document account (sid and skey) in memory and fills it through the doc
 * service's GetDocUserSession call. getSession parses a successful reply as a DocUserSession and
 * stores it. A reply not marked local is also reported, saved to the KV store and stamped with an
 * update time. On failure it keeps the in-memory account if that has a sid. Otherwise it retries
 * once with force set, and if that also fails it loads the KV copy. Every path ends by passing the
 * current docAccount to the optional callback, so callers should check the account's fields rather
 * than expect a non-empty result.
 */
package com.tencent.wework.wedoc.utils

import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback
import com.tencent.wework.foundation.logic.MailDocService
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.model.api.DocAccount
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import com.tencent.wework.wedoc.model.api.IServiceManager
import unnamed.ConfigFactory
import unnamed.KvStore
import unnamed.Logger
import unnamed.StringUtil

/**
 * Serves as both the doc-util and the doc-service provider; subclasses can swap storage, tag and
 * account handling through the open members.
 */
open class DocSessionManager : IDocUtilManager<IDocUtil>, IServiceManager<IDocService> {

    companion object {
        /**
         * KV key shared by saveToLocal and getLocal, so both read and write the same stored entry.
         */
        const val SESSION_KEY = "wedocSession"

        private var INSTANCE: DocSessionManager? = null

        /**
         * Lazily creates the instance under the class lock, so concurrent first calls get one
         * object; it always builds the base class, never a subclass.
         */
        @JvmStatic fun getInstance(): DocSessionManager {
            synchronized(DocSessionManager::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = DocSessionManager()
                }
                return INSTANCE as DocSessionManager
            }
        }
    }

    /**
     * Receives the account as it stands when the request chain ends, which may be the
     * default-constructed one if nothing was ever obtained.
     */
    interface OnSessionGot {
        fun onGotSession(account: DocAccount?)
    }

    // 企业微信文档业务需要用到的账号信息
    protected open var docAccount = DocAccount()

    /**
     * The key is ignored; every caller gets the same factory-held WeDocUtil.
     */
    override fun getDocUtil(key: String?): IDocUtil {
        return DocUtilFactory.getWeDocUtil()
    }

    /**
     * The first DocAccount field is always set to an empty string here; only sid and skey come
     * from the session.
     */
    internal fun setDocSession(docSid: String, docSkey: String) {
        docAccount = DocAccount("", docSid, docSkey)
    }

    /**
     * Replaces the account with a default-constructed one; updateSession relies on this before
     * forcing a refresh.
     */
    fun clearSession() {
        docAccount = DocAccount()
    }

    /**
     * Returns null when nothing has been stored under SESSION_KEY.
     */
    protected open fun getLocal() : DocAccount? {
        return KvStore.getDefault().getObject(SESSION_KEY, DocAccount::class.java)
    }

    override fun getService(): IDocService {
        return MailDocService.getService()
    }

    open fun getSession(force : Boolean, callback: OnSessionGot?) {
        // Stamps the start time on WeDocUtil before the async request, so it measures from request
        // time rather than reply time.
        WeDocUtil.loginStartTime = System.currentTimeMillis()
        getService().GetDocUserSession(IAccount.get().currentVid, force, object : IWeDocGetSessionCallback {
            override fun onResult(errorCode: Int, subErr: Int, buf : ByteArray?, isLocal: Boolean) {
                Logger.info(getTag(), "GetDocUserSession", "localErr ", errorCode, "srvErr ", subErr, "isLocal ", isLocal)
                // Success needs both a zero error code and a payload; a zero code with a null
                // buffer takes the failure branch.
                if (errorCode == 0 && buf != null) {
                    val userSession = Tcntdoc.DocUserSession.parseFrom(buf)
                    Logger.info(getTag(), "wedoc refresh session, force: ", force)
                    setDocSession(StringUtil.utf8String(userSession.docSid), StringUtil.utf8String(userSession.docSkey))

                    // Results flagged local are only loaded into memory, so they are neither
                    // reported, re-saved nor allowed to move the update timestamp.
                    if (!isLocal) {
                        getDocUtil(null).reportOssLog(0, "doc_login", "")
                        saveToLocal(docAccount)
                        ConfigFactory.getInstance().config.setLong("we_doc_docskey_update_time_key", System.currentTimeMillis())
                    }
                    callback?.onGotSession(docAccount)
                } else {
                    // A non-empty sid in memory is treated as usable, so no forced retry is made
                    // in that case.
                    val isEmpty = docAccount.docSid.isNullOrEmpty()
                    if (!isEmpty) {
                        Logger.info(getTag(), "wedoc refresh session return null, use locally")
                        // Errors are reported only when the reply is flagged non-local; a local
                        // miss or a null buffer with code 0 stays silent.
                        if (errorCode != 0 && !isLocal)
                            getDocUtil(null).reportOssLog(subErr, "doc_login", "")
                        callback?.onGotSession(docAccount)
                    } else {
                        // The retry callback's parameters shadow the outer ones, so from here on
                        // subErr, buf and isLocal refer to the retry, while errorCode still means
                        // the first request.
                        getService().GetDocUserSession(IAccount.get().currentVid, true, object : IWeDocGetSessionCallback {
                            override fun onResult(errCode: Int, subErr: Int, buf : ByteArray?, isLocal: Boolean) {
                                Logger.info(getTag(), "GetDocUserSession", "localErr ", errCode, "srvErr ", subErr)
                                if (errCode == 0 && buf != null) {
                                    Logger.info(getTag(), "wedoc refresh session force: ", true)
                                    val userSession = Tcntdoc.DocUserSession.parseFrom(buf)
                                    setDocSession(StringUtil.utf8String(userSession.docSid), StringUtil.utf8String(userSession.docSkey))
                                    if (!isLocal) {
                                        getDocUtil(null).reportOssLog(0, "doc_login", "")
                                        saveToLocal(docAccount)
                                        ConfigFactory.getInstance().config.setLong("we_doc_docskey_update_time_key", System.currentTimeMillis())
                                    }
                                    callback?.onGotSession(docAccount)
                                } else {
                                    Logger.info(getTag(), "wedoc force refresh session fail, use locally")
                                    // 是否上报取决于首次请求的错误码
                                    if (errorCode != 0 && !isLocal)
                                        getDocUtil(null).reportOssLog(subErr, "doc_login", "")
                                    // If the KV store holds nothing, the callback still receives
                                    // the in-memory account, which has no sid at this point.
                                    if (getLocal() != null) {
                                        docAccount = getLocal()!!
                                        Logger.info(getTag(), "wedoc get session from KV ")
                                    }
                                    callback?.onGotSession(docAccount)
                                }
                            }
                        })
                    }
                }
            }
        })
    }

    protected open fun getTag() : String{
        return "DocSessionManager"
    }

    protected open fun saveToLocal(docAccount: DocAccount?) {
        KvStore.getDefault().put(SESSION_KEY, docAccount)
    }

    /**
     * Clearing first means a failed forced request cannot fall back to the old in-memory sid; it
     * goes to the retry and then the KV copy.
     */
    fun updateSession(listener: OnSessionGot?) {
        clearSession()
        getSession(true, listener)
    }

}
