/*
 * A single-choice screen where the teacher picks one of two class view types, shown as two list
 * items with a check icon on the chosen one. The choice lives in the static viewType:
 * Companion.start stores it before launching, initView draws it, and each item tap redraws it
 * through setViewType. Leaving by the back action or the top bar's first button returns the
 * current choice to the caller as the extra TEACHER_VIEW_CLASS with RESULT_OK.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class HomeSchoolTeacherViewClassOptionActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion companion = new Companion(null);
    /**
     * Static, so a value set by start or by an earlier visit carries over to the next launch; 1 is
     * the default until then.
     */
    private static int viewType = 1;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Stores the initial view type and opens the screen with request code 36.
        public final void start(Context context, int type) {
            // A null context throws here, before viewType is changed or anything is launched.
            Intrinsics.checkNotNullParameter(context, "context");
            HomeSchoolTeacherViewClassOptionActivity.setStaticViewType(type);
            ResourceUtil.startActivityForResult(context, 36, new Intent(context, HomeSchoolTeacherViewClassOptionActivity.class));
        }
    }

    /**
     * Static bridge that lets the anonymous click listeners reach the private setViewType.
     */
    public static final void selectViewType(HomeSchoolTeacherViewClassOptionActivity homeSchoolTeacherViewClassOptionActivity, int type) {
        homeSchoolTeacherViewClassOptionActivity.setViewType(type);
    }

    public static final void setStaticViewType(int type) {
        viewType = type;
    }

    /**
     * Always reports RESULT_OK with whatever viewType holds, even if the user never changed it.
     */
    private final void doBack() {
        Intent intent = new Intent();
        intent.putExtra("TEACHER_VIEW_CLASS", viewType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131828806);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    /**
     * Moves the check icon between the two items and swaps the caption text to match the chosen
     * type.
     */
    private final void setViewType(int type) {
        if (type == 1) {
            ((CommonItemView) findViewById(2131303082)).setRightIconDrawable(null);
            ((CommonItemView) findViewById(2131296521)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
            ((ConfigurableTextView) findViewById(2131303083)).setText(2131828804);
        } else if (type == 2) {
            ((CommonItemView) findViewById(2131296521)).setRightIconDrawable(null);
            ((CommonItemView) findViewById(2131303082)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
            ((ConfigurableTextView) findViewById(2131303083)).setText(2131828805);
        }
        // The value is stored even when it is neither 1 nor 2; for example, type 3 leaves the
        // icons and caption unchanged but is still what doBack returns.
        viewType = type;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493115);
        // The content view is set directly above, so no inflated view is handed back.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        ((CommonItemView) findViewById(2131296521)).setBlackTitle(ResourceUtil.getString(2131828802));
        ((CommonItemView) findViewById(2131296521)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
        ((CommonItemView) findViewById(2131296521)).setTitleColor(Color.parseColor("#000000"));
        ((CommonItemView) findViewById(2131303082)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131303082)).setBlackTitle(ResourceUtil.getString(2131828803));
        ((CommonItemView) findViewById(2131303082)).setTitleColor(Color.parseColor("#000000"));
        initTopBarView();
        // Overrides the defaults set just above, which mark type 1, with the type that is actually
        // stored.
        setViewType(viewType);
        ((CommonItemView) findViewById(2131296521)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Choosing an item only updates the display and the stored value; the screen stays
                // open until the user goes back.
                HomeSchoolTeacherViewClassOptionActivity.selectViewType(HomeSchoolTeacherViewClassOptionActivity.this, 1);
            }
        });
        ((CommonItemView) findViewById(2131303082)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeSchoolTeacherViewClassOptionActivity.selectViewType(HomeSchoolTeacherViewClassOptionActivity.this, 2);
            }
        });
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1 closes the screen, so clicks on any other top bar button are ignored here.
        if (buttonId == 1) {
            doBack();
        }
    }
}
