/*
 * Wraps a protobuf voteinfo message and works out per-option tallies once, at construction time.
 * init goes through every user's choice array to count votes and collect voter vids per item id,
 * then builds one VoteOption for each entry in voteInfo.items, in that order. Only voteInfo is
 * parcelled, so the receiving side rebuilds options and totals by running init again. The methods
 * about the current user compare each user's vid with the account vid from
 * MK.service(IAccount.class) at call time. When voteInfo is null, the accessors return fixed
 * defaults.
 */
package com.tencent.wework.vote.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.LongArrayUtil;
import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;

public class Vote implements Parcelable {
    private List<VoteOption> options = new ArrayList<>();
    /**
     * Counts choices, not voters: a user who picked three options adds 3, while getVoterCount adds
     * 1 for that user.
     */
    private int totalCount = 0;
    private RTXReplaceProtocol.voteinfo voteInfo = null;
    public static final Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel source) {
            return new Vote(source);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };

    protected Vote(Parcel in) {
        // Reads the message in the same slot that writeToParcel fills, then recomputes the options
        // from it.
        voteInfo = ProtobufUtil.readMessage(in, RTXReplaceProtocol.voteinfo.class);
        init();
    }

    public Vote(RTXReplaceProtocol.voteinfo voteInfo) {
        this.voteInfo = voteInfo;
        init();
    }

    /**
     * Returns the choice array of the first user whose vid matches the account, or an empty array
     * when there is no match; it can return null if that user's choice field is null, and
     * hasChoice checks for this.
     */
    private int[] getSelectedChoices() {
        int[] selectedChoices = new int[0];
        if (voteInfo == null) {
            return selectedChoices;
        }
        if (voteInfo.users == null || voteInfo.users.length == 0) {
            return selectedChoices;
        }
        for (RTXReplaceProtocol.voteuser user : voteInfo.users) {
            if (user.vid == MK.service(IAccount.class).getVid()) {
                selectedChoices = user.choice;
                break;
            }
        }
        return selectedChoices;
    }

    /**
     * Worked example: user A chose {1,2} and user B chose {2}, so the counts are {1:1, 2:2}, the
     * voters are {1:[A], 2:[A,B]} and totalCount is 3; items with ids 1, 2 and 3 then give options
     * with counts 1, 2 and 0, and the third option gets an empty vids array.
     */
    private void init() {
        totalCount = 0;
        // With no items, options stays empty and totalCount stays 0, even when users exist.
        if (voteInfo == null || voteInfo.items == null) {
            return;
        }
        //计数每个选项有多少票
        @SuppressWarnings("unchecked")
        SparseArray<Integer> voteCountMap = new SparseArray();
        //记录每个选项的投票者
        @SuppressWarnings("unchecked")
        SparseArray<List<Long>> voterListMap = new SparseArray();
        if (voteInfo.users == null || voteInfo.users.length == 0) {
            totalCount = 0;
        } else {
            //对每个用户进行循环
            for (RTXReplaceProtocol.voteuser voteuser : voteInfo.users) {
                int[] choices = voteuser.choice;
                if (choices == null) {
                    continue;
                }
                //统计每个选项里的票数
                for (int choiceId : choices) {
                    // A choice id repeated inside one user's array is counted, and that vid
                    // listed, once per repeat.
                    int count = voteCountMap.get(choiceId, 0);
                    voteCountMap.put(choiceId, count + 1);
                    //统计投票人
                    List<Long> list = voterListMap.get(choiceId, new ArrayList<Long>());
                    list.add(voteuser.vid);
                    voterListMap.put(choiceId, list);
                    //总数在这里统计
                    totalCount++;
                }
            }
        }
        Logger.log("Vote", "Vote.init", "totalCount:", totalCount);

        // Choice ids that match no item still count toward totalCount but produce no option.
        for (RTXReplaceProtocol.voteitem voteitem : voteInfo.items) {
            long[] voterVids = LongArrayUtil.toLongArray(voterListMap.get(voteitem.itmeid, new ArrayList<Long>()));
            VoteOption voteOption = new VoteOption(voteitem, voteCountMap.get(voteitem.itmeid, 0), voterVids);
            options.add(voteOption);
        }
    }

    /**
     * False when the current user has not voted, or voted with an empty or null choice array.
     */
    public boolean hasChoice(int choiceId) {
        int[] selectChoices = getSelectedChoices();
        if (selectChoices == null || selectChoices.length == 0) {
            return false;
        }
        for (int choice : selectChoices) {
            if (choice == choiceId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RTXReplaceProtocol.voteinfo getVoteInfo() {
        return voteInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getVoteId() {
        if (voteInfo == null) return "";
        return voteInfo.voteid;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    /**
     * Counts user entries, including any whose choice array is null.
     */
    public int getVoterCount() {
        if (voteInfo == null) {
            return 0;
        }
        if (voteInfo.users == null) {
            return 0;
        }
        return voteInfo.users.length;
    }

    public boolean isFinished() {
        if (voteInfo == null) {
            return false;
        }
        // Statuses 2 and 3 count as finished; with null voteInfo the result is false even though
        // getStatus would report 1.
        if (getStatus() == 3 || getStatus() == 2) {
            return true;
        }
        return false;
    }

    public boolean isVoted() {
        if (voteInfo == null) {
            return false;
        }
        if (voteInfo.users == null || voteInfo.users.length == 0) {
            return false;
        }
        for (RTXReplaceProtocol.voteuser voteuser : voteInfo.users) {
            if (voteuser.vid == MK.service(IAccount.class).getVid()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMultiChoice() {
        if (voteInfo == null) {
            return false;
        }
        return voteInfo.ismultchoice;
    }

    public boolean isPublicResult() {
        if (voteInfo == null) {
            // A vote with no info is treated as having public results.
            return true;
        }
        return voteInfo.isvotorcheckresult;
    }

    public int getCreateTime() {
        if (voteInfo == null) {
            return 0;
        }
        return voteInfo.createtime;
    }

    public long getCreatorVid() {
        if (voteInfo == null) {
            return 0;
        }
        return voteInfo.createvid;
    }

    public int getStatus() {
        if (voteInfo == null) {
            return 1;
        }
        return voteInfo.status;
    }

    /** The info that names the conversation the vote is in (its convid); null without vote info. */
    public RTXReplaceProtocol.voteinfo getConversationInfo() {
        return voteInfo;
    }

    /** The number of members who voted. */
    public int getVotedCount() {
        return getVoterCount();
    }

    /** A finished vote shows its status label. */
    public boolean hasStatusLabel() {
        return isFinished();
    }

    /** A single-choice vote shows the primary title icon, a multi-choice vote the other one. */
    public boolean usesPrimaryTitleIcon() {
        return !isMultiChoice();
    }

    public String getTitle() {
        return voteInfo == null ? "" : StringUtil.orEmpty(voteInfo.votetitle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the message; options and totalCount are rebuilt from it when the vote is
        // read back.
        ProtobufUtil.writeMessage(dest, voteInfo);
    }

    /**
     * Changes the wrapped message in place and does nothing when there is no info; the derived
     * options are unaffected, and because the message is what gets parcelled, the change carries
     * over through parceling.
     */
    public void setPublicResult(boolean checked) {
        if (voteInfo != null) {
            voteInfo.isvotorcheckresult = checked;
        }
    }
}
