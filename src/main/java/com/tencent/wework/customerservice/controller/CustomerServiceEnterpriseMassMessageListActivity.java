/*
 * Shows the corp-wide group-send message list by overriding hooks of the shared list base class: a
 * fixed subtitle in the top bar, tabs turned off, data type 0, and a count report after each
 * detail is opened. Callers launch it through createIntent with a Parcelable param. The other
 * overrides only call the base class.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.statistics.SS;

/**
 * 企业群发消息列表
 */
public class CustomerServiceEnterpriseMassMessageListActivity extends CustomerServiceGroupSendListBaseActivity {

    /**
     * 企业群发消息Param
     */
    public static Intent createIntent(Context context, Parcelable param) {
        // The param travels under "extra_key_param".
        Intent intent = new Intent();
        // setClass makes this an explicit intent aimed at this activity.
        intent.setClass(context, CustomerServiceEnterpriseMassMessageListActivity.class);
        intent.putExtra("extra_key_param", param);
        return intent;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // super.initTopBar runs first, so this subtitle style is applied on top of the base setup.
        getTopBar().setDefaultStyle(R.string.group_send_list_sub_title);
    }

    /**
     * The corp list is never the personal list.
     */
    @Override
    protected boolean isTabEnabled() {
        return false;
    }

    /**
     * This list always requests data type 0 from the base class.
     */
    @Override
    protected int getDataType() {
        return 0;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void openGroupSendDetail(CustomerManageDefine.GroupSendListCommonItem item) {
        super.openGroupSendDetail(item);
        // Reported after the base class has handled the click.
        SS.reportCount(SS.EmCountReportItem.SEND_LIST_COPR_GM_DETAIL, 1);
    }

    @Override
    public String logTag() {
        // The tag is a fixed string, so renaming the class leaves log output unchanged.
        return "CustomerServiceEnterpriseMassMessageListActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
