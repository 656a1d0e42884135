/*
 * Shows the add-class screen, which switches between a grade list and a manual-entry section. The
 * expanded flag picks the view: updateView shows the single-grade and grade-list layouts when it
 * is false and the manual layout when it is true. It also rewrites the bottom tip with a link
 * whose tap flips the flag and reruns updateView. Top-bar clicks go to the base handler, and the
 * type-32 finish button is also routed to doNothing.
 */
package com.tencent.wework.homeschool.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.msg.views.MessageItemTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;
import unnamed.TextFormatter;
import unnamed.ThemeColors;
import unnamed.ViewUtils;

@Keep
public final class HomeSchoolStudentAddGradeActivity extends CommonActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private boolean expanded;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public String logTag() {
        return "HomeSchoolStudentEditActivity";
    }

    public int baseContentLayout() {
        return R.layout.activity_home_school_student_add_grade;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        MessageItemTextView messageItemTextView = (MessageItemTextView) findViewById(R.id.bottom_tips);
        messageItemTextView.setAutoLinkMaskCompat(256);
        ((MessageItemTextView) findViewById(R.id.bottom_tips)).setLinkColor(ResourceUtil.getColor(R.color.A2), ThemeColors.DEFAULT);
        // expanded starts false, so the first render shows the grade list and the link that
        // switches to manual entry.
        updateView();
    }

    private final void initTopBarView() {
        getTopBar().setButton(1, 2131236456, -1);
        getTopBar().setButton(2, -1, R.string.BTTitle_AddClass_BTNA);
        getTopBar().setButton(32, -1, R.string.chat_finish);
        getTopBar().setOnButtonClickedListener(new OnTopBarButtonClickListener() {
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // Every button goes to the base handler first; type 32 is then also routed to
                // doNothing.
                HomeSchoolStudentAddGradeActivity.super.onTopBarViewButtonClicked(view, buttonId);
                if (buttonId == 32) {
                    doNothing();
                }
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    private final void updateView() {
        // With expanded false, single_grade and grade_list are visible and manual_grade is hidden;
        // with expanded true it is the reverse.
        ViewUtils.setVisible((BaseLinearLayout) findViewById(R.id.single_grade), !this.expanded);
        ViewUtils.setVisible((BaseLinearLayout) findViewById(R.id.grade_list), !this.expanded);
        ViewUtils.setVisible((BaseLinearLayout) findViewById(R.id.manual_grade), this.expanded);
        if (this.expanded) {
            ((MessageItemTextView) findViewById(R.id.bottom_tips)).setText(ResourceUtil.getString(R.string.BT_AddClass_BTG3) + TextFormatter.wrapAsLink(ResourceUtil.getString(R.string.BT_AddClass_BTShowAuto)));
        } else {
            ((MessageItemTextView) findViewById(R.id.bottom_tips)).setText(ResourceUtil.getString(R.string.BT_AddClass_BTG2) + TextFormatter.wrapAsLink(ResourceUtil.getString(R.string.BT_AddClass_BTShowManual)));
        }
        // Tapping the link in the tips toggles between the grade list and manual entry.
        ((MessageItemTextView) findViewById(R.id.bottom_tips)).setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
            // Returns true to mark the tap as handled. A new listener is set on each updateView
            // call, and every tap toggles the flag and redraws.
            public final boolean onIntentSpanClicked(Intent intent, String text) {
                setExpanded(!isExpanded());
                updateView();
                return true;
            }
        });
    }

    private final void doNothing() {
    }
}
