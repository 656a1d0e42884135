/*
 * Debug click callback that inserts a test calendar event through the mail service for the
 * logged-in user's email. The title is "test" followed by the formatted current time, and the
 * event starts now.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.login.api.IAccount;

import java.util.Date;

import unnamed.DateFormatter;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$395 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$395(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        // A single Date is sampled once, so the title timestamp, the start and the end all derive
        // from the same instant and don't drift between calls.
        Date date = new Date();
        IMail mail = IMail$_CC.get();
        String email = MK.service(IAccount.class).getLoginUserInfo(null).email;
        StringBuilder sb = new StringBuilder();
        sb.append("test");
        sb.append(DateFormatter.formatTime(date.getTime()));
        // Test event lasting 30 minutes from now
        mail.insertEvent(email, sb.toString(), "a16", "meeting", date.getTime(), date.getTime() + 1800000, 5);
    }
}
