// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.ModelOverlay (the maker's street view SDK): one textured
// model of a street view overlay (arrow, road, label, icon). Each draw it places itself (onDraw) and is drawn with
// its texture, made once from getTextureBm and kept in the texture cache under getTextureUID.
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.tencent.tencentmap.streetviewsdk.EventDispatcher;
import com.tencent.tencentmap.streetviewsdk.RenderableMesh;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;

import javax.microedition.khronos.opengles.GL10;

public abstract class ModelOverlay extends RenderableMesh {
    /** 1 pressed, 2 normal. */
    protected int state = 2;

    public void setState(int state) {
        this.state = state;
    }

    /** The texture's picture for the given state; the caller recycles it. */
    public abstract Bitmap getTextureBm(int state);

    public abstract String getTextureUID();

    public abstract boolean hasTexture();

    /** Places the model for this frame; false when it is out of view and is not drawn. */
    public boolean onDraw(GL10 gl) {
        return true;
    }

    public void draw(GL10 gl, TextureCache cache) {
        gl.glPushMatrix();
        if (onDraw(gl)) {
            int texture = TEXTURE_NOT_EXIST;
            if (hasTexture()) {
                String uid = getTextureUID();
                texture = cache.getTextureId(uid);
                if (texture == TEXTURE_NOT_EXIST) {
                    Bitmap bitmap = getTextureBm(state);
                    if (bitmap != null) {
                        texture = TextureUtils.uploadBitmap(gl, bitmap);
                        cache.putTexture(uid, texture);
                        bitmap.recycle();
                    }
                }
            }
            drawWithTexture(gl, texture);
        }
        gl.glPopMatrix();
    }

    public boolean onTap(float x, float y) {
        return testHint(x, y);
    }

    /** A click on the model: it toggles between pressed and normal, and the view is drawn again. */
    public void onClick(float x, float y) {
        setState(state == 1 ? 2 : 1);
        EventDispatcher.getInstance().dispatchEvent(20);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
