/*
 * Customer-service message list fragment whose group-setting action opens
 * InnerCustomerServiceGroupSettingActivity for this conversation with request code 100.
 */
package com.tencent.wework.msg.controller;

public class InnerCustomerServiceMessageListFragment extends InnerCustomerServiceCommonMessageListFragment {
    @Override
    protected void navToGroupSetting() {
        startActivityForResult(
                InnerCustomerServiceGroupSettingActivity.createIntent(this.getContext(), InnerCustomerServiceGroupSettingActivity.class, this.conversationId),
                100);
    }


    @Override
    protected int[] getLayoutTypes() {
        return super.getLayoutTypes();
    }
}
