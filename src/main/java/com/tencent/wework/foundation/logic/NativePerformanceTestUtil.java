/*
 * Static entry points that each invoke one native method of a different shape: an int return, a
 * String return, no arguments, and native2Java. This lets crossings of the Java/native boundary be
 * run one kind at a time.
 */
package com.tencent.wework.foundation.logic;

public class NativePerformanceTestUtil {
    public static int testIntReturned() {
        return nativeLongReturned();
    }

    public static String testStringReturned() {
        return nativeStringReturned();
    }

    public static void testEmptySignature() {
        nativeEmptySignature();
    }

    public static void testNative2Java() {
        native2Java();
    }

    public static void c2JavaTest(int testId) {
    }

    private static native int nativeLongReturned();

    private static native String nativeStringReturned();

    private static native void native2Java();

    private static native void nativeEmptySignature();
}
