/*
 * Detail page for a personal WeChat contact card, built on the external-contact detail activity. A
 * static starter runs its checks, caches the user and the pending user, and launches the page with
 * the friend-add type and scene type as extras. The overrides enable footer button 256, blank the
 * auth text, ignore role visibility, and send add-friend clicks through a chain of checks before
 * opening a send-verify page.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.UserInfo;

/**
 * @des 个人微信名片页
 */
public class SelfWechatContactDetailActivity extends ExternalWechatContactTransformContactAttributeDetailActivity {
    /**
     * Returns without launching in three cases: a null user; a caller that is an Activity and the
     * user belongs to another corp but fails the validity check; or an offline check that stops
     * the view. A null context falls back to the app context, which also skips the cross-corp
     * check because that check only runs when the passed context is an Activity.
     */
    public static void startSelfWechatDetail(Context context, User user, User pendingUser, int inType, int inRequestCode, UserSceneType userSceneType) {
        if (null == user) {
            return;
        }

        Context ctx = context == null ? ResourceUtil.appContext : context;
        if (context instanceof Activity && (user.getInfo() != null && !UserInfo.isCurrentCorp(user.getInfo().corpid))) {
            if (!IFriends$_CC.get().checkUserValidity(context, user, null)) {
                return;
            }
        }

        if (ILaunch$_CC.get().checkOffline(ctx, R.string.external_contact_view_disable_offline_tip)) {
            return;
        }

        Intent intent = new Intent(ctx, SelfWechatContactDetailActivity.class);

        cacheUser(intent, user);
        // Called from a static method, so the pending user is held statically, and each launch
        // overwrites the previous one.
        setPendingUser(pendingUser);

        FriendAddType friendAddType = new FriendAddType(inType);
        intent.putExtra("extra_key_add_friend_type", friendAddType);
        intent.putExtra("extra_scheme_jump_host", userSceneType);
        ResourceUtil.startActivityForResult(ctx, inRequestCode, intent);
    }

    @Override
    protected void updateFirstFooterButton() {
        super.updateFirstFooterButton();

        // Runs after the base update so that button 256 ends up enabled whatever the base decided.
        footerView.setButtonEnable(256, true);
    }

    @Override
    protected void refreshAuthText() {
        // The auth text is always blank on this page.
        footerView.setAuthText("");
    }

    // 空实现，不做处理
    @Override
    protected void updateRoleVisibility(boolean isVisible) {
    }

    /**
     * Four gates run in order: the corp must allow outside friends, WeChat must be bound, and the
     * real-name check must pass. Any failure returns before the count is reported.
     */
    @Override
    protected void onAddFriendClick(User user) {
        if (!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend()) {
            IFriends$_CC.get().showNotAllowAddOutFriendDialog2(this);
            return;
        }

        IEnterpriseMgr enterpriseMgr = IEnterpriseMgr$_CC.get();

        // 边界场景，个人微信名片，没有绑定微信
        if (!enterpriseMgr.checkWechatBind(this, ResourceUtil.getString(R.string.wxdb_bind_hint))) {
            return;
        }

        if (!(IFriends$_CC.get().realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null), 0, R.string.real_name_check_add_vc_nick_name, R.string.real_name_check_add_vc_mobile_text))) {
            return;
        }

        SS.reportCount(SS.EmCountReportItem.EXTERNAL_PROFILE_ADD_ALL, 1);

        Intent intent = null;

        // Opens the send-verify page with both greeting and verification turned off; the result
        // comes back under request code 2.
        WechatContactSendVerifyActivity_Params params = new WechatContactSendVerifyActivity_Params();
        params.needGreeting = false;
        params.needVerify = false;
        params.sourceType = 110;
        params.fromPage = 1;

        intent = IFriends$_CC.get().obtainIntent_SelfWechatContactSendVerifyActivity(this, params, MK.service(IAccount.class).getLoginUser());
        startActivityForResult(intent, 2);
    }
}
