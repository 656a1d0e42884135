/*
 * Sets up the first page of the add-info flow from its layout, with a back icon, a title and a
 * disabled button 8 in the top bar. A tap on the next-step view logs a statistic and opens step 2,
 * while back closes the page.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

/**
 * First page of the flow that adds corporation info. Its only action is the next-step view, which
 * opens step 2.
 */
public class EnterpriseAddCorpInfoStep1Activity extends SuperActivity implements
        View.OnClickListener, OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    
    /**
     * Set in bindView, and the only view whose clicks reach onClick.
     */
    private View nextStepView = null;
    
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.efe);
        nextStepView = findViewById(R.id.cqo);
        nextStepView.setOnClickListener(this);
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }
    
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.gp);
        // The content view is set directly, so no view is returned.
        return null;
    }
    
    @Override
    public void initView() {
        initTopBarView();
    }
    
    private void initTopBarView() {
        // Dereferences mTopBarView, so bindView must already have set it.
        mTopBarView.setButton(1,
                R.drawable.bu9,
                0);
        mTopBarView.setButton(2, 0,
                ResourceUtil.getString(R.string.bw9));
        // Button 8 starts disabled. Nothing on this page enables it.
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }
    
    private void closeActivity() {
        finish();
    }
    
    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.cqo) {
            SS.e(78502868, "supplement_nextstep_click", 1);
            // This page is not finished here, so back from step 2 returns to it.
            startActivity(new Intent(this, EnterpriseAddCorpInfoStep2Activity.class));
        }
    }
    
    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        // The soft keyboard is hidden for every top-bar button, before the back check.
        ResourceUtil.hideSoftInput(view);
        // Button 2 only shows the title, so a tap on it just hides the keyboard.
        if (button == 1) {
            closeActivity();
        }
    }
}
