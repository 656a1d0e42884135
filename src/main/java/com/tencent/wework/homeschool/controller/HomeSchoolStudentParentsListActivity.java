/*
 * Shows the parents list for a single school node. Companion.createIntent puts the node under
 * schoolNodeExtraKey, initData reads it back into schoolNode, and initView then calls
 * attachFragment, which hands that node to a new HomeSchoolStudentParentsListFragment and puts the
 * fragment in the R.id.dtg container. attachFragment reads schoolNode, so the fragment gets the
 * node only if initData has already run. The fragment is also kept in listFragment, and
 * onActivityResult passes results on to it.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.list.CommonListFragment;
import com.tencent.wework.foundation.model.SchoolNode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

/**
 * Shows the parents list for one school node through HomeSchoolStudentParentsListFragment.
 */
@Keep
public final class HomeSchoolStudentParentsListActivity extends SuperActivity {
    /**
     * createIntent writes under this key and initData reads it, so both sides must keep using the
     * same key.
     */
    private static final String schoolNodeExtraKey = "extra_key_school_node";
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Null until attachFragment runs. While it is null, onActivityResult passes nothing on.
     */
    private CommonListFragment listFragment;
    private SchoolNode schoolNode;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.a6k);
        return null;
    }

    /**
     * Delegates to the companion, which adds no extra for a null node.
     */
    public static final Intent createIntent(Context context, SchoolNode schoolNode) {
        return companion.createIntent(context, schoolNode);
    }

    /**
     * Lets the Companion read the private key when it builds the intent.
     */
    public static final String getSchoolNodeExtraKey() {
        return schoolNodeExtraKey;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Null when createIntent was given a null node, because that extra is then never written.
        this.schoolNode = (SchoolNode) getIntent().getParcelableExtra(schoolNodeExtraKey);
    }

    @Override
    public void initView() {
        super.initView();
        attachFragment();
    }

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        HomeSchoolStudentParentsListFragment homeSchoolStudentParentsListFragment = new HomeSchoolStudentParentsListFragment();
        // Kept in a field so that onActivityResult can pass results on to this fragment.
        this.listFragment = homeSchoolStudentParentsListFragment;
        // Set before the commit, so the fragment holds the node before it is attached. A null node
        // is passed as it is.
        homeSchoolStudentParentsListFragment.setSchoolNode(this.schoolNode);
        beginTransaction.replace(R.id.dtg, this.listFragment);
        beginTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class handles the result first, and only then is it passed on to the fragment.
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Results are forwarded only after attachFragment has run. Nothing the fragment throws
            // while handling them leaves this method.
            CommonListFragment commonListFragment = this.listFragment;
            if (commonListFragment != null) {
                commonListFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } catch (Throwable th) {
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The intent names this class directly, so it can only start this screen.
         */
        public final Intent createIntent(Context context, SchoolNode schoolNode) {
            Intent intent = new Intent(context, HomeSchoolStudentParentsListActivity.class);
            // A null node adds no extra, and the activity then reads null back.
            if (schoolNode != null) {
                intent.putExtra(HomeSchoolStudentParentsListActivity.getSchoolNodeExtraKey(), (Parcelable) schoolNode);
            }
            return intent;
        }
    }
}
