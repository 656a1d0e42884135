// Stand-in for com.tencent.xcast.RefCounted (the maker's xcast audio/video SDK): an object shared by reference count.
package com.tencent.xcast;

public interface RefCounted {
    /** Drops one reference; the count left. At 0 the object frees itself. */
    int release();

    /** Takes one more reference; the new count. */
    int retain();
}
