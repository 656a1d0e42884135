/*
 * Carries the inputs for creating a to-do, such as content, source message, conversation and
 * selected users, as a Parcelable so they can travel in an Intent or Bundle. The public
 * constructor fills the chat-related fields, and callers set remindTime, fromTopic and
 * fromDoubleClickBlank directly. writeToParcel and the Parcel constructor copy all twelve fields
 * in one fixed order.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.User;

public class ToDoCreateFragment_ToDoCreateParam implements Parcelable {

    public static final Creator<ToDoCreateFragment_ToDoCreateParam> CREATOR = new Creator<ToDoCreateFragment_ToDoCreateParam>() {
        @Override
        public ToDoCreateFragment_ToDoCreateParam createFromParcel(Parcel in) {
            return new ToDoCreateFragment_ToDoCreateParam(in);
        }

        @Override
        public ToDoCreateFragment_ToDoCreateParam[] newArray(int size) {
            return new ToDoCreateFragment_ToDoCreateParam[size];
        }
    };

    /**
     * Constants are stored by ordinal in the int convType field and in parcels, so reordering them
     * changes saved values and what getRoomFlag reports.
     */
    public static enum ConvType {
        Conv_Room,
        Conv_Single,
        Conv_Wx,
    };

    /**
     * Returns 1 only for the Conv_Room ordinal: 0 gives 1, while Conv_Single (1), Conv_Wx (2) and
     * any other int give 0.
     */
    public static int getRoomFlag(int convType) {
        return convType == ConvType.Conv_Room.ordinal() ? 1 : 0 ;
    }

    public String content;
    public long msgId;
    public User [] users;
    public long convId;
    public long fromId;
    public boolean needConfirm;
    public String convName;
    public int convType;
    public boolean isFromChat;
    /** The reminder's time (ms), 0 for none. */
    public long remindTime;
    /** The page was opened from a topic. */
    public boolean fromTopic;
    /** The page was opened by a double tap on a blank message area. */
    public boolean fromDoubleClickBlank;

    /**
     * Reads must follow writeToParcel's order exactly, so users comes after fromId here even
     * though the field is declared earlier; any mismatch shifts every later value.
     */
    protected ToDoCreateFragment_ToDoCreateParam(Parcel in) {
        content = in.readString();
        msgId = in.readLong();
        convId = in.readLong();
        fromId = in.readLong();
        // A null users array written by writeTypedArray comes back as null.
        users = in.createTypedArray(User.CREATOR);
        needConfirm = in.readByte() != 0;
        convName = in.readString();
        convType = in.readInt();
        isFromChat = in.readByte() != 0;
        remindTime = in.readLong();
        fromTopic = in.readByte() != 0;
        fromDoubleClickBlank = in.readByte() != 0;
    }

    /**
     * convType must not be null because its ordinal is read; remindTime, fromTopic and
     * fromDoubleClickBlank stay 0 and false until assigned.
     */
    public ToDoCreateFragment_ToDoCreateParam(String content, long msgId, User[] users, long convId, long fromId, boolean needConfirm, String convName, ConvType convType, boolean isFromChat) {
        super();
        this.content = content;
        this.msgId = msgId;
        this.users = users;
        this.convId = convId;
        this.fromId = fromId;
        this.needConfirm = needConfirm;
        this.convName = convName;
        this.convType = convType.ordinal();
        this.isFromChat = isFromChat;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(msgId);
        dest.writeLong(convId);
        dest.writeLong(fromId);
        dest.writeTypedArray(users, flags);
        dest.writeByte((byte) (needConfirm ? 1 : 0));
        dest.writeString(convName);
        dest.writeInt(convType);
        dest.writeByte((byte) (isFromChat ? 1 : 0));
        dest.writeLong(remindTime);
        dest.writeByte((byte) (fromTopic ? 1 : 0));
        dest.writeByte((byte) (fromDoubleClickBlank ? 1 : 0));
    }
}
