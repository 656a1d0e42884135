/*
 * Declares one native method, testJNI, and holds a static load callback.
 */
package com.tencent.wework.jni.demo;

import unnamed.LoadCallback;

public class HotLoadSO {
    private static LoadCallback<Integer> loadCallback;

    public static native String testJNI();
}
