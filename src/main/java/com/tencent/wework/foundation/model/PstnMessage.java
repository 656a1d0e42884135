/*
 * Wraps a native handle for a PSTN room or call message. An int type code decides which message
 * class setInfo accepts and which code finalize passes to Free. Instances come from a native
 * handle or from a nano protobuf message that is serialized and handed to nativeNewInfo.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.PstnCallInfo;
import unnamed.PstnRoomInfo;

public class PstnMessage extends NativeHandleHolder {
    private int mType = 23;

    private PstnMessage(long nativeHandle) {
        init(nativeHandle);
    }

    private PstnMessage(long nativeHandle, int type) {
        init(nativeHandle);
        mType = type;
    }

    /**
     * A message that is neither room nor call info keeps type 23. No handle is assigned in Java
     * here.
     */
    public PstnMessage(MessageNano messageNano) {
        if (messageNano instanceof PstnRoomInfo) {
            mType = 35;
        } else if (messageNano instanceof PstnCallInfo) {
            mType = 36;
        }
        nativeNewInfo(MessageNano.toByteArray(messageNano));
    }

    public static PstnMessage copyOfRoom(long handle) {
        // The native copy and the new wrapper both use code 35, so setInfo accepts room info on
        // the result.
        return new PstnMessage(nativeCopy(handle, 35), 35);
    }

    private static native long nativeCopy(long handle, int type);

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            // Zeroing after Free keeps a repeated finalize from freeing twice.
            Free(mType);
            mNativeHandle = 0;
        }
    }

    public native byte[] nativeGetInfo();

    private native void nativeSetInfo(final byte[] data);

    private native void nativeNewInfo(final byte[] data);

    private void init(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public void setInfo(MessageNano info) {
        // A room or call message only applies to a holder of the same type
        if (info instanceof PstnRoomInfo && mType != 35) {
            return;
        }
        if (info instanceof PstnCallInfo && mType != 36) {
            return;
        }
        // Matching types reach here, and so does any other message class, because neither check
        // filters it.
        nativeSetInfo(MessageNano.toByteArray(info));
    }

    public int getType() {
        return mType;
    }
}
