// Stand-in for com.tencent.mm.api.ActivityTransitionUtil (WeChat mini-program SDK, outside SDK, not served by a
// registry): the main-process screen that runs an IntentTransform.
package com.tencent.mm.api;

import android.app.Activity;

public class ActivityTransitionUtil extends Activity {
}
