/*
 * Carries the options for the group chat selection screen through a Parcel. These cover search,
 * multi-select, whether to show me, whether an empty pick is allowed, the ids already selected, a
 * conversation id, several friend and customer-service toggles, the member ids, and which folders
 * and entries to list. writeToParcel and the Parcel constructor write and read all fifteen fields
 * in the same order, so each value is matched by position. A field added to one must go in the
 * same slot in the other.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupChatSelectActivity_UiParam implements Parcelable {

    public boolean showSearch = false;
    public boolean multiSelect = false;
    public boolean showMe = false;
    public boolean allowEmpty = false;                                

    /**
     * Null means no ids were given. writeLongArray writes a null array as a length of -1, and
     * createLongArray turns that back into null. This keeps null and an empty array distinct after
     * the trip.
     */
    public long[] selectedIds = null;                                                     
    public long conversationId = 0;                                                     
    public boolean mergeWechatFriend = false;
    public boolean showOutFriend = false;
    public boolean showWechatFriend = false;
    public boolean innerCustomerService = false;
    /** The members already in the conversation; null when none are given. */
    public long[] memberIds = null;
    /** Whether the group corp and circle corp folders are listed. */
    public boolean showCorpFolders = true;
    /** Whether the entries to pick a group, a department or outside contacts are listed. */
    public boolean showGroupEntry = false;
    public boolean showDepartmentEntry = false;
    public boolean showExternalEntry = false;

    public GroupChatSelectActivity_UiParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeByte((byte) (this.showSearch ? 1 : 0));
        dest.writeByte((byte) (this.multiSelect ? 1 : 0));
        dest.writeByte((byte) (this.showMe ? 1 : 0));
        dest.writeByte((byte) (this.allowEmpty ? 1 : 0));
        dest.writeLongArray(selectedIds);
        dest.writeLong(this.conversationId);
        dest.writeByte((byte) (this.mergeWechatFriend ? 1 : 0));
        dest.writeByte((byte) (this.showOutFriend ? 1 : 0));
        dest.writeByte((byte) (this.showWechatFriend ? 1 : 0));
        dest.writeByte((byte) (this.innerCustomerService ? 1 : 0));
        dest.writeLongArray(memberIds);
        // Unlike every other flag here, showCorpFolders defaults to true. The value read back is
        // whatever was written, though, so a sender that clears it gets false on the receiving
        // side.
        dest.writeByte((byte) (this.showCorpFolders ? 1 : 0));
        dest.writeByte((byte) (this.showGroupEntry ? 1 : 0));
        dest.writeByte((byte) (this.showDepartmentEntry ? 1 : 0));
        dest.writeByte((byte) (this.showExternalEntry ? 1 : 0));
    }

    protected GroupChatSelectActivity_UiParam(Parcel parcel) {
        this.showSearch = parcel.readByte() != 0;
        this.multiSelect = parcel.readByte() != 0;
        this.showMe = parcel.readByte() != 0;
        this.allowEmpty = parcel.readByte() != 0;
        // This gives null when the sender's array was null. Code that reads selectedIds or
        // memberIds must handle null as well as an empty array.
        this.selectedIds = parcel.createLongArray();
        this.conversationId = parcel.readLong();
        this.mergeWechatFriend = parcel.readByte() != 0;
        this.showOutFriend = parcel.readByte() != 0;
        this.showWechatFriend = parcel.readByte() != 0;
        this.innerCustomerService = parcel.readByte() != 0;
        this.memberIds = parcel.createLongArray();
        this.showCorpFolders = parcel.readByte() != 0;
        this.showGroupEntry = parcel.readByte() != 0;
        this.showDepartmentEntry = parcel.readByte() != 0;
        this.showExternalEntry = parcel.readByte() != 0;
    }

    public static final Creator<GroupChatSelectActivity_UiParam> CREATOR = new Creator<GroupChatSelectActivity_UiParam>() {
        @Override
        public GroupChatSelectActivity_UiParam createFromParcel(Parcel source) {
            return new GroupChatSelectActivity_UiParam(source);
        }

        @Override
        public GroupChatSelectActivity_UiParam[] newArray(int size) {
            return new GroupChatSelectActivity_UiParam[size];
        }
    };
}
