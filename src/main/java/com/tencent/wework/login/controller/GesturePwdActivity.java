/*
 * Subclass of SettingGesturePwdActivity that adds only a builder for its launch intent.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.ResourceUtil;

public class GesturePwdActivity extends SettingGesturePwdActivity {
    public static Intent buildIntent(Activity activity, int pageState) {
        Context context = activity;
        // With no activity, the application context builds the intent.
        if (activity == null) {
            context = ResourceUtil.appContext;
        }
        Intent intent = new Intent(context, GesturePwdActivity.class);
        intent.putExtra("arg_page_state", pageState);
        // Page states 4 and 8 also set arg_hide_top_bar; any other state carries only
        // arg_page_state.
        if (pageState == 4 || 8 == pageState) {
            intent.putExtra("arg_hide_top_bar", true);
        }
        return intent;
    }
}
