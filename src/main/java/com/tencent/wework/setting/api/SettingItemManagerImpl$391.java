/*
 * Debug click callback that opens a JS API test page through the web service's auth entry. The
 * logged-in user's name and corp id are appended to the base address as query parameters.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$391 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$391(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeb web = IWeb$_CC.get();
        // The page title comes from a string resource looked up by its numeric id, the same title
        // used by the sibling JS API items.
        String title = ResourceUtil.getString(2131825335);
        StringBuilder url = new StringBuilder();
        // The base ends with "username=", so the login name appended next becomes that parameter's
        // value, and corpid follows after its own "&" separator.
        url.append("http://staging-portal.example/welcome/JSApi/index?username=");
        url.append(MK.service(IAccount.class).getLoginUserName());
        url.append("&corpid=");
        url.append(MK.service(IAccount.class).getCorpId());
        web.startWebActivityForAuth(title, url.toString());
    }
}
