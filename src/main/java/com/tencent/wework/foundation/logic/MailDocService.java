/*
 * Java front for a native document service. The object holds a native handle, and each interface
 * method passes that handle with its arguments to one private native method, so results come back
 * through the callback objects the caller supplies. Protobuf request objects are turned into byte
 * arrays with MessageNano.toByteArray before they cross. Service events reach Java through a
 * single internal observer, which is registered with native code on the first
 * addTcntDocServiceObserver call and hands each event to the Java observer list. finalize frees
 * that internal observer and clears the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;
import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.api.IDocService;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.observer.ITcntDocServiceObserver;

import unnamed.Logger;

/**
 * getService looks the instance up through the current profile's service manager. The handle given
 * at construction is the only link to native state, and every native call below reads it from
 * mNativeHandle.
 */
public class MailDocService extends NativeHandleHolder implements IDocService {
    public static final String LOG_TAG = "TcntDocService";
    /**
     * The single bridge observer handed to native code. It stays null until the first observer is
     * added, and finalize checks it to know whether anything must be freed.
     */
    private TcntDocServiceObserverInternal mTcntDocObserver = null;
    /**
     * Java-side listeners. Both bridge events are forwarded here by method name, and adding or
     * removing entries never changes the native registration.
     */
    WeakObserverList<ITcntDocServiceObserver> mTcntDocObserverList = new WeakObserverList<>();

    /**
     * Base type for the bridge observer, also a native handle holder; finalize calls Free on it.
     * The private constructor limits creation to code inside MailDocService, as in the anonymous
     * subclass built by addTcntDocServiceObserver.
     */
    abstract class TcntDocServiceObserverInternal extends NativeHandleHolder implements ITcntDocServiceObserver {
        private TcntDocServiceObserverInternal() {
        }
    }

    /**
     * Rejects a zero handle through Check.checkTrue, because every method forwards mNativeHandle
     * unchanged to native code.
     */
    protected MailDocService(long nativehandle) {
        Check.checkTrue(nativehandle != 0, "");
        this.mNativeHandle = nativehandle;
    }

