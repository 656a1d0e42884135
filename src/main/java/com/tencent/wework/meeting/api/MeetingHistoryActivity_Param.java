/*
 * Carries the conversation ids for the meeting history screen as a Parcelable stored under the
 * "data" intent extra. putIntent stores it, and parseFromIntent reads it back. writeToParcel and
 * the Parcel constructor share one field order, an int followed by two longs.
 */
package com.tencent.wework.meeting.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class MeetingHistoryActivity_Param implements Parcelable {
    public int conversationType;
    public long conversationId;
    public long conversationRemoteId;

    /**
     * Never returns null; a missing "data" extra yields a fresh instance with all three fields
     * zero.
     */
    public static MeetingHistoryActivity_Param parseFromIntent(Intent intent) {
        MeetingHistoryActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new MeetingHistoryActivity_Param();
        }
        return param;
    }

    /**
     * Returns the same intent it was given, so a caller can chain further calls onto it.
     */
    public Intent putIntent(Intent intent) {
        intent.putExtra("data", this);
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, long, long must match the Parcel constructor below; swapping the two
        // longs would swap the ids on the other side with no error.
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationId);
        dest.writeLong(this.conversationRemoteId);
    }

    public MeetingHistoryActivity_Param() {
    }

    /**
     * Mirrors writeToParcel read for read.
     */
    protected MeetingHistoryActivity_Param(Parcel in) {
        this.conversationType = in.readInt();
        this.conversationId = in.readLong();
        this.conversationRemoteId = in.readLong();
    }

    /**
     * Android finds this static field by name when unparceling; the overridden methods only pass
     * to createTyped and newTypedArray.
     */
    public static final Parcelable.Creator<MeetingHistoryActivity_Param> CREATOR = new Parcelable.Creator<MeetingHistoryActivity_Param>() {
        public MeetingHistoryActivity_Param createTyped(Parcel source) {
            return new MeetingHistoryActivity_Param(source);
        }

        public MeetingHistoryActivity_Param[] newTypedArray(int size) {
            return new MeetingHistoryActivity_Param[size];
        }

        @Override
        public MeetingHistoryActivity_Param createFromParcel(Parcel source) {
            return createTyped(source);
        }

        @Override
        public MeetingHistoryActivity_Param[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
