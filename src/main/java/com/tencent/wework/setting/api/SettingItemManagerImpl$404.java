/*
 * Debug click callback that opens the customer detail screen with a hand-built sample customer
 * relation. It fills one tag record with placeholder phone numbers, a remark and a description.
 * That same record serves as both the current tag and the only archived tag. Create and shift
 * times are stamped with the current time in seconds, and the logged-in user is set as follower
 * before the contact service builds the detail Intent.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;
import unnamed.StringUtil;

public class SettingItemManagerImpl$404 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SuperActivity val$superActivity;
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$404(SettingItemManagerImpl manager, SuperActivity superActivity) {
        this.this$0 = manager;
        this.val$superActivity = superActivity;
    }

    @Override
    public void onClick(Activity activity) {
        WwCustomer.CustomerRelationInfo userRelationInfo = new WwCustomer.CustomerRelationInfo();
        WwCustomer.CustomerTagInfo curTagInfo = new WwCustomer.CustomerTagInfo();
        curTagInfo.mobiles = new byte[][]{StringUtil.toBytes("13900000000"), StringUtil.toBytes("1234567890"), StringUtil.toBytes("234234234")};
        curTagInfo.customerRemark = StringUtil.toBytes("蓝黑帝国备注");
        curTagInfo.customerDesc = StringUtil.toBytes("测试123哈哈");
        curTagInfo.followVid = 1688851418274969L;
        userRelationInfo.curTagInfo = curTagInfo;
        userRelationInfo.archiveTagList = new WwCustomer.CustomerTagList();
        // The archived list holds the very same object as curTagInfo, not a copy, so any later
        // change to one shows in both.
        userRelationInfo.archiveTagList.items = new WwCustomer.CustomerTagInfo[]{curTagInfo};
        // Milliseconds divided by 1000 give whole seconds, which are then cast to int; for
        // example, 1,000,000,123,456 ms becomes 1,000,000,123.
        userRelationInfo.createTime = (int) (System.currentTimeMillis() / 1000);
        userRelationInfo.shiftTime = (int) (System.currentTimeMillis() / 1000);
        userRelationInfo.predecessorVid = 1688851418274969L;
        // The relation's followVid comes from the logged-in account, while curTagInfo.followVid
        // and predecessorVid keep the fixed literal set above.
        userRelationInfo.followVid = MK.service(IAccount.class).getVid();
        activity.startActivity(IContact$_CC.get().obtainIntent_CustomerDetailActivity_From_CustomerList(this.val$superActivity, MK.service(IAccount.class).getLoginUser(), userRelationInfo));
    }
}
