/*
 * Carries calendar-creation arguments across an Android Parcel. Each constructor fills a fixed
 * subset of fields and sets the rest to -1 or 6. writeToParcel flattens all eight fields in one
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Each boolean travels as a single byte.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable calendar creation arguments. endTime and convId hold -1 when a constructor does not
 * take them.
 */
public class CalendarCreateFragment_Params implements Parcelable {
    public boolean allDay;
    /**
     * Constructors store the caller's array reference itself, so changes the caller makes to that
     * array afterwards show through in this object.
     */
    public byte[] data;
    public long endTime;
    public int fromType;
    public boolean remind;
    public String subject;
    public long convId;
    public long startTime;

    public int describeContents() {
        return 0;
    }

    /**
     * Only constructor that takes endTime. convId is fixed at -1.
     */
    public CalendarCreateFragment_Params(byte[] calendarInfo, boolean allDay, long startTime, long endTime, boolean remind, String subject, int fromType) {
        this.data = calendarInfo;
        this.allDay = allDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remind = remind;
        this.subject = subject;
        convId = -1;
        this.fromType = fromType;
    }

    /**
     * Without an explicit fromType, this and the next constructor set it to 6.
     */
    public CalendarCreateFragment_Params(byte[] calendarInfo, boolean allDay, long startTime, boolean remind, String subject, long convId) {
        this.data = calendarInfo;
        this.allDay = allDay;
        this.startTime = startTime;
        this.remind = remind;
        this.subject = subject;
        this.endTime = -1;
        this.convId = convId;
        this.fromType = 6;
    }

    /** Without a reminder or a subject. */
    public CalendarCreateFragment_Params(byte[] data, boolean allDay, long startTime) {
        // Delegates to the five-argument constructor, which supplies endTime -1, convId -1 and
        // fromType 6; for example (d, true, 1000) gives remind false and subject null.
        this(data, allDay, startTime, false, null);
    }

    public CalendarCreateFragment_Params(byte[] data, boolean allDay, long startTime, boolean remind, String subject) {
        this.data = data;
        this.allDay = allDay;
        this.startTime = startTime;
        this.remind = remind;
        this.subject = subject;
        this.endTime = -1;
        this.convId = -1;
        this.fromType = 6;
    }

    /**
     * Same as the five-argument form except that fromType comes from the caller; endTime and
     * convId still end at -1.
     */
    public CalendarCreateFragment_Params(byte[] data, boolean allDay, long startTime, boolean remind, String subject, int fromType) {
        this.data = data;
        this.allDay = allDay;
        this.startTime = startTime;
        this.remind = remind;
        this.subject = subject;
        this.convId = -1;
        this.fromType = fromType;
        this.endTime = -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is data, allDay, startTime, remind, subject, convId, fromType, endTime.
        // endTime is written last even though constructors assign it early, and the Parcel
        // constructor must keep this exact sequence.
        dest.writeByteArray(this.data);
        dest.writeByte((byte) (this.allDay ? 1 : 0));
        dest.writeLong(this.startTime);
        dest.writeByte((byte) (this.remind ? 1 : 0));
        dest.writeString(this.subject);
        dest.writeLong(this.convId);
        dest.writeInt(this.fromType);
        dest.writeLong(this.endTime);
    }

    protected CalendarCreateFragment_Params(Parcel in) {
        boolean allDayFlag;
        boolean remindFlag = true;
        // A null array written by writeByteArray comes back here as null, not as an empty array.
        this.data = in.createByteArray();
        // Any nonzero byte reads as true, not only the 1 that writeToParcel emits.
        if (in.readByte() != (byte) 0) {
            allDayFlag = true;
        } else {
            allDayFlag = false;
        }
        this.allDay = allDayFlag;
        this.startTime = in.readLong();
        if (in.readByte() == (byte) 0) {
            remindFlag = false;
        }
        this.remind = remindFlag;
        this.subject = in.readString();
        this.convId = in.readLong();
        this.fromType = in.readInt();
        this.endTime = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<CalendarCreateFragment_Params> CREATOR = new Creator<CalendarCreateFragment_Params>() {
        @Override
        public CalendarCreateFragment_Params createFromParcel(Parcel source) {
            return new CalendarCreateFragment_Params(source);
        }

        @Override
        public CalendarCreateFragment_Params[] newArray(int size) {
            // Returns an array of the given length whose slots are all null, as the Parcelable
            // contract expects.
            return new CalendarCreateFragment_Params[size];
        }
    };
}