    /**
     * Reaches the instance by walking from Application through the profile manager, current
     * profile and service manager. Any Throwable along that chain is logged under LOG_TAG and
     * becomes a null return, so callers must check for null.
     */
    public static MailDocService getService() {
        MailDocService mailDocService = null;
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getMailDocService();
        } catch (Throwable t) {
            Logger.l(LOG_TAG, "TcntDocService.getService", t);
            return mailDocService;
        }
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void SyncTcntDoc() {
        nativeSyncTcntDoc(this.mNativeHandle);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void CreateOneTcntDoc(String docName, int docType, ICommonResultDataCallback callback) {
        nativeCreateOneTcntDoc(this.mNativeHandle, docName, docType, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void CreateOneTcntDocByHide(String docName, int docType, ITcntGetFastJumpUrlCallback callback) {
        nativeCreateOneTcntDocByHide(this.mNativeHandle, docName, docType, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void DeleteOneTcntDoc(String docId, ICommonStringCallback callback) {
        nativeDeleteOneTcntDoc(this.mNativeHandle, docId, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocList(int type, ICommonResultArrayDataCallback callback) {
        nativeGetTcntDocList(this.mNativeHandle, type, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void SearchDocList(String keyword, int type, ICommonResultArrayDataCallback callback) {
        nativeSearchTcntDocList(this.mNativeHandle, keyword, type, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void CheckDelDoc(String docId) {
        nativeCheckDelDoc(this.mNativeHandle, docId);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetShareInfo(String docId, ICommonResultDataCallback callback) {
        nativeGetShareInfo(this.mNativeHandle, docId, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void OperateDocTransferHideToNormal(String docId, ICommonStringCallback callback) {
        nativeOperateDocTransferHideToNormal(this.mNativeHandle, docId, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocFastJumpUrlForPrepare(String docId, String shareKey, ITcntPrepareFastJumpUrlCallback callback) {
        nativeGetDocFastJumpUrlForPrepare(this.mNativeHandle, docId, shareKey, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocFastJumpUrlForceForPrepare(String docId, String shareKey, ITcntPrepareFastJumpUrlCallback callback) {
        nativeGetDocFastJumpUrlForceForPrepare(this.mNativeHandle, docId, shareKey, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocFastJumpUrlForDirectOpen(String docId, String shareKey, ITcntGetFastJumpUrlCallback callback) {
        nativeGetDocFastJumpUrlForDirectOpen(this.mNativeHandle, docId, shareKey, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocFastJumpUrlFromLoacl(Tcntdoc.QQDocFastJumpReqItem item, ITcntGetFastJumpUrlCallback callback) {
        nativeGetDocFastJumpUrlFromLoacl(this.mNativeHandle, MessageNano.toByteArray(item), callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GenDocJumpUrl(String shareCode, ITcntGetJumpUrlCallback callback) {
        nativeGenDocJumpUrlWithShareCode(this.mNativeHandle, shareCode, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GenDocJumpUrl(String scId, int jumpType, ITcntGetJumpUrlCallback callback) {
        nativeGenDocJumpUrl(this.mNativeHandle, scId, jumpType, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocUserSession(long vid, boolean isQQID, IWeDocGetSessionCallback callback) {
        nativeGetDocUserSession(this.mNativeHandle, vid, isQQID, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetShareUrlForCreator(String docId, ICommonThreeStringCallback callback) {
        nativeGetShareCodeForCreator(this.mNativeHandle, docId, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetShareUrlForNoCreator(String docId, ICommonThreeStringCallback callback) {
        // Calls the private native method of the same name, which is told apart from this one by
        // its leading long handle parameter.
        GetShareUrlForNoCreator(this.mNativeHandle, docId, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetDocPermission(String docId, boolean fromOpendDoc, ICommonResultDataCallback callback) {
        nativeGetDocPermission(this.mNativeHandle, docId, fromOpendDoc, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void EditDocPermission(Tcntdoc.EditQQDocPermissionReq req, ICommonResultDataCallback callback) {
        nativeEditDocPermission(this.mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void SaveToQYDisk(String docid, String docName, ICommonStringCallback callback) {
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public boolean SetCache(String key, String value, int type) {
        return nativeSetCache(this.mNativeHandle, key, value, type);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void GetCache(String key, int type, ICommonStringCallback callback) {
        nativeGetCache(this.mNativeHandle, key, type, callback);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public boolean isTcntDocCreateInMainListEnable() {
        return nativeisTcntDocCreateInMainListEnable(this.mNativeHandle);
    }

    /**
     * Each native counterpart takes the handle as its first argument and is private, so callers
     * must go through the public wrappers above.
     */
    private native void GetShareUrlForNoCreator(long nativeHandle, String docId, ICommonThreeStringCallback callback);

    private native void nativeCheckDelDoc(long nativeHandle, String docId);

    private native void nativeCreateOneTcntDoc(long nativeHandle, String docName, int docType, ICommonResultDataCallback callback);

    private native void nativeCreateOneTcntDocByHide(long nativeHandle, String docName, int docType, ITcntGetFastJumpUrlCallback callback);

    private native void nativeDeleteOneTcntDoc(long nativeHandle, String docId, ICommonStringCallback callback);

    private native void nativeEditDocPermission(long nativeHandle, byte[] reqData, ICommonResultDataCallback callback);

    private native void nativeGenDocJumpUrl(long nativeHandle, String scId, int jumpType, ITcntGetJumpUrlCallback callback);

    private native void nativeGenDocJumpUrlWithShareCode(long nativeHandle, String shareCode, ITcntGetJumpUrlCallback callback);

    private native void nativeGetCache(long nativeHandle, String key, int type, ICommonStringCallback callback);

    private native void nativeGetDocFastJumpUrlForDirectOpen(long nativeHandle, String docId, String shareKey, ITcntGetFastJumpUrlCallback callback);

    private native void nativeGetDocFastJumpUrlForPrepare(long nativeHandle, String docId, String shareKey, ITcntPrepareFastJumpUrlCallback callback);

    private native void nativeGetDocFastJumpUrlForceForPrepare(long nativeHandle, String docId, String shareKey, ITcntPrepareFastJumpUrlCallback callback);

    private native void nativeGetDocFastJumpUrlFromLoacl(long nativeHandle, byte[] itemData, ITcntGetFastJumpUrlCallback callback);

    private native void nativeGetDocPermission(long nativeHandle, String docId, boolean fromOpendDoc, ICommonResultDataCallback callback);

    private native void nativeGetDocUserSession(long nativeHandle, long vid, boolean isQQID, IWeDocGetSessionCallback callback);

    private native void nativeGetShareCodeForCreator(long nativeHandle, String docId, ICommonThreeStringCallback callback);

    private native void nativeGetShareInfo(long nativeHandle, String docId, ICommonResultDataCallback callback);

    private native void nativeGetTcntDocList(long nativeHandle, int type, ICommonResultArrayDataCallback callback);

    private native void nativeOperateDocTransferHideToNormal(long nativeHandle, String docId, ICommonStringCallback callback);

    private native void nativeSearchTcntDocList(long nativeHandle, String keyword, int type, ICommonResultArrayDataCallback callback);

    private native boolean nativeSetCache(long nativeHandle, String key, String value, int type);

    /**
     * Called only from addTcntDocServiceObserver, with flag 1 and the bridge observer.
     */
    private native void nativeSetMailDocServiceObserver(long nativeHandle, int flag, TcntDocServiceObserverInternal observer);

    private native void nativeSyncTcntDoc(long nativeHandle);

    private native boolean nativeisTcntDocCreateInMainListEnable(long nativeHandle);

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void addTcntDocServiceObserver(ITcntDocServiceObserver observer) {
        if (this.mTcntDocObserver == null) {
            this.mTcntDocObserver = new TcntDocServiceObserverInternal() {
                @Override // com.tencent.wework.foundation.observer.ITcntDocServiceObserver
                public void OnErrorMessage(String message) {
                    // Passes the native error text to the observer list under the method name
                    // OnErrorMessage.
                    MailDocService.this.mTcntDocObserverList.Notify("OnErrorMessage", message);
                }

                @Override // com.tencent.wework.foundation.observer.ITcntDocServiceObserver
                public void OnGetTcntDocListChanged() {
                    // This event carries no arguments, so an empty array is passed to Notify.
                    MailDocService.this.mTcntDocObserverList.Notify("OnGetTcntDocListChanged", new Object[0]);
                }
            };
            // The bridge is given to native code only here. Later additions change only the Java
            // list it forwards to.
            nativeSetMailDocServiceObserver(this.mNativeHandle, 1, this.mTcntDocObserver);
        }
        // Runs on every call, including the first, after the bridge exists.
        this.mTcntDocObserverList.addObserver(observer);
    }

    @Override // com.tencent.wework.foundation.logic.api.IDocService
    public void removeTcntDocServiceObserver(ITcntDocServiceObserver observer) {
        this.mTcntDocObserverList.removeObserver(observer);
    }

    @Override
    protected void finalize() {
        // The bridge is freed only while the handle is still set and a bridge was created. Any
        // Throwable from Free is swallowed, so finalization still reaches the line that clears the
        // handle.
        if (this.mNativeHandle != 0 && this.mTcntDocObserver != null) {
            try {
                this.mTcntDocObserver.Free(52);
                this.mTcntDocObserver = null;
            } catch (Throwable t) {
            }
        }
        // Cleared in every case, so the handle reads zero after finalization.
        this.mNativeHandle = 0L;
    }
}
