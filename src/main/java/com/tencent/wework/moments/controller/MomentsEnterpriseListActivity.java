/*
 * Shows the enterprise moments list by hosting a MomentsEnterpriseListFragment in the layout's
 * container. Callers launch it through the static start method, which forwards to the shared
 * IntentFactory; the intent it builds carries no extras. Each time initView runs, it first asks
 * WxTimelineService for a group sync and then attaches the fragment into the content view set by
 * initLayout.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.WxTimelineService;

import android.support.v4.app.FragmentTransaction;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class MomentsEnterpriseListActivity
        extends SuperActivity {
    private final String tag
            = "MomentsEnterpriseListActivity";
    public static final IntentFactory intentFactory = new IntentFactory();

    /**
     * Shortcut to the shared factory, so callers need no instance.
     */
    public static final void start(Activity activity) {
        intentFactory.start(activity);
    }

    private final void attachFragment() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "supportFragmentManager.beginTransaction()");
        MomentsEnterpriseListFragment fragment = new MomentsEnterpriseListFragment();
        // replace swaps out any fragment already in the container, so a second call shows one list
        // and not two.
        fragmentTransaction.replace(2131299883, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131493163);
        // Sets the content view directly and returns null, so the container exists before initView
        // runs.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // A group sync to the server is requested every time the view is initialized, before the
        // list fragment is attached.
        WxTimelineService.getWxTimelineService().SyncGroupToServer();
        this.attachFragment();
    }

    @hmt
    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * A null context is ignored and nothing is started.
         */
        public final void start(Activity context) {
            if (context != null) {
                context.startActivity(new Intent(context, MomentsEnterpriseListActivity.class));
            }

        }
    }
}
