/*
 * A contact-detail screen for a WeChat contact, opened through navAddVerifyForResult with card
 * bytes and a card type in its params. The card type picks the friend add type (116 or 130). Type
 * 130 selects the add-verify activity for WeChat imports and adds count reports. The card bytes
 * are written into the user's extras as profileCode both when user info is filled and when the add
 * button is pressed. Attribute and add-source values of 1 are swapped for the card type when that
 * type is positive.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.statistics.SS;

import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * 微信联系人的信息展示界面
 */
public class ContactDetailForWechatContactAppyActivity extends ExternalWechatContactDetailActivity {
    public static void navAddVerifyForResult(Context context, User user, byte[] cardData, int cardType) {
        ContactDetailActivity_Params containerParams = new ContactDetailActivity_Params();
        containerParams.cardData = cardData;
        containerParams.cardType = cardType;

        // Logs the card byte length, a debug form of the bytes and the card type in hex.
        Logger.d(ContactDetailForWechatContactAppyActivity.class.getSimpleName(), "navAddVerifyForResult profileCode", ResourceUtil.getLength(containerParams.cardData), StringUtil.toDebugString(containerParams.cardData), "attr 0x", Integer.toHexString(cardType));

        int addType;
        // When hasFlag reports the 100 flag in cardType, the add type is 116 and nothing is
        // reported. Otherwise it is 130 and one WECHAT_SINGLE_WEWORK count is sent.
        if (ResourceUtil.hasFlag(cardType, 100L)) {
            addType = 116;
        } else {
            addType = 130;
            SS.countReport(SS.EmCountReportItem.WECHAT_SINGLE_WEWORK, 1);
        }

        // Starts this screen with request code -1, scene type (11, 0) and the params carrying the
        // card data.
        startByFriendType(context,
                user, new FriendAddType(addType), -1, ContactDetailForWechatContactAppyActivity.class,
                new UserSceneType(11, 0L), containerParams);
    }

    @Override
    protected int getUserAttribute() {
        // For example, a parent value of 1 with cardType 5 yields 5, and a parent value of 2 stays
        // 2.
        return resolveFriendAddType(super.getUserAttribute());
    }

    @Override
    protected int getFooterCount() {
        /// 内部类型
        return mFriendTypeCome;
    }

    @Override
    protected int getAddSource() {
        /// 内部类型
        return resolveFriendAddType(super.getAddSource());
    }

    @Override
    protected Class<? extends Activity> getFriendAddActivityClass() {
        /// 使用从微信导入专用的添加好友界面
        Class clazz = null;
        // The WeChat-specific add activity is used only when getFooterCount is 130. In every other
        // case null is returned.
        if (getFooterCount() == 130) {
            clazz = IFriends.get().getFriendAddVerifyFromWechatActivityClass();
        }

        return clazz;
    }
    
    @Override
    protected UserInfo fillUserInfo(UserInfo contactUserInfo) {
        contactUserInfo = super.fillUserInfo(contactUserInfo);

        if (contactUserInfo != null) {
            // Attaches the card bytes to the user held by the filled info.
            contactUserInfo.mUser = attachProfileExtras(contactUserInfo.mUser);
        }

        return contactUserInfo;
    }

    @Override
    protected void onAddFriendClick(User user) {
        // One SINGLE_WEWORK_ADD count is sent only when the inherited add type is 130, before the
        // parent handles the click.
        if (this.addType != null && this.addType.mType == 130) {
            SS.countReport(SS.EmCountReportItem.SINGLE_WEWORK_ADD, 1);
        }

        super.onAddFriendClick(attachProfileExtras(user));
    }

    private User attachProfileExtras(User user) {
        if (user != null) {
            WwUser.User info = user.getInfo();
            if (info != null) {
                // Extras are created when missing so that profileCode has somewhere to go.
                if (info.extras == null) {
                    info.extras = new WwUser.UserExtras();
                }

                // profileCode is overwritten only by non-empty card data, so an empty card keeps
                // any existing code.
                if (this.params != null && !ResourceUtil.isEmpty(this.params.cardData)) {
                    info.extras.profileCode = this.params.cardData;
                }

                // The changed info is written back through setInfo.
                user.setInfo(info);
            }
        }
        return user;
    }

    private int resolveFriendAddType(int dateUserAttribute) {
        // Only the value 1 is replaced, and only when cardType is positive. With cardType 0 or
        // below, 1 is returned unchanged.
        if (dateUserAttribute == 1) {
            if (this.params.cardType > 0) {
                dateUserAttribute = this.params.cardType;
            }
        }

        return dateUserAttribute;
    }

}
