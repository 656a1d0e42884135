package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface WwCustomer {

    /**
     * Wraps one repeated message field, number 1, holding the items.
     */
    public final static class DimissUserItemList extends
            ExtendableMessageNano<DimissUserItemList> {

        private static volatile DimissUserItemList[] _emptyArray;

        /**
         * The array has zero length, so one instance can be handed to every caller. Double-checked
         * locking on the volatile field creates it once.
         */
        public static DimissUserItemList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DimissUserItemList[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 离职中用户列表
        public DimissUserItem[] infoList;

        public DimissUserItemList() {
            clear();
        }

        public DimissUserItemList clear() {
            // The field starts as the shared zero-length array, never null. Parsing always builds
            // a new array, so the shared instance is never written into.
            infoList = DimissUserItem.emptyArray();
            unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size query recomputes it
            // after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    DimissUserItem element = infoList[i];
                    // Null elements are skipped. writeTo skips the same ones, which keeps the
                    // computed size equal to the bytes actually written.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DimissUserItemList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
                    case 10: {
                        // The count is taken by scanning the run of consecutive tag-10 entries and
                        // then rewinding, so each tag read inside the loop below is already known
                        // to be 10.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = infoList == null ? 0 : infoList.length;
                        // Repeated entries append to any elements already present, so merging
                        // twice or meeting the field in several runs concatenates them rather than
                        // replacing them.
                        DimissUserItem[] newArray = new DimissUserItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(infoList, 0, newArray, 0, i);
                        }
                        // The loop stops one short: each element but the last reads the next tag,
                        // which is known to be 10. The last one is read without a tag, so the
                        // outer loop reads whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DimissUserItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new DimissUserItem();
                        input.readMessage(newArray[i]);
                        infoList = newArray;
                        break;
                    }
                    default: {
                        // Fields with no case above are kept in unknownFieldData. A false return
                        // means an end-group tag, which stops parsing of this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (infoList != null && infoList.length > 0) {
                for (int i = 0; i < infoList.length; i++) {
                    DimissUserItem element = infoList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields are written after the known ones. The size computation counts them
            // through the super call, so both stay in step.
            super.writeTo(output);
        }

        public static DimissUserItemList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partly filled message.
            return MessageNano.mergeFrom(new DimissUserItemList(), data);
        }

        public static DimissUserItemList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until end of input or an end-group tag, so the stream must hold only this
            // message.
            return new DimissUserItemList().mergeFrom(input);
        }
    }

    /**
     * Single uint64 field, number 1.
     */
    public final static class GetGroupSendNotifyMsgReq extends
            ExtendableMessageNano<GetGroupSendNotifyMsgReq> {

        private static volatile GetGroupSendNotifyMsgReq[] _emptyArray;

        public static GetGroupSendNotifyMsgReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGroupSendNotifyMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 消息id
        public long msgid;

        public GetGroupSendNotifyMsgReq() {
            clear();
        }

        public GetGroupSendNotifyMsgReq clear() {
            msgid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero is omitted on write and is also what clear sets, so an absent field reads back
            // as 0.
            if (msgid != 0L) {
                // The long is encoded as an unsigned varint. A negative value takes the full 10
                // bytes, so msgid = -1 costs 11 bytes including the tag.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, msgid);
            }
            return size;
        }

        @Override
        public GetGroupSendNotifyMsgReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
                    case 8: {
                        msgid = input.readUInt64();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (msgid != 0L) {
                output.writeUInt64(1, msgid);
            }
            super.writeTo(output);
        }

        public static GetGroupSendNotifyMsgReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGroupSendNotifyMsgReq(), data);
        }

        public static GetGroupSendNotifyMsgReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGroupSendNotifyMsgReq().mergeFrom(input);
        }
    }

    /**
     * Single optional message field, number 1. A null value means absent and is not written.
     */
    public final static class GetGroupSendNotifyMsgRsp extends
            ExtendableMessageNano<GetGroupSendNotifyMsgRsp> {

        private static volatile GetGroupSendNotifyMsgRsp[] _emptyArray;

        public static GetGroupSendNotifyMsgRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGroupSendNotifyMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupSendNotifyMsg msginfo;

        public GetGroupSendNotifyMsgRsp() {
            clear();
        }

        public GetGroupSendNotifyMsgRsp clear() {
            msginfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (msginfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, msginfo);
            }
            return size;
        }

        @Override
        public GetGroupSendNotifyMsgRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated occurrence of field 1 merges into the existing message
                        // instead of replacing it.
                        if (msginfo == null) {
                            msginfo = new GroupSendNotifyMsg();
                        }
                        input.readMessage(msginfo);
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (msginfo != null) {
                output.writeMessage(1, msginfo);
            }
            super.writeTo(output);
        }

        public static GetGroupSendNotifyMsgRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGroupSendNotifyMsgRsp(), data);
        }

        public static GetGroupSendNotifyMsgRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGroupSendNotifyMsgRsp().mergeFrom(input);
        }
    }

    // 获取欢迎语设置
    public final static class GetWelComeSettingReq extends
            ExtendableMessageNano<GetWelComeSettingReq> {

        private static volatile GetWelComeSettingReq[] _emptyArray;

        public static GetWelComeSettingReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWelComeSettingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;

        public GetWelComeSettingReq() {
            clear();
        }

        public GetWelComeSettingReq clear() {
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                // A negative int32 is sign-extended to a 10-byte varint, so type = -1 costs 11
                // bytes including the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            return size;
        }

        @Override
        public GetWelComeSettingReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        type = input.readInt32();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            super.writeTo(output);
        }

        public static GetWelComeSettingReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetWelComeSettingReq(), data);
        }

        public static GetWelComeSettingReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetWelComeSettingReq().mergeFrom(input);
        }
    }

    /**
     * Single int32 field, number 1, restricted to 1 or 2 when parsed.
     */
    public final static class GetWelComeSettingResp extends
            ExtendableMessageNano<GetWelComeSettingResp> {

        private static volatile GetWelComeSettingResp[] _emptyArray;

        public static GetWelComeSettingResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetWelComeSettingResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Only 1 (the default) and 2 are accepted when parsing
        public int settingType;

        public GetWelComeSettingResp() {
            clear();
        }

        public GetWelComeSettingResp clear() {
            // The default here is 1, not 0, and the size and write checks below compare against 1
            // to match.
            settingType = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A value of 1 is never put on the wire, so a reader sees the field as absent and
            // falls back to its own default of 1.
            if (settingType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, settingType);
            }
            return size;
        }

        @Override
        public GetWelComeSettingResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int value = input.readInt32();
                        // Only 1 and 2 are accepted. Any other value is dropped and the field
                        // keeps its previous value: the default 1, or an earlier parsed value.
                        switch (value) {
                            case 1:
                            case 2:
                                settingType = value;
                                break;
                            // A rejected value is not kept as unknown field data, so it is lost
                            // when the message is written again.
                            default:
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (settingType != 1) {
                output.writeInt32(1, settingType);
            }
            super.writeTo(output);
        }

        public static GetWelComeSettingResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetWelComeSettingResp(), data);
        }

        public static GetWelComeSettingResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetWelComeSettingResp().mergeFrom(input);
        }
    }

    /**
     * Two bytes fields, numbers 1 and 2. Both default to the shared empty array.
     */
    public final static class GroupMsgDetailExtendInfo extends
            ExtendableMessageNano<GroupMsgDetailExtendInfo> {

        private static volatile GroupMsgDetailExtendInfo[] _emptyArray;

        public static GroupMsgDetailExtendInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMsgDetailExtendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] customerRemark;
        public byte[] customerDesc;

        public GroupMsgDetailExtendInfo() {
            clear();
        }

        public GroupMsgDetailExtendInfo clear() {
            customerRemark = WireFormatNano.EMPTY_BYTES;
            customerDesc = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty array is not written, so it reads back as the shared empty default.
            if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(
                        1, customerRemark);
            }
            if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(
                        2, customerDesc);
            }
            return size;
        }

        @Override
        public GroupMsgDetailExtendInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        customerRemark = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2.
                    case 18: {
                        customerDesc = input.readBytes();
                        break;
                    }
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(customerRemark, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, customerRemark);
            }
            if (!Arrays.equals(customerDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, customerDesc);
            }
            super.writeTo(output);
        }

        public static GroupMsgDetailExtendInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMsgDetailExtendInfo(), data);
        }

        public static GroupMsgDetailExtendInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GroupMsgDetailExtendInfo().mergeFrom(input);
        }
    }
}
