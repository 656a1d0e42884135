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

public interface WwAdminAttendance {
    /**
     * Request message. Scalars at their default (0 or false) and empty arrays are never written,
     * so after a parse an absent field cannot be told apart from one set to its default.
     */
    final class AppSelectDayReq extends ExtendableMessageNano<AppSelectDayReq> {
        private static volatile AppSelectDayReq[] _emptyArray;
        public int begTime;
        public int endTime;
        public long vid;
        public long[] departids;
        public int[] statusType;
        public int recordType;
        public int offset;
        public int num;
        public int[] outChecknum;
        public boolean isDemo;
        public int identity;

        /**
         * Plain constants: nothing here writes, reads or checks them, so any int round-trips
         * through outChecknum unchanged.
         */
        public static final int OUTWORK_CHECKNUM_TAG_1 = 1;
        public static final int OUTWORK_CHECKNUM_TAG_2 = 2;
        public static final int OUTWORK_CHECKNUM_TAG_3 = 3;
        public static final int OUTWORK_CHECKNUM_TAG_4 = 4;
        public static final int OUTWORK_CHECKNUM_TAG_MORE5 = 105;

        /**
         * Shared zero-length array, created once on first use. The volatile field and the second
         * null check under the lock keep two threads from publishing different instances.
         */
        public static AppSelectDayReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppSelectDayReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppSelectDayReq() {
            clear();
        }

