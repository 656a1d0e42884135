/*
 * Shows a fixed delete-tip layout whose top bar has only a back button, and closes when that
 * button is pressed. The content view must be set before the top bar lookup, since findViewById
 * searches that layout.
 */
package com.tencent.wework.namecard.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

public class NameCardDeleteTipActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Assigned in onCreate and null before it.
     */
    TopBarView mTopBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namecard_delete_tip);
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        // Button 1 is the back button; onTopBarViewButtonClicked relies on this id.
        mTopBarView.setButton(1, R.drawable.topbar_back_bg, 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonID) {
        // Any other button id is ignored.
        if (buttonID == 1) {
            finish();
        }
    }

}
