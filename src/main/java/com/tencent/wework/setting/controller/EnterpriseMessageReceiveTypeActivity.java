/*
 * Hosts EnterpriseMessageReceiveTypeFragment as its own screen: initData creates the fragment, and
 * initView shows it with the launching intent.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

import unnamed.ResourceUtil;

public class EnterpriseMessageReceiveTypeActivity extends SuperActivity {
    private SuperFragment mCurrentFragment;

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    /**
     * A null context falls back to the application context, and a null intent to one that targets
     * this activity. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because the platform
     * refuses to start an activity from outside a task without it.
     */
    public static void startWithIntent(Context context, Intent it) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        if (it == null) {
            it = new Intent(context, EnterpriseMessageReceiveTypeActivity.class);
        }
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);
        return null;
    }

    public void initView() {
        super.initView();
        // Shows the fragment created in initData and passes the launching intent along to it.
        changeToFragment(this.mCurrentFragment, getIntent());
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.mCurrentFragment = new EnterpriseMessageReceiveTypeFragment();
    }
}
