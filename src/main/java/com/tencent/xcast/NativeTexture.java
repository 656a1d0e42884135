/*
 * Texture whose size, format, padding, rotation and texture ids are all read from native code on
 * each call instead of being cached in Java. GLCanvas binding drives the native side: onBind marks
 * the texture dirty when the canvas changes and runs nativeDrawPrepare, and onUnbind runs
 * nativeDrawDone. The public constructor always initialises a native object that release() later
 * frees. The private constructor with nativeFree set to true skips that initialisation, and
 * release() then skips super.release(). Creation and release are logged when the Companion flag is
 * on.
 */
package com.tencent.xcast;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

import java.util.Arrays;

public final class NativeTexture extends BasicTexture {

    public final static class Companion {
        // no instance
        private Companion() {
        }

        public final boolean getLOG_TEXTURE_CREATE$libxcast_release() {
            return NativeTexture.LOG_TEXTURE_CREATE;
        }

        public final void setLOG_TEXTURE_CREATE$libxcast_release(boolean value) {
            NativeTexture.LOG_TEXTURE_CREATE = value;
        }
    }

    public final static Companion Companion = new Companion();

    private static boolean LOG_TEXTURE_CREATE;
    private static final String TAG = "NativeTexture";
    /**
     * When true, this instance neither initialises nor frees its native object.
     */
    private final boolean nativeFree;

    public final native boolean update(XcastVariant texture);

    private final native int nativeGetBlendMode();

    private final native int nativeGetFormat();

    private final native int nativeGetPaddingXY(boolean getX);

    private final native int nativeGetRotateDegree();

    private final native int nativeGetSize(boolean getWidth);

    private final native int nativeGetTarget();

    private final native int nativeGetTexCount();

    private final native int nativeGetTexId(int index);

    private final native int nativeGetTextureSize(boolean getWidth);

    private final native boolean nativeNeedDrawWithoutPadding();

    private final native void nativeRecycle();

    private final native void nativeInit();

    private final native boolean nativeDrawPrepare();

    private final native void nativeDrawDone();

    private final native void nativeMarkDirty();

    /**
     * With nativeFree false this behaves like the public constructor, except that it logs
     * "attach." instead of "create.".
     */
    private NativeTexture(boolean nativeFree) {
        super();
        this.nativeFree = nativeFree;
        if (!this.nativeFree) {
            this.nativeInit();
        }
        if (LOG_TEXTURE_CREATE) {
            Log log = Log.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("attach.");
            sb.append(this.hashCode());
            sb.append(".native.");
            sb.append("0x%x");
            // The handle is narrowed to int before %x, so only its low 32 bits are printed.
            // Arrays.copyOf copies the one-element argument array and does not change the output.
            String msg = String.format(sb.toString(), Arrays.copyOf(new Object[]{(int) this.getNative()},
                    1));
            log.i("NativeTexture", msg);
        }
    }

    public NativeTexture() {
        super();
        this.nativeFree = false;
        this.nativeInit();
        if (LOG_TEXTURE_CREATE) {
            Log log = Log.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("create.");
            sb.append(this.hashCode());
            sb.append(".native.");
            sb.append("0x%x");
            String msg = String.format(sb.toString(), Arrays.copyOf(new Object[]{(int) this.getNative()},
                    1));
            log.i("NativeTexture", msg);
        }
    }

    @Override
    protected GLCanvas getAssociatedCanvas() {
        return super.getAssociatedCanvas();
    }

    @Override
    public int getBlendMode() {
        return this.nativeGetBlendMode();
    }

    @Override
    public int getFormat() {
        return this.nativeGetFormat();
    }

    /**
     * getWidth and getHeight use nativeGetSize, while getTextureWidth and getTextureHeight use
     * nativeGetTextureSize, so the two pairs can differ. The boolean picks the axis: true means
     * width.
     */
    @Override
    public int getHeight() {
        return this.nativeGetSize(false);
    }

    @Override
    public boolean getNeedDrawWithoutPadding() {
        return this.nativeNeedDrawWithoutPadding();
    }

    /**
     * Likewise, true selects the x padding and false the y padding.
     */
    @Override
    public int getPaddingX() {
        return this.nativeGetPaddingXY(true);
    }

    @Override
    public int getPaddingY() {
        return this.nativeGetPaddingXY(false);
    }

    @Override
    public int getRotateDegree() {
        return this.nativeGetRotateDegree();
    }

    @Override
    public int getTarget() {
        return this.nativeGetTarget();
    }

    @Override
    public int getTexCount() {
        return this.nativeGetTexCount();
    }

    @Override
    public int getTexIdByIndex(int index) {
        return this.nativeGetTexId(index);
    }

    @Override
    public int getTextureHeight() {
        return this.nativeGetTextureSize(false);
    }

    @Override
    public int getTextureWidth() {
        return this.nativeGetTextureSize(true);
    }

    @Override
    public int getWidth() {
        return this.nativeGetSize(true);
    }

    @Override
    public boolean isOpaque() {
        // only native format 6 is treated as opaque
        return this.nativeGetFormat() == 6;
    }

    /**
     * The canvas is associated first, which may mark the native side dirty. The state becomes 1
     * only when nativeDrawPrepare succeeds, and 0 when it fails or the native library is missing.
     * The result is isLoaded() as read after that state is set.
     */
    @Override
    public boolean onBind(GLCanvas canvas) {
        this.setAssociatedCanvas(canvas);
        int success = 0;
        try {
            if (this.nativeDrawPrepare()) {
                success = 1;
            }
        } catch (UnsatisfiedLinkError error) {
            success = 0;
        }

        this.set_state(success);
        return this.isLoaded();
    }

    /**
     * A missing native library is logged instead of thrown, so unbinding does not fail.
     */
    @Override
    public void onUnbind() {
        try {
            this.nativeDrawDone();
        } catch (UnsatisfiedLinkError error) {
            Platform.logInfo(error.toString());
        }
    }

    /**
     * Frees native resources, then calls release() (which skips super.release() when nativeFree is
     * true), then the base recycle.
     */
    @Override
    public void recycle() {
        if (Platform.isDebugBuild) {
            Platform.logInfo("recycle");
        }
        this.nativeRecycle();
        this.release();
        super.recycle();
    }

    /**
     * When nativeFree is true this only logs, leaving the native object untouched.
     */
    @Override
    public void release() {
        if (LOG_TEXTURE_CREATE) {
            Log log = Log.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("release.");
            sb.append(this.hashCode());
            sb.append(".native.");
            sb.append("0x%x");
            sb.append(".");
            sb.append("nativeFree.");
            sb.append(this.nativeFree);
            String msg = String.format(sb.toString(), Arrays.copyOf(new Object[]{(int) this.getNative()},
                    1));
            log.i("NativeTexture", msg);
        }
        if (!this.nativeFree) {
            super.release();
        }
    }

    /**
     * The canvas is compared by reference, and the check must come before
     * super.setAssociatedCanvas so that the old canvas is still the one returned. Rebinding the
     * same canvas does not mark it dirty.
     */
    @Override
    protected void setAssociatedCanvas(GLCanvas canvas) {
        if (this.getAssociatedCanvas() != canvas) {
            this.nativeMarkDirty();
        }
        super.setAssociatedCanvas(canvas);
    }

    /**
     * Makes no native call; it only logs in debug builds.
     */
    @Override
    public void yield() {
        if (Platform.isDebugBuild) {
            Platform.logInfo("yield");
        }
    }
}
