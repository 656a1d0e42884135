/*
 * Shows a student-list management screen by reading a school node, its parent chain, a serialized
 * school party and an index-page flag from the launching intent. It then places a
 * HomeSchoolStudentListManagerFragment configured with those values into the layout's container.
 * initData fills the fields and initView builds the fragment from them, so the fragment only sees
 * values that initData has already read.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class HomeSchoolStudentListManageActivity extends SuperActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Intent extra keys used by initData; a launcher must use the same strings or the fields stay
     * null, or false for the flag.
     */
    private static final String schoolNodeExtraKey = "extra_key_school_node";
    private static final String schoolPartyExtraKey = "extra_key_school_party";

    /**
     * Chain of nodes above schoolNode, passed to the fragment as its node list; null when the
     * extra is absent.
     */
    private List<SchoolNode> parentChain;
    private SchoolNode schoolNode;
    private WwNewHomeSchool.SchoolParty schoolParty;

    private static final String parentChainExtraKey = "extra_key_parent_chain_list";

    private static final String fromIndexPageExtraKey = "extra_key_from_index_page";
    /**
     * Passed to the fragment as its top-level flag; false when the launcher did not set the extra.
     */
    private boolean fromIndexPage;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set here directly, so null is returned instead of a view for the base
        // class to use.
        setContentView(R.layout.a6k);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The party arrives as protobuf bytes; when the extra is missing, schoolParty is left null
        // and no parsing happens.
        byte[] byteArrayExtra = getIntent().getByteArrayExtra(schoolPartyExtraKey);
        if (byteArrayExtra != null) {
            try {
                this.schoolParty = WwNewHomeSchool.SchoolParty.parseFrom(byteArrayExtra);
            } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                // Bad bytes fail here as they would unchecked.
                throw new IllegalArgumentException(e);
            }
        }
        // These getters return null for absent extras, so schoolNode and parentChain may be null
        // when handed to the fragment.
        this.schoolNode = (SchoolNode) getIntent().getParcelableExtra(schoolNodeExtraKey);
        this.parentChain = getIntent().getParcelableArrayListExtra(parentChainExtraKey);
        this.fromIndexPage = getIntent().getBooleanExtra(fromIndexPageExtraKey, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after initData in the base lifecycle, so the fragment is built from fields that are
        // already populated.
        attachFragment();
    }

    private final void attachFragment() {
        // The transaction is checked for null before use, because the Kotlin null checks expect a
        // non-null value here.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        HomeSchoolStudentListManagerFragment homeSchoolStudentListManagerFragment = new HomeSchoolStudentListManagerFragment();
        homeSchoolStudentListManagerFragment.setCurrentNode(this.schoolNode);
        homeSchoolStudentListManagerFragment.setTopLevel(this.fromIndexPage);
        homeSchoolStudentListManagerFragment.setNodeList(this.parentChain);
        // replace removes any fragment already in the container, so a repeated call leaves only
        // the new fragment; commit schedules the change rather than running it immediately.
        beginTransaction.replace(R.id.dtg, homeSchoolStudentListManagerFragment);
        beginTransaction.commit();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
