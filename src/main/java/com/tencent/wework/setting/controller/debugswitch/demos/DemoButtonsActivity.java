/*
 * Demo activity that only supplies a content layout resource id and the log tag
 * "DemoButtonsActivity" to DemosBaseActivity.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.support.annotation.Keep;

@Keep
public final class DemoButtonsActivity
        extends DemosBaseActivity {

    public int baseContentLayout() {
        return 2131494057;
    }
    public String logTag() {
        return "DemoButtonsActivity";
    }
}
