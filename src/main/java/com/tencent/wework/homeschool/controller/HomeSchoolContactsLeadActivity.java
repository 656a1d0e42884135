/*
 * Static screen with a fixed layout and a top bar whose button 1 closes it; other screens open it
 * through Companion.createIntent.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class HomeSchoolContactsLeadActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set here directly, so null is returned instead of an inflated view.
        setContentView(2131493083);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
    }

    /**
     * Sets the title and routes top bar clicks to this activity.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304610)).setDefaultStyle(2131828373);
        ((TopBarView) findViewById(2131304610)).setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Any other button id is ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * Fails fast on a null context, then builds a plain explicit intent with no extras.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, HomeSchoolContactsLeadActivity.class);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
