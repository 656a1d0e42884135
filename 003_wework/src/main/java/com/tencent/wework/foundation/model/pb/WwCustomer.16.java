package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the nano protobuf message classes for customer invites and service groups. Wire tags
 * below are (field number << 3) | wire type, so 8 is field 1 varint, 10 is field 1
 * length-delimited and 800 is field 100 varint.
 */
public interface WwCustomer {

    /**
     * Carries a repeated uint64 list as field 1. It reads both the unpacked and the packed
     * encodings, but always writes the unpacked one.
     */
    public final static class SendInviteCustomerList extends
            ExtendableMessageNano<SendInviteCustomerList> {

        private static volatile SendInviteCustomerList[] _emptyArray;
        public long[] customerId;

        public SendInviteCustomerList() {
            clear();
        }

        /**
         * Double-checked lazy init on the volatile field, so every caller shares one zero-length
         * array.
         */
        public static SendInviteCustomerList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendInviteCustomerList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SendInviteCustomerList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SendInviteCustomerList().mergeFrom(input);
        }

        /**
         * Wraps the bytes and merges into a fresh instance. A malformed buffer raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static SendInviteCustomerList parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendInviteCustomerList(),
                    data);
        }


        /**
         * Resets every field to its default for reuse. The constructor relies on this, and
         * cachedSize -1 marks the size as not yet computed.
         */
        public SendInviteCustomerList clear() {
            customerId = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        /**
         * Must stay in step with writeTo: this counts the unpacked form, one tag plus one varint
         * per element.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.customerId != null && this.customerId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.customerId.length; i++) {
                    long element = this.customerId[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // Field 1 with varint type gives tag 8, which fits in a single byte. For example,
                // ids 5 and 300 need 1 and 2 value bytes plus 2 tag bytes, so 5 bytes in all.
                size += 1 * this.customerId.length;
            }
            return size;
        }

        /**
         * Appends to any ids already present rather than replacing them, so parsing into a reused
         * instance keeps earlier entries unless clear() is called first.
         */
        @Override
        public SendInviteCustomerList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Counts this element plus the run of identical tags that follows, so the
                    // array is grown once per run rather than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 8);
                    int i = this.customerId == null ? 0 : this.customerId.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.customerId, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by reading the next tag, which the
                    // count above guarantees is another 8.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, leaving the next tag for
                    // the outer loop to read.
                    newArray[i] = input.readUInt64();
                    this.customerId = newArray;
                } else if (tag == 10) {
                    // Packed form: a byte length followed by bare varints. The limit stops the
                    // reads at the end of that length.
                    int limit = input
                            .pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // First pass only counts varints so the array can be sized exactly. A length
                    // of zero adds no elements.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Rewinds to the first varint so the second pass reads the same values again,
                    // this time into the array.
                    input.rewindToPosition(startPos);
                    int i = this.customerId == null ? 0 : this.customerId.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.customerId, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.customerId = newArray;
                    // Restores the outer limit. This must come after the values are read, or later
                    // fields would be cut off.
                    input.popLimit(limit);
                } else {
                    // Unknown tags are kept for re-serialization. A false return ends the message,
                    // for example on an end-group tag.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.customerId != null && this.customerId.length > 0) {
                for (int i = 0; i < this.customerId.length; i++) {
                    long element = this.customerId[i];
                    // Writes one tag per id. A packed input therefore comes back out in a
                    // different but equivalent encoding.
                    output.writeUInt64(1, element);
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Every scalar equal to its default (0, false, empty name) and every null sub-message is left
     * off the wire. A reader cannot tell such a field from an absent one.
     */
    public final static class ServiceGroupData extends
            ExtendableMessageNano<ServiceGroupData> {

        private static volatile ServiceGroupData[] _emptyArray;
        public long creatorId;
        public ChildGroupList childrenList;
        public int createTime;
        public boolean isDelete;
        public long groupId;
        public String groupName;
        public int levelId;
        public long myStatus;
        public UsersAndPartiesData ownerData;
        public long ownerRight;
        public long parentGroupId;
        public int storeStatus;
        public UsersAndPartiesData servicePeople;
        public long updateTime;
        public long roleId;
        public int version;

        public ServiceGroupData() {
            clear();
        }

        public static ServiceGroupData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupData parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupData().mergeFrom(input);
        }

        public static ServiceGroupData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupData(),
                    data);
        }


