package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.model.Remind;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the core's reminder object (its type 28, a new one made by CoreAnswers around a handle of its own):
 * its info is kept by handle for the run of the application (CoreAnswers), and copies (what a reminder's parcel
 * carries) hold the same info under a new handle.
 */
@Implements(Remind.class)
public class ShadowCoreRemind {

    @RealObject
    private Remind real;

    @Implementation
    protected long nativeCopy(long handle) {
        long copy = NativeCore.newHandle();
        CoreAnswers.keep(copy, "Info", CoreAnswers.kept(handle, "Info"));
        return copy;
    }

    @Implementation
    protected byte[] nativeGetInfo() {
        byte[] info = CoreAnswers.kept(real.mNativeHandle, "Info");
        return info == null ? new byte[0] : info.clone();
    }

    @Implementation
    protected void nativeSetInfo(byte[] data) {
        CoreAnswers.keep(real.mNativeHandle, "Info", data.clone());
    }
}
