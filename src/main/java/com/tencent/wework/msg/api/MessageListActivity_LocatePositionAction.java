/*
 * Extends a message id with how the message list should bring that message into view. mAction
 * holds one of the LOCATE_POSTION_DISPLAY_ACTION values and mExtraAction holds an extra int, which
 * toString prints in hex. Both are written after the parent's fields in a parcel and read back in
 * the same order.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtil;

public class MessageListActivity_LocatePositionAction extends MessageID implements Parcelable {
    public static final Parcelable.Creator<MessageListActivity_LocatePositionAction> CREATOR = new Parcelable.Creator<MessageListActivity_LocatePositionAction>() {
        @Override
        public MessageListActivity_LocatePositionAction createFromParcel(Parcel parcel) {
            return new MessageListActivity_LocatePositionAction(parcel);
        }

        @Override
        public MessageListActivity_LocatePositionAction[] newArray(int size) {
            return new MessageListActivity_LocatePositionAction[size];
        }
    };
    public static final int LOCATE_POSTION_DISPLAY_ACTION_BOTTOM = 2;
    public static final int LOCATE_POSTION_DISPLAY_ACTION_HIGHLIGHT = 65536;
    public static final int LOCATE_POSTION_DISPLAY_ACTION_NONE = 0;
    public static final int LOCATE_POSTION_DISPLAY_ACTION_TODO_GUIDE = 3;
    public static final int LOCATE_POSTION_DISPLAY_ACTION_TOP = 1;
    private int mAction = 0;
    private int mExtraAction = 0;

    public MessageListActivity_LocatePositionAction() {
        // Wraps a fresh all-zero id through the copy constructor, so both actions start at NONE
        // (0).
        this(new MessageID());
    }

    public MessageListActivity_LocatePositionAction(long localId, long remoteId) {
        this(localId, remoteId, 0);
    }

    public MessageListActivity_LocatePositionAction(long localId, long remoteId, int subId) {
        super(localId, remoteId, subId);
    }

    protected MessageListActivity_LocatePositionAction(Parcel parcel) {
        // The parent reads its fields first; these two ints must follow in the order writeToParcel
        // writes them.
        super(parcel);
        this.mAction = parcel.readInt();
        this.mExtraAction = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getAction() {
        return this.mAction;
    }

    public int getExtraAction() {
        return this.mExtraAction;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public void setExtraAction(int extraAction) {
        this.mExtraAction = extraAction;
    }

    @Override
    public String toString() {
        // The extra action is shown in hex: 65536 prints as 10000.
        return StringUtil.format(super.toString(), "mAction", Integer.valueOf(this.mAction), "mExtraAction", Long.toHexString(this.mExtraAction));
    }

    @Override // com.tencent.wework.msg.api.MessageID, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent's fields go first so the parcel constructor's super call can read them back.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.mAction);
        parcel.writeInt(this.mExtraAction);
    }

    public MessageListActivity_LocatePositionAction(MessageID messageID) {
        // Copies the ids through the parent's copy constructor; both actions start at 0.
        super(messageID);
    }
}
