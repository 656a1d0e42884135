/*
 * Shows a web page whose top bar gains an extra button, and routes top-bar clicks so button 1 just
 * closes the page while button 8 closes it and reports success to the calling activity.
 */
package com.tencent.wework.homeschool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;

import android.support.annotation.Keep;

@Keep
public final class HomeSchoolSendMsgJsWebActivity extends JsWebActivity {

    @Override
    public void initTopBarView() {
        super.initTopBarView();
        this.topBar.setButton(8, 0, 2131823825);
        this.topBar.setButton(128, 0, 0);
    }

    public final void finishWithResult() {
        // The result is set before finish() so the caller's onActivityResult receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // 1 closes the page, 8 is the button set up in initTopBarView
                if (buttonId != 1) {
                    // Any button id other than 1 or 8 is ignored.
                    if (buttonId == 8) {
                        HomeSchoolSendMsgJsWebActivity.this.finishWithResult();
                    }
                } else {
                    // Closing here sets no result, so the caller sees the default cancelled
                    // result.
                    HomeSchoolSendMsgJsWebActivity.this.finish();
                }
            }
        });
    }
}
