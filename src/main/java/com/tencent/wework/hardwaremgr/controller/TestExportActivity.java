/*
 * Activity whose only content is a button; tapping it opens a fixed web page with a fixed title
 * through JsWebLauncher, passing the activity as the launch context.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebLauncher;

import android.support.annotation.Keep;

@Keep
public final class TestExportActivity extends SuperActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("点击");
        // The button itself becomes the whole content view, with no layout resource.
        setContentView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // TestExportActivity.this is needed because inside the anonymous listener plain
                // this refers to the listener, not the activity.
                JsWebLauncher.openUrl(TestExportActivity.this, "测试", "https://portal.example/hw/f?t=bt");
            }
        });
    }
}
