/*
 * Debug click handler that builds FriendsShareWxCardActicity_Params with fromType 4 and starts the
 * share-card activity obtained from the friends module.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$142 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$142(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        FriendsShareWxCardActicity_Params params = new FriendsShareWxCardActicity_Params();
        // Only fromType is set; every other field of the params object keeps the value given by
        // its no-argument constructor.
        params.fromType = 4;
        activity.startActivity(IFriends$_CC.get().obtainIntent_FriendsShareWxCardActicity(activity, params));
    }
}
