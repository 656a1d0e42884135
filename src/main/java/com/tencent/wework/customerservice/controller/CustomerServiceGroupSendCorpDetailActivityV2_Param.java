/*
 * Carries a key, a sequence id and group message list data between screens as a Parcelable, plus a
 * static slot that hands over one PendingParam. The Parcel constructor reads the fields in the
 * order writeToParcel writes them: key, seqId, then the protobuf message through ProtobufUtil. A
 * change to one side needs the same change to the other. The pending slot is a single static field
 * shared by every instance; setPendingParam overwrites it and takePendingParam empties it.
 */
package com.tencent.wework.customerservice.controller;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.customerservice.model.CustomerManageDefine.GroupSendListCommonItem.Key;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.PendingParam;
import unnamed.ProtobufUtil;

@Keep
public final class CustomerServiceGroupSendCorpDetailActivityV2_Param implements Parcelable {

    /**
     * The single holder is built through the marker constructor, and the null marker is never
     * read.
     */
    public static final PendingParamHolder holder = new PendingParamHolder(null);
    public static PendingParam pendingParam = null;
    private Key key;
    private WwCustomer.GroupMsgListData groupMsgListData;
    @Keep
    public static final class PendingParamHolder {
        private PendingParamHolder() {
        }

        public PendingParamHolder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void setPendingParam(PendingParam pendingParam) {
            CustomerServiceGroupSendCorpDetailActivityV2_Param.pendingParam = pendingParam;
        }

        // returns the pending param once and clears it
        public final PendingParam takePendingParam() {
            PendingParam tmpPendingParam = pendingParam;
            // A second take without a new set returns null.
            pendingParam = null;
            return tmpPendingParam;
        }
    }

    public CustomerServiceGroupSendCorpDetailActivityV2_Param() {

    }

    protected CustomerServiceGroupSendCorpDetailActivityV2_Param(Parcel in) {
        // Throws on a null parcel before any field is read.
        Intrinsics.checkParameterIsNotNull(in, "in");
        key = (Key) in.readParcelable(Key.class.getClassLoader());
        seqId = in.readLong();
        groupMsgListData = ProtobufUtil.readMessage(in, WwCustomer.GroupMsgListData.class);
    }

    private long seqId;

    public final void setGroupMsgListData(WwCustomer.GroupMsgListData groupMsgListData) {
        this.groupMsgListData = groupMsgListData;
    }

    public final WwCustomer.GroupMsgListData getGroupMsgListData() {
        return this.groupMsgListData;
    }

    /**
     * 0 declares no special objects, such as file descriptors, in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public final void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        dest.writeParcelable(key, flags);
        dest.writeLong(this.seqId);
        ProtobufUtil.writeMessage(dest, this.groupMsgListData);
    }

    static {
        // Android looks this CREATOR up by name to rebuild the object; createFromParcel and
        // newArray just forward to the typed helpers.
        CREATOR = new Creator<CustomerServiceGroupSendCorpDetailActivityV2_Param>() {
            public CustomerServiceGroupSendCorpDetailActivityV2_Param[] createArray(int size) {
                return new CustomerServiceGroupSendCorpDetailActivityV2_Param[size];
            }

            public CustomerServiceGroupSendCorpDetailActivityV2_Param createFromParcelTyped(Parcel source) {
                Intrinsics.checkParameterIsNotNull(source, "in");
                return new CustomerServiceGroupSendCorpDetailActivityV2_Param(source);
            }

            @Override
            public CustomerServiceGroupSendCorpDetailActivityV2_Param createFromParcel(Parcel source) {
                return createFromParcelTyped(source);
            }

            @Override
            public CustomerServiceGroupSendCorpDetailActivityV2_Param[] newArray(int size) {
                return createArray(size);
            }
        };
    }

    public static final Creator<CustomerServiceGroupSendCorpDetailActivityV2_Param> CREATOR;
}
