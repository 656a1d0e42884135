// Stand-in for com.tencent.smtt.sdk.ValueCallback (the maker's X5 web view SDK).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
