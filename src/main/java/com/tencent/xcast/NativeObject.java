/*
 * Base for Java objects paired with a native object whose handle is kept as a long; release()
 * frees the native side.
 */
package com.tencent.xcast;

public abstract class NativeObject {

    private long native_;

    protected final long getNative() {
        return native_;
    }

    protected final void setNative(final long value) {
        native_ = value;
    }

    private final native void nativeRelease();

    public void release() {
        nativeRelease();
    }
}
