// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.JcePacket (the maker's map SDK internals):
// a packet of named values in Tencent's JCE wire format. That format can't be read here, so decode
// refuses every body and the packet holds no values.
package com.tencent.tencentmap.mapsdk.maps.core;

import java.util.HashMap;
import java.util.Map;

public class JcePacket extends JceAttributes {
    private final Map<String, Object> values = new HashMap<>();

    public void decode(byte[] data) {
        values.clear();
        throw new IllegalArgumentException("JCE data can't be read (" + (data == null ? 0 : data.length) + " bytes)");
    }

    /** The value stored under name, or null. */
    public Object get(String name) {
        return values.get(name);
    }
}
