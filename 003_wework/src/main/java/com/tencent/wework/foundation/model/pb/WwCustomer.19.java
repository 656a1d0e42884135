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
 * Protobuf nano message classes. Each writes its fields in field-number order, skips fields at
 * their default value, and keeps unrecognized fields in unknownFieldData so they are written back
 * unchanged.
 */
public interface WwCustomer {

    /**
     * Field 1 is startTime and field 2 is endTime, both uint32. A zero is never written, so an
     * explicit 0 and an absent field parse the same way.
     */
    public static final class TimeRange extends ExtendableMessageNano<TimeRange> {
        private static volatile TimeRange[] _emptyArray;
        public int endTime;
        public int startTime;

        /**
         * One shared zero-length array created lazily. The volatile field plus the second null
         * check under the lock make every thread see the same fully built instance.
         */
        public static TimeRange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeRange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TimeRange() {
            clear();
        }

        /**
         * Resets to defaults so the instance can be reused. cachedSize -1 marks the serialized
         * size as not computed, so the next size query recomputes it.
         */
        public TimeRange clear() {
            this.startTime = 0;
            this.endTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int startTime = this.startTime;
            if (startTime != 0) {
                // Written as uint32: a negative int keeps its bit pattern, costs five varint bytes
                // and reads back unchanged.
                output.writeUInt32(1, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                output.writeUInt32(2, endTime);
            }
            // Unknown fields stored while parsing are appended after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must match writeTo byte for byte, with the same fields and the same skip rules,
            // because this size is used to allocate the output buffer.
            int size = super.computeSerializedSize();
            int startTime = this.startTime;
            if (startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, endTime);
            }
            return size;
        }

        @Override
        public TimeRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 16 is
                // field 2 as a varint. 0 means the input or the current limit has ended.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.startTime = input.readUInt32();
                } else if (tag == 16) {
                    this.endTime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on malformed bytes.
            return (TimeRange) MessageNano.mergeFrom(new TimeRange(), data);
        }

