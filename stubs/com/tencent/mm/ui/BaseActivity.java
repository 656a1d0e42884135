// Stand-in for com.tencent.mm.ui.BaseActivity (WeChat UI library, outside SDK, not served by a registry):
// the base of the UI library's screens.
package com.tencent.mm.ui;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
