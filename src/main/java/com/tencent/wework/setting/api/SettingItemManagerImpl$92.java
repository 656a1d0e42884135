/*
 * Click callback that opens the login enterprise recommend list. It builds five
 * GrandLogin.RecommCorpVidInfo entries, each with a different mix of activation status and contact
 * fields, in a list. It then passes the list, the enterprise found by the current account's corp
 * id, a name and an email to the enterprise-manager service, which builds the Intent that gets
 * started.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$92 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$92(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // Entries are added in order, so list index i holds the entry with corpid and vid i+1.
        // Every entry has recommGid 0.
        List<GrandLogin.RecommCorpVidInfo> items = new ArrayList<>();
        GrandLogin.RecommCorpVidInfo recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 1;
        recommCorpVidInfo.vid = 1;
        recommCorpVidInfo.recommGid = 0;
        // Entry 1 is inactive (status 0) with a phone, an email and code "86".
        recommCorpVidInfo.accountActiveStatus = 0;
        recommCorpVidInfo.userName = "张三未激活";
        recommCorpVidInfo.corpName = "推荐企业-1";
        recommCorpVidInfo.phone = "12300000000";
        recommCorpVidInfo.email = "test@corp.example";
        recommCorpVidInfo.internationCode = "86";
        items.add(recommCorpVidInfo);
        GrandLogin.RecommCorpVidInfo recommCorpVidInfo2 = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo2.corpid = 2;
        recommCorpVidInfo2.vid = 2;
        recommCorpVidInfo2.recommGid = 0;
        // Entry 2 has the same contact fields as entry 1 but status 1.
        recommCorpVidInfo2.accountActiveStatus = 1;
        recommCorpVidInfo2.userName = "张三激活";
        recommCorpVidInfo2.corpName = "推荐企业-2";
        recommCorpVidInfo2.phone = "12300000001";
        recommCorpVidInfo2.email = "test@corp.example";
        recommCorpVidInfo2.internationCode = "86";
        items.add(recommCorpVidInfo2);
        GrandLogin.RecommCorpVidInfo recommCorpVidInfo3 = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo3.corpid = 3;
        recommCorpVidInfo3.vid = 3;
        recommCorpVidInfo3.recommGid = 0;
        recommCorpVidInfo3.accountActiveStatus = 1;
        recommCorpVidInfo3.userName = "张三无手机";
        recommCorpVidInfo3.corpName = "推荐企业-3";
        // Entry 3 has status 1 and an empty phone, yet keeps code "86" and an email. It is the
        // only entry that pairs an empty phone with a non-empty country code.
        recommCorpVidInfo3.phone = "";
        recommCorpVidInfo3.email = "test@corp.example";
        recommCorpVidInfo3.internationCode = "86";
        items.add(recommCorpVidInfo3);
        GrandLogin.RecommCorpVidInfo recommCorpVidInfo4 = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo4.corpid = 4;
        recommCorpVidInfo4.vid = 4;
        recommCorpVidInfo4.recommGid = 0;
        recommCorpVidInfo4.accountActiveStatus = 1;
        recommCorpVidInfo4.userName = "张三" + "emtpy";
        recommCorpVidInfo4.corpName = "推荐企业-4";
        // Entry 4 has status 1 with phone, email and country code all empty, so it carries no
        // contact data at all.
        recommCorpVidInfo4.phone = "";
        recommCorpVidInfo4.email = "";
        recommCorpVidInfo4.internationCode = "";
        items.add(recommCorpVidInfo4);
        GrandLogin.RecommCorpVidInfo recommCorpVidInfo5 = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo5.corpid = 5;
        recommCorpVidInfo5.vid = 5;
        recommCorpVidInfo5.recommGid = 0;
        recommCorpVidInfo5.accountActiveStatus = 0;
        recommCorpVidInfo5.userName = "张三未激活" + "only email";
        recommCorpVidInfo5.corpName = "推荐企业-5";
        // Entry 5 has status 0 and only an email. Its phone and country code are both empty.
        recommCorpVidInfo5.phone = "";
        recommCorpVidInfo5.email = "test@corp.example";
        recommCorpVidInfo5.internationCode = "";
        items.add(recommCorpVidInfo5);
        // The enterprise is looked up by the current account's corp id at click time, through
        // getEnterpriseById on the same service that builds the Intent.
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_LoginEnterpriseRecommendListActivity(activity, 0, items, IEnterpriseMgr$_CC.get().getEnterpriseById(MK.service(IAccount.class).getCorpId()), "testName", "test@corp.example"));
    }
}
