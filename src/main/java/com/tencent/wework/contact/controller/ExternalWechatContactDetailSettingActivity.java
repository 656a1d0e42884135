/*
 * Settings screen for an external contact's detail page, built on the shared settings screen but
 * with fewer entries showing. launchForResult reuses the inherited intent builder, points the
 * intent at this class, adds the scene type and param extras, and starts the screen for a result.
 * refreshItems lets the base class lay out the items first and then overrides their visibility,
 * mostly according to whether the user passes the isWechatContact check.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;
import unnamed.UserInfo;

/**
 * 外部微信联系人设置页面
 */
public class ExternalWechatContactDetailSettingActivity extends ContactDetailSettingActivity {

    public static void launchForResult(Context context, long departId, User user, DataHolder holder, int requestCode,
                                       UserSceneType userSceneType, Param param) {
        // buildIntent fills the department, user and holder extras, and setClass then points that
        // same intent here, so those extras are kept.
        Intent intent = buildIntent(context, departId, user, holder);
        intent.setClass(context, ExternalWechatContactDetailSettingActivity.class);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        intent.putExtra("extra_key_param", param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    @Override
    protected void refreshItems() {
        // Runs first so that every visibility call below overrides what the base class chose.
        super.refreshItems();

        boolean isWechatContact = UserInfo.isWechatContact(mUser);

        // Needs both conditions, so a user who passes the check but is an external customer still
        // has this entry hidden.
        ViewUtils.setViewVisible(recommendToContactItem, isWechatContact && !isExternalCustomer());

        if (tagItem.getVisibility() == View.VISIBLE) {
            ViewUtils.setViewVisible(tagItem, isWechatContact);
        }
        ViewUtils.setViewVisible(remarkItem, isWechatContact);
        ViewUtils.setViewVisible(tagItem, isWechatContact);

        ViewUtils.setViewVisible(vipItem, isWechatContact);

        ViewUtils.setViewVisible(footerView, isWechatContact);
        ViewUtils.setViewVisible(deleteView, isWechatContact);

        ViewUtils.setViewVisible(starItem, isWechatContact);

        // 不显示修改资料按钮
        ViewUtils.hideView(editView);

        // Hidden whatever the check returns, like the edit button above.
        ViewUtils.hideView(addToPhoneItem);

        ViewUtils.hideViewGone(circleView);
    }
}
