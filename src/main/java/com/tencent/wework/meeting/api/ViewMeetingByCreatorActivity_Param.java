/*
 * Carries the ids of a meeting and its conversation to the creator's meeting screen, plus an
 * opaque byte array, as a Parcelable under the "data" intent extra. putIntent stores it, and
 * parseFromIntent reads it back with an empty default. Four numeric fields travel before the byte
 * array, and the Parcel constructor reads them back in that same sequence.
 */
package com.tencent.wework.meeting.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewMeetingByCreatorActivity_Param implements Parcelable {
    public int conversationType;
    public long conversationId;
    public long conversationRemoteId;
    public long meetingId;
    /**
     * May be null. writeByteArray records a null array as length -1, and createByteArray turns
     * that back into null, so null survives the round trip rather than becoming an empty array.
     */
    public byte[] tmMeetingInfo;

    /**
     * Never returns null. Without the extra, the ids are zero and tmMeetingInfo is null.
     */
    public static ViewMeetingByCreatorActivity_Param parseFromIntent(Intent intent) {
        ViewMeetingByCreatorActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new ViewMeetingByCreatorActivity_Param();
        }
        return param;
    }

    /**
     * Returns the given intent so a caller can chain calls onto it.
     */
    public Intent putIntent(Intent intent) {
        intent.putExtra("data", this);
        return intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field, with tmMeetingInfo last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationId);
        dest.writeLong(this.conversationRemoteId);
        dest.writeLong(this.meetingId);
        dest.writeByteArray(this.tmMeetingInfo);
    }

    public ViewMeetingByCreatorActivity_Param() {
    }

    /**
     * Reads back in write order: the int, the three longs, then the array. A field added here has
     * to be added to writeToParcel at the same spot.
     */
    protected ViewMeetingByCreatorActivity_Param(Parcel in) {
        this.conversationType = in.readInt();
        this.conversationId = in.readLong();
        this.conversationRemoteId = in.readLong();
        this.meetingId = in.readLong();
        // createByteArray allocates a new array of the recorded length, so the rebuilt object does
        // not share the sender's array.
        this.tmMeetingInfo = in.createByteArray();
    }

    /**
     * Android finds this static field by name when unparceling; the overrides pass to createTyped
     * and newTypedArray.
     */
    public static final Parcelable.Creator<ViewMeetingByCreatorActivity_Param> CREATOR = new Parcelable.Creator<ViewMeetingByCreatorActivity_Param>() {
        public ViewMeetingByCreatorActivity_Param createTyped(Parcel source) {
            return new ViewMeetingByCreatorActivity_Param(source);
        }

        public ViewMeetingByCreatorActivity_Param[] newTypedArray(int size) {
            return new ViewMeetingByCreatorActivity_Param[size];
        }

        @Override
        public ViewMeetingByCreatorActivity_Param createFromParcel(Parcel source) {
            return createTyped(source);
        }

        @Override
        public ViewMeetingByCreatorActivity_Param[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
