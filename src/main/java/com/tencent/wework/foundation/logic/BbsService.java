package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.IServiceInternalObserver;
import com.tencent.wework.foundation.observer.IBbsServiceObserver;

import unnamed.Logger;

@Deprecated
public class BbsService extends NativeHandleHolder implements IServiceInternalObserver {
    private static final String TAG = "BbsService";

    private BbsServiceInternalObserver mInternalObserver = null;
    private WeakObserverList<IBbsServiceObserver> mObserverSet = null;

    /**
     * A zero handle fails the check. The internal observer is only created once an observer is
     * added.
     */
    protected BbsService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
        mObserverSet = new WeakObserverList<IBbsServiceObserver>();
    }

    // Stub implementations: these do not call into native code.
    private void nativeAddObserver(long handle, IBbsServiceObserver observer) {
    }

    private void nativeRemoveObserver(long handle, IBbsServiceObserver observer) {
    }

    private boolean nativeGetShowRedPoint(long handle) {
        return false;
    }

    private void nativeSetShowRedPoint(long handle, boolean showRedPoint) {
    }

    private int nativeReadLastUnreadMsgInfo(long handle) {
        return 0;
    }

    private void nativeClearLastUnreadMsgInfo(long handle) {
    }

    /**
     * The internal observer is created once and reused. It is passed to nativeAddObserver again on
     * every call while the set is non-empty. An empty set does nothing here.
     */
    private void updateInternalObserver() {
        if (!mObserverSet.isEmpty()) {
            if (mInternalObserver == null) {
                mInternalObserver = new BbsServiceInternalObserver();
            }
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    public void addObserver(IBbsServiceObserver observer) {
        // This must run on the main thread. A null observer is ignored before the lock is taken.
        Check.ensureInMainThread();
        if (observer == null) {
            return;
        }
        synchronized (this) {
            mObserverSet.addObserver(observer);

            updateInternalObserver();
            Logger.d(TAG, new Object[]{"addObserver", observer, mNativeHandle, mInternalObserver});
        }
    }

    public void clearLastUnreadMsgInfo() {
        nativeClearLastUnreadMsgInfo(mNativeHandle);
    }

    public boolean getShowRedPoint() {
        Check.checkTrue(mNativeHandle != 0, "");
        return nativeGetShowRedPoint(mNativeHandle);
    }

    public int readLastUnreadMsgInfo() {
        return nativeReadLastUnreadMsgInfo(mNativeHandle);
    }

    @Override
    public void reinstallObserver() {
        // This only registers when no internal observer exists, so repeated calls do not add it
        // twice.
        if (mInternalObserver == null) {
            mInternalObserver = new BbsServiceInternalObserver();
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    @Override
    public void removeInernalObserver() {
        if (mInternalObserver != null) {
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }

    public void removeObserver(IBbsServiceObserver observer) {
        Check.ensureInMainThread();
        if (observer == null) {
            return;
        }
        synchronized (this) {
            mObserverSet.removeObserver(observer);

            updateInternalObserver();
            Logger.d(TAG, new Object[]{"removeObserver", observer, mNativeHandle, mInternalObserver});
        }
    }

    public void setShowRedPoint(boolean showRedPoint) {
        Check.checkTrue(mNativeHandle != 0, "");
        nativeSetShowRedPoint(mNativeHandle, showRedPoint);
    }

    class BbsServiceInternalObserver extends NativeHandleHolder implements IBbsServiceObserver {
        private BbsServiceInternalObserver() {
        }

        /**
         * Forwards the callback by method name to every observer in the weak list.
         */
        @Override
        public void onNewMsgInfoChanged(int newMsgCount, boolean flag) {
            Logger.d(TAG, new Object[]{"onNewMsgInfoChanged", newMsgCount, flag});

            mObserverSet.Notify("onNewMsgInfoChanged", newMsgCount, flag);
        }
    }

    /**
     * Zeroing the handle makes the cleanup run at most once. The internal observer is released
     * before the handle is cleared.
     */
    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            if (mInternalObserver != null) {
                mInternalObserver.Free(47);
                mInternalObserver = null;
            }
            mNativeHandle = 0;
        }
    }
}
