/*
 * Shows a no-network tips screen with a top bar and closes when top-bar button 1 is tapped.
 * bindView must run before initView, because initTopBarButtons uses the top bar that bindView
 * looks up.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

public class NoNetworkTipsActivity extends SuperActivity implements OnTopBarButtonClickListener {
    /**
     * Null until bindView assigns it.
     */
    private TopBarView mTopBarView = null;

    private void initTopBarButtons() {
        // Button 1 gets only an image resource and button 2 only a text resource; this activity
        // listens to both.
        this.mTopBarView.setButton(1, 2131236456, 0);
        this.mTopBarView.setButton(2, 0, 2131830631);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly, and null is returned so the base class receives no view from
        // here.
        setContentView(2131495319);
        return null;
    }

    @Override
    public void initView() {
        initTopBarButtons();
    }

    public void onTopBarViewButtonClicked(View view, int id) {
        // Only button 1 has an action; any other id is ignored.
        switch (id) {
            case 1:
                closeActivity();
                return;
            default:
                return;
        }
    }
}
