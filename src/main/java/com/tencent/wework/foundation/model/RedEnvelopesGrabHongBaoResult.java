/*
 * Wraps a native grab-red-envelope result. The first call to getInfo or getReceiveInfoList parses
 * the result bytes and fetches the receiver wrappers in one step, and both getters then return
 * those cached values.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.Logger;

public class RedEnvelopesGrabHongBaoResult extends NativeHandleHolder {
    private String TAG = "RedEnvelopesGrabHongBaoResult";
    private boolean mInfoChanged = true;
    private WwRedenvelopes.WWGrabHongBaoResult mInfo = null;
    private RedEnvelopesRecvInfo mRecvInfoList[] = null;

    private RedEnvelopesGrabHongBaoResult(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            // Type code 48. The zeroed handle stops a second release.
            Free(48);
            mNativeHandle = 0;
        }
    }

    private void init(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Both getters share this method, so the info and the list are loaded together once under the
     * object lock.
     */
    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                // 其它线程在这里等待，需要再判断一次。
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWGrabHongBaoResult.parseFrom(nativeGetInfo());
                        // Skipped if parsing throws, which leaves the list null. Either way the
                        // flag below is cleared, so nothing is reloaded.
                        mRecvInfoList = nativeGetReceiveInfoList();
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                    mInfoChanged = false;
                }
            }
        }
    }

    public WwRedenvelopes.WWGrabHongBaoResult getInfo() {
        checkAndRefreshData();
        return mInfo;
    }

    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();
        return mRecvInfoList;
    }

    private native byte[] nativeGetInfo();
    private native RedEnvelopesRecvInfo[] nativeGetReceiveInfoList();
}
