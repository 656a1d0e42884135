/*
 * Keeps bitmaps by string key in a size-bounded least-recently-used cache. BitmapCache forwards
 * get, put and clear to the nested LruCache2. LruCache2 wraps an access-ordered LinkedHashMap that
 * drops its least recently used entry once it holds more than maxSize entries. Every operation
 * runs under one shared lock.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCache {
    private LruCache2<String, Bitmap> cache;
    public BitmapCache(int maxSize){
        cache = new LruCache2<>(maxSize);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void clear() {
        cache.clear();
    }

    public void put(String key, Bitmap value) {
        cache.put(key, value);
    }

    static class LruCache2<K, V> {

        public LruCache2(int maxSize) {
            this.maxSize = maxSize;
            // The initial capacity is maxSize / 0.75 rounded up, plus one, so the map does not
            // resize before eviction starts: maxSize 100 gives ceil(133.33) + 1 = 135. The
            // argument true orders entries by access, so a get moves its key to the newest end.
            this.map = new LinkedHashMap<K, V>((int) Math.ceil(maxSize / 0.75f) + 1, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // Runs after each put, and returning true drops the least recently accessed
                    // entry, so size never stays above maxSize. With maxSize 0 even the entry just
                    // added is removed.
                    return size() > LruCache2.this.maxSize;
                }
            };
        }

        private LinkedHashMap<K, V> map;
        private int maxSize;
        /**
         * A zero-length array used only as a monitor. An access-ordered get reorders the map, so
         * reads must hold it as well as writes.
         */
        byte[] lock = new byte[0];

        public V get(K key) {
            synchronized (lock) {
                return map.get(key);

            }
        }

        public void clear() {
            synchronized (lock) {
                map.clear();
            }
        }

        public void put(K key, V value) {
            synchronized (lock) {
                map.put(key, value);
            }
        }

    }
}
