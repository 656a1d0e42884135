/*
 * Represents a texture whose GL id comes from a SurfaceTextureHolder and is bound as
 * GL_TEXTURE_EXTERNAL_OES. The holder is reference counted: setSurfaceTextureHolder keeps one
 * reference, and onBind takes another and locks the holder's texture into ids[0]. onUnbind unlocks
 * it and drops both the reference it takes and the one from onBind, so each onBind must be
 * followed by exactly one onUnbind. Sizes and padding are plain values set from outside.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class ExternalOESTexture extends BasicTexture {
    /**
     * Content size; _texWidth and _texHeight hold the full texture size, and setSize sets all four
     * together.
     */
    private int _width;
    private int _height;
    private int _texWidth;
    private int _texHeight;
    private int _paddingX;
    private int _paddingY;
    private SurfaceTextureHolder surfaceTextureHolder;
    private boolean needDrawWithoutPadding;
    private int rotateDegree;

    public ExternalOESTexture() {
        super();
    }

    @Override
    public int getTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public int getWidth() {
        return _width;
    }

    @Override
    public int getHeight() {
        return _height;
    }

    @Override
    public int getTextureWidth() {
        return _texWidth;
    }

    @Override
    public int getTextureHeight() {
        return _texHeight;
    }

    @Override
    public int getRotateDegree() {
        return rotateDegree;
    }

    public final void setPadding(int x, int y) {
        _paddingX = x;
        _paddingY = y;
    }

    @Override
    public int getPaddingX() {
        return _paddingX;
    }

    @Override
    public int getPaddingY() {
        return _paddingY;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    public final void setSize(int w, int h, int tw, int th) {
        _width = w;
        _height = h;
        _texWidth = tw;
        _texHeight = th;
    }

    @Override
    public boolean onBind(GLCanvas canvas) {
        // The holder is read and retained under this object's monitor, so setSurfaceTextureHolder
        // cannot release it in between.
        SurfaceTextureHolder temp;
        synchronized (this) {
            temp = surfaceTextureHolder;
            if (temp != null) {
                temp.retain();
            }
            temp = surfaceTextureHolder;
        }
        // lock the holder's texture outside the monitor
        if (temp != null) {
            if (getIds() == null) {
                // Allocated once and reused; only ids[0] is used.
                setIds(new int[1]);
            }
            int[] ids = getIds();
            ids[0] = temp.lockTexture();
            return true;
        }
        // With no holder, nothing is locked and the bind reports failure.
        return false;
    }

    /**
     * Frees nothing here; the id in ids[0] came from the holder's lockTexture().
     */
    @Override
    protected void freeResource() {
    }

    @Override
    public void onUnbind() {
        SurfaceTextureHolder temp;
        synchronized (this) {
            temp = surfaceTextureHolder;
            if (temp != null) {
                temp.retain();
            }
            temp = surfaceTextureHolder;
        }
        if (temp != null) {
            temp.unlockTexture();
            // Drops the reference taken above and the one taken in onBind().
            temp.release();
            temp.release();
        }
    }

    @Override
    public boolean getNeedDrawWithoutPadding() {
        return needDrawWithoutPadding;
    }

    public final SurfaceTextureHolder getSurfaceTextureHolder() {
        return surfaceTextureHolder;
    }

    /**
     * Retains the new holder before releasing the old one, so passing the current holder again
     * never lets its count reach zero in between; null clears it.
     */
    public final void setSurfaceTextureHolder(SurfaceTextureHolder surfaceTextureHolder) {
        synchronized (this) {
            if (surfaceTextureHolder != null) {
                surfaceTextureHolder.retain();
            }
            SurfaceTextureHolder old = this.surfaceTextureHolder;
            if (old != null) {
                old.release();
            }
            this.surfaceTextureHolder = surfaceTextureHolder;
        }
    }
}
