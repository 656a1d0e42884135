/*
 * Carries the ids of a meeting and its conversation to the attendee's meeting screen, plus an
 * opaque byte array, as a Parcelable under the "data" intent extra. putIntent stores it, and
 * parseFromIntent reads it back. Its fields and parcel layout are the same as
 * ViewMeetingByCreatorActivity_Param, but the two are separate types, so neither will unparcel as
 * the other.
 */
package com.tencent.wework.meeting.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewMeetingByUserActivity_Param implements Parcelable {
    public int conversationType;
    public long conversationId;
    public long conversationRemoteId;
    public long meetingId;
    /**
     * Null is allowed and comes back as null after parceling, because a null array is written as
     * length -1.
     */
    public byte[] tmMeetingInfo;

    /**
     * Never returns null. Without the extra, the ids are zero and tmMeetingInfo is null.
     */
    public static ViewMeetingByUserActivity_Param parseFromIntent(Intent intent) {
        ViewMeetingByUserActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new ViewMeetingByUserActivity_Param();
        }
        return param;
    }

    /**
     * Hands back the same intent for chaining.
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
        // The Parcel constructor must read these in this same order, with the byte array last.
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationId);
        dest.writeLong(this.conversationRemoteId);
        dest.writeLong(this.meetingId);
        dest.writeByteArray(this.tmMeetingInfo);
    }

    public ViewMeetingByUserActivity_Param() {
    }

    /**
     * Each read matches one write in writeToParcel; a mismatch shifts later fields and can make
     * createByteArray read a bad length.
     */
    protected ViewMeetingByUserActivity_Param(Parcel in) {
        this.conversationType = in.readInt();
        this.conversationId = in.readLong();
        this.conversationRemoteId = in.readLong();
        this.meetingId = in.readLong();
        this.tmMeetingInfo = in.createByteArray();
    }

    /**
     * Android finds this static field by name when unparceling; both overrides pass to the typed
     * helpers.
     */
    public static final Creator<ViewMeetingByUserActivity_Param> CREATOR = new Creator<ViewMeetingByUserActivity_Param>() {
        public ViewMeetingByUserActivity_Param createTyped(Parcel source) {
            return new ViewMeetingByUserActivity_Param(source);
        }

        public ViewMeetingByUserActivity_Param[] newTypedArray(int size) {
            return new ViewMeetingByUserActivity_Param[size];
        }

        @Override
        public ViewMeetingByUserActivity_Param createFromParcel(Parcel source) {
            return createTyped(source);
        }

        @Override
        public ViewMeetingByUserActivity_Param[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
