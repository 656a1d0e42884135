/*
 * Guide screen with only a back button. initLayout sets the layout and returns null, bindView
 * finds the top bar, and initView puts the back icon on button 1 and registers the activity for
 * clicks. Tapping button 1 finishes the screen; other buttons do nothing.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

public class ApplyGuideActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener{
    private TopBarView mTopBarView = null;

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.az3);
    }

    @Override
    public void initView() {
        // Uses mTopBarView from bindView, so bindView has to run first.
        mTopBarView.setButton(1, R.drawable.c8n, 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.ahw);
        return null;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
}
