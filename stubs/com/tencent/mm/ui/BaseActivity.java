// Stand-in for com.tencent.mm.ui.BaseActivity (the maker's WeChat UI library):
// the base of the UI library's screens.
package com.tencent.mm.ui;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
