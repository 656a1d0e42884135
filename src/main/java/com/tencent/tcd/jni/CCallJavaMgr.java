/*
 * Routes calls from native code to Java handlers registered by name. The static registry is built
 * when the class loads, add stores a handler, and remove drops it. call looks up the handler and
 * parses the request bytes. It then either runs the handler on the caller's thread and returns the
 * serialized reply, or posts it to the main looper and returns empty bytes at once.
 */
package com.tencent.tcd.jni;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

import unnamed.JniCallbacks.PendingRequest;
import unnamed.JniMessages;
import unnamed.JniMessages.JniResult;
import unnamed.JniMessages.DoneCallback;

public class CCallJavaMgr {

    private static final String TAG = "CCallJavaMgr";

    private static CppCallRegistry cppCallMgr;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    CCallJavaMgr() {
    }

    static {
        cppCallMgr = CppCallRegistry.create();
    }

    public static void add(String name, PendingRequest handler) {
        cppCallMgr.register(name, handler);
    }

    static void remove(String name) {
        cppCallMgr.unregister(name);
    }

    static class CppCallRegistry {

        private HashMap<String, PendingRequest> callbacks = new HashMap<>();

        private CppCallRegistry(){
        }

        static CppCallRegistry create() {
            return new CppCallRegistry();
        }

        void unregister(String name) {
            callbacks.remove(name);
        }

        void register(String name, PendingRequest handler) {
            // Duplicate names are ignored, so the first handler stays; unregister a name before
            // registering a replacement.
            if (callbacks.containsKey(name))
                return;

            callbacks.put(name, handler);
        }
    }

    // 由native层调用：按名称分发到已注册的处理器，需要主线程的处理器异步执行并立即返回空结果
    private static byte[] call(String func, byte[] bytes) {
        try {
            if (!cppCallMgr.callbacks.containsKey(func)) {
                // An unregistered name is only logged, and the native caller gets empty bytes.
                Log.w(TAG, "need add [" + func + "] cppCall function.");
            } else {
                PendingRequest handler = cppCallMgr.callbacks.get(func);
                JniResult result = JniMessages.parse(bytes);
                // Handlers that don't need the main thread run on the native caller's thread, and
                // their DoneCallback becomes the reply; a null reply becomes empty bytes.
                if (!handler.runsOnMainThread()) {
                    DoneCallback handler1 = handler.handle(result);
                    return handler1 != null ? handler1.toBytes() : JniMessages.emptyBytes();
                } else {
                    // A main-thread handler runs later, so its return value is discarded and the
                    // native side receives the empty bytes from the final return.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.handle(result);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Any throwable, including a parse failure, is swallowed so the native caller still
            // gets empty bytes.
            e.printStackTrace();
        }

        return JniMessages.emptyBytes();
    }
}