        /**
         * Puts every field back to its default and drops any unknown fields kept from a parse.
         * cachedSize = -1 marks the size as not yet computed. Returns this so it can be chained.
         */
        public AppSelectDayReq clear() {
            begTime = 0;
            endTime = 0;
            vid = 0L;
            // The shared empty constants stand in for "no elements". The fields are public, so
            // they may still be set to null, and writeTo and computeSerializedSize tolerate that.
            departids = WireFormatNano.EMPTY_LONG_ARRAY;
            statusType = WireFormatNano.EMPTY_INT_ARRAY;
            recordType = 0;
            offset = 0;
            num = 0;
            outChecknum = WireFormatNano.EMPTY_INT_ARRAY;
            isDemo = false;
            identity = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (begTime != 0) {
                output.writeUInt32(1, begTime);
            }
            if (endTime != 0) {
                output.writeUInt32(2, endTime);
            }
            if (vid != 0L) {
                output.writeUInt64(4, vid);
            }
            if (departids != null && departids.length > 0) {
                for (int i = 0; i < departids.length; i++) {
                    output.writeUInt64(5, departids[i]);
                }
            }
            if (statusType != null && statusType.length > 0) {
                for (int i = 0; i < statusType.length; i++) {
                    output.writeInt32(6, statusType[i]);
                }
            }
            if (recordType != 0) {
                output.writeInt32(7, recordType);
            }
            if (offset != 0) {
                output.writeInt32(9, offset);
            }
            if (num != 0) {
                output.writeInt32(10, num);
            }
            if (outChecknum != null && outChecknum.length > 0) {
                for (int i = 0; i < outChecknum.length; i++) {
                    output.writeInt32(11, outChecknum[i]);
                }
            }
            if (isDemo) {
                output.writeBool(20, isDemo);
            }
            if (identity != 0) {
                output.writeUInt32(21, identity);
            }
            // Unknown fields kept by mergeFrom are appended after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (begTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, begTime);
            }
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, endTime);
            }
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, vid);
            }
            if (departids != null && departids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < departids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(departids[i]);
                }
                size += dataSize;
                // One tag byte per element, because writeTo writes each element with its own tag.
                // Tags 40, 48 and 88 (fields 5, 6 and 11, varint) are all below 128, so each fits
                // in a single varint byte. This must stay matched to the unpacked loop in writeTo
                // or the cached size will be wrong.
                size += 1 * departids.length;
            }
            if (statusType != null && statusType.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < statusType.length; i++) {
                    // A negative int32 is sign-extended to a 10-byte varint, so a statusType of -1
                    // costs 11 bytes with its tag.
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(statusType[i]);
                }
                size += dataSize;
                size += 1 * statusType.length;
            }
            if (recordType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, recordType);
            }
            if (offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, offset);
            }
            if (num != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, num);
            }
            if (outChecknum != null && outChecknum.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < outChecknum.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(outChecknum[i]);
                }
                size += dataSize;
                size += 1 * outChecknum.length;
            }
            if (isDemo) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, isDemo);
            }
            if (identity != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(21, identity);
            }
            return size;
        }

        @Override
        public AppSelectDayReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag = field number << 3 | wire type, e.g. 8 = field 1 varint, 42 = field 5
                // length-delimited, 160 = field 20 varint. Fields 3 and 8 have no case and fall
                // through to default.
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge normally.
                    case 0:
                        return this;
                    case 8:
                        begTime = input.readUInt32();
                        break;
                    case 16:
                        endTime = input.readUInt32();
                        break;
                    case 32:
                        vid = input.readUInt64();
                        break;
                    case 40: {
                        // The tag is already consumed, so arrayLength counts this element plus the
                        // run of identical tags right after it, and is at least 1. New values are
                        // appended to what an earlier merge left, never replacing it.
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        final int i = departids == null ? 0 : departids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(departids, 0, newArray, 0, i);
                        }
                        // Each pass reads a value and then the next tag, which the count above
                        // proved is another 40. The last value is read without its following tag,
                        // so the outer loop's readTag sees whatever field comes next.
                        for (int j = i; j < newArray.length - 1; j++) {
                            newArray[j] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readUInt64();

                        departids = newArray;
                        break;
                    }
                    case 42: {
                        // Packed form (tag 42 = field 5, length-delimited): a byte length, then
                        // varints with no tags in between. A reader must accept this as well as
                        // the unpacked tag 40, though writeTo only emits unpacked.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        final int startPos = input.getPosition();
                        int arrayLength = 0;
                        // The packed payload has no element count, so it is scanned once to count
                        // the varints, then rewound and read again into an array of the right
                        // size.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        final int i = departids == null ? 0 : departids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(departids, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length; j++) {
                            newArray[j] = input.readUInt64();
                        }

                        departids = newArray;
                        // Restores the outer limit. Without it, later fields would be cut off at
                        // the end of this packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 48: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        final int i = statusType == null ? 0 : statusType.length;
                        final int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(statusType, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length - 1; j++) {
                            newArray[j] = input.readInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt32();

                        statusType = newArray;
                        break;
                    }
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        final int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        final int i = statusType == null ? 0 : statusType.length;
                        final int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(statusType, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length; j++) {
                            newArray[j] = input.readInt32();
                        }

                        statusType = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 56:
                        recordType = input.readInt32();
                        break;
                    case 72:
                        offset = input.readInt32();
                        break;
                    case 80:
                        num = input.readInt32();
                        break;
                    case 88: {
                        final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        final int i = outChecknum == null ? 0 : outChecknum.length;
                        final int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outChecknum, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length - 1; j++) {
                            newArray[j] = input.readInt32();
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = input.readInt32();

                        outChecknum = newArray;
                        break;
                    }
                    case 90: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        final int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        final int i = outChecknum == null ? 0 : outChecknum.length;
                        final int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outChecknum, 0, newArray, 0, i);
                        }
                        for (int j = i; j < newArray.length; j++) {
                            newArray[j] = input.readInt32();
                        }

                        outChecknum = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 160:
                        isDemo = input.readBool();
                        break;
                    case 168:
                        identity = input.readUInt32();
                        break;
                    default: {
                        // Unrecognised fields are kept so that writeTo re-emits them. A false
                        // return means an end-group tag, which stops this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AppSelectDayReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppSelectDayReq().mergeFrom(input);
        }

        /**
         * Parses into a fresh instance, so nothing carries over from an earlier message.
         */
        public static AppSelectDayReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppSelectDayReq(), data);
        }
    }

    /**
     * Response message. The payload field selectdayrsp is stored as raw bytes and is not decoded
     * here.
     */
    final class AppSelectDayRsp extends ExtendableMessageNano<AppSelectDayRsp> {
        private static volatile AppSelectDayRsp[] _emptyArray;
        public byte[] selectdayrsp;
        public int isover;
        public int allcount;
        public int isprivilege;

        public static AppSelectDayRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppSelectDayRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppSelectDayRsp() {
            clear();
        }

        public AppSelectDayRsp clear() {
            selectdayrsp = WireFormatNano.EMPTY_BYTES;
            isover = 0;
            allcount = 0;
            isprivilege = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero-length array equals EMPTY_BYTES and is left out of the output, matching the
            // other defaults.
            if (!Arrays.equals(selectdayrsp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, selectdayrsp);
            }
            if (isover != 0) {
                output.writeInt32(2, isover);
            }
            if (allcount != 0) {
                output.writeUInt32(3, allcount);
            }
            if (isprivilege != 0) {
                output.writeInt32(4, isprivilege);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(selectdayrsp, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize counts the tag, the length varint and the bytes, e.g. 1 + 1 +
                // 100 = 102 for a 100-byte payload.
                size += CodedOutputByteBufferNano.computeBytesSize(1, selectdayrsp);
            }
            if (isover != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, isover);
            }
            if (allcount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, allcount);
            }
            if (isprivilege != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, isprivilege);
            }
            return size;
        }

        @Override
        public AppSelectDayRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A repeated occurrence of field 1 replaces the earlier bytes rather than
                        // joining them.
                        selectdayrsp = input.readBytes();
                        break;
                    case 16:
                        isover = input.readInt32();
                        break;
                    case 24:
                        allcount = input.readUInt32();
                        break;
                    case 32:
                        isprivilege = input.readInt32();
                        break;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static AppSelectDayRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppSelectDayRsp().mergeFrom(input);
        }

        public static AppSelectDayRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppSelectDayRsp(), data);
        }
    }

}
