/*
 * Settings screen for customer-service contacts. launchForResult builds its intent with the
 * inherited builder, points it at this class and adds the scene type and param extras.
 * refreshItems hides every listed entry without calling super, and recommending a contact opens
 * InternalSelectActivity.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * 客服联系人设置页面，由普通的设置页面派生而来，隐藏了普通设置页的选项
 */
public class InnerCustomerServiceContactDetailSettingActivity extends ContactDetailSettingActivity {
    public static void launchForResult(Context context, long departId, User user, DataHolder holder, int requestCode,
                                       UserSceneType userSceneType, ContactDetailSettingActivity.Param param) {
        // setClass after buildIntent points the shared intent at this class and keeps its extras.
        Intent intent = buildIntent(context, departId, user, holder);
        intent.setClass(context, InnerCustomerServiceContactDetailSettingActivity.class);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        intent.putExtra("extra_key_param", param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    /**
     * Skips super.refreshItems, so the base class's visibility logic does not run for this screen.
     */
    @Override
    protected void refreshItems() {
        // 都不要
        ViewUtils.hideView(remarkItem);
        ViewUtils.hideView(tagItem);
        ViewUtils.hideView(recommendToWechatItem);
        ViewUtils.hideView(vipItem);
        ViewUtils.hideView(addToPhoneItem);
        ViewUtils.hideView(editView);
        ViewUtils.hideView(deleteView);
        ViewUtils.hideView(customerServiceItem);
        ViewUtils.hideView(customerServiceHint);
        ViewUtils.hideView(groupItem);
        ViewUtils.hideView(groupHint);
        ViewUtils.hideView(starItem);
        ViewUtils.hideView(footerView);
    }

    @Override
    protected void openRecommendToContactInternal() {
        // Opens the selector with InternalSelectActivity as the target screen.
        startSelectActivity(InternalSelectActivity.class);
    }
}
