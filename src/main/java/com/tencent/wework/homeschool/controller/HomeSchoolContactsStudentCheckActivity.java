/*
 * Shows a floating screen that checks students for a parent being added. The Companion packs three
 * things into the Intent: a list of school nodes, an id array, and an AddParentInfo protobuf
 * encoded to bytes. initData reads them back into fields. initView then passes the parent info and
 * ids to a HomeSchoolContactsStudentCheckFragment. attachFragment reads those fields, so initData
 * must run before initView or the fragment gets nulls. The school-node list is not passed to the
 * fragment; it is only exposed through getSchoolNodes.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class HomeSchoolContactsStudentCheckActivity extends CommonFloatActivity {

    /**
     * Shared holder for createIntent, so callers build the launch Intent without an instance.
     */
    public static final HomeSchoolContactsStudentCheckActivity.Companion companion = new HomeSchoolContactsStudentCheckActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Each of these three fields stays null when its extra is absent from the launching Intent.
     */
    private WwNewHomeSchool.AddParentInfo addParentInfo;
    private long[] addIds;
    private ArrayList<SchoolNode> schoolNodes;

    /**
     * replace removes whatever fragment already sits in the container, so repeated calls leave one
     * fragment rather than stacking them.
     */
    private final void attachFragment() {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        HomeSchoolContactsStudentCheckFragment fragment = new HomeSchoolContactsStudentCheckFragment();
        fragment.setAddParentInfo(this.addParentInfo);
        fragment.setClassPartyIds(this.addIds);
        ft.replace(2131299882, fragment);
        ft.commit();
    }

    public int getBottomPadding() {
        return 2131493088;
    }

    /**
     * Null when the activity was started without the school-node extra.
     */
    public final ArrayList<SchoolNode> getSchoolNodes() {
        return this.schoolNodes;
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent it = this.getIntent();
        // Each extra re-reads getIntent and guards against null; a missing key also yields null.
        this.schoolNodes = it != null ? it.getParcelableArrayListExtra("extra_key_school_node_list") : null;
        it = this.getIntent();
        this.addIds = it != null ? it.getLongArrayExtra("extra_key_add_id_array") : null;
        it = this.getIntent();
        byte[] addParentInfoBytes = it != null ? it.getByteArrayExtra("extra_key_add_parent_info") : null;
        try {
            // Bytes are decoded only when present, reversing the toByteArray done in createIntent.
            this.addParentInfo = addParentInfoBytes != null ? WwNewHomeSchool.AddParentInfo.parseFrom(addParentInfoBytes) : null;
        } catch (java.io.IOException e) {
            // Malformed bytes fail the screen, as an unreadable parse does everywhere else.
            throw new IllegalStateException(e);
        }
    }

    public void initView() {
        super.initView();
        // Empty title text in the top bar.
        setTopBarStyle(1, "", 0, null);
        this.attachFragment();
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Throws on a null list, parent info or id array; context is not checked.
         */
        public final Intent createIntent(Context context, ArrayList<SchoolNode> schoolNodes, WwNewHomeSchool.AddParentInfo addParentInfo, long[] addIds) {
            Intrinsics.checkNotNullParameter(schoolNodes, "schoolNodes");
            Intrinsics.checkNotNullParameter(addParentInfo, "addParentInfo");
            Intrinsics.checkNotNullParameter(addIds, "addIds");
            Intent intent = new Intent(context, HomeSchoolContactsStudentCheckActivity.class);
            intent.putParcelableArrayListExtra("extra_key_school_node_list", schoolNodes);
            intent.putExtra("extra_key_add_id_array", addIds);
            // The nano message is serialized because only bytes travel in an extra here.
            intent.putExtra("extra_key_add_parent_info", WwNewHomeSchool.AddParentInfo.toByteArray((MessageNano) addParentInfo));
            return intent;
        }
    }
}
