/*
 * Click callback that opens the room-invite recommended-corp screen. It builds a
 * VirtualRecommCorpVidInfo holding the current enterprise's brief info and two recommended
 * friends, then passes it with fixed contact values to the enterprise-manager service, which
 * builds the Intent that gets started.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import unnamed.EnterpriseEntity;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$91 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$91(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // A current enterprise entity is needed, since its corp brief info is read a few lines
        // below.
        EnterpriseEntity enterpriseInfo = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        GrandLogin.VirtualRecommCorpVidInfo virtualRecommCorpVidInfo = new GrandLogin.VirtualRecommCorpVidInfo();
        virtualRecommCorpVidInfo.corpid = 11111;
        virtualRecommCorpVidInfo.corpBrifeInfo = enterpriseInfo.getCorpBriefInfo();
        virtualRecommCorpVidInfo.clicked = false;
        // The array is allocated with two slots and filled with friend1 and friend2 further down.
        // friendNum is set to the same 2, so the count and the array length agree.
        virtualRecommCorpVidInfo.friendInfo = new GrandLogin.RecommFriendInfo[2];
        GrandLogin.RecommFriendInfo friend1 = new GrandLogin.RecommFriendInfo();
        friend1.vid = 1;
        friend1.name = "username";
        // friend1 has an empty headUrl while friend2 has one set, so the two entries differ in
        // whether an avatar address is given.
        friend1.headUrl = "";
        GrandLogin.RecommFriendInfo friend2 = new GrandLogin.RecommFriendInfo();
        friend2.vid = 2;
        friend2.name = "username2";
        friend2.headUrl = "http://img.example/avatar/0";
        virtualRecommCorpVidInfo.friendNum = 2;
        virtualRecommCorpVidInfo.friendInfo[0] = friend1;
        virtualRecommCorpVidInfo.friendInfo[1] = friend2;
        // The remaining arguments are fixed: 0, then after the two info objects a name, the
        // country code "86", a phone number and an email.
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_RoomInviteRecommCorpInfoActivity(activity, 0, virtualRecommCorpVidInfo, enterpriseInfo, "testName", "86", "12300000000", "test@mail.example"));
    }
}
