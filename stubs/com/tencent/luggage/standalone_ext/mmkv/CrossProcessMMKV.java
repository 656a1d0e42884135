// Stand-in for com.tencent.luggage.standalone_ext.mmkv.CrossProcessMMKV (the maker's WeChat mini-program SDK):
// prepares the key-value storage that the runtime's processes share.
package com.tencent.luggage.standalone_ext.mmkv;

import android.content.Context;

public class CrossProcessMMKV {
    private static Context sContext;

    public static synchronized void i(Context context, boolean multiProcess) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
