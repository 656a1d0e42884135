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
 * Holder for the nested message classes; each class encodes its fields in the protobuf wire format
 * through the nano runtime, using the field numbers passed to the write calls.
 */
public interface WwCustomer {
    /**
     * Request message with ten fields. Zero, false and null values are never written, so after a
     * round trip they cannot be told apart from fields that were never set.
     */
    final class QueryCustomerCanGroupSendReq extends ExtendableMessageNano<QueryCustomerCanGroupSendReq> {
        public KFMemInfo range;
        public boolean isOfficialGs;
        public int laterTimestamp;
        /**
         * Volatile so the double-checked lazy init in emptyArray() publishes the array safely to
         * other threads.
         */
        private static volatile QueryCustomerCanGroupSendReq[] _emptyArray;
        public long[] isCanSendId;
        public int businessType;
        public boolean bSendQyhMsg;
        public int queryType;
        public long groupid;
        public long oldmsgid;
        public ParentItemInfoListV2 parentsV2;

        public QueryCustomerCanGroupSendReq() {
            this.clear();
        }

        /**
         * Returns one shared zero-length array, created once under the runtime's global lazy-init
         * lock.
         */
        public static QueryCustomerCanGroupSendReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryCustomerCanGroupSendReq[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static QueryCustomerCanGroupSendReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses until the input ends. Repeated fields start from the empty arrays that
            // clear() sets, so nothing is carried over.
            return (new QueryCustomerCanGroupSendReq()).mergeFrom(input);
        }

        public static QueryCustomerCanGroupSendReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (QueryCustomerCanGroupSendReq)MessageNano.mergeFrom(new QueryCustomerCanGroupSendReq(), data);
        }

        /**
         * Restores every field to its default. The constructor calls this, so a new instance and a
         * cleared one look the same.
         */
        public QueryCustomerCanGroupSendReq clear() {
            this.isCanSendId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.range = null;
            this.isOfficialGs = false;
            this.groupid = 0L;
            this.businessType = 0;
            this.bSendQyhMsg = false;
            this.queryType = 0;
            this.laterTimestamp = 0;
            this.oldmsgid = 0L;
            this.parentsV2 = null;
            this.unknownFieldData = null;
            // -1 means no size has been computed yet; the runtime recomputes and caches it on the
            // next size request.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            // Each element is written unpacked, with its own tag. mergeFrom accepts both this form
            // and the packed form, but writing never produces the packed one.
            if (this.isCanSendId != null && this.isCanSendId.length > 0) {
                for(i = 0; i < this.isCanSendId.length; ++i) {
                    output.writeUInt64(1, this.isCanSendId[i]);
                }
            }

            if (this.range != null) {
                output.writeMessage(2, this.range);
            }

            if (this.isOfficialGs) {
                output.writeBool(3, this.isOfficialGs);
            }

            if (this.groupid != 0L) {
                output.writeUInt64(4, this.groupid);
            }

            if (this.businessType != 0) {
                output.writeUInt32(5, this.businessType);
            }

            if (this.bSendQyhMsg) {
                output.writeBool(6, this.bSendQyhMsg);
            }

            if (this.queryType != 0) {
                output.writeUInt32(7, this.queryType);
            }

            // Written as an unsigned 32-bit varint. An int below zero still encodes as an unsigned
            // value, in five bytes.
            if (this.laterTimestamp != 0) {
                output.writeUInt32(8, this.laterTimestamp);
            }

            if (this.oldmsgid != 0L) {
                output.writeUInt64(9, this.oldmsgid);
            }

            if (this.parentsV2 != null) {
                output.writeMessage(10, this.parentsV2);
            }

            super.writeTo(output);
        }

