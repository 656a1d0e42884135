/*
 * Shows a confirm step for the teacher's class setup, with a toggle and a confirm button. Both
 * read and write HomeSchoolConfigStore. Tapping the toggle flips the store's checked flag and
 * refreshes its icon. Confirming shows progress and asks the store to confirm, then closes when
 * the callback fires. Every finish clears the store's selection.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.statistics.SS;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.HomeSchoolConfigStore;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class HomeSchoolTeacherConfigConfirmActivity extends SuperActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.a3g);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The opening transition is replaced with this animation pair, and finish uses the same
        // pair when closing.
        overridePendingTransition(R.anim.t, R.anim.u);
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is set to this screen's colour before the icon is first drawn.
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(R.color.k6)), (Boolean) true);
        // The icon is drawn from the store's current flag, so it reflects a value set earlier.
        updateWarpIcon();
        ((RelativeLayout) findViewById(R.id.dru)).setOnClickListener(view -> onWarpLayoutClick(this, view));
        ((TextView) findViewById(R.id.ft)).setOnClickListener(view -> onConfirmClick(this, view));
    }

    private static final void onWarpLayoutClick(HomeSchoolTeacherConfigConfirmActivity homeSchoolTeacherConfigConfirmActivity, View view) {
        // The flag lives in the shared store rather than in this activity, so its value outlives
        // this screen.
        HomeSchoolConfigStore.Companion.setChecked(!HomeSchoolConfigStore.Companion.isChecked());
        homeSchoolTeacherConfigConfirmActivity.updateWarpIcon();
    }

    private static final void onConfirmClick(HomeSchoolTeacherConfigConfirmActivity homeSchoolTeacherConfigConfirmActivity, View view) {
        homeSchoolTeacherConfigConfirmActivity.onConfirm();
    }

    /**
     * Left empty, so this back handler does nothing and the screen closes only through the confirm
     * callback or another finish call.
     */
    @Override
    public void onBackClick() {
    }

    private final void updateWarpIcon() {
        ImageView imageView = (ImageView) findViewById(R.id.dtv);
        Intrinsics.checkNotNullExpressionValue(imageView, "warp_icon");
        // The selected state follows the stored flag; the icon's look for each state comes from
        // the layout resources.
        imageView.setSelected(HomeSchoolConfigStore.Companion.isChecked());
    }

    private final void onConfirm() {
        showProgress("", 500);
        SS.report(SS.EmCountReportItem.CHECK_GROUP_COMPLETE, 1);
        // The callback ignores the boolean it receives, so the progress is dismissed and the
        // screen closes whether confirm succeeded or failed.
        HomeSchoolConfigStore.Companion.confirm(new ICommonBooleanCallback() {
            @Override
            public final void onResult(boolean result) {
                dismissProgress();
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // The selection is cleared before the base finish, so leaving the screen by any finish
        // path leaves the store with no selection.
        HomeSchoolConfigStore.Companion.clearSelection();
        super.finish();
        overridePendingTransition(R.anim.t, R.anim.u);
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Plain start with no extras; the activity reads nothing from its intent.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "fromContext");
            context.startActivity(new Intent(context, HomeSchoolTeacherConfigConfirmActivity.class));
        }
    }
}
