/*
 * Activity whose creation only sets its content layout, which it does through an inner helper
 * object built in the constructor.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

public class AutoWorkTimeSettingActivity extends SuperActivity {
    ContentInitializer initializer;

    public AutoWorkTimeSettingActivity() {
        super();
        this.initializer = new ContentInitializer();
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the base setup has run before setContentView.
        this.initializer.init();
    }

    class ContentInitializer {
        void init() {
            setContentView(R.layout.e3b);
        }
    }
}
