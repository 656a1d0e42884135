/*
 * Carries the inputs of the vote detail screen (vote id, conversation type and id, a multi-choice
 * flag and an optional Vote) as an Intent extra under the key "data". putIntent and fromIntent
 * store and read the object, and the parcel layout written by writeToParcel must match the
 * constructor field for field.
 */
package com.tencent.wework.vote.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投票详情页参数类
 */

public class VoteDetailActivity_Param implements Parcelable {
    public String voteId = "";
    public int conversationType = 0;
    public long conversationId = 0;
    public boolean multiChoice = false;
    public Vote vote = null;

    protected VoteDetailActivity_Param(Parcel in) {
        // Whatever was written replaces the "" default, including null if voteId was set to null.
        voteId = in.readString();
        conversationType = in.readInt();
        conversationId = in.readLong();
        // The boolean travels as a byte, 1 for true and 0 for false, matching writeToParcel.
        multiChoice = in.readByte() != 0;
        // Vote's class loader lets the nested Vote be found and built through its CREATOR; a null
        // vote comes back as null.
        vote = in.readParcelable(Vote.class.getClassLoader());
    }

    public VoteDetailActivity_Param() {

    }

    /**
     * Returns a default instance (empty id, zero ids, single choice, no vote) when the extra is
     * absent.
     */
    public static VoteDetailActivity_Param fromIntent(Intent intent) {
        VoteDetailActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new VoteDetailActivity_Param();
        }
        return param;
    }

    public Intent putIntent(Intent targetIntent) {
        targetIntent.putExtra("data", this);
        return targetIntent;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voteId);
        dest.writeInt(conversationType);
        dest.writeLong(conversationId);
        dest.writeByte((byte) (multiChoice ? 1 : 0));
        // The nested Vote parcels only its voteinfo, so the receiving screen gets options
        // recomputed from that message.
        dest.writeParcelable(vote, flags);
    }

    public static final Creator<VoteDetailActivity_Param> CREATOR = new Creator<VoteDetailActivity_Param>() {
        @Override
        public VoteDetailActivity_Param createFromParcel(Parcel source) {
            return createVoteDetailParam(source);
        }

        @Override
        public VoteDetailActivity_Param[] newArray(int size) {
            return newVoteDetailParamArray(size);
        }

        public VoteDetailActivity_Param createVoteDetailParam(Parcel source) {
            return new VoteDetailActivity_Param(source);
        }

        public VoteDetailActivity_Param[] newVoteDetailParamArray(int size) {
            return new VoteDetailActivity_Param[size];
        }
    };
}
