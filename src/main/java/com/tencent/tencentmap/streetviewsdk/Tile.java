/*
 * Textured mesh piece that receives its image through the DataCallback methods and turns it into a
 * GL texture on a later draw. markPending flags a load in progress. onData or onInputStream decode
 * the bitmap, store it under lock, clear the flag and dispatch event 20. drawTile then uploads
 * that bitmap once into the shared TextureCache, keyed by source, position and level, recycles it
 * and draws with the selected coordinates. onException only clears the flag.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.InputStream;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Tile extends RenderableMesh implements DataCallback {
    private int level;
    private String source;
    private Point position;
    private FloatBuffer texCoords;
    private FloatBuffer selectedTexCoords;
    private Bitmap bitmap;
    private boolean pending;
    /**
     * Guards the handoff of bitmap between applyBitmap and drawTile.
     */
    private byte[] lock;

    public Tile(String mapType, float[] vertices, short[] indices, float[] textureCoords, float[] selectedTextureCoords, Point pos,
                int level) {
        this.source = mapType;
        this.position = pos;
        this.level = level;
        this.texCoords = BufferUtil.toFloatBuffer(textureCoords);
        this.selectedTexCoords = BufferUtil.toFloatBuffer(selectedTextureCoords);
        lock = new byte[0];

        setVertices(vertices);
        setIndices(indices);
    }

    /**
     * A cache hit returns the cached id even if a newer bitmap is waiting. On a miss with a
     * bitmap, it uploads, caches and recycles that bitmap, so after eviction it returns 0 until
     * the tile is loaded again.
     */
    private int getOrLoadTexture(GL10 gl, TextureCache textureCache, String cacheKey) {
        DebugLog.logInfo("handleTexture" + getTileX() + "," + getTileY());

        int textureId = textureCache.getTextureId(cacheKey);
        if (textureId == 0) {
            if (bitmap == null) {
                return 0;
            }

            textureId = TextureUtils.uploadBitmap(gl, bitmap);
            textureCache.putTexture(cacheKey, textureId);

            bitmap.recycle();

            bitmap = null;
        }
        return textureId;
    }

    private boolean applyBitmap(Bitmap bitmap) {
        DebugLog.logInfo("loadTileWithLock" + getTileX() + "," + getTileY());
        synchronized (lock) {
            this.bitmap = bitmap;
            clearPending();
        }

        // notify the listeners of event 20 that a tile bitmap arrived
        EventDispatcher.getInstance().dispatchEvent(20);

        // False when decoding produced null. Pending is cleared either way.
        return this.bitmap != null;
    }

    private void clearPending() {
        pending = false;
    }

    /**
     * Source s, position (3,4) and level 2 give the key tile:s,3,4,2.
     */
    private String cacheKey() {
        return "tile:" + source + "," + position.x + "," + position.y + "," + level;
    }

    public void drawTexture(GL10 gl, TextureCache textureCache, int textureId) {
        if (textureId == 0) {
            return;
        }

        setTextureBuffer(texCoords);
        super.drawWithTexture(gl, textureId);
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Returns false while a load is pending or when no texture exists. Holding the lock means the
     * bitmap cannot be replaced between the null check and the upload.
     */
    public boolean drawTile(GL10 gl, TextureCache textureCache) {
        int textureId = 0;
        synchronized (lock) {
            if (isPending()) {
                return false;
            }

            textureId = getOrLoadTexture(gl, textureCache, cacheKey());
        }

        if (textureId != 0) {
            setTextureBuffer(selectedTexCoords);

            super.drawWithTexture(gl, textureId);
        }
        return textureId != 0;
    }

    public boolean checkVisible(float[][] clipPlanes) {
        return isVisibility(clipPlanes);
    }

    public void markPending() {
        this.pending = true;
    }

    public int getTileX() {
        return position.x;
    }

    public int getTileY() {
        return position.y;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Hashes the level_x_y text from toString, so tiles with the same level and position share a
     * hash whatever their source.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public boolean onData(byte[] data) {
        return applyBitmap(TextureUtils.decodeByteArray(data));
    }

    @Override
    public void onException(Exception e) {
        clearPending();
    }

    @Override
    public boolean onInputStream(InputStream inputStream) {
        return applyBitmap(TextureUtils.decodeStream(inputStream));
    }

    public String toString() {
        StringBuilder buf = new StringBuilder();

        buf.append(getLevel()).append("_").append(getTileX()).append("_")
                .append(getTileY());

        return buf.toString();
    }
}
