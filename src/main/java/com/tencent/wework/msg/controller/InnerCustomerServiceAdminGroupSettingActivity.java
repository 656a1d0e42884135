/*
 * Admin group settings: hides the whole-staff text after the base setup and points the member-list
 * intent at the admin member activity.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import unnamed.ViewUtils;

public class InnerCustomerServiceAdminGroupSettingActivity extends InnerCustomerServiceGroupSettingActivity{

    @Override
    protected void setupSettingItems(){
        super.setupSettingItems();
        ViewUtils.hide(this.wholeStaffText);
    }
    
    @Override
    protected Intent buildMemberListIntent(){
        Intent result = super.buildMemberListIntent();
        // A null intent from the base class is passed through untouched.
        if(result != null){
            result.setClass(this, InnerCustomerServiceAdminGroupMemberActivity.class);
        }
        return result;
    }
}
