// Stand-in for com.tencent.mm.api.ActivityTransitionUtil (the maker's WeChat mini-program SDK):
// the main-process screen that runs an IntentTransform.
package com.tencent.mm.api;

import android.app.Activity;

public class ActivityTransitionUtil extends Activity {
}
