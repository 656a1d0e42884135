// Stand-in for com.tencent.smtt.sdk.ValueCallback (X5 web view SDK, outside SDK, not served by a registry).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
