// Stand-in for com.tencent.xcast.BasicTexture (the maker's xcast audio/video SDK): a GL texture drawn on a GLCanvas. It holds its
// GL ids, its load state and the canvas it was last drawn on; subclasses bind it for drawing (onBind) and say its
// target, sizes and padding. Every texture is known, so those of a canvas can be invalidated or yielded at once.
package com.tencent.xcast;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BasicTexture extends NativeObject {
    public static final class Companion {
        private Companion() {
        }

        /** The GL context of the canvas is gone: its textures hold no valid ids any more. */
        public final void invalidateAllTextures(GLCanvas canvas) {
            for (BasicTexture t : texturesOf(canvas)) {
                t.ids = null;
                t._state = STATE_UNLOADED;
                t.setAssociatedCanvas(null);
            }
        }

        /** Each texture of the canvas gives back what it can reload later. */
        public final void yieldAllTextures(GLCanvas canvas) {
            for (BasicTexture t : texturesOf(canvas)) {
                t.yield();
            }
        }
    }

    public static final Companion Companion = new Companion();

    protected static final int STATE_UNLOADED = 0;
    protected static final int STATE_LOADED = 1;
    protected static final int STATE_ERROR = -1;

    private static final Map<BasicTexture, Boolean> ALL = new WeakHashMap<>();

    private int[] ids;
    private int _state = STATE_UNLOADED;
    private GLCanvas canvasRef;

    protected BasicTexture() {
        synchronized (ALL) {
            ALL.put(this, Boolean.TRUE);
        }
    }

    private static List<BasicTexture> texturesOf(GLCanvas canvas) {
        List<BasicTexture> list = new ArrayList<>();
        synchronized (ALL) {
            for (BasicTexture t : ALL.keySet()) {
                if (t != null && t.canvasRef == canvas) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public int getTexCount() {
        return ids == null ? 0 : ids.length;
    }

    public int getTexIdByIndex(int index) {
        return ids == null || index < 0 || index >= ids.length ? 0 : ids[index];
    }

    public void set_state(int state) {
        _state = state;
    }

    public boolean isLoaded() {
        return _state == STATE_LOADED;
    }

    protected GLCanvas getAssociatedCanvas() {
        return canvasRef;
    }

    protected void setAssociatedCanvas(GLCanvas canvas) {
        canvasRef = canvas;
    }

    public int getTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    /** Content size. */
    public abstract int getWidth();

    public abstract int getHeight();

    /** Size of the texture the content lies in. */
    public abstract int getTextureWidth();

    public abstract int getTextureHeight();

    public int getPaddingX() {
        return 0;
    }

    public int getPaddingY() {
        return 0;
    }

    public int getRotateDegree() {
        return 0;
    }

    /** True when the padding is drawn too. */
    public boolean getNeedDrawWithoutPadding() {
        return false;
    }

    public boolean isOpaque() {
        return false;
    }

    public int getFormat() {
        return 0;
    }

    public int getBlendMode() {
        return 0;
    }

    /** Makes the texture ready to draw on the canvas; false when it can't be drawn now. */
    public abstract boolean onBind(GLCanvas canvas);

    /** Called after each draw that onBind allowed. */
    public void onUnbind() {
    }

    public void draw(GLCanvas canvas, int x, int y, int width, int height) {
        canvas.drawTexture(this, x, y, width, height);
    }

    /** Gives back the GL texture: its ids go to the canvas for deletion. */
    protected void freeResource() {
        GLCanvas canvas = canvasRef;
        if (canvas != null && ids != null) {
            canvas.unloadTexture(this);
        }
        ids = null;
        _state = STATE_UNLOADED;
    }

    /** Gives back what can be reloaded; the texture stays usable. */
    public void yield() {
        freeResource();
    }

    public void recycle() {
        freeResource();
    }

    /** Frees the texture for good, and its native peer if it has one. */
    @Override
    public void release() {
        freeResource();
        setAssociatedCanvas(null);
        synchronized (ALL) {
            ALL.remove(this);
        }
        if (getNative() != 0) {
            super.release();
        }
    }
}
