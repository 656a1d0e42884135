package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public interface WwCustomer {
    final class CreateGroupMsgReq extends ExtendableMessageNano<CreateGroupMsgReq> {
        private static volatile CreateGroupMsgReq[] _emptyArray;
        public GroupSendMode mode;
        public GroupSendData[] contentlist;
        public int groupsendtype;
        public int businessType;
        public int laterTimestamp;
        public long id;

        /**
         * The array is created lazily under the shared nano lock. The volatile field lets the
         * unlocked first check see a fully published array, and every caller receives the same
         * zero-length instance.
         */
        public static CreateGroupMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGroupMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateGroupMsgReq() {
            clear();
        }

        public CreateGroupMsgReq clear() {
            mode = null;
            // Starts as the shared empty array rather than null, so loops over contentlist need no
            // null check after clear().
            contentlist = GroupSendData.emptyArray();
            groupsendtype = 0;
            businessType = 0;
            laterTimestamp = 0;
            id = 0l;
            unknownFieldData = null;
            // A cachedSize of -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields holding 0 or null are not written, so a receiver cannot tell zero from
            // absent. Both read back as the defaults set by clear().
            if (this.mode != null) {
                output.writeMessage(1, this.mode);
            }
            if (this.contentlist != null && this.contentlist.length > 0) {
                for (int i = 0; i < this.contentlist.length; i++) {
                    GroupSendData element = this.contentlist[i];
                    // Null entries are skipped here and in computeSerializedSize. Both methods
                    // must skip the same entries or the sizes they report will disagree.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.groupsendtype != 0) {
                output.writeUInt32(3, this.groupsendtype);
            }
            if (this.businessType != 0) {
                output.writeUInt32(4, this.businessType);
            }
            if (this.laterTimestamp != 0) {
                // Values are held in a signed int. A uint32 above 2^31 - 1 appears here as a
                // negative int and is still written as an unsigned varint.
                output.writeUInt32(5, this.laterTimestamp);
            }
            if (this.id != 0L) {
                output.writeUInt64(6, this.id);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the stored unknown fields, so that the result matches what
            // writeTo emits.
            int size = super.computeSerializedSize();
            if (this.mode != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.mode);
            }
            if (this.contentlist != null && this.contentlist.length > 0) {
                for (int i = 0; i < this.contentlist.length; i++) {
                    GroupSendData element = this.contentlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.groupsendtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.groupsendtype);
            }
            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.businessType);
            }
            if (this.laterTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.laterTimestamp);
            }
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.id);
            }
            return size;
        }

        @Override
        public CreateGroupMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        // If mode is already set, readMessage merges into it. A second field-1
                        // occurrence therefore updates the existing message rather than replacing
                        // it.
                        if (this.mode == null) {
                            this.mode = new GroupSendMode();
                        }
                        input.readMessage(this.mode);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with the length-delimited wire type. Consecutive
                        // entries are gathered into one larger array in a single pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.contentlist == null ? 0 : this.contentlist.length;
                        GroupSendData[] newArray = new GroupSendData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.contentlist, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next element's tag. The last element's trailing tag is left for the
                        // while loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupSendData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupSendData();
                        input.readMessage(newArray[i]);
                        this.contentlist = newArray;
                        break;
                    }
                    case 24: {
                        this.groupsendtype = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.businessType = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.laterTimestamp = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.id = input.readUInt64();
                        break;
                    }
                    default: {
                        // storeUnknownField keeps fields this class does not know so they are
                        // written back out by super.writeTo. It returns false on an end-group tag,
                        // which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
         * returning a partly filled message.
         */
        public static CreateGroupMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGroupMsgReq(), data);
        }

        /**
         * Reads until the input ends or an end-group tag is met, so the caller must bound the
         * input to this message.
         */
        public static CreateGroupMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateGroupMsgReq().mergeFrom(input);
        }
    }


    final class CreateGroupMsgRsp extends ExtendableMessageNano<CreateGroupMsgRsp> {
        private static volatile CreateGroupMsgRsp[] _emptyArray;
        public long msgid;

        public static CreateGroupMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGroupMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateGroupMsgRsp() {
            clear();
        }

        public CreateGroupMsgRsp clear() {
            msgid = 0l;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only field 1 exists. A msgid of 0 is not sent and reads back as 0.
            if (this.msgid != 0L) {
                output.writeUInt64(1, this.msgid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }
            return size;
        }

        @Override
        public CreateGroupMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.msgid = input.readUInt64();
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

        public static CreateGroupMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGroupMsgRsp(), data);
        }

        public static CreateGroupMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateGroupMsgRsp().mergeFrom(input);
        }
    }


    final class CurrentStatisticQuery extends ExtendableMessageNano<CurrentStatisticQuery> {
        private static volatile CurrentStatisticQuery[] _emptyArray;
        public long[] vidList;
        public long[] partyidList;
        public int batchlimit;
        public int startIndex;
        public int sortType;
        public int subType;
        public int adminstat;
        public long groupId;
        public labelItem[] itemlist;

        public static CurrentStatisticQuery[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CurrentStatisticQuery[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CurrentStatisticQuery() {
            clear();
        }

        public CurrentStatisticQuery clear() {
            // The shared empty long array keeps writeTo and computeSerializedSize from looping
            // when nothing is set.
            vidList = WireFormatNano.EMPTY_LONG_ARRAY;
            partyidList = WireFormatNano.EMPTY_LONG_ARRAY;
            batchlimit = 0;
            startIndex = 0;
            sortType = 0;
            subType = 0;
            adminstat = 0;
            groupId = 0L;
            itemlist = labelItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vidList != null && this.vidList.length > 0) {
                for (int i = 0; i < this.vidList.length; i++) {
                    // Written one tag per element, not packed. mergeFrom accepts both the unpacked
                    // and the packed forms.
                    output.writeUInt64(1, this.vidList[i]);
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    output.writeUInt64(2, this.partyidList[i]);
                }
            }
            if (this.batchlimit != 0) {
                output.writeUInt32(3, this.batchlimit);
            }
            if (this.startIndex != 0) {
                output.writeUInt32(4, this.startIndex);
            }
            if (this.sortType != 0) {
                // Written as int32, so a negative sortType or subType encodes as a 10-byte varint
                // rather than 5 bytes.
                output.writeInt32(5, this.sortType);
            }
            if (this.subType != 0) {
                output.writeInt32(6, this.subType);
            }
            if (this.adminstat != 0) {
                output.writeUInt32(7, this.adminstat);
            }
            if (this.groupId != 0L) {
                output.writeUInt64(8, this.groupId);
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    labelItem element = this.itemlist[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vidList != null && this.vidList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vidList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vidList[i]);
                }
                size += dataSize;
                // Each element is written unpacked with its own tag, and the tags for fields 1 and
                // 2 (8 and 16) each fit in one byte. For example, vidList {1, 300} takes 1 + 2
                // varint bytes plus 2 tag bytes, 5 in total. This must match the per-element
                // writes in writeTo.
                size += 1 * this.vidList.length;
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyidList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyidList[i]);
                }
                size += dataSize;
                size += 1 * this.partyidList.length;
            }
            if (this.batchlimit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.batchlimit);
            }
            if (this.startIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.startIndex);
            }
            if (this.sortType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sortType);
            }
            if (this.subType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.subType);
            }
            if (this.adminstat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.adminstat);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.groupId);
            }
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (int i = 0; i < this.itemlist.length; i++) {
                    labelItem element = this.itemlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CurrentStatisticQuery mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // getRepeatedFieldArrayLength counts how many consecutive tag-8 entries
                        // follow, then rewinds. The loop below reads the tag between elements but
                        // not after the last one, so the next readTag in the while loop sees the
                        // following field. For example, three values for field 1 in a row give
                        // arrayLength 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vidList == null ? 0 : this.vidList.length;
                        // Repeated fields append to whatever is already present instead of
                        // replacing it, so calling mergeFrom twice on the same object accumulates
                        // elements. Call clear() first to parse into a fresh list.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.vidList = newArray;
                        break;
                    }
                    case 10: {
                        // Packed form of vidList: the tag 10 is field 1 with the length-delimited
                        // wire type. The elements are counted by reading varints up to the pushed
                        // limit, then the position is rewound and they are read again into an
                        // array of exactly that size. The same field may also arrive unpacked as
                        // tag 8, and both forms append to the same array.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.vidList == null ? 0 : this.vidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vidList = newArray;
                        // Restores the enclosing limit. Without it, later fields would be cut off
                        // at the end of this packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.partyidList = newArray;
                        break;
                    }
                    case 18: {
                        // Packed form of partyidList (field 2, wire type 2). This same tag, 18,
                        // means contentlist messages in CreateGroupMsgReq, because tags are only
                        // meaningful within their own message.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.partyidList == null ? 0 : this.partyidList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyidList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partyidList = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 24: {
                        this.batchlimit = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.startIndex = input.readUInt32();
                        break;
                    }
                    case 40: {
                        this.sortType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.subType = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.adminstat = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.groupId = input.readUInt64();
                        break;
                    }
                    case 74: {
                        // Tag 74 is field 9 with the length-delimited wire type. Each labelItem is
                        // a nested message read in full by readMessage.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.itemlist == null ? 0 : this.itemlist.length;
                        labelItem[] newArray = new labelItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.itemlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new labelItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new labelItem();
                        input.readMessage(newArray[i]);
                        this.itemlist = newArray;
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

        public static CurrentStatisticQuery parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CurrentStatisticQuery(), data);
        }

        public static CurrentStatisticQuery parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CurrentStatisticQuery().mergeFrom(input);
        }
    }

}
