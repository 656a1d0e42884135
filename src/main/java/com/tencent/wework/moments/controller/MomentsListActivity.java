/*
 * Hosts MomentsListFragment in a fixed container and provides the launch entry points. The static
 * start delegates to the shared Launcher, which starts the activity and then applies a pending
 * transition with two animation ids. Launcher.createIntent only builds the intent, so the caller
 * has to start it and choose any transition.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.sdk.platformtools.BackwardSupportUtil;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.Keep;

@Keep
public final class MomentsListActivity extends SuperActivity {
    public static final Launcher launcher = new Launcher(null);

    public static final void start(Activity activity) {
        launcher.start(activity);
    }

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // A fresh fragment is added on each initView call. Container 2131299883 is the same id the
        // other activities here use.
        beginTransaction.add(2131299883, new MomentsListFragment());
        beginTransaction.commit();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // This is the same layout id that MomentsEnterpriseVisableCustomerActivity uses, and null
        // is returned instead of an inflated view.
        setContentView(2131493165);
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
            ResourceUtil.startActivity(new Intent(activity, MomentsListActivity.class));
            BackwardSupportUtil.AnimationHelper.overridePendingTransition(activity, 2130772015, 2130772017);
        }

        public final Intent createIntent(Activity activity) {
            return new Intent(activity, MomentsListActivity.class);
        }
    }
}