        /**
         * Each condition here must match the one in writeTo exactly, or the cached size and the
         * bytes actually written will disagree.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            int dataSize;
            if (this.isCanSendId != null && this.isCanSendId.length > 0) {
                dataSize = 0;

                for(i = 0; i < this.isCanSendId.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.isCanSendId[i]);
                }

                size += dataSize;
                // The field 1 varint tag (value 8) fits in one byte, so each element costs one tag
                // byte. Example: the values 1 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5 in
                // all.
                size += 1 * this.isCanSendId.length;
            }

            if (this.range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
            }

            if (this.isOfficialGs) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isOfficialGs);
            }

            if (this.groupid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.groupid);
            }

            if (this.businessType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.businessType);
            }

            if (this.bSendQyhMsg) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.bSendQyhMsg);
            }

            if (this.queryType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.queryType);
            }

            if (this.laterTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.laterTimestamp);
            }

            if (this.oldmsgid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.oldmsgid);
            }

            if (this.parentsV2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.parentsV2);
            }

            return size;
        }

        /**
         * Merges into the current state. Repeated values are appended to what is already there,
         * nested messages merge into existing instances, and for scalars the last value read wins.
         */
        public QueryCustomerCanGroupSendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int limit;
                int position;
                int i;
                int count;
                switch(tag) {
                    // A tag of 0 means the end of input or of the pushed limit.
                    case 0:
                        return this;
                    case 8: {
                        // Counts how many field 1 varint tags appear in a row, starting with the
                        // one just read, and leaves the read position unchanged. This count sizes
                        // the new array.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        i = this.isCanSendId == null ? 0 : this.isCanSendId.length;
                        long[] newArray = new long[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.isCanSendId, 0, newArray, 0, i);
                        }

                        // Stops one element short. Each pass reads a value and then consumes the
                        // following tag, which the count says is another field 1 tag.
                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        // The last value is read without consuming a tag, so the next readTag() at
                        // the top of the loop sees whatever follows the run.
                        newArray[i] = input.readUInt64();
                        this.isCanSendId = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        limit = input.pushLimit(input.readRawVarint32());
                        // Saved so the counting pass below can be undone with rewindToPosition.
                        position = input.getPosition();

                        // First pass only counts varints inside the length limit. A malformed
                        // varint throws here, before any array is allocated.
                        for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(position);
                        i = this.isCanSendId == null ? 0 : this.isCanSendId.length;
                        long[] newArray = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(this.isCanSendId, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }

                        this.isCanSendId = newArray;
                        // Restores the enclosing limit so parsing goes on past the packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 18:
                        // Reuses an existing instance, so a second occurrence of field 2 merges
                        // into it rather than replacing it.
                        if (this.range == null) {
                            this.range = new KFMemInfo();
                        }

                        input.readMessage(this.range);
                        break;
                    case 24:
                        this.isOfficialGs = input.readBool();
                        break;
                    case 32:
                        this.groupid = input.readUInt64();
                        break;
                    case 40:
                        this.businessType = input.readUInt32();
                        break;
                    case 48:
                        this.bSendQyhMsg = input.readBool();
                        break;
                    case 56:
                        this.queryType = input.readUInt32();
                        break;
                    case 64:
                        // Read into a signed int; values above 2147483647 come out negative.
                        this.laterTimestamp = input.readUInt32();
                        break;
                    case 72:
                        this.oldmsgid = input.readUInt64();
                        break;
                    // Tag 82 is field 10 with wire type 2 (10 << 3 | 2).
                    case 82:
                        if (this.parentsV2 == null) {
                            this.parentsV2 = new ParentItemInfoListV2();
                        }

                        input.readMessage(this.parentsV2);
                        break;
                    default:
                        // Unknown fields are kept and written again by super.writeTo. A false
                        // return, as for an end-group tag, ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Wrapper holding one repeated uint64 field. It follows the same unpacked-write,
         * both-forms-read rules as the outer request.
         */
        public static final class ParentItemInfoListV2 extends ExtendableMessageNano<ParentItemInfoListV2> {
            private static volatile ParentItemInfoListV2[] _emptyArray;
            public long[] partyid;

            public ParentItemInfoListV2() {
                this.clear();
            }

            public static ParentItemInfoListV2[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized(InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ParentItemInfoListV2[0];
                        }
                    }
                }

                return _emptyArray;
            }

            public static ParentItemInfoListV2 parseFrom(CodedInputByteBufferNano input) throws IOException {
                return (new ParentItemInfoListV2()).mergeFrom(input);
            }

