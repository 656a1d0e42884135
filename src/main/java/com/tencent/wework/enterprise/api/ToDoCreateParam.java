package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.User;

public class ToDoCreateParam implements Parcelable {

    public static final Creator<ToDoCreateParam> CREATOR = new Creator<ToDoCreateParam>() {
        @Override
        public ToDoCreateParam createFromParcel(Parcel in) {
            return new ToDoCreateParam(in);
        }

        @Override
        public ToDoCreateParam[] newArray(int size) {
            return new ToDoCreateParam[size];
        }
    };

    /**
     * convType stores these constants by ordinal, so changing their order alters parceled values
     * and the result of getRoomFlag.
     */
    public static enum ConvType {
        Conv_Room,
        Conv_Single,
        Conv_Wx,
    };

    /**
     * Worked values: Conv_Room (ordinal 0) gives 1; Conv_Single (1), Conv_Wx (2) or any other int
     * gives 0.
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
    /** An existing to-do is being changed. */
    public boolean isModify;
    /** The page was opened by a double tap on a blank message area. */
    public boolean isDoubleClickBlank;

    /**
     * Read order matches writeToParcel, with users after fromId; adding a field means appending it
     * at the same spot in both methods.
     */
    protected ToDoCreateParam(Parcel in) {
        content = in.readString();
        msgId = in.readLong();
        convId = in.readLong();
        fromId = in.readLong();
        users = in.createTypedArray(User.CREATOR);
        needConfirm = in.readByte() != 0;
        convName = in.readString();
        convType = in.readInt();
        isFromChat = in.readByte() != 0;
        remindTime = in.readLong();
        isModify = in.readByte() != 0;
        isDoubleClickBlank = in.readByte() != 0;
    }

    /**
     * Passing a null convType throws when its ordinal is read; remindTime, isModify and
     * isDoubleClickBlank keep their defaults.
     */
    public ToDoCreateParam(String content, long msgId, User[] users, long convId, long fromId, boolean needConfirm, String convName, ConvType convType, boolean isFromChat) {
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
        // Each boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeLong(remindTime);
        dest.writeByte((byte) (isModify ? 1 : 0));
        dest.writeByte((byte) (isDoubleClickBlank ? 1 : 0));
    }
}
