package com.tencent.wework.homeschool.controller;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;

import unnamed.ByteStringUtil;
import unnamed.Logger2;
import unnamed.ByteStringUtil2;
import unnamed.ResourceUtil;
import unnamed.Keep2;
import unnamed.Intrinsics;

/**
 * Turns a GetNodeChain reply into a "/"-joined name string for one party.
 */
@Keep2
final class NodeChainCallback implements ICommonResultArrayDataCallback {
    final ICommonStringCallback callback;
    final WwNewHomeSchool.SchoolParty party;

    NodeChainCallback(WwNewHomeSchool.SchoolParty party, ICommonStringCallback callback) {
        this.party = party;
        this.callback = callback;
    }

    @Override
    public final void onResult(int errCode, byte[][] chainNodes) {
        Integer count;
        if(chainNodes != null) {
            count = chainNodes.length;
        } else {
            count = null;
        }

        Logger2.d("HomeSchoolStudentParentsListFragment",
                new Object[]{"getChainName()->GetNodeChain", errCode, count, ByteStringUtil2.decode(this.party.partyName)});
        // On an error or an empty reply, the callback gets -1 and "".
        if(errCode == 0 && !ResourceUtil.isEmpty((Object[])chainNodes)) {
            ArrayList<WwNewHomeSchool.SchoolParty> allNodes = new ArrayList<>();

            for(byte[] nodeBytes : chainNodes) {
                WwNewHomeSchool.SchoolParty schoolNode;
                try {
                    schoolNode = WwNewHomeSchool.SchoolParty.parseFrom(nodeBytes);
                } catch (InvalidProtocolBufferNanoException e) {
                    // One unparsable node fails the whole call, with no partial result.
                    throw new IllegalStateException(e);
                }
                // Type 6 nodes are left out before the join.
                if(schoolNode.type != 6) {
                    allNodes.add(schoolNode);
                }
            }

            // Join the names of nodes from type 3 down, separated by "/"
            StringBuilder bf = new StringBuilder();
            // For example, nodes of types 1, 3 and 4 named A, B and C give "B/C".
            for(WwNewHomeSchool.SchoolParty node : allNodes) {
                if(node.type >= 3) {
                    if(bf.length() > 0) {
                        bf.append("/");
                    }

                    byte[] partyName = node.partyName;
                    Intrinsics.checkExpressionValueIsNotNull(partyName, "node.partyName");
                    bf.append(ByteStringUtil.toText(partyName));
                }
            }

            // This counts as success even when no node reaches type 3, in which case the string is
            // "".
            callback.onResult(0, bf.toString());
            return;
        }

        callback.onResult(-1, "");
    }
}
