/*
 * Bundles a type, a link message, group message list data and a send mode, and carries them
 * through a Parcel. The no-argument constructor starts type and sendMode at 1, with empty protobuf
 * messages. writeToParcel and the Parcel constructor must keep the same field order: type, link
 * message, group data, send mode.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwCustomer.GroupMsgListData;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;

import unnamed.ProtobufUtil;

public class CustomerServiceCreateGroupSendMsgActivity_Param implements Parcelable{
    public int type = 1;
    public LinkMessage linkMessage;
    public GroupMsgListData groupMsgData;
    public int sendMode;

    public CustomerServiceCreateGroupSendMsgActivity_Param() {
        this.linkMessage = new LinkMessage();
        this.groupMsgData = new GroupMsgListData();
        this.sendMode = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // The protobuf messages go through ProtobufUtil rather than being written as Parcelables.
        // They are read back by giving the message class to build.
        ProtobufUtil.writeMessage(dest, this.linkMessage);
        ProtobufUtil.writeMessage(dest, this.groupMsgData);
        dest.writeInt(this.sendMode);
    }

    protected CustomerServiceCreateGroupSendMsgActivity_Param(Parcel in) {
        // These defaults are replaced by the reads that follow.
        this.linkMessage = new LinkMessage();
        this.groupMsgData = new GroupMsgListData();
        this.sendMode = 1;
        this.type = in.readInt();
        this.linkMessage = ProtobufUtil.readMessage(in, LinkMessage.class);
        this.groupMsgData = ProtobufUtil.readMessage(in, GroupMsgListData.class);
        this.sendMode = in.readInt();
    }

    public static final Creator<CustomerServiceCreateGroupSendMsgActivity_Param> CREATOR = new Creator<CustomerServiceCreateGroupSendMsgActivity_Param>() {
        @Override
        public CustomerServiceCreateGroupSendMsgActivity_Param createFromParcel(Parcel source) {
            return new CustomerServiceCreateGroupSendMsgActivity_Param(source);
        }

        @Override
        public CustomerServiceCreateGroupSendMsgActivity_Param[] newArray(int size) {
            return new CustomerServiceCreateGroupSendMsgActivity_Param[size];
        }
    };
}