        public static TimeRange parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the input ends or the current limit is reached, so a message embedded in
            // a larger stream needs a limit pushed first.
            return new TimeRange().mergeFrom(input);
        }
    }

    /**
     * Three optional sub-messages; null means the field is absent and nothing is written for it.
     */
    public static final class WWRapidReplyStoreList extends ExtendableMessageNano<WWRapidReplyStoreList> {
        private static volatile WWRapidReplyStoreList[] _emptyArray;
        public RapidReplyBlock corpInfo;
        public RapidReplyRankingBlock rankList;
        public RapidReplyBlock singleInfo;

        public static WWRapidReplyStoreList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWRapidReplyStoreList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWRapidReplyStoreList() {
            clear();
        }

        public WWRapidReplyStoreList clear() {
            this.corpInfo = null;
            this.singleInfo = null;
            this.rankList = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            RapidReplyBlock corpInfo = this.corpInfo;
            if (corpInfo != null) {
                output.writeMessage(1, corpInfo);
            }
            RapidReplyBlock singleInfo = this.singleInfo;
            if (singleInfo != null) {
                output.writeMessage(2, singleInfo);
            }
            RapidReplyRankingBlock rankList = this.rankList;
            if (rankList != null) {
                output.writeMessage(3, rankList);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            RapidReplyBlock corpInfo = this.corpInfo;
            if (corpInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, corpInfo);
            }
            RapidReplyBlock singleInfo = this.singleInfo;
            if (singleInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, singleInfo);
            }
            RapidReplyRankingBlock rankList = this.rankList;
            return rankList != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, rankList) : size;
        }

        @Override
        public WWRapidReplyStoreList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing sub-message is reused, so a repeated occurrence of field 1
                    // merges into it instead of replacing it. Tag 10 is field 1 length-delimited,
                    // 18 is field 2 and 26 is field 3.
                    if (this.corpInfo == null) {
                        this.corpInfo = new RapidReplyBlock();
                    }
                    input.readMessage(this.corpInfo);
                } else if (tag == 18) {
                    if (this.singleInfo == null) {
                        this.singleInfo = new RapidReplyBlock();
                    }
                    input.readMessage(this.singleInfo);
                } else if (tag == 26) {
                    if (this.rankList == null) {
                        this.rankList = new RapidReplyRankingBlock();
                    }
                    input.readMessage(this.rankList);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WWRapidReplyStoreList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWRapidReplyStoreList) MessageNano.mergeFrom(new WWRapidReplyStoreList(), data);
        }

        public static WWRapidReplyStoreList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWRapidReplyStoreList().mergeFrom(input);
        }
    }

    /**
     * Three uint64 version numbers in fields 1 to 3. A zero is not written, so 0 also means unset.
     */
    public static final class WWRapidReplyStoreVersion extends ExtendableMessageNano<WWRapidReplyStoreVersion> {
        private static volatile WWRapidReplyStoreVersion[] _emptyArray;
        public long corpVersion;
        public long rankVersion;
        public long singleVersion;

        public static WWRapidReplyStoreVersion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWRapidReplyStoreVersion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWRapidReplyStoreVersion() {
            clear();
        }

        public WWRapidReplyStoreVersion clear() {
            this.corpVersion = 0L;
            this.singleVersion = 0L;
            this.rankVersion = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long corpVersion = this.corpVersion;
            if (corpVersion != 0) {
                // A negative long is written as a ten-byte varint and reads back with the same
                // bits.
                output.writeUInt64(1, corpVersion);
            }
            long singleVersion = this.singleVersion;
            if (singleVersion != 0) {
                output.writeUInt64(2, singleVersion);
            }
            long rankVersion = this.rankVersion;
            if (rankVersion != 0) {
                output.writeUInt64(3, rankVersion);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long corpVersion = this.corpVersion;
            if (corpVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpVersion);
            }
            long singleVersion = this.singleVersion;
            if (singleVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, singleVersion);
            }
            long rankVersion = this.rankVersion;
            return rankVersion != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, rankVersion) : size;
        }

        @Override
        public WWRapidReplyStoreVersion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.corpVersion = input.readUInt64();
                } else if (tag == 16) {
                    this.singleVersion = input.readUInt64();
                } else if (tag == 24) {
                    this.rankVersion = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WWRapidReplyStoreVersion parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WWRapidReplyStoreVersion) MessageNano.mergeFrom(new WWRapidReplyStoreVersion(), data);
        }

        public static WWRapidReplyStoreVersion parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWRapidReplyStoreVersion().mergeFrom(input);
        }
    }

    /**
     * Two repeated uint64 lists: vids is field 1 and partyIds is field 2. They are written
     * unpacked, one tag per value, but parsing accepts both the unpacked and the packed form of
     * each field.
     */
    public static final class UsersAndPartiesData extends ExtendableMessageNano<UsersAndPartiesData> {
        private static volatile UsersAndPartiesData[] _emptyArray;
        public long[] partyIds;
        public long[] vids;

        public static UsersAndPartiesData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UsersAndPartiesData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UsersAndPartiesData() {
            clear();
        }

        public UsersAndPartiesData clear() {
            // Empty arrays, not null, after clear. The null checks in writeTo and
            // computeSerializedSize still cover a caller assigning null.
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.partyIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long[] vids = this.vids;
            int partyIndex = 0;
            if (vids != null && vids.length > 0) {
                int vidIndex = 0;
                while (true) {
                    long[] currentVids = this.vids;
                    if (vidIndex >= currentVids.length) {
                        break;
                    }
                    output.writeUInt64(1, currentVids[vidIndex]);
                    vidIndex++;
                }
            }
            long[] partyIds = this.partyIds;
            if (partyIds != null && partyIds.length > 0) {
                while (true) {
                    long[] currentPartyIds = this.partyIds;
                    if (partyIndex >= currentPartyIds.length) {
                        break;
                    }
                    output.writeUInt64(2, currentPartyIds[partyIndex]);
                    partyIndex++;
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long[] vids = this.vids;
            if (vids != null && vids.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < this.vids.length; index++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[index]);
                }
                // Each value carries a one-byte tag, since fields 1 and 2 with wire type 0 give
                // tags 8 and 16. Example: vids {1, 300} costs 1 + 2 data bytes plus 2 tag bytes,
                // giving 5.
                size = size + dataSize + (vids.length * 1);
            }
            long[] partyIds = this.partyIds;
            if (partyIds == null || partyIds.length <= 0) {
                return size;
            }
            int index = 0;
            int dataSize = 0;
            while (true) {
                long[] currentPartyIds = this.partyIds;
                if (index >= currentPartyIds.length) {
                    return size + dataSize + (currentPartyIds.length * 1);
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentPartyIds[index]);
                index++;
            }
        }

        @Override
        public UsersAndPartiesData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Unpacked run: getRepeatedFieldArrayLength counts this tag plus the identical
                    // tags right after it, without consuming them. The array therefore grows once
                    // per run rather than once per value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] vids = this.vids;
                    int length = vids == null ? 0 : vids.length;
                    // Parsed values are appended after any already held, so merging extends the
                    // list and never replaces it.
                    long[] newVids = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(vids, 0, newVids, 0, length);
                    }
                    // Reads all but the last value, each followed by the next tag, which the count
                    // guarantees is another 8. The last value is read without taking a tag, so the
                    // outer loop's readTag sees whatever comes after the run.
                    while (length < newVids.length - 1) {
                        newVids[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newVids[length] = input.readUInt64();
                    this.vids = newVids;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    // First pass only counts the varints up to the pushed limit. Rewinding lets
                    // the second pass fill an array of exactly the right size. A length prefix of
                    // 0 adds no values.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(pos);
                    long[] vids = this.vids;
                    int length = vids == null ? 0 : vids.length;
                    long[] newVids = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(vids, 0, newVids, 0, length);
                    }
                    while (length < newVids.length) {
                        newVids[length] = input.readUInt64();
                        length++;
                    }
                    this.vids = newVids;
                    // Restores the enclosing limit, and must come only after every packed byte has
                    // been read.
                    input.popLimit(limit);
                } else if (tag == 16) {
                    // Same run handling as field 1, for tag 16, which is field 2 as a varint.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] partyIds = this.partyIds;
                    int length = partyIds == null ? 0 : partyIds.length;
                    long[] newPartyIds = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(partyIds, 0, newPartyIds, 0, length);
                    }
                    while (length < newPartyIds.length - 1) {
                        newPartyIds[length] = input.readUInt64();
                        input.readTag();
                        length++;
                    }
                    newPartyIds[length] = input.readUInt64();
                    this.partyIds = newPartyIds;
                } else if (tag == 18) {
                    // packed encoding: count the values first, then read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed form of field 2, tag 18, handled the same way as tag 10.
                    int pos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(pos);
                    long[] partyIds = this.partyIds;
                    int length = partyIds == null ? 0 : partyIds.length;
                    long[] newPartyIds = new long[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(partyIds, 0, newPartyIds, 0, length);
                    }
                    while (length < newPartyIds.length) {
                        newPartyIds[length] = input.readUInt64();
                        length++;
                    }
                    this.partyIds = newPartyIds;
                    input.popLimit(limit);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UsersAndPartiesData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UsersAndPartiesData) MessageNano.mergeFrom(new UsersAndPartiesData(), data);
        }

        public static UsersAndPartiesData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UsersAndPartiesData().mergeFrom(input);
        }
    }

    /**
     * id is field 1 as uint64; sendlist is field 2, a repeated CustomerPair message.
     */
    public static final class UrgeOfficialGroupMsgReq extends ExtendableMessageNano<UrgeOfficialGroupMsgReq> {
        private static volatile UrgeOfficialGroupMsgReq[] _emptyArray;
        public long id;
        public CustomerPair[] sendlist;

        public static UrgeOfficialGroupMsgReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrgeOfficialGroupMsgReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrgeOfficialGroupMsgReq() {
            clear();
        }

        public UrgeOfficialGroupMsgReq clear() {
            this.id = 0L;
            this.sendlist = CustomerPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long id = this.id;
            if (id != 0) {
                output.writeUInt64(1, id);
            }
            CustomerPair[] sendlist = this.sendlist;
            if (sendlist != null && sendlist.length > 0) {
                int i = 0;
                while (true) {
                    CustomerPair[] currentSendlist = this.sendlist;
                    if (i >= currentSendlist.length) {
                        break;
                    }
                    CustomerPair pair = currentSendlist[i];
                    // Null elements are skipped here and in computeSerializedSize alike, so the
                    // two stay in step. A null slot is simply absent on the wire.
                    if (pair != null) {
                        output.writeMessage(2, pair);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
            }
            CustomerPair[] sendlist = this.sendlist;
            if (sendlist != null && sendlist.length > 0) {
                int i = 0;
                while (true) {
                    CustomerPair[] currentSendlist = this.sendlist;
                    if (i >= currentSendlist.length) {
                        break;
                    }
                    CustomerPair pair = currentSendlist[i];
                    if (pair != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, pair);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override
        public UrgeOfficialGroupMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readUInt64();
                } else if (tag == 18) {
                    // Tag 18 is field 2 length-delimited. Each element is a nested message with
                    // its own length prefix, never packed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CustomerPair[] sendlist = this.sendlist;
                    int length = sendlist == null ? 0 : sendlist.length;
                    CustomerPair[] pairs = new CustomerPair[arrayLength + length];
                    if (length != 0) {
                        System.arraycopy(sendlist, 0, pairs, 0, length);
                    }
                    while (length < pairs.length - 1) {
                        // Every parsed element is a new CustomerPair. Elements already in sendlist
                        // stay in front.
                        pairs[length] = new CustomerPair();
                        input.readMessage(pairs[length]);
                        input.readTag();
                        length++;
                    }
                    pairs[length] = new CustomerPair();
                    input.readMessage(pairs[length]);
                    this.sendlist = pairs;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static UrgeOfficialGroupMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrgeOfficialGroupMsgReq) MessageNano.mergeFrom(new UrgeOfficialGroupMsgReq(), data);
        }

        public static UrgeOfficialGroupMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UrgeOfficialGroupMsgReq().mergeFrom(input);
        }
    }

    /**
     * No known fields. Every field read is kept as unknown data and written back by the inherited
     * writeTo.
     */
    public static final class UrgeOfficialGroupMsgRsp extends ExtendableMessageNano<UrgeOfficialGroupMsgRsp> {
        private static volatile UrgeOfficialGroupMsgRsp[] _emptyArray;

        public static UrgeOfficialGroupMsgRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrgeOfficialGroupMsgRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrgeOfficialGroupMsgRsp() {
            clear();
        }

        public UrgeOfficialGroupMsgRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UrgeOfficialGroupMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static UrgeOfficialGroupMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (UrgeOfficialGroupMsgRsp) MessageNano.mergeFrom(new UrgeOfficialGroupMsgRsp(), data);
        }

        public static UrgeOfficialGroupMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UrgeOfficialGroupMsgRsp().mergeFrom(input);
        }
    }
}
