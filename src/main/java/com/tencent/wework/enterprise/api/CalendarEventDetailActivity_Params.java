/*
 * Carries event-detail arguments across an Android Parcel. Three constructors fill data, the two
 * flags, title and fromType. writeToParcel flattens all eight fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order. fromShare, like
 * repeat, is set only by assignment or by unparceling.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable arguments for the event detail screen. No constructor sets repeat, so it is false
 * unless it is assigned later or read from a Parcel.
 */
public class CalendarEventDetailActivity_Params implements Parcelable {
    public boolean allDay;
    public byte[] data;
    public long endTime;
    /**
     * These are the candidate values for fromType. The four- and five-argument constructors store
     * FROM_DEFAULT, whose value they read at construction time because these fields are not final.
     */
    public static int FROM_DEFAULT = 0;
    public static int FROM_ALTERNATE = 1;
    /** Opened from a card in a chat. */
    public static int FROM_CHAT = 2;
    public int fromType;
    public boolean remind;
    public boolean repeat;
    public String title;
    /** Opened from an event shared into a chat. */
    public boolean fromShare;


    public int describeContents() {
        return 0;
    }

    /**
     * endTime stays 0 here and in the four-argument constructor. Only the five-argument
     * constructor sets it.
     */
    public CalendarEventDetailActivity_Params(byte[] data, int fromType) {
        this.data = data;
        this.allDay = false;
        this.remind = false;
        // Sets title to an empty string rather than null, so an instance built this way unparcels
        // with a non-null title.
        this.title = "";
        this.fromType = fromType;
    }

    public CalendarEventDetailActivity_Params(byte[] data, boolean allDay, String title, boolean remind) {
        this.data = data;
        this.allDay = allDay;
        this.remind = remind;
        this.title = title;
        this.fromType = FROM_DEFAULT;
    }

    public CalendarEventDetailActivity_Params(byte[] data, boolean allDay, String title, boolean remind, long endTime) {
        this.data = data;
        this.allDay = allDay;
        this.remind = remind;
        this.title = title;
        this.endTime = endTime;
        this.fromType = FROM_DEFAULT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is data, allDay, remind, title, repeat, endTime, fromType, fromShare.
        // repeat sits between title and endTime, so the reader must consume its byte before the
        // endTime long.
        dest.writeByteArray(this.data);
        dest.writeByte((byte) (this.allDay ? 1 : 0));
        dest.writeByte((byte) (this.remind ? 1 : 0));
        dest.writeString(this.title);
        dest.writeByte((byte) (this.repeat ? 1 : 0));
        dest.writeLong(this.endTime);
        dest.writeInt(this.fromType);
        dest.writeByte((byte) (this.fromShare ? 1 : 0));
    }

    protected CalendarEventDetailActivity_Params(Parcel in) {
        boolean readFlag;
        boolean repeatFlag = true;
        this.data = in.createByteArray();
        if (in.readByte() != (byte) 0) {
            readFlag = true;
        } else {
            readFlag = false;
        }
        this.allDay = readFlag;
        if (in.readByte() != (byte) 0) {
            readFlag = true;
        } else {
            readFlag = false;
        }
        this.remind = readFlag;
        this.title = in.readString();
        // repeatFlag starts true and is cleared only on a zero byte, so any nonzero byte yields
        // true.
        if (in.readByte() == (byte) 0) {
            repeatFlag = false;
        }
        this.repeat = repeatFlag;
        this.endTime = in.readLong();
        this.fromType = in.readInt();
        // fromShare is the final byte, so together with the writer this step restores even the
        // fields that no constructor sets.
        this.fromShare = in.readByte() != (byte) 0;
    }

    public static final Creator<CalendarEventDetailActivity_Params> CREATOR = new Creator<CalendarEventDetailActivity_Params>() {
        @Override
        public CalendarEventDetailActivity_Params createFromParcel(Parcel source) {
            return new CalendarEventDetailActivity_Params(source);
        }

        @Override
        public CalendarEventDetailActivity_Params[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcelable contract.
            return new CalendarEventDetailActivity_Params[size];
        }
    };
}
