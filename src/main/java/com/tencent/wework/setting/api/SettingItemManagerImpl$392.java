/*
 * Variant of the JS API test-page launcher that fixes the username parameter to a literal test
 * account inside the base address. It appends only the logged-in corp id before opening the page
 * through the web service's auth entry.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$392 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$392(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeb web = IWeb$_CC.get();
        String title = ResourceUtil.getString(2131825335);
        StringBuilder url = new StringBuilder();
        // Unlike the sibling item, only the corp id is read from the account service here.
        url.append("http://staging-portal.example/welcome/JSApi/index?username=sampleuser&corpid=");
        url.append(MK.service(IAccount.class).getCorpId());
        web.startWebActivityForAuth(title, url.toString());
    }
}
