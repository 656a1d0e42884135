/*
 * Opens the student search screen. Companion.createIntent builds a plain intent for this class.
 * After that, initView calls attachFragment, which puts a new HomeSchoolStudentSearchListFragment
 * into the R.id.dtg container of layout a6k and commits the transaction. No field is shared
 * between these steps.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

/**
 * Search screen that reads no extras. Its fragment gets no arguments, which is why createIntent
 * needs only a context.
 */
@Keep
public final class HomeSchoolStudentSearchListActivity extends SuperActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // attachFragment replaces into R.id.dtg, so this layout must contain that container.
        setContentView(R.layout.a6k);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Nothing is read here. Only the base class setup runs.
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        attachFragment();
    }

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        // Each run puts a new HomeSchoolStudentSearchListFragment in the container, replacing any
        // existing one.
        beginTransaction.replace(R.id.dtg, new HomeSchoolStudentSearchListFragment());
        // The fragment shows up only after the scheduled transaction is applied.
        beginTransaction.commit();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * No extras are added, because nothing on this screen reads them.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, HomeSchoolStudentSearchListActivity.class);
        }
    }
}
