/*
 * Wraps a native red-envelope record query result: a parsed WWHongBaoRecordResult plus separate
 * arrays of received and sent entries. The first call to any of the three getters fetches all
 * three together, and they are cached afterwards.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.Logger;

public class RedEnvelopesQueryRecordResult extends NativeHandleHolder {
    private String TAG = "RedEnvelopesQueryRecordResult";
    private boolean mInfoChanged = true;
    private WwRedenvelopes.WWHongBaoRecordResult mInfo = null;
    private RedEnvelopesRecvInfo mRecvInfoList[] = null;
    private RedEnvelopesSendInfo mSendInfoList[] = null;

    private RedEnvelopesQueryRecordResult(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            // Releases with type code 43 and zeroes the handle against a second release.
            Free(43);
            mNativeHandle = 0;
        }
    }

    private void init(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                // 其它线程在这里等待，需要再判断一次。
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWHongBaoRecordResult.parseFrom(nativeGetInfo());
                        // The lists are fetched in order after the parse. If the parse or the
                        // received list throws, the later fields stay null.
                        mRecvInfoList = nativeGetReceiveInfoList();
                        mSendInfoList = nativeGetSendInfoList();
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                    // Cleared even after an exception, so a partial load is kept and not retried.
                    mInfoChanged = false;
                }
            }
        }
    }

    public WwRedenvelopes.WWHongBaoRecordResult getInfo() {
        checkAndRefreshData();
        return mInfo;
    }

    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();
        return mRecvInfoList;
    }

    /**
     * Uses the same one-time load, so calling this first also fills mInfo and the received list.
     */
    public RedEnvelopesSendInfo[] getSendInfoList() {
        checkAndRefreshData();
        return mSendInfoList;
    }

    private native byte[] nativeGetInfo();
    private native RedEnvelopesRecvInfo[] nativeGetReceiveInfoList();
    private native RedEnvelopesSendInfo[] nativeGetSendInfoList();
}
