/*
 * Hosts a notification list fragment on a single screen. initLayout sets the content view itself
 * and returns null, then initView runs the base setup before attachFragment adds a new fragment to
 * container 2131299883, so the layout holding that container is already in place.
 */
package com.tencent.wework.moments.controller;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.Keep;

@Keep
public final class MomentsNotificationListActivity extends SuperActivity {
    /**
     * The launcher defines no start or createIntent methods, so this screen is not opened through
     * it.
     */
    public static final Launcher launcher = new Launcher(null);

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(2131299883, new MomentsNotificationListFragment());
        // commit schedules the add rather than running it at once, so the fragment attaches once
        // the fragment manager executes pending transactions.
        beginTransaction.commit();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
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
    }
}
