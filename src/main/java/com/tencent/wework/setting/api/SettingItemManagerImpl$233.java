/*
 * Click callback that opens the screen from IVote's VoteDetailActivity intent, starting it from
 * the clicked activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.vote.api.IVote;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$233 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$233(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // The second argument is passed as null, and the clicked activity is used both to build
        // the intent and to start it.
        context.startActivity(IVote.get().obtainIntent_VoteDetailActivity(context, null));
    }
}
