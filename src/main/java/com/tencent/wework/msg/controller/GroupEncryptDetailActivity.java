/*
 * Shows a fixed detail screen. initLayout sets the content layout, and bindView looks up the top
 * bar and three text views in it. initView then configures the top bar, fills the title and
 * content texts and sets the action label. The views must be bound before initView runs, because
 * every setup helper uses the bound fields.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * Detail page whose title, content and action texts are fixed resources. The top-bar back button
 * closes it.
 */
public class GroupEncryptDetailActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mActionTv;

    private void setTexts() {
        mTitleTv.setText(2131829379);
        mContentTv.setText(2131829378);
    }

    private void setupActionButton() {
        mActionTv.setText(2131829381);
        mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Button 1 shows the back icon and button 2 a title text. Only button 1 is handled in
     * onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        // 初始化按钮
        mTopBarView.setButton(1,
                2131236417, 0);
        mTopBarView.setButton(2, 0, 2131829380);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        // These lookups only find views once initLayout has called setContentView, so the layout
        // must be set first.
        mTopBarView = (TopBarView) findViewById(2131304619);
        mTitleTv = (TextView) findViewById(2131304482);
        mContentTv = (TextView) findViewById(2131298133);
        mActionTv = (TextView) findViewById(2131304917);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493041);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();

        setTexts();

        setupActionButton();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                // finish closes the screen without calling setResult, so a caller waiting for a
                // result gets RESULT_CANCELED.
                finish();
                break;
        }
    }
}
