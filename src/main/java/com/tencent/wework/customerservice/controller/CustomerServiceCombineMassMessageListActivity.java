/*
 * Configures the shared group-send list for data type 2 with tabs enabled. Before anything loads,
 * it checks the current user's rights: a user who is neither an enterprise admin nor passes
 * CustomerServiceManager.checkOwnerAdminAuthorityInGroup(64) gets an empty-state page in place of
 * the list and tabs.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.login.api.IAccount;

import unnamed.CustomerServiceManager;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class CustomerServiceCombineMassMessageListActivity extends CustomerServiceGroupSendListBaseActivity {
    public static Intent newIntent(Context context, Parcelable data) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerServiceCombineMassMessageListActivity.class);
        // Callers pass their parameters as a Parcelable stored under "extra_key_param".
        intent.putExtra("extra_key_param", data);
        return intent;
    }

    private EmptyViewStub initEmptyView() {
        // Inflates the stub and overwrites the inherited mEmptyView each time it is called, then
        // sets the image, the two texts and hides the right button.
        this.mEmptyView = (EmptyViewStub) findViewById(R.id.empty_view);
        this.mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);
        this.mEmptyView.inflateWithDefaults()
                .setImageResource(EmptyViewStub.IMAGE_ID, 2131231974)
                .setText(EmptyViewStub.TEXT_ID, ResourceUtil.getString(2131824864))
                .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false)
                .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131824863));

        return this.mEmptyView;
    }

    @Override
    protected void openGroupSendDetail(CustomerManageDefine.GroupSendListCommonItem data) {
        super.openGroupSendDetail(data);
    }

    @Override
    public boolean shouldLoadOnInit() {
        // Both checks must fail for the early exit. In that case the empty view is shown, the list
        // and the tab switcher are hidden, and false is returned so the initial load is skipped.
        if ((!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) && (!CustomerServiceManager.checkOwnerAdminAuthorityInGroup(64))) {
            ViewUtils.setVisible(initEmptyView(), true);
            ViewUtils.setVisible(this.mRecyclerView, false);
            ViewUtils.setVisible(this.switchTab, false);
            return false;
        }
        return true;
    }

    @Override
    protected boolean isTabEnabled() {
        return true;
    }

    @Override
    protected int getDataType() {
        // Type value handed to the base list to choose which data it loads.
        return 2;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        getTopBar().setDefaultStyle(2131824853);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public String logTag() {
        return "CustomerServiceCombineMassMessageListActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
