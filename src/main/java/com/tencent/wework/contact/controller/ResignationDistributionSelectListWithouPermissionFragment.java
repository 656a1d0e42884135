/*
 * Variant of the assignable-customer list that never loads a page. It replaces requestNextPage
 * with a stub response that carries an empty list, so after the first load the base callback
 * rebuilds an empty list and shows the empty view. It also changes the top bar's more button and
 * places a no-permission notice at the bottom of the root layout.
 */
package com.tencent.wework.contact.controller;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.ArrayList;

import unnamed.CustomerItem;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;

public class ResignationDistributionSelectListWithouPermissionFragment extends ResignationDistributionSelectListFragment {

    public ResignationDistributionSelectListWithouPermissionFragment(SuperActivity inActivity, CommonSelectFragment_CommonSelectParams inParams) {
        super(inActivity, inParams);
    }

    @Override
    public void updateTopBar() {
        super.updateTopBar();

        // Overrides the button 16 entry that the base top bar set, which is the entry that would
        // open the distributed-member page.
        mTopBarView.setButton(16, 0, 0);
    }

    @Override
    protected void requestNextPage() {
        // Posting the stub means the callback runs after requestNextPage has returned, just as a
        // real asynchronous response would.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cursor -1 stops any further paging in the base class and hides the footer. The
                // empty list and total of 0 clear the rows and the title count.
                customerListCallback.onGetCustomerList(1, -1, new LocalJNI.CustomerSearchHint(), new ArrayList<CustomerItem>(), 0);
            }
        }, 5);
    }

    @Override
    public void initView() {
        super.initView();

        TextView footer = new ConfigurableTextView(getContext());

        footer.setTextSize(14);
        footer.setTextColor(ResourceUtil.getColor(R.color.v3_text_c1));
        footer.setText(R.string.resignation_member_no_permission);

        // The notice is added only when the root view is a RelativeLayout; otherwise it is not
        // shown at all.
        if (mRootView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.bottomMargin = ResourceUtil.dip2px(40);
            ((RelativeLayout) mRootView).addView(footer, params);
        }
    }
}
