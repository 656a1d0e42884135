/*
 * Hosts MailDetailSettingFragment as the screen's first fragment, giving it the launching intent's
 * extras as arguments, and passes activity results on to whichever fragment is on top.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ActivityConfig;

@ActivityConfig(32)
public class MailAccountActivity extends SuperActivity {
    public static void start(Context context) {
        // A null context makes this a no-op.
        if (context != null) {
            context.startActivity(new Intent(context, MailAccountActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any Throwable raised while looking up or notifying the top fragment is discarded, so the
        // result is simply dropped.
        try {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494441);
        MailDetailSettingFragment fragment = new MailDetailSettingFragment();
        fragment.setFragmentContainer(2131494441);
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment, 2131299883);
    }
}