        /**
         * Sub-messages go back to null rather than to empty instances, so callers must null-check
         * them after parsing.
         */
        public ServiceGroupData clear() {
            groupId = 0L;
            groupName = "";
            servicePeople = null;
            ownerData = null;
            ownerRight = 0L;
            version = 0;
            updateTime = 0L;
            isDelete = false;
            myStatus = 0L;
            parentGroupId = 0L;
            childrenList = null;
            levelId = 0;
            creatorId = 0L;
            roleId = 0L;
            createTime = 0;
            storeStatus = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        /**
         * The conditions and field order here must match writeTo exactly. Otherwise the
         * precomputed size will not match the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        1, this.groupId);
            }
            // groupName must be non-null. equals is called on it directly here and in writeTo.
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(
                        2, this.groupName);
            }
            if (this.servicePeople != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        3, this.servicePeople);
            }
            if (this.ownerData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        4, this.ownerData);
            }
            if (this.ownerRight != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        5, this.ownerRight);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        6, this.version);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        7, this.updateTime);
            }
            if (this.isDelete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(8,
                        this.isDelete);
            }
            if (this.myStatus != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        9, this.myStatus);
            }
            if (this.parentGroupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        10, this.parentGroupId);
            }
            if (this.childrenList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        11, this.childrenList);
            }
            if (this.levelId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        12, this.levelId);
            }
            if (this.creatorId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        13, this.creatorId);
            }
            if (this.roleId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        14, this.roleId);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        15, this.createTime);
            }
            // Field 100 needs a two-byte tag (800). As a signed int32, a negative storeStatus is
            // written sign-extended to ten value bytes.
            if (this.storeStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(
                        100, this.storeStatus);
            }
            return size;
        }

        /**
         * A repeated scalar tag overwrites the earlier value, and a repeated message tag merges
         * into the existing sub-message.
         */
        @Override
        public ServiceGroupData mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.groupId = input.readUInt64();
                    break;
                case 18:
                    this.groupName = input.readString();
                    break;
                case 26:
                    // Reuses an existing sub-message, so its fields accumulate across merges
                    // instead of being replaced.
                    if (this.servicePeople == null) {
                        this.servicePeople = new UsersAndPartiesData();
                    }
                    input.readMessage(this.servicePeople);
                    break;
                case 34:
                    if (this.ownerData == null) {
                        this.ownerData = new UsersAndPartiesData();
                    }
                    input.readMessage(this.ownerData);
                    break;
                case 40:
                    this.ownerRight = input.readUInt64();
                    break;
                case 48:
                    this.version = input.readUInt32();
                    break;
                case 56:
                    this.updateTime = input.readUInt64();
                    break;
                case 64:
                    this.isDelete = input.readBool();
                    break;
                case 72:
                    this.myStatus = input.readUInt64();
                    break;
                case 80:
                    this.parentGroupId = input.readUInt64();
                    break;
                case 90:
                    if (this.childrenList == null) {
                        this.childrenList = new ChildGroupList();
                    }
                    input.readMessage(this.childrenList);
                    break;
                case 96:
                    this.levelId = input.readUInt32();
                    break;
                case 104:
                    this.creatorId = input.readUInt64();
                    break;
                case 112:
                    this.roleId = input.readUInt64();
                    break;
                case 120:
                    this.createTime = input.readUInt32();
                    break;
                // Field 100 as a varint: 100 << 3 = 800.
                case 800:
                    this.storeStatus = input.readInt32();
                    break;
                // Unknown fields are kept so that re-serializing preserves data this class does
                // not model.
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Fields are written in ascending field number, followed by any unknown or extension data
         * kept by the superclass.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (this.servicePeople != null) {
                output.writeMessage(3, this.servicePeople);
            }
            if (this.ownerData != null) {
                output.writeMessage(4, this.ownerData);
            }
            if (this.ownerRight != 0L) {
                output.writeUInt64(5, this.ownerRight);
            }
            if (this.version != 0) {
                output.writeUInt32(6, this.version);
            }
            if (this.updateTime != 0L) {
                output.writeUInt64(7, this.updateTime);
            }
            if (this.isDelete != false) {
                output.writeBool(8, this.isDelete);
            }
            if (this.myStatus != 0L) {
                output.writeUInt64(9, this.myStatus);
            }
            if (this.parentGroupId != 0L) {
                output.writeUInt64(10, this.parentGroupId);
            }
            if (this.childrenList != null) {
                output.writeMessage(11, this.childrenList);
            }
            if (this.levelId != 0) {
                output.writeUInt32(12, this.levelId);
            }
            if (this.creatorId != 0L) {
                output.writeUInt64(13, this.creatorId);
            }
            if (this.roleId != 0L) {
                output.writeUInt64(14, this.roleId);
            }
            if (this.createTime != 0) {
                output.writeUInt32(15, this.createTime);
            }
            if (this.storeStatus != 0) {
                output.writeInt32(100, this.storeStatus);
            }
            super.writeTo(output);
        }
    }

    /**
     * A lighter view of a group holding only its id, version and myStatus, using field numbers 1
     * to 3.
     */
    public final static class ServiceGroupMeta extends
            ExtendableMessageNano<ServiceGroupMeta> {

        private static volatile ServiceGroupMeta[] _emptyArray;
        public long groupId;
        public long myStatus;
        public int version;

        public ServiceGroupMeta() {
            clear();
        }

        public static ServiceGroupMeta[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupMeta parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupMeta().mergeFrom(input);
        }

        public static ServiceGroupMeta parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupMeta(),
                    data);
        }


        public ServiceGroupMeta clear() {
            groupId = 0L;
            version = 0;
            myStatus = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        1, this.groupId);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(
                        2, this.version);
            }
            if (this.myStatus != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(
                        3, this.myStatus);
            }
            return size;
        }

        @Override
        public ServiceGroupMeta mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16 and 24 are fields 1, 2 and 3, all varints.
                if (tag == 8) {
                    this.groupId = input.readUInt64();
                } else if (tag == 16) {
                    this.version = input.readUInt32();
                } else if (tag == 24) {
                    this.myStatus = input.readUInt64();
                } else {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (this.version != 0) {
                output.writeUInt32(2, this.version);
            }
            if (this.myStatus != 0L) {
                output.writeUInt64(3, this.myStatus);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds a repeated ServiceGroupData message as field 1. Each element is length-delimited, with
     * tag 10.
     */
    public final static class ServiceGroupDataList extends
            ExtendableMessageNano<ServiceGroupDataList> {

        private static volatile ServiceGroupDataList[] _emptyArray;
        public ServiceGroupData[] groupDataList;

        public ServiceGroupDataList() {
            clear();
        }

        public static ServiceGroupDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ServiceGroupDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ServiceGroupDataList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new ServiceGroupDataList().mergeFrom(input);
        }

        public static ServiceGroupDataList parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceGroupDataList(),
                    data);
        }


        /**
         * Shares the common empty array instead of allocating one per instance.
         */
        public ServiceGroupDataList clear() {
            groupDataList = ServiceGroupData.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupDataList != null && this.groupDataList.length > 0) {
                for (int i = 0; i < this.groupDataList.length; i++) {
                    ServiceGroupData element = this.groupDataList[i];
                    // Null slots are skipped here and in writeTo, so they take no bytes and vanish
                    // on a round trip.
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ServiceGroupDataList mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Appends parsed groups after any already in the array rather than replacing the
                // list.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.groupDataList == null
                            ? 0 : this.groupDataList.length;
                    ServiceGroupData[] newArray = new ServiceGroupData[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.groupDataList,
                                0, newArray, 0, i);
                    }
                    // Each new element gets its own instance, and every element but the last is
                    // followed by consuming the next tag 10.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ServiceGroupData();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without taking a tag, so the outer loop sees
                    // whatever follows the run.
                    newArray[i] = new ServiceGroupData();
                    input.readMessage(newArray[i]);
                    this.groupDataList = newArray;
                } else {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.groupDataList != null && this.groupDataList.length > 0) {
                for (int i = 0; i < this.groupDataList.length; i++) {
                    ServiceGroupData element = this.groupDataList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }
}
