/*
 * Holds one voteitem together with its vote count and voter vids, both worked out by Vote.init
 * from all users' choices. Parcelling writes the count, then the vid array, then the item message,
 * and the constructor reads them back in the same order.
 */
package com.tencent.wework.vote.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import unnamed.ProtobufUtil;
import unnamed.StringUtil;

public class VoteOption implements Parcelable {
    //投票选项
    private RTXReplaceProtocol.voteitem item = null;
    //有多少人投了票
    private int count = 0;
    //属于这个选项的投票的人
    private long[] voterVids = null;

    protected VoteOption(Parcel in) {
        count = in.readInt();
        // createLongArray returns null when a null array was written, so getVoterVids can return
        // null after parcelling.
        voterVids = in.createLongArray();
        item = ProtobufUtil.readMessage(in, RTXReplaceProtocol.voteitem.class);
    }

    public VoteOption(RTXReplaceProtocol.voteitem voteitem, int count, long[] voterVids) {
        this.item = voteitem;
        this.count = count;
        this.voterVids = voterVids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 when there is no item; Vote.init matches choices against this same itmeid field.
     */
    public int getItemId() {
        if (item == null) {
            return 0;
        }
        return item.itmeid;
    }

    public long[] getVoterVids() {
        // Returns the stored array itself, so changes made by the caller show up in this option.
        return voterVids;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeLongArray(voterVids);
        ProtobufUtil.writeMessage(dest, item);
    }

    public static final Creator<VoteOption> CREATOR = new Creator<VoteOption>() {
        @Override
        public VoteOption createFromParcel(Parcel source) {
            return createVoteOption(source);
        }

        @Override
        public VoteOption[] newArray(int size) {
            return newVoteOptionArray(size);
        }

        public VoteOption createVoteOption(Parcel source) {
            return new VoteOption(source);
        }

        public VoteOption[] newVoteOptionArray(int size) {
            return new VoteOption[size];
        }
    };

    /**
     * Returns "" when there is no item; otherwise the item name goes through StringUtil.orEmpty.
     */
    public String getName() {
        return item == null ? "" : StringUtil.orEmpty(item.itemname);
    }
}
