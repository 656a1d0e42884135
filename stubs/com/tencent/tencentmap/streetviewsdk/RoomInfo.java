// Stand-in for com.tencent.tencentmap.streetviewsdk.RoomInfo (the maker's street view SDK): a map of at most maxSize
// entries that drops the least recently used one when full.
package com.tencent.tencentmap.streetviewsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoomInfo<K, V> {
    private final LinkedHashMap<K, V> map;

    public RoomInfo(final int maxSize) {
        map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized void clear() {
        map.clear();
    }
}
