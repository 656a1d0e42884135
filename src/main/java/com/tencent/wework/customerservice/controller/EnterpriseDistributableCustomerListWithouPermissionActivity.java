/*
 * Shows a screen whose only content is a fixed empty-state placeholder. After the base class binds
 * views, the stub is looked up; initView then styles the top bar and inflates the stub with a
 * fixed layout, image and subtext.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;

public class EnterpriseDistributableCustomerListWithouPermissionActivity extends CommonActivity {
    private EmptyViewStub emptyView;

    @Override
    public int baseContentLayout() {
        return 2131493791;
    }

    @Override
    public void bindView() {
        super.bindView();

        // Must be assigned here, because initView dereferences emptyView without a null check.
        emptyView = (EmptyViewStub) findViewById(R.id.z7);
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle(2131831688);
        emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_6);
        emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131231124);
        emptyView.setTextResource(EmptyViewStub.SUBTEXT_ID, 2131832122);
    }

    @Override
    public String logTag() {
        return "EnterpriseDistributableCustomerListWithouPermissionActivity";
    }
}
