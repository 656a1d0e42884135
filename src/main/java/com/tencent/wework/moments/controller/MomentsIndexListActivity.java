/*
 * Hosts MomentsIndexListFragment in a plain activity. initLayout sets the layout resource itself
 * and returns null, and initView then adds a new fragment into a container of that layout. Intents
 * come from the single IntentBuilder, reachable as companion or through getIntent.
 */
package com.tencent.wework.moments.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import android.support.annotation.Keep;

/**
 * Moments index: hosts MomentsIndexListFragment, like the other moments list screens.
 */
@Keep
public final class MomentsIndexListActivity extends SuperActivity {
    public static final IntentBuilder companion = new IntentBuilder();

    public static Intent getIntent(Context context) {
        return companion.createIntent(context);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493166);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The container id must exist in the layout set in initLayout, so the two resources change
        // together.
        transaction.add(2131299883, new MomentsIndexListFragment());
        transaction.commit();
    }

    @Keep
    public static final class IntentBuilder {
        /**
         * The private constructor makes companion the only builder.
         */
        private IntentBuilder() {
        }

        public Intent createIntent(Context context) {
            return new Intent(context, MomentsIndexListActivity.class);
        }
    }
}
