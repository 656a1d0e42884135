/*
 * Holds a native receive-ranking entry and converts it once, on the first getInfo call, into a
 * RecvHongBaoRankItem. Later calls return that object directly.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.Logger;

public class RedEnvelopesRecvRankItem extends NativeHandleHolder {
    private String TAG = "RecvRankItem";
    private boolean mInfoChanged = true;
    private WwRedenvelopes.RecvHongBaoRankItem mInfo = null;

    private RedEnvelopesRecvRankItem(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            // Type code 44 goes to Free, then the handle is zeroed so a repeated finalize is a
            // no-op.
            Free(44);
            mNativeHandle = 0;
        }
    }

    private void init(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.RecvHongBaoRankItem getInfo() {
        if (mInfoChanged) {
            synchronized (this) {
                // 其它线程在这里等待，需要再判断一次。
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.RecvHongBaoRankItem.parseFrom(nativeGetInfo());
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                    // No path sets this back to true, so the first parse result, or null after a
                    // failure, is kept for the object's life.
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    private native byte[] nativeGetInfo();
}
