/*
 * Carries create-meeting arguments between screens as a Parcelable stored under the "data" intent
 * extra. putIntent stores it, and parseFromIntent reads it back or falls back to an empty
 * instance. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.tencent.wework.meeting.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class CreateMeetingActivity_Param implements Parcelable {
    public int conversationType;
    public long conversationId;
    public long conversationRemoteId;
    public String remark;
    public int fromType;
    public boolean createAllMembers;
    /** Set when the meeting is made from a chat message (its text becomes the remark). */
    public boolean fromMessage;

    /**
     * Never returns null: with no "data" extra the result has zero ids and types, a null remark
     * and both flags false.
     */
    public static CreateMeetingActivity_Param parseFromIntent(Intent intent) {
        CreateMeetingActivity_Param param = intent.getParcelableExtra("data");
        if (param == null) {
            param = new CreateMeetingActivity_Param();
        }
        return param;
    }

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
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationId);
        dest.writeLong(this.conversationRemoteId);
        dest.writeString(this.remark);
        dest.writeInt(this.fromType);
        // Each boolean travels as one byte, 1 or 0, and the reader below treats any nonzero byte
        // as true.
        dest.writeByte(this.createAllMembers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromMessage ? (byte) 1 : (byte) 0);
    }

    public CreateMeetingActivity_Param() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A field added to one side
     * but not the other, or at a different place, shifts every later read, so fromMessage would
     * pick up the wrong byte.
     */
    protected CreateMeetingActivity_Param(Parcel in) {
        this.conversationType = in.readInt();
        this.conversationId = in.readLong();
        this.conversationRemoteId = in.readLong();
        this.remark = in.readString();
        this.fromType = in.readInt();
        this.createAllMembers = in.readByte() != 0;
        this.fromMessage = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel and newArray pass
     * straight to createTyped and newTypedArray.
     */
    public static final Parcelable.Creator<CreateMeetingActivity_Param> CREATOR = new Parcelable.Creator<CreateMeetingActivity_Param>() {
        public CreateMeetingActivity_Param createTyped(Parcel source) {
            return new CreateMeetingActivity_Param(source);
        }

        public CreateMeetingActivity_Param[] newTypedArray(int size) {
            return new CreateMeetingActivity_Param[size];
        }

        @Override
        public CreateMeetingActivity_Param createFromParcel(Parcel source) {
            return createTyped(source);
        }

        @Override
        public CreateMeetingActivity_Param[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
