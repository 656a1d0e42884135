/*
 * Carries a conversation type and id to the vote creation screen as an Intent extra under the key
 * "data". putIntent stores the object there, and fromIntent reads it back.
 */
package com.tencent.wework.vote.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建投票页参数类
 */

public class VoteCreateActivity_Param implements Parcelable {
    public int conversationType;
    public long conversationId;

    /**
     * Fields must be read in the order writeToParcel writes them, int then long, or the values get
     * mixed up.
     */
    protected VoteCreateActivity_Param(Parcel in) {
        conversationType = in.readInt();
        conversationId = in.readLong();
    }

    public VoteCreateActivity_Param() {

    }

    /**
     * Never returns null: when the extra is missing, it falls back to a new instance whose fields
     * are both 0; the intent itself must not be null.
     */
    public static VoteCreateActivity_Param fromIntent(Intent intent) {
        VoteCreateActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new VoteCreateActivity_Param();
        }
        return param;
    }

    public Intent putIntent(Intent targetIntent) {
        // Stores this object itself as a Parcelable extra; the same Intent is returned so calls
        // can be chained.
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
     * Both callbacks go through the helper methods below, which build the object from the parcel
     * or allocate an empty array.
     */
    public static final Creator<VoteCreateActivity_Param> CREATOR = new Creator<VoteCreateActivity_Param>() {
        @Override
        public VoteCreateActivity_Param createFromParcel(Parcel source) {
            return createVoteCreateParam(source);
        }

        @Override
        public VoteCreateActivity_Param[] newArray(int size) {
            return newVoteCreateParamArray(size);
        }

        public VoteCreateActivity_Param createVoteCreateParam(Parcel source) {
            return new VoteCreateActivity_Param(source);
        }

        public VoteCreateActivity_Param[] newVoteCreateParamArray(int size) {
            return new VoteCreateActivity_Param[size];
        }
    };
}
