/*
 * Sends a named request to native code. callCpp serializes the DoneCallback, or uses empty bytes
 * for null, passes it through the native callJniFunc and parses the reply into a JniResult. init
 * passes a Context to the native side.
 */
package com.tencent.tcd.jni;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import unnamed.JniMessages;
import unnamed.JniMessages.JniResult;
import unnamed.JniMessages.DoneCallback;

public class JCallCppMgr {

    public static JniResult callCpp(String func, DoneCallback handler) {
        try {
            byte[] requestBytes = null == handler ? JniMessages.emptyBytes() : handler.toBytes();

            Log.i("JCallCppMgr", "Java call c++ function: " + func);
            byte[] bytes = callJniFunc(func, requestBytes);
            return JniMessages.parse(bytes);
        } catch (IOException e) {
            Log.e("JCallCppMgr", "Java call c++ function error: ", e);
            e.printStackTrace();
        }
        return null;
    }

    public static native void init(Context context);

    static native byte[] callJniFunc(String func, byte[] request);

}
