/*
 * Keeps the document-login session (sid and skey) for the signed-in account in memory and obtains
 * it through the document service. getSession asks the service for the user session; on success it
 * parses the returned bytes, stores them in memory and, for results not flagged local, also saves
 * them to the key-value store, records an update time and reports the login. On failure it either
 * keeps the in-memory session or, if that is empty, retries once with force and then falls back to
 * the stored copy. Every path ends by handing the current account to the optional callback.
 */
package com.tencent.wework.wedoc.utils

import com.tencent.wework.foundation.logic.TcntDocService2
import com.tencent.wework.foundation.logic.api.IDocService
import com.tencent.wework.foundation.model.pb.Tcntdoc
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.model.api.DocAccount
import com.tencent.wework.wedoc.model.api.IDocUtil
import com.tencent.wework.wedoc.model.api.IDocUtilManager
import com.tencent.wework.wedoc.model.api.IServiceManager
import unnamed.KvStore

class TcntDocSessionManager :
    IDocUtilManager<IDocUtil>,
    IServiceManager<IDocService>{

    companion object {
        /**
         * Created lazily; the getter locks on the class object on every call, so only one instance
         * is ever built even with concurrent callers.
         */
        private var INSTANCE: TcntDocSessionManager? = null

        @JvmStatic
        val instance: TcntDocSessionManager
            get() {
                synchronized(TcntDocSessionManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = TcntDocSessionManager()
                    }
                    return INSTANCE as TcntDocSessionManager
                }
            }

        /**
         * Key under which the persisted DocAccount is kept in the default KvStore.
         */
        const val SESSION_KEY = "tcntdocSession"
    }

    /**
     * Starts as an empty DocAccount and is only replaced, never changed in place.
     */
    private var docAccount = DocAccount()

    /**
     * Each access does a fresh store lookup and may return null when nothing was saved.
     */
    internal val local: DocAccount?
        get() = KvStore.getDefault().getObject(SESSION_KEY, DocAccount::class.java)
    internal val tag: String
        get() = "TcntDocSessionManager"

    internal fun saveToLocal(docAccount: DocAccount) {
        KvStore.getDefault().put(SESSION_KEY, docAccount)
    }

    internal fun setDocSession(sid: String, skey: String) {
        docAccount = DocAccount("", sid, skey)
    }

    fun clearSession() {
        docAccount = DocAccount()
    }

    /**
     * The docId is ignored; every id gets the same util.
     */
    override fun getDocUtil(docId: String?): IDocUtil {
        return DocUtilFactory.getTnctDocUtil()
    }

    override fun getService(): IDocService {
        return TcntDocService2.getService()
    }

    /**
     * force is passed straight to the first service call. A nonzero localErr or null data counts
     * as failure.
     */
    fun getSession(force: Boolean, got: OnSessionGot?) {
        WeDocUtil.loginStartTime= System.currentTimeMillis()
        service.GetDocUserSession(IAccount.get().currentVid, force) { localErr, srvErr, data, isLocal ->
            unnamed.Logger.log(tag, "GetDocUserSession", "localErr ", localErr, "srvErr ", srvErr, "isLocal ", isLocal)
            if (localErr != 0 || data == null) {
                // An empty in-memory sid is what triggers the forced retry; otherwise the existing
                // session is reused as is.
                if (docAccount.docSid.isNullOrEmpty()) {
                    // No session in memory: retry with a forced fetch
                    unnamed.Logger.log(
                        tag,
                        "wedoc refresh session return null, force get"
                    )
                    service.GetDocUserSession(IAccount.get().currentVid, true) { forcedLocalErr, forcedSrvErr, forcedData, forcedIsLocal ->
                        unnamed.Logger.log(
                            tag,
                            "GetDocUserSession",
                            "localErr ",
                            forcedLocalErr,
                            "srvErr ",
                            forcedSrvErr
                        )
                        if (forcedLocalErr != 0 || forcedData == null) {
                            unnamed.Logger.log(
                                tag,
                                "wedoc force refresh session fail, use locally"
                            )
                            // Reports the forced call's srvErr only when the first call itself had
                            // a nonzero localErr; a first failure caused only by null data is not
                            // reported.
                            if (localErr != 0 && !forcedIsLocal)
                                getDocUtil(null).reportOssLog(forcedSrvErr, "doc_login", "")
                            // The store is read twice here, once for the check and once for the
                            // value.
                            if (local != null) {
                                docAccount = local!!
                                unnamed.Logger.log(
                                    tag,
                                    "wedoc get session from KV "
                                )
                            }
                            // If the store held nothing, the callback receives the empty in-memory
                            // account.
                            got?.onGotSession(docAccount)
                        } else {
                            unnamed.Logger.log(tag, "wedoc refresh session force: ", true)

                            val session = Tcntdoc.DocUserSession.parseFrom(forcedData)
                            val sid = unnamed.StringUtil.utf8String(session.docSid)
                            val skey = unnamed.StringUtil.utf8String(session.docSkey)
                            setDocSession(sid, skey)
                            // Results flagged local are kept in memory only and are not saved,
                            // timestamped or reported.
                            if (!forcedIsLocal) {
                                getDocUtil(null).reportOssLog(0, "doc_login", "")
                                saveToLocal(docAccount)
                                unnamed.ConfigFactory.getInstance().getConfig().setLong(
                                    "we_doc_docskey_update_time_key", System.currentTimeMillis()
                                )
                            }
                            got?.onGotSession(docAccount)
                        }
                    }
                } else {
                    unnamed.Logger.log(
                        tag,
                        "wedoc refresh session return null, use locally"
                    )
                    // Reported only when the first call had a nonzero localErr and its result was
                    // not flagged local.
                    if (localErr != 0 && !isLocal)
                        getDocUtil(null).reportOssLog(srvErr, "doc_login", "")
                    got?.onGotSession(docAccount)
                }
            } else {
                val session = Tcntdoc.DocUserSession.parseFrom(data)
                unnamed.Logger.log(
                    tag, "wedoc refresh session, force: ", force
                )
                val sid = unnamed.StringUtil.utf8String(session.docSid)
                val skey = unnamed.StringUtil.utf8String(session.docSkey)
                setDocSession(sid, skey)
                // Same rule as the forced path: only results not flagged local are persisted and
                // stamped.
                if (!isLocal) {
                    getDocUtil(null).reportOssLog(0, "doc_login", "")
                    saveToLocal(docAccount)
                    unnamed.ConfigFactory.getInstance().getConfig().setLong(
                        "we_doc_docskey_update_time_key", System.currentTimeMillis()
                    )
                }
                got?.onGotSession(docAccount)
            }
        }
    }

    fun updateSession(got: OnSessionGot?) {
        // Clearing first means a failed forced fetch cannot fall back to the old in-memory
        // session; it goes to the forced retry and the stored copy instead.
        clearSession()
        getSession(true, got)
    }

    /**
     * Called once per getSession call, on whichever path finishes.
     */
    interface OnSessionGot {
        fun onGotSession(docAccount: DocAccount)
    }
}
