/*
 * Confirmation screen opened after a successful re-apply, reading the back-to-home flag and page
 * type that SendApplyStep1Activity passes under the same extra keys. Both the confirm button and
 * top-bar button 1 open an enterprise list and then finish this screen. When the flag is set or
 * the page type is 2 the list intent comes from LoginEnterpriseListActivity.newIntent; otherwise
 * EnterpriseListActivity is reopened with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tencent.wework.enterprisemgr.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseEntity;

public class SendApplyStep2Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private String TAG = SendApplyStep2Activity.class.getSimpleName();
    private TopBarView mTopBarView = null;
    private TextView nextButton = null;
    private boolean backToHome = false;
    private int pageType = 1;

    /**
     * These literal keys hold the same strings as SendApplyStep1Activity.ExtraKeys and must stay
     * equal to them; the entity is stored in the selection singleton, and this class does not read
     * it back.
     */
    public static Intent createIntent(Context ctx, EnterpriseEntity enterpriseEntity, boolean isBackToHome, int pageType) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        Intent intent = new Intent(ctx, SendApplyStep2Activity.class);
        intent.putExtra("extra_key_is_back_home", isBackToHome);
        intent.putExtra("extra_key_page_type", pageType);

        return intent;
    }

    private void goToEnterpriseList() {
        Logger.d(TAG, "EnterpriseService apply Step");

        // Either condition picks the login list; for example, page type 1 with backToHome true
        // still takes this branch.
        if (backToHome || pageType == 2) {
            Intent intent = LoginEnterpriseListActivity.newIntent(SendApplyStep2Activity.this, true, backToHome, 3, -1, "", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, EnterpriseListActivity.class);
            // CLEAR_TOP brings an existing EnterpriseListActivity to the front and removes the
            // activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("enterprise_list_page_type", 1);
            intent.putExtra("extra_key_ignore_new_intent", true);

            intent.putExtra("Is_Back_Home", backToHome);
            startActivity(intent);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.apply_step2_topbar);
        nextButton = (TextView) findViewById(R.id.apply_step2_btn_ok);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            backToHome = getIntent().getBooleanExtra("extra_key_is_back_home", false);
            pageType = getIntent().getIntExtra("extra_key_page_type", 1);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.activity_apply_step2_prompt);

        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // Uses the same styling rule as step 1: 2 gets the white theme, and any other value gets
        // the blue one, with button 2 labelled from the enterprise-name extra.
        if (pageType == 2) {
            mTopBarView.setButton(1, R.drawable.bg_white_back, null);
            mTopBarView.getButton(1).setBackgroundResource(0);
            mTopBarView.setBackgroundColor(getResources().getColor(R.color.v11_white));

            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.v11_white), true);
        } else {
            mTopBarView.setButton(1, R.drawable.emui_icon_return, null);
            mTopBarView.getButton(1).setBackgroundColor(ResourceUtil.getColor(R.color.v10_top_blue_bg));

            mTopBarView.setButton(2, 0, getIntent().getStringExtra("extra_key_enterprise_name"));

            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.v10_top_blue_bg));
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_step2_btn_ok) {
            goToEnterpriseList();
            // Finishing after starting the list keeps this prompt from being reached again with
            // Back.
            finish();

        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int which) {
        // Button 1 behaves exactly like the confirm button; other top bar buttons are ignored.
        if (which == 1) {
            goToEnterpriseList();
            finish();
        }
    }
}
