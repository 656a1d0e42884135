// Stand-in for com.tencent.map.lib.listener.MapListener (the maker's map engine library):
// the common supertype of the map engine's listeners. Its users call nothing on it.
package com.tencent.map.lib.listener;

public interface MapListener {
}
