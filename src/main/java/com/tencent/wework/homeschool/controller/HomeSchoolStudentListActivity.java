/*
 * Hosts HomeSchoolStudentListFragment. Companion.createIntent packs a party as protobuf bytes, a
 * node as a Parcelable, a parent chain as a parcelable list and an owner flag. initData reads them
 * back under the same keys, and initView hands the node, flag and chain to a new fragment placed
 * in the content layout.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;

@ActivityConfig(32)
public final class HomeSchoolStudentListActivity extends SuperActivity {

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned instead of a view.
        setContentView(R.layout.eh);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment receives whatever node, chain and flag initData read from the intent.
        attachFragment();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        byte[] partyBytes = getIntent().getByteArrayExtra(partyExtraKey);

        if (partyBytes != null) {
            try {
                schoolParty = SchoolParty.parseFrom(partyBytes);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new RuntimeException(e);
            }
        }

        // Missing extras leave node and parentChain null and isParentOwner false.
        node = (SchoolNode) getIntent().getParcelableExtra(nodeExtraKey);
        parentChain = getIntent().getParcelableArrayListExtra(parentChainExtraKey);
        isParentOwner = getIntent().getBooleanExtra(ownerExtraKey, false);
    }

    private void attachFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HomeSchoolStudentListFragment fragment = new HomeSchoolStudentListFragment();
        fragment.setCurrentNode(node);
        fragment.setSchoolAdmin(isParentOwner);
        fragment.setParentChainList(parentChain);
        // replace, not add: a second call swaps out the fragment already in the container instead
        // of stacking another.
        transaction.replace(R.id.agj, fragment);
        transaction.commit();
    }

    private List<SchoolNode> parentChain;
    private SchoolNode node;
    private SchoolParty schoolParty;
    private boolean isParentOwner;

    public static final Companion Companion = new Companion();
    private static final String partyExtraKey = "extra_key_school_party";
    private static final String nodeExtraKey = "extra_key_school_node";
    private static final String parentChainExtraKey = "extra_key_parent_chain_list";
    /**
     * These keys must match between createIntent, which writes, and initData, which reads. The
     * party key is the same string HomeSchoolStudentEditNewActivity reads.
     */
    private static final String ownerExtraKey = "extra_key_is_parent_owner";

    public static final class Companion {

        private Companion() {
        }

        public final Intent createIntent(Context context, SchoolParty schoolParty, SchoolNode currentNode, boolean owner, List<SchoolNode> parentNodeList) {
            Intent intent = new Intent(context, HomeSchoolStudentListActivity.class);
            // Null arguments are left out of the intent; the owner flag is written in every case.
            if (schoolParty != null) {
                intent.putExtra(HomeSchoolStudentListActivity.provideExtraPartyKey(), SchoolParty.toByteArray(schoolParty));
            }
            if (currentNode != null) {
                intent.putExtra(HomeSchoolStudentListActivity.provideExtraNodeKey(), (Parcelable)currentNode);
            }
            if (parentNodeList != null) {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // only that type.
                intent.putParcelableArrayListExtra(HomeSchoolStudentListActivity.provideParentChainExtraKey(), new ArrayList<>(parentNodeList));
            }
            intent.putExtra(HomeSchoolStudentListActivity.provideOwnerExtraKey(), owner);

            return intent;
        }
    }

    /**
     * Static shortcut so callers need not go through Companion.
     */
    public static final Intent createIntent(Context context, SchoolParty currentParty, SchoolNode currentNode, boolean isParentOwner, List<SchoolNode> parentChain) {
        return Companion.createIntent(context, currentParty, currentNode, isParentOwner, parentChain);
    }

    static String provideExtraPartyKey() {
        return partyExtraKey;
    }

    static String provideExtraNodeKey() {
        return nodeExtraKey;
    }

    static String provideParentChainExtraKey() {
        return parentChainExtraKey;
    }

    static String provideOwnerExtraKey() {
        return ownerExtraKey;
    }
}
