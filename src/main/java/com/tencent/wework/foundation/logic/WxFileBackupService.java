/*
 * Java front for a native file backup service on the current profile. Requests for deleting,
 * listing, searching, syncing and usage go straight to native methods with the caller's callback.
 * Change notifications use one internal observer, registered with native code only while at least
 * one external observer is held. Adding the first creates and registers it, removing the last
 * unregisters it, and meanwhile it relays OnFileListChange to the external list.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetResultWithSimpleDataCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.observer.IWxFileBackupServiceObserver;

import unnamed.Logger;

public class WxFileBackupService extends NativeHandleHolder {
    public static final String TAG = "WxFileBackupService";
    /**
     * Non-null exactly while registered with native code; it is read and written only under the
     * lock on mExternalObserverList.
     */
    private WxFileBackupServiceObserver mInternalObserver;
    /**
     * External observers that receive relayed notifications; every add or remove happens under a
     * lock on this list.
     */
    private WeakObserverList<IWxFileBackupServiceObserver> mExternalObserverList = new WeakObserverList<>();

    /**
     * Rejects a zero handle through Check.checkTrue, since every native call passes it along.
     */
    protected WxFileBackupService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing when any lookup along the chain fails; the failure is
     * logged, so callers must check the result.
     */
    public static WxFileBackupService getService() {
        WxFileBackupService service = null;
        try {
            service = Application
                    .getInstance()
                    .GetProfileManager()
                    .GetCurrentProfile()
                    .getServiceManager()
                    .getWxFileBackupService();
        } catch (Throwable tr) {
            Logger.error(TAG, "WxFileBackupService.getService", tr);
        }
        return service;
    }

    native private void nativeAddObserver(long nativeHandle, IWxFileBackupServiceObserver observer);
    native private void nativeDeleteFile(long nativeHandle, long[] ids, ICommonResultCallback commonResultCallback);
    native private void nativeFetchUsage(long nativeHandle, ICommonCallback commonCallback);
    native private void nativeGetFileList(long nativeHandle, IGetResultWithSimpleDataCallback callback);
    native private void nativeRemoveObserver(long nativeHandle, IWxFileBackupServiceObserver observer);
    native private void nativeSearchFileList(long nativeHandle, String key, IGetResultWithSimpleDataCallback callback);
    native private void nativeSyncFileList(long nativeHandle, ICommonResultCallback commonResultCallback);

    /**
     * Relays by method name: the name "OnFileListChange" is passed to Notify on the external list,
     * which does the fan-out.
     */
    private WxFileBackupServiceObserver newInternalObserver() {
        return new WxFileBackupServiceObserver() {
            @Override
            public void OnFileListChange() {
                mExternalObserverList.Notify("OnFileListChange");
            }
        };
    }

    public void DeleteFile(long[] ids, ICommonResultCallback commonResultCallback) {
        nativeDeleteFile(mNativeHandle, ids, commonResultCallback);
    }

    public void FetchUsage(ICommonCallback callback) {
        nativeFetchUsage(mNativeHandle, callback);
    }

    public void GetFileList(IGetResultWithSimpleDataCallback callback) {
        nativeGetFileList(mNativeHandle, callback);
    }

    public void SearchFileList(String key, IGetResultWithSimpleDataCallback callback) {
        nativeSearchFileList(mNativeHandle, key, callback);
    }

    public void SyncFileList(ICommonResultCallback commonResultCallback) {
        nativeSyncFileList(mNativeHandle, commonResultCallback);
    }

    /**
     * Null is ignored; the first added observer triggers creation and native registration of the
     * internal observer, and later adds only grow the list.
     */
    public void addObserver(IWxFileBackupServiceObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (mExternalObserverList) {
            mExternalObserverList.addObserver(observer);

            if (mInternalObserver == null) {
                mInternalObserver = newInternalObserver();
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }

    @Override
    protected void finalize() {
        long handle = mNativeHandle;
        mNativeHandle = 0;
    }

    /**
     * When the list becomes empty the internal observer is unregistered and cleared, so a later
     * addObserver registers a fresh one.
     */
    public void removeObserver(IWxFileBackupServiceObserver observer) {
        if (observer == null) {
            return;
        }

        synchronized (mExternalObserverList) {
            mExternalObserverList.removeObserver(observer);

            if (mExternalObserverList.isEmpty() && mInternalObserver != null) {
                nativeRemoveObserver(mNativeHandle, mInternalObserver);
                mInternalObserver = null;
            }
        }
    }

    /**
     * The private constructor keeps creation inside this class; only newInternalObserver makes
     * one, as an anonymous subclass.
     */
    abstract class WxFileBackupServiceObserver extends NativeHandleHolder implements IWxFileBackupServiceObserver {
        private WxFileBackupServiceObserver() {
        }
    }
}
