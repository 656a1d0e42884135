// Stand-in for com.tencent.map.lib.listener.MapListener (Tencent map engine library, outside SDK, not served by a
// registry): the common supertype of the map engine's listeners. Its users call nothing on it.
package com.tencent.map.lib.listener;

public interface MapListener {
}
