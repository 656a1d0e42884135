package com.tencent.wework.homeschool.controller;

import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BytesUtil;
import unnamed.CollectionsKt;
import unnamed.LogHelper;
import unnamed.ResourceUtil;

/**
 * Handles the GetNodeChain answer for one class row. The content view gets the last node's name,
 * and the sub-content view gets the earlier nodes' names joined by "/".
 */
final class NodeChainCallback implements ICommonResultArrayDataCallback {
    final TextView contentView;
    final TextView subContentView;

    NodeChainCallback(TextView content, TextView sub_content) {
        this.contentView = content;
        this.subContentView = sub_content;
    }

    @Override
    public final void onResult(int errorCode, byte[][] bytesArray) {
        LogHelper.log(HomeSchoolStudentEditNewActivity.getClassTag(), new Object[]{"GetNodeChain", errorCode, (bytesArray != null)? Integer.valueOf(bytesArray.length) : null});
        // On an error or an empty answer, both views are left untouched.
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
                throw new RuntimeException(e);
            }

            // Nodes of type 6 are left out of both the name and the path.
            if (nodeParty.type != 6) {
                schoolPartyList.add(nodeParty);
            }
        }

        // A chain of A, B, C gives content "C" and sub-content "A/B". A single node gives its own
        // name and an empty path.
        StringBuilder chainString = new StringBuilder();

        // Path made of every node but the last one, joined by "/"
        Iterator<SchoolParty> iterator = CollectionsKt.take(schoolPartyList, schoolPartyList.size() - 1).iterator();

        while (iterator.hasNext()) {
            SchoolParty node = iterator.next();
            if (chainString.length() > 0) {
                chainString.append("/");
            }

            byte[] partyNameData = node.partyName;

            chainString.append(BytesUtil.toText(partyNameData));
        }

        byte[] node_partyName_data = schoolPartyList.get(schoolPartyList.size() - 1).partyName;

        this.contentView.setText(BytesUtil.toText(node_partyName_data));

        this.subContentView.setText(chainString.toString());
    }

}
