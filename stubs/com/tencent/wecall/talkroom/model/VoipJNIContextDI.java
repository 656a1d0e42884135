// Stand-in for com.tencent.wecall.talkroom.model.VoipJNIContextDI (the maker's WeCall VoIP engine glue):
// hands the VoIP engine's native layer the context it works in. The native engine is
// not in this build, so injecting only resolves and keeps the application context, once.
package com.tencent.wecall.talkroom.model;

import android.content.Context;

import com.tencent.pb.common.util.AppContexts;

public final class VoipJNIContextDI {
    private static Context context;
    private static boolean injected;

    private VoipJNIContextDI() {
    }

    /** Resolves the application context for the engine; later calls do nothing. */
    public static synchronized void inject() {
        if (injected) {
            return;
        }
        context = AppContexts.application();
        injected = context != null;
    }

    /** The context injected, or null before inject succeeded. */
    public static synchronized Context getContext() {
        return context;
    }
}
