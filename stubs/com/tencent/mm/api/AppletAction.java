// Stand-in for com.tencent.mm.api.AppletAction (WeChat mini-program SDK, outside SDK, not served by a
// registry): what a mini-program's jump into the app runs.
package com.tencent.mm.api;

import android.app.Activity;

public abstract class AppletAction {
    public abstract void run(Activity activity);
}
