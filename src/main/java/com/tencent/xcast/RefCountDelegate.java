/*
 * Keeps a thread-safe reference count that starts at one; retain and release each return the
 * updated count.
 */
package com.tencent.xcast;

import java.util.concurrent.atomic.AtomicInteger;

public class RefCountDelegate implements RefCounted {

    private final AtomicInteger mRefCount = new AtomicInteger(1);

    @Override
    public int release() {
        return mRefCount.decrementAndGet();
    }

    @Override
    public int retain() {
        return mRefCount.incrementAndGet();
    }
}
