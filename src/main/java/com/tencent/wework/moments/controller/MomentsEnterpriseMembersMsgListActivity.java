/*
 * Opens a screen that only hosts a MomentsEnterpriseMembersMsgListFragment. initLayout sets the
 * content view, then initView adds a new fragment to a container in that layout with a fragment
 * transaction. Launcher.start launches the screen with no extras, so the fragment gets no
 * arguments from the intent.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class MomentsEnterpriseMembersMsgListActivity extends SuperActivity {
    /**
     * Shared Launcher instance, built through the constructor that takes a marker argument and is
     * passed null.
     */
    public static final Launcher Companion = new Launcher(null);

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.add(2131299883, new MomentsEnterpriseMembersMsgListFragment());
        beginTransaction.commit();
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null; the container used by attachFragment must
        // exist in this layout.
        setContentView(2131493165);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        super.initView();
        // Runs after the base initView, so the layout is already set when the fragment is added.
        attachFragment();
    }

    @Keep
    public static final class Launcher {
        private Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null activity is silently ignored, and no screen opens.
         */
        public final void start(Activity activity) {
            if (activity != null) {
                activity.startActivity(new Intent(activity, MomentsEnterpriseMembersMsgListActivity.class));
            }
        }
    }
}
