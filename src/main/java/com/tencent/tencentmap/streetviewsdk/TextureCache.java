/*
 * Keeps GL texture ids by string key in insertion order and evicts the oldest once the count
 * passes maxSize. putTexture has no GL context, so evicted ids are queued in a direct IntBuffer.
 * deleteTextures later frees that queue through a GL10 handle, and flush empties the whole cache
 * the same way.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

public class TextureCache {
    private ArrayList<String> keys;

    private Hashtable<String, Integer> textureIds;

    private int maxSize;
    private int size;
    private IntBuffer idBuffer;
    /**
     * Number of queued ids not yet passed to glDeleteTextures.
     */
    private int pendingDeleteCount;

    public TextureCache() {
        this(150);
    }

    public TextureCache(int maxSize) {
        this.maxSize = maxSize;
        this.size = 0;
        keys = new ArrayList<String>();
        textureIds = new Hashtable<String, Integer>();

        // Four bytes per id, in native order as GL expects from a direct buffer.
        ByteBuffer textureIdsBuf = ByteBuffer.allocateDirect(maxSize * 4);
        textureIdsBuf.order(ByteOrder.nativeOrder());
        idBuffer = textureIdsBuf.asIntBuffer();
        pendingDeleteCount = 0;
    }

    private void ensureCapacity(int added) {
        if (idBuffer.capacity() - idBuffer.position() < added) {
            int increment = Math.max(added, idBuffer.capacity());

            ByteBuffer newBuf = ByteBuffer.allocateDirect((idBuffer.capacity() + increment) * 4);
            newBuf.order(ByteOrder.nativeOrder());

            IntBuffer textureIds2Buf = newBuf.asIntBuffer();
            // copy the ids queued so far, not the unused tail
            idBuffer.flip();
            textureIds2Buf.put(idBuffer);

            idBuffer = textureIds2Buf;
        }
    }

    public int getTextureId(String key) {
        Integer value = textureIds.get(key);

        // 0 signals a miss, and Tile treats it that way.
        return (value == null) ? 0 : value;
    }

    public void putTexture(String key, int textureId) {
        keys.add(key);
        textureIds.put(key, textureId);

        size++;
        // With maxSize 150, the 151st put trims to 150*7/8 = 131, so the 20 oldest keys are
        // evicted at once and the next trim comes 20 puts later.
        if (size > maxSize) {
            int targetSize = maxSize * 7 / 8;
            int evictCount = size - targetSize;
            pendingDeleteCount += evictCount;

            size = targetSize;

            ensureCapacity(pendingDeleteCount);

            for (int i = 0; i < evictCount; i++) {
                String oldestKey = keys.remove(0);
                int oldestTextureId = textureIds.remove(oldestKey);
                idBuffer.put(oldestTextureId);
            }
        }
    }

    public void deleteTextures(GL10 gl) {
        // Rewinds so GL reads the queued ids from index 0, then clears so later evictions write
        // from the start.
        if (pendingDeleteCount > 0) {
            idBuffer.rewind();
            gl.glDeleteTextures(pendingDeleteCount, idBuffer);
            idBuffer.clear();
            pendingDeleteCount = 0;
        }
    }

    /**
     * Frees the queued evictions first, then queues every live id in key order and frees those
     * too, leaving an empty cache with maxSize unchanged.
     */
    public void flush(GL10 gl) {
        deleteTextures(gl);
        ensureCapacity(size);

        for (int i = 0; i < size; i++) {
            int textureId = textureIds.get(keys.get(i));
            idBuffer.put(textureId);
        }
        pendingDeleteCount = size;

        keys.clear();
        textureIds.clear();
        size = 0;

        deleteTextures(gl);
    }
}
