package com.tencent.wework.foundation.callback;

/**
 * Two-value result callback; the type arguments name what the call hands back.
 */
public interface Callback2<A, B> {
    void call(A first, B second);
}
