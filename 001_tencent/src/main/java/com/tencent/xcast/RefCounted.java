// Stand-in for com.tencent.xcast.RefCounted (Tencent xcast audio/video SDK, outside SDK, not served by a registry): an object shared by reference count.
package com.tencent.xcast;

public interface RefCounted {
    /** Drops one reference; the count left. At 0 the object frees itself. */
    int release();

    /** Takes one more reference; the new count. */
    int retain();
}
