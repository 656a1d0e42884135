/*
 * Carries a conversation type and id to the vote list screen. putIntent stores this object as the
 * "data" extra, and fromIntent gets it back or falls back to a default.
 */
package com.tencent.wework.vote.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投票列表页参数类
 */

public class VoteListActivity_Param implements Parcelable {

    public int conversationType = 0;
    public long conversationId = 0;

    /**
     * The read order, int then long, must stay in step with writeToParcel.
     */
    protected VoteListActivity_Param(Parcel in) {
        conversationType = in.readInt();
        conversationId = in.readLong();
    }

    public VoteListActivity_Param() {

    }

    public static VoteListActivity_Param fromIntent(Intent intent) {
        // getParcelableExtra yields null when no "data" extra exists or it holds another type;
        // both cases fall through to the default below.
        VoteListActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            // The default instance has type 0 and id 0, so a caller cannot tell a missing extra
            // from real zero values.
            param = new VoteListActivity_Param();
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
        dest.writeInt(conversationType);
        dest.writeLong(conversationId);
    }

    /**
     * Parcel callbacks forward to the two helpers below.
     */
    public static final Creator<VoteListActivity_Param> CREATOR = new Creator<VoteListActivity_Param>() {
        @Override
        public VoteListActivity_Param createFromParcel(Parcel source) {
            return createVoteListParam(source);
        }

        @Override
        public VoteListActivity_Param[] newArray(int size) {
            return newVoteListParamArray(size);
        }

        public VoteListActivity_Param createVoteListParam(Parcel source) {
            return new VoteListActivity_Param(source);
        }

        public VoteListActivity_Param[] newVoteListParamArray(int size) {
            return new VoteListActivity_Param[size];
        }
    };
}
