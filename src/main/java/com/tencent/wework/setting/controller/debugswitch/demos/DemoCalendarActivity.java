/*
 * Demo activity that only supplies its content layout resource id to DemosBaseActivity.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.support.annotation.Keep;

@Keep
public final class DemoCalendarActivity
        extends DemosBaseActivity {

    public int baseContentLayout() {
        return 2131494058;
    }
}
