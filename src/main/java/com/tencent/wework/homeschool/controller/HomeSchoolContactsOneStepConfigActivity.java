/*
 * Hosts a single HomeSchoolContactsSectionConfigFragment in a floating activity whose launch
 * parameters travel as Intent extras. Callers build the Intent through the Companion's
 * createIntent, which writes a SchoolNode, a from-type and a reporting from-type under fixed keys.
 * initData reads these back into fields, with defaults for missing extras, and initView then
 * attaches the fragment and chooses the top-bar title from fromType. The public getters return
 * those three values once initData has run.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.foundation.model.SchoolNode;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class HomeSchoolContactsOneStepConfigActivity extends CommonFloatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Null only when the activity has no Intent. Otherwise it holds the extra's value, or 2 when
     * the extra is absent.
     */
    private Integer fromType;
    /**
     * The initializer of 1 applies only until initData overwrites it. After that the field is null
     * when there is no Intent.
     */
    private Integer fromTypeForReport = 1;
    private SchoolNode schoolNode;

    public final SchoolNode getSchoolNode() {
        return this.schoolNode;
    }

    public final Integer getFromType() {
        return this.fromType;
    }

    public final Integer getFromTypeForReport() {
        return this.fromTypeForReport;
    }

    public int getBottomPadding() {
        return 2131493086;
    }

    /**
     * Static shortcut so callers need not go through the Companion instance.
     */
    public static final Intent createIntent(Context context, SchoolNode schoolNode, int fromType, Integer fromTypeForReport) {
        return Companion.createIntent(context, schoolNode, fromType, fromTypeForReport);
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills in omitted arguments. Bit 8 of mask marks the fourth parameter as omitted, and
         * then fromTypeForReport becomes 1 before delegating. No other mask bit is consulted here.
         */
        public static Intent createIntent$default(Companion companion, Context context, SchoolNode schoolNode, int fromType, Integer fromTypeForReport, int mask, Object obj) {
            if ((mask & 8) != 0) {
                fromTypeForReport = 1;
            }
            return companion.createIntent(context, schoolNode, fromType, fromTypeForReport);
        }

        public final Intent createIntent(Context context, SchoolNode schoolNode, int fromType, Integer fromTypeForReport) {
            Intent intent = new Intent(context, HomeSchoolContactsOneStepConfigActivity.class);
            intent.putExtra("extra_key_school_node", (Parcelable) schoolNode);
            intent.putExtra("extra_key_from_type", fromType);
            // The Integer is stored as a Serializable, but initData reads it with getIntExtra. A
            // null fromTypeForReport therefore reads back as the default 1.
            intent.putExtra("extra_key_from_type_for_report", (Serializable) fromTypeForReport);
            return intent;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        SchoolNode schoolNode;
        Integer reportFromType = null;
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null) {
            schoolNode = intent.getParcelableExtra("extra_key_school_node");
        } else {
            schoolNode = null;
        }
        this.schoolNode = schoolNode;
        Intent fromTypeIntent = getIntent();
        // A missing extra gives 2, which is the one value initTitle gives a real title.
        this.fromType = fromTypeIntent != null ? Integer.valueOf(fromTypeIntent.getIntExtra("extra_key_from_type", 2)) : null;
        Intent reportIntent = getIntent();
        if (reportIntent != null) {
            reportFromType = Integer.valueOf(reportIntent.getIntExtra("extra_key_from_type_for_report", 1));
        }
        this.fromTypeForReport = reportFromType;
    }

    private final void initTitle() {
        Integer type = this.fromType;
        // Example: the settings screen launches with fromType 1, so the bar gets an empty title.
        // Only fromType 2 loads the string resource.
        if (type == null || 2 != type.intValue()) {
            setTopBarStyle(1, "", 0, null);
            return;
        }
        String title = ResourceUtil.getString(2131828201);
        Intrinsics.checkExpressionValueIsNotNull(title, "WwUtil.getString(R.string.home_school_area_add)");
        setTopBarStyle(1, title, 0, null);
    }

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
        // The fragment is placed in the container view. commit() schedules the add rather than
        // running it at once.
        beginTransaction.add(2131299882, new HomeSchoolContactsSectionConfigFragment());
        beginTransaction.commit();
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment is attached after super.initView has built the base view, and before the
        // title is set.
        attachFragment();
        initTitle();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so it acts on an activity that is already finishing.
        ResourceUtil.finishAnimated(this);
    }
}
