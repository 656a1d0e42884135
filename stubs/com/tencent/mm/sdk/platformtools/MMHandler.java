// Stand-in for com.tencent.mm.sdk.platformtools.MMHandler (the maker's WeChat platform SDK).
package com.tencent.mm.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

public class MMHandler extends Handler {
    public MMHandler(Looper looper) {
        super(looper);
    }
}
