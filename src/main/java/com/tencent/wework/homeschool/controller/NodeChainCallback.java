/*
 * Used as the reply handler for the service's GetNodeChain request. Which path runs depends only
 * on whether callback is set, and that is fixed by the constructor used. Both paths parse each
 * reply entry as a SchoolParty and drop entries of type 6 before building text. PartyItem uses the
 * two-view form for each class row it binds.
 */
package com.tencent.wework.homeschool.controller;

import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.StringUtil;
import kotlin.collections.CollectionsKt;
import unnamed.ResourceUtil;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import unnamed.Logger;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the GetNodeChain answer for one class row. The content view gets the last node's name,
 * and the sub-content view gets the earlier nodes' names joined by "/".
 * Made with a party and a string callback, it turns the reply into a "/"-joined name string for
 * that party instead.
 */
@Keep
final class NodeChainCallback implements ICommonResultArrayDataCallback {
    /**
     * Each constructor fills exactly one pair, the views or the party and callback, and leaves the
     * other pair null.
     */
    final TextView contentView;
    final TextView subContentView;
    final ICommonStringCallback callback;
    final WwNewHomeSchool.SchoolParty party;

    NodeChainCallback(TextView content, TextView subContent) {
        this.contentView = content;
        this.subContentView = subContent;
        this.party = null;
        this.callback = null;
    }

    NodeChainCallback(WwNewHomeSchool.SchoolParty party, ICommonStringCallback callback) {
        this.party = party;
        this.callback = callback;
        this.contentView = null;
        this.subContentView = null;
    }

    @Override
    public final void onResult(int errorCode, byte[][] bytesArray) {
        // A non-null callback selects the string path; the views are null in that mode and are
        // never touched.
        if (callback != null) {
            onChainNameResult(errorCode, bytesArray);
            return;
        }
        Logger.log(HomeSchoolStudentEditNewActivity.getClassTag(), new Object[]{"GetNodeChain", errorCode, (bytesArray != null)? Integer.valueOf(bytesArray.length) : null});
        // On an error code or an empty reply, the views keep whatever text they already had.
        if (errorCode != 0 || ResourceUtil.isEmpty(bytesArray)) {
            return;
        }


        ArrayList<SchoolParty> schoolPartyList = new ArrayList<>();
        int length = bytesArray.length;
        for (int i = 0; i < length; ++i) {

            SchoolParty nodeParty;
            try {
                nodeParty = SchoolParty.parseFrom(bytesArray[i]);
            } catch (InvalidProtocolBufferNanoException e) {
                // A single entry that fails to parse aborts handling of the whole reply.
                throw new RuntimeException(e);
            }

            if (nodeParty.type != 6) {
                schoolPartyList.add(nodeParty);
            }
        }

        // If every entry was type 6, the views are left unchanged.
        if (schoolPartyList.isEmpty()) {
            return;
        }

        // Example: kept names A, B, C give a sub-content of "A/B" and a content of "C". With one
        // kept node, take(0) is empty, so the sub-content becomes "".
        StringBuilder chainString = new StringBuilder();

        // Path made of every node but the last one, joined by "/"
        Iterator<SchoolParty> iterator = CollectionsKt.take(schoolPartyList, schoolPartyList.size() - 1).iterator();

        while (iterator.hasNext()) {
            SchoolParty node = iterator.next();
            // The separator goes only between names, never before the first one.
            if (chainString.length() > 0) {
                chainString.append("/");
            }

            byte[] partyNameData = node.partyName;

            chainString.append(StringUtil.toText(partyNameData));
        }

        byte[] partyNameData = schoolPartyList.get(schoolPartyList.size() - 1).partyName;

        this.contentView.setText(StringUtil.toText(partyNameData));

        this.subContentView.setText(chainString.toString());
    }

    /**
     * Reports 0 and the joined names on success, or -1 and "" on an error code or an empty reply.
     */
    private void onChainNameResult(int errCode, byte[][] chainNodes) {
        Integer count;
        if(chainNodes != null) {
            count = chainNodes.length;
        } else {
            count = null;
        }

        Logger.d("HomeSchoolStudentParentsListFragment",
                new Object[]{"getChainName()->GetNodeChain", errCode, count, StringUtil.decode(this.party.partyName)});
        if(errCode == 0 && !ResourceUtil.isEmpty((Object[])chainNodes)) {
            ArrayList<WwNewHomeSchool.SchoolParty> allNodes = new ArrayList<>();

            for(byte[] nodeBytes : chainNodes) {
                WwNewHomeSchool.SchoolParty schoolNode;
                try {
                    schoolNode = WwNewHomeSchool.SchoolParty.parseFrom(nodeBytes);
                } catch (InvalidProtocolBufferNanoException e) {
                    // Unlike the view path, a parse failure here is rethrown as an
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                if(schoolNode.type != 6) {
                    allNodes.add(schoolNode);
                }
            }

            // Join the names of nodes from type 3 down, separated by "/"
            StringBuilder bf = new StringBuilder();
            // Example: kept nodes of types 2 "X", 3 "Y" and 4 "Z" give "Y/Z". If no kept node has
            // type 3 or above, the callback still gets 0 with "".
            for(WwNewHomeSchool.SchoolParty node : allNodes) {
                if(node.type >= 3) {
                    if(bf.length() > 0) {
                        bf.append("/");
                    }

                    byte[] partyName = node.partyName;
                    // Throws if partyName is null, before any text is appended for that node.
                    Intrinsics.checkExpressionValueIsNotNull(partyName, "node.partyName");
                    bf.append(StringUtil.toText(partyName));
                }
            }

            callback.onResult(0, bf.toString());
            return;
        }

        callback.onResult(-1, "");
    }
}
