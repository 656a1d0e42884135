package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.model.Remind;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the core's reminder object (its type 28): a new one around a handle of its own, its info kept by
 * handle, and copies (what a reminder's parcel carries) holding the same info under a new handle.
 */
@Implements(Remind.class)
public class ShadowCoreRemind {

    private static final Map<Long, byte[]> sInfos = new HashMap<>();

    @RealObject
    private Remind real;

    @Implementation
    protected static Remind NewRemind() {
        return NativeCore.newObject(Remind.class);
    }

    @Implementation
    protected long nativeCopy(long handle) {
        long copy = NativeCore.newHandle();
        synchronized (sInfos) {
            sInfos.put(copy, sInfos.get(handle));
        }
        return copy;
    }

    @Implementation
    protected byte[] nativeGetInfo() {
        synchronized (sInfos) {
            byte[] info = sInfos.get(real.mNativeHandle);
            return info == null ? new byte[0] : info.clone();
        }
    }

    @Implementation
    protected void nativeSetInfo(byte[] data) {
        synchronized (sInfos) {
            sInfos.put(real.mNativeHandle, data.clone());
        }
    }

    @Resetter
    public static void reset() {
        synchronized (sInfos) {
            sInfos.clear();
        }
    }
}
