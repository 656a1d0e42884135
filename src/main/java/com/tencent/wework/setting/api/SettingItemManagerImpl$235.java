/*
 * Click callback that opens the screen from IVote's VoteListActivity intent, starting it from the
 * clicked activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.vote.api.IVote;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$235 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$235(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // Here null comes first and the activity second, which is the reverse of the argument
        // order used for the detail and create intents.
        context.startActivity(IVote.get().obtainIntent_VoteListActivity(null, context));
    }
}
