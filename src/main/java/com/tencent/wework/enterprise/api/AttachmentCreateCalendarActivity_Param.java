/*
 * Carries a conversation's identifiers, a time range, an id array, a title and message identifiers
 * between Android components, either as a Parcelable or wrapped in an Intent under the "data"
 * extra. putIntent stores the object under that key and fromIntent reads it back from the same
 * key, so both sides must use this pair of methods. writeToParcel and the Parcel constructor
 * encode the fields in one fixed order that differs from declaration order, and the two lists must
 * stay aligned.
 */
package com.tencent.wework.enterprise.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentCreateCalendarActivity_Param implements Parcelable {
    public String convName;
    public long conversationId;
    public int conversationType;
    public long endTime;
    public long remindTime;
    public String title;
    public long startTime;
    public long[] vids;
    public long conversationRemoteId;
    public long messageRemoteId;
    public String appointId;

    public AttachmentCreateCalendarActivity_Param() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them; adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong bytes.
     */
    protected AttachmentCreateCalendarActivity_Param(Parcel in) {
        this.conversationType = in.readInt();
        this.conversationId = in.readLong();
        this.endTime = in.readLong();
        // A null vids array is written as length -1 and comes back as null, not as an empty array.
        this.vids = in.createLongArray();
        this.title = in.readString();
        this.startTime = in.readLong();
        this.convName = in.readString();
        this.remindTime = in.readLong();
        this.conversationRemoteId = in.readLong();
        this.messageRemoteId = in.readLong();
        this.appointId = in.readString();
    }

    public static AttachmentCreateCalendarActivity_Param fromIntent(Intent intent) {
        AttachmentCreateCalendarActivity_Param result;
        result = (AttachmentCreateCalendarActivity_Param) intent.getParcelableExtra("data");
        // A missing extra yields a blank instance with zeros and nulls, so callers get a non-null
        // result even when nothing was passed.
        if (result == null) {
            result = new AttachmentCreateCalendarActivity_Param();
        }
        return result;
    }

    public Intent putIntent(Intent intent) {
        // Returns the same Intent it was given, so the call can be chained.
        intent.putExtra("data", this);
        return intent;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.conversationType);
        dest.writeLong(this.conversationId);
        dest.writeLong(this.endTime);
        dest.writeLongArray(this.vids);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeString(this.convName);
        dest.writeLong(this.remindTime);
        dest.writeLong(this.conversationRemoteId);
        dest.writeLong(this.messageRemoteId);
        dest.writeString(this.appointId);
    }

    public static final Creator<AttachmentCreateCalendarActivity_Param> CREATOR = new Creator<AttachmentCreateCalendarActivity_Param>() {
        @Override
        public AttachmentCreateCalendarActivity_Param createFromParcel(Parcel in) {
            return new AttachmentCreateCalendarActivity_Param(in);
        }

        @Override
        public AttachmentCreateCalendarActivity_Param[] newArray(int size) {
            return new AttachmentCreateCalendarActivity_Param[size];
        }
    };
}
