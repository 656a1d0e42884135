/*
 * Holds a native entry for one red-envelope receiver. The first getInfo call parses its bytes into
 * a HongBaoRecvInfo and caches it. The result classes here return arrays of this type.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.Logger;

public class RedEnvelopesRecvInfo extends NativeHandleHolder {
    private String TAG = "HongBaoRecvInfo";
    private boolean mInfoChanged = true;
    private WwRedenvelopes.HongBaoRecvInfo mInfo = null;

    private RedEnvelopesRecvInfo(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            // Type code 39. Zeroing the handle prevents freeing twice.
            Free(39);
            mNativeHandle = 0;
        }
    }

    private void init(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.HongBaoRecvInfo getInfo() {
        if (mInfoChanged) {
            synchronized (this) {
                // 其它线程在这里等待，需要再判断一次。
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.HongBaoRecvInfo.parseFrom(nativeGetInfo());
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                    // Cleared after success or failure, so a parse error makes getInfo return null
                    // on every later call.
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    private native byte[] nativeGetInfo();
}
