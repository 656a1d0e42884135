package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends;

/**
 * "My QR code card" entry of the profile page: opens the user's own card (the share-card screen
 * with fromType 0) and closes itself.
 */
public class MineQRCodeCardActivity extends SuperActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MineQRCodeCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FriendsShareWxCardActicity_Params param = new FriendsShareWxCardActicity_Params();
        param.fromType = 0;
        startActivity(IFriends.get().obtainIntent_FriendsShareWxCardActicity(this, param));
        finish();
    }
}
