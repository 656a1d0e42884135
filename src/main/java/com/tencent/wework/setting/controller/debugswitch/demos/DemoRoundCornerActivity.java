/*
 * Demo activity that only supplies its content layout and log tag, inheriting the title, help
 * button and background from DemosBaseActivity.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.support.annotation.Keep;

@Keep
public final class DemoRoundCornerActivity extends DemosBaseActivity {

    @Override
    public int baseContentLayout() {
        return 2131494066;
    }

    @Override
    public String logTag() {
        return "DemoButtonsActivity";
    }

}
