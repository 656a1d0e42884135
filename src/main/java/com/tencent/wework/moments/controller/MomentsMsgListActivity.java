/*
 * Hosts MomentsMsgListFragment in a fixed container, with a shared Launcher that opens it with a
 * pending transition. The static scene field is shared process-wide and starts at 1.
 * startWithScene writes it before starting the activity, but start leaves the last value in place.
 * A scene chosen by one launch therefore carries over to later plain launches.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.emoji.tool.BackwardSupportUtil;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.Keep;

@Keep
public final class MomentsMsgListActivity extends SuperActivity {
    public static final Launcher launcher = new Launcher(null);
    public static int scene = 1;

    public static final void start(Activity activity) {
        launcher.start(activity);
    }

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(2131299883, new MomentsMsgListFragment());
        beginTransaction.commit();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // This layout id differs from the list activity's, but the fragment container id is the
        // same.
        setContentView(2131493166);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        attachFragment();
    }

    @Keep
    public static final class Launcher {
        private Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Activity activity) {
            ResourceUtil.startActivity(new Intent(activity, MomentsMsgListActivity.class));
            BackwardSupportUtil.AnimationHelper.overridePendingTransition(activity, 2130772015, 2130772017);
        }

        public final void startWithScene(Activity activity, int scene) {
            // The value is written before the activity is started and is never reset in this
            // class.
            MomentsMsgListActivity.scene = scene;
            ResourceUtil.startActivity(new Intent(activity, MomentsMsgListActivity.class));
            BackwardSupportUtil.AnimationHelper.overridePendingTransition(activity, 2130772015, 2130772017);
        }
    }
}