            public static ParentItemInfoListV2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return (ParentItemInfoListV2)MessageNano.mergeFrom(new ParentItemInfoListV2(), data);
            }

            public ParentItemInfoListV2 clear() {
                this.partyid = WireFormatNano.EMPTY_LONG_ARRAY;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.partyid != null && this.partyid.length > 0) {
                    for(int i = 0; i < this.partyid.length; ++i) {
                        output.writeUInt64(1, this.partyid[i]);
                    }
                }

                super.writeTo(output);
            }

            public int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.partyid != null && this.partyid.length > 0) {
                    int dataSize = 0;

                    for(int i = 0; i < this.partyid.length; ++i) {
                        dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyid[i]);
                    }

                    size += dataSize;
                    // One tag byte per element, for the same reason as in the outer request.
                    size += 1 * this.partyid.length;
                }

                return size;
            }

            public ParentItemInfoListV2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while(true) {
                    int tag = input.readTag();
                    int arrayLength;
                    int i;
                    int limit;
                    int count;
                    switch(tag) {
                        case 0:
                            return this;
                        case 8: {
                            arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                            i = this.partyid == null ? 0 : this.partyid.length;
                            long[] newArray = new long[arrayLength + i];
                            if (i != 0) {
                                System.arraycopy(this.partyid, 0, newArray, 0, i);
                            }

                            for(; i < newArray.length - 1; ++i) {
                                newArray[i] = input.readUInt64();
                                input.readTag();
                            }

                            newArray[i] = input.readUInt64();
                            this.partyid = newArray;
                            break;
                        }
                        // Packed form of field 1: one length prefix and then the values with no
                        // tags between them.
                        case 10: {
                            // packed encoding: count the values first, then read them
                            limit = input.pushLimit(input.readRawVarint32());
                            int position = input.getPosition();

                            for(count = 0; input.getBytesUntilLimit() > 0; ++count) {
                                input.readUInt64();
                            }

                            input.rewindToPosition(position);
                            i = this.partyid == null ? 0 : this.partyid.length;
                            long[] newArray = new long[count + i];
                            if (i != 0) {
                                System.arraycopy(this.partyid, 0, newArray, 0, i);
                            }

                            for(; i < newArray.length; ++i) {
                                newArray[i] = input.readUInt64();
                            }

                            this.partyid = newArray;
                            input.popLimit(limit);
                            break;
                        }
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }
        }
    }

    /**
     * Response message with one repeated uint64 list and two uint32 counters. A counter of 0 is
     * not written and reads back as 0.
     */
    final class QueryCustomerCanGroupSendRsp extends ExtendableMessageNano<QueryCustomerCanGroupSendRsp> {
        private static volatile QueryCustomerCanGroupSendRsp[] _emptyArray;
        public long[] customeridlist;
        public int count;
        public int studentCount;

        public QueryCustomerCanGroupSendRsp() {
            this.clear();
        }

        public static QueryCustomerCanGroupSendRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QueryCustomerCanGroupSendRsp[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static QueryCustomerCanGroupSendRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new QueryCustomerCanGroupSendRsp()).mergeFrom(input);
        }

        public static QueryCustomerCanGroupSendRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (QueryCustomerCanGroupSendRsp)MessageNano.mergeFrom(new QueryCustomerCanGroupSendRsp(), data);
        }

        public QueryCustomerCanGroupSendRsp clear() {
            this.customeridlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.count = 0;
            this.studentCount = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.customeridlist != null && this.customeridlist.length > 0) {
                for(i = 0; i < this.customeridlist.length; ++i) {
                    output.writeUInt64(1, this.customeridlist[i]);
                }
            }

            if (this.count != 0) {
                output.writeUInt32(2, this.count);
            }

            if (this.studentCount != 0) {
                output.writeUInt32(3, this.studentCount);
            }

            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            int dataSize;
            if (this.customeridlist != null && this.customeridlist.length > 0) {
                dataSize = 0;

                for(i = 0; i < this.customeridlist.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.customeridlist[i]);
                }

                size += dataSize;
                // The field 1 tag again takes one byte per element; for example, three ids below
                // 128 need 3 + 3 = 6 bytes.
                size += 1 * this.customeridlist.length;
            }

            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
            }

            if (this.studentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.studentCount);
            }

            return size;
        }

        public QueryCustomerCanGroupSendRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int i;
                int limit;
                int position;
                int valueCount;
                switch(tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Same run-counting scheme as the request; the array grows by the run
                        // length on top of any ids already merged.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        i = this.customeridlist == null ? 0 : this.customeridlist.length;
                        long[] newArray = new long[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(this.customeridlist, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }

                        newArray[i] = input.readUInt64();
                        this.customeridlist = newArray;
                        break;
                    }
                    case 10: {
                        // packed encoding: count the values first, then read them
                        limit = input.pushLimit(input.readRawVarint32());
                        position = input.getPosition();

                        // Named valueCount so it does not hide the count field of this message.
                        for(valueCount = 0; input.getBytesUntilLimit() > 0; ++valueCount) {
                            input.readUInt64();
                        }

                        input.rewindToPosition(position);
                        i = this.customeridlist == null ? 0 : this.customeridlist.length;
                        long[] newArray = new long[valueCount + i];
                        if (i != 0) {
                            System.arraycopy(this.customeridlist, 0, newArray, 0, i);
                        }

                        for(; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }

                        this.customeridlist = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 16:
                        // Later occurrences overwrite earlier ones; the last value on the wire
                        // wins.
                        this.count = input.readUInt32();
                        break;
                    case 24:
                        this.studentCount = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Message with one nested list and a uint64 version number.
     */
    final class RapidReplyBlock extends ExtendableMessageNano<RapidReplyBlock> {
        private static volatile RapidReplyBlock[] _emptyArray;
        public RapidReplyList infoData;
        public long version;

        public RapidReplyBlock() {
            this.clear();
        }

        public static RapidReplyBlock[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RapidReplyBlock[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static RapidReplyBlock parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new RapidReplyBlock()).mergeFrom(input);
        }

        public static RapidReplyBlock parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (RapidReplyBlock)MessageNano.mergeFrom(new RapidReplyBlock(), data);
        }

        public RapidReplyBlock clear() {
            this.infoData = null;
            this.version = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.infoData != null) {
                output.writeMessage(1, this.infoData);
            }

            // A version of 0 is not written, so it reads back the same as an absent version.
            if (this.version != 0L) {
                output.writeUInt64(2, this.version);
            }

            super.writeTo(output);
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.infoData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.infoData);
            }

            if (this.version != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.version);
            }

            return size;
        }

        public RapidReplyBlock mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Here tag 10 is field 1 as a nested message, not a packed list; the same tag
                    // value means different things in different classes.
                    case 10:
                        if (this.infoData == null) {
                            this.infoData = new RapidReplyList();
                        }

                        // A repeated field 1 merges into the instance already held rather than
                        // replacing it.
                        input.readMessage(this.infoData);
                        break;
                    case 16:
                        this.version = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

}
