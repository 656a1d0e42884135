// Stand-in for com.tencent.mm.api.AppletAction (the maker's WeChat mini-program SDK):
// what a mini-program's jump into the app runs.
package com.tencent.mm.api;

import android.app.Activity;

public abstract class AppletAction {
    public abstract void run(Activity activity);
}
