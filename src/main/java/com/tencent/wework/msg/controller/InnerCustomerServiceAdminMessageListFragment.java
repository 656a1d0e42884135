/*
 * Admin message list whose group-settings action opens the admin settings activity for the current
 * conversation, expecting a result under request code 100.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class InnerCustomerServiceAdminMessageListFragment extends InnerCustomerServiceMessageListFragment{
    
    @Override
    protected void navToGroupSetting(){
        Intent intent = InnerCustomerServiceAdminGroupSettingActivity.createIntent(getContext(), InnerCustomerServiceAdminGroupSettingActivity.class, conversationId);
        startActivityForResult(intent, 100);
    }

}
