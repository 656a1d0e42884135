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

/**
 * Generated nano-protobuf message types for attendance administration, plus plain int constants
 * for enum values. Tag numbers and the default checks in size, write and parse must change
 * together.
 */
public interface WwAdminAttendance {
    final static public class AddAttendOptionReq extends com.google.protobuf.nano.ExtendableMessageNano<AddAttendOptionReq> {
        /**
         * Shared zero-length array, created lazily once under the library lock. Volatile keeps the
         * double-checked read from seeing a half-built value.
         */
        private static volatile AddAttendOptionReq[] _emptyArray;
        public byte[] attendcheckininfoFix;
        
        public byte[] attendcheckininfoFree;
        public byte[] attendcheckininfoUnres;
        public long corpId;
        public boolean effectNow;
        public long operatorid;

        public AddAttendOptionReq() {
            clear();
        }

        public static AddAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AddAttendOptionReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddAttendOptionReq().mergeFrom(input);
        }

        public static AddAttendOptionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddAttendOptionReq(), data);
        }

        /**
         * Resets every field to its wire default. Only effectNow defaults to true, so a freshly
         * built request means "effect now" unless it is cleared explicitly. A cachedSize of -1
         * marks the size as not yet computed.
         */
        public AddAttendOptionReq clear() {
            corpId = 0L;
            operatorid = 0L;
            attendcheckininfoFix = WireFormatNano.EMPTY_BYTES;
            effectNow = true;
            attendcheckininfoUnres = WireFormatNano.EMPTY_BYTES;
            attendcheckininfoFree = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Must skip exactly the same defaults as writeTo, or the precomputed size and the written
         * bytes disagree. An unset effectNow (true) costs zero bytes.
         */
        @Override
        public int computeSerializedSize() {
            int __result = super.computeSerializedSize();
            if (corpId != 0L) {
                __result += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            if (operatorid != 0L) {
                __result += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            if (!Arrays.equals(attendcheckininfoFix, WireFormatNano.EMPTY_BYTES)) {
                __result += CodedOutputByteBufferNano.computeBytesSize(3, attendcheckininfoFix);
            }
            // Inverted default: true is never serialized, and only false goes on the wire. A
            // reader missing field 4 must therefore assume true, as clear does.
            if (effectNow != true) {
                __result += CodedOutputByteBufferNano.computeBoolSize(4, effectNow);
            }
            if (!Arrays.equals(attendcheckininfoUnres, WireFormatNano.EMPTY_BYTES)) {
                __result += CodedOutputByteBufferNano.computeBytesSize(5, attendcheckininfoUnres);
            }
            if (!Arrays.equals(attendcheckininfoFree, WireFormatNano.EMPTY_BYTES)) {
                __result += CodedOutputByteBufferNano.computeBytesSize(6, attendcheckininfoFree);
            }
            return __result;
        }

        @Override
        public AddAttendOptionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Each tag is (field << 3) | wireType. For example, 26 = 3 << 3 | 2 is field 3 as
            // length-delimited bytes, and 32 = 4 << 3 | 0 is field 4 as a varint. Tag 0 means end
            // of input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        corpId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        operatorid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        attendcheckininfoFix = input.readBytes();
                        break;
                    }
                    case 32: {
                        effectNow = input.readBool();
                        break;
                    }
                    case 42: {
                        attendcheckininfoUnres = input.readBytes();
                        break;
                    }
                    case 50: {
                        attendcheckininfoFree = input.readBytes();
                        break;
                    }
                    default: {
                        // Unrecognized fields are kept in unknownFieldData and re-emitted by
                        // super.writeTo. A false result ends this message's parse early.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            if (operatorid != 0L) {
                output.writeUInt64(2, operatorid);
            }
            if (!Arrays.equals(attendcheckininfoFix, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, attendcheckininfoFix);
            }
            if (effectNow != true) {
                output.writeBool(4, effectNow);
            }
            if (!Arrays.equals(attendcheckininfoUnres, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, attendcheckininfoUnres);
            }
            if (!Arrays.equals(attendcheckininfoFree, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, attendcheckininfoFree);
            }
            // Unknown fields are written after the known ones, in the order they were read.
            super.writeTo(output);
        }
    }

    final static public class AddAttendOptionRsp extends com.google.protobuf.nano.ExtendableMessageNano<AddAttendOptionRsp> {
        private static volatile AddAttendOptionRsp[] _emptyArray;
        public WwAttendanceCommon.CheckinRange conflictRange;
        public long[] failDeviceids;
        public int groupid;
        public byte[] shareurl;

        public AddAttendOptionRsp() {
            clear();
        }

        public static AddAttendOptionRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddAttendOptionRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AddAttendOptionRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddAttendOptionRsp().mergeFrom(input);
        }

        public static AddAttendOptionRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddAttendOptionRsp(), data);
        }

        public AddAttendOptionRsp clear() {
            groupid = 0;
            shareurl = WireFormatNano.EMPTY_BYTES;
            conflictRange = null;
            // Empty shared array rather than null, so the length checks below treat "no devices"
            // and "cleared" alike.
            failDeviceids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int __result = super.computeSerializedSize();
            if (groupid != 0) {
                __result += CodedOutputByteBufferNano.computeUInt32Size(1, groupid);
            }
            if (!Arrays.equals(shareurl, WireFormatNano.EMPTY_BYTES)) {
                __result += CodedOutputByteBufferNano.computeBytesSize(2, shareurl);
            }
            if (conflictRange != null) {
                __result += CodedOutputByteBufferNano.computeMessageSize(3, conflictRange);
            }
            if (failDeviceids != null && failDeviceids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < failDeviceids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(failDeviceids[i]);
                }
                __result += dataSize;
                // Adds one tag byte per element. Tag 32 for field 4 fits in one varint byte
                // because it is below 128. For example, three ids of values 1, 300 and 5 take
                // 1+2+1 data bytes plus 3 tag bytes, 7 in all.
                __result += 1 * failDeviceids.length;
            }
            return __result;
        }

        @Override
        public AddAttendOptionRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        groupid = input.readUInt32();
                        break;
                    }
                    case 18: {
                        shareurl = input.readBytes();
                        break;
                    }
                    case 26: {
                        // A repeated occurrence of field 3 merges into the existing range instead
                        // of replacing it.
                        if (conflictRange == null) {
                            conflictRange = new WwAttendanceCommon.CheckinRange();
                        }
                        input.readMessage(conflictRange);
                        break;
                    }
                    // Unpacked field 4: the outer loop already read the first tag.
                    // getRepeatedFieldArrayLength counts how many tag-32 entries follow back to
                    // back. Values are appended after any ids parsed earlier, never replacing
                    // them.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = failDeviceids == null ? 0 : failDeviceids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(failDeviceids, 0, newArray, 0, i);
                        }
                        // Reads each value and then the next tag, except for the last value. This
                        // leaves the following tag for the outer readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        failDeviceids = newArray;
                        break;
                    }
                    // Packed field 4 (34 = 4 << 3 | 2). The first pass only counts varints inside
                    // the length limit, then rewinds so the second pass can fill an array of exact
                    // size. popLimit must come after the reads to restore the enclosing bound.
                    case 34: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = failDeviceids == null ? 0 : failDeviceids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(failDeviceids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        failDeviceids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (groupid != 0) {
                output.writeUInt32(1, groupid);
            }
            if (!Arrays.equals(shareurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, shareurl);
            }
            if (conflictRange != null) {
                output.writeMessage(3, conflictRange);
            }
            // Always written unpacked, one tag per id, matching the 1-byte-per-element size above.
            // mergeFrom accepts both this and the packed form.
            if (failDeviceids != null && failDeviceids.length > 0) {
                for (int i = 0; i < failDeviceids.length; i++) {
                    output.writeUInt64(4, failDeviceids[i]);
                }
            }
            super.writeTo(output);
        }
    }


    static public final int app_attend_search_key_words = 0x00000001;

    static public final int EXCEPTION_WORK_ON = 0x00000000;
    static public final int EXCEPTION_WORK_OFF = 0x00000001;
    static public final int EXCEPTION_WORK_OVERTIME = 0x00000002;
    static public final int EXCEPTION_WORK_QK = 0x00000003;

    /**
     * Single-bit values, so several can be OR-ed into one mask and tested with &.
     */
    static public final int ManageBits_Rule_TypeAndTime = 0x00000001;
    static public final int ManageBits_Rule_MemberAndWhiteList = 0x00000002;
    static public final int ManageBits_Rule_ModeAndLocation = 0x00000004;
    static public final int ManageBits_Rule_OTOption = 0x00000008;
    static public final int ManageBits_Rule_Report = 0x00000010;
    static public final int ManageBits_Rule_Other = 0x00000020;

    static public final int Phone = 0;
    static public final int U_KQJ = 1;
    static public final int Cloud_KQJ = 2;
    static public final int KQJ_PHONE = 3;

    /**
     * Each prefix is a separate enum, and numbers repeat across them; for example, OutRangeForbid
     * and EnumOptionApp are both 2. Compare a field only against constants of its own group.
     */
    static public final int EnumOptionOutRangeException = 0;
    static public final int EnumOptionOutRangeOuter = 1;
    static public final int EnumOptionOutRangeForbid = 2;
    static public final int EnumOptionApp = 2;
    static public final int EnumOptionEntWeb = 1;

    static public final int OtInfoApplyType = 0;
    static public final int OtInfoCheckinType = 1;
    static public final int OtInfoOnlyApplyType = 2;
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
    /**
     * This holds check-in rule groups of three repeated kinds, plus freeschversion. clear() sets
     * the arrays to shared empty arrays, and the write and size paths also accept null.
     */
    public final static class AttendCheckinInfo
    extends ExtendableMessageNano<AttendCheckinInfo>
    {
        private static volatile AttendCheckinInfo[] _emptyArray;
        public WwAdminAttendance.FixCheckinGroup[] fixRules;
        public WwAdminAttendance.FreeCheckinGroup[] freeRules;
        public WwAdminAttendance.UnrestrainCheckinGroup[] unrestrainRules;
        public int freeschversion;

        public static AttendCheckinInfo[] emptyArray()
        {
            // This is double-checked lazy init. Because the field is volatile, the shared
            // zero-length array is visible to every thread once set.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttendCheckinInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttendCheckinInfo()
        {
            clear();
        }

        public AttendCheckinInfo clear()
        {
            fixRules = WwAdminAttendance.FixCheckinGroup.emptyArray();
            freeRules = WwAdminAttendance.FreeCheckinGroup.emptyArray();
            unrestrainRules = WwAdminAttendance.UnrestrainCheckinGroup.emptyArray();
            freeschversion = 0;
            unknownFieldData = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
        {
            // Null entries are skipped, so an array with gaps serializes as only its non-null
            // elements. computeSerializedSize skips them the same way.
            if (fixRules != null && fixRules.length > 0) {
                for (int i = 0; i < fixRules.length; i++) {
                    WwAdminAttendance.FixCheckinGroup element = fixRules[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (freeRules != null && freeRules.length > 0) {
                for (int i = 0; i < freeRules.length; i++) {
                    WwAdminAttendance.FreeCheckinGroup element = freeRules[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (unrestrainRules != null && unrestrainRules.length > 0) {
                for (int i = 0; i < unrestrainRules.length; i++) {
                    WwAdminAttendance.UnrestrainCheckinGroup element = unrestrainRules[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // A negative int is written as its unsigned 32-bit value, taking five bytes on the
            // wire. readUInt32 gives back the same int.
            if (freeschversion != 0) {
                output.writeUInt32(4, freeschversion);
            }
            // Unknown fields kept from parsing are written after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (fixRules != null && fixRules.length > 0) {
                for (int i = 0; i < fixRules.length; i++) {
                    WwAdminAttendance.FixCheckinGroup element = fixRules[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            if (freeRules != null && freeRules.length > 0) {
                for (int i = 0; i < freeRules.length; i++) {
                    WwAdminAttendance.FreeCheckinGroup element = freeRules[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                    }
                }
            }
            if (unrestrainRules != null && unrestrainRules.length > 0) {
                for (int i = 0; i < unrestrainRules.length; i++) {
                    WwAdminAttendance.UnrestrainCheckinGroup element = unrestrainRules[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                    }
                }
            }
            if (freeschversion != 0) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, freeschversion);
            }
            return size;
        }

        @Override
        public AttendCheckinInfo mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // storeUnknownField returns false on an end-group tag, which ends this
                    // message. Any other unknown field is kept and re-emitted by super.writeTo.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). This counts how many
                    // consecutive records carry the same tag, then rewinds, so a single array
                    // allocation can hold the whole run.
                    int arrayLength =
                        WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Records parsed earlier are kept. A second, non-adjacent run of field 1 is
                    // appended after them rather than replacing them.
                    int i = fixRules == null ? 0 : fixRules.length;
                    WwAdminAttendance.FixCheckinGroup[] newArray =
                        new WwAdminAttendance.FixCheckinGroup[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(fixRules, 0, newArray, 0, i);
                    }
                    // Every record but the last is followed by its own repeated tag, which is
                    // consumed here. The tag after the last record belongs to the outer loop, so
                    // the last record is read outside this loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new WwAdminAttendance.FixCheckinGroup();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new WwAdminAttendance.FixCheckinGroup();
                    input.readMessage(newArray[i]);
                    fixRules = newArray;
                    break;
                }
                case 18: {
                    // This uses the same run-and-append scheme as field 1. Tag 18 is field 2,
                    // length-delimited.
                    int arrayLength =
                        WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = freeRules == null ? 0 : freeRules.length;
                    WwAdminAttendance.FreeCheckinGroup[] newArray =
                        new WwAdminAttendance.FreeCheckinGroup[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(freeRules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new WwAdminAttendance.FreeCheckinGroup();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new WwAdminAttendance.FreeCheckinGroup();
                    input.readMessage(newArray[i]);
                    freeRules = newArray;
                    break;
                }
                case 26: {
                    // This uses the same scheme again. Tag 26 is field 3, length-delimited.
                    int arrayLength =
                        WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = unrestrainRules == null ? 0 : unrestrainRules.length;
                    WwAdminAttendance.UnrestrainCheckinGroup[] newArray =
                        new WwAdminAttendance.UnrestrainCheckinGroup[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(unrestrainRules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new WwAdminAttendance.UnrestrainCheckinGroup();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new WwAdminAttendance.UnrestrainCheckinGroup();
                    input.readMessage(newArray[i]);
                    unrestrainRules = newArray;
                    break;
                }
                // Tag 32 is field 4 as a varint. A later occurrence overwrites an earlier one.
                case 32: {
                    freeschversion = input.readUInt32();
                    break;
                }
                }
            }
        }

        public static AttendCheckinInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            // This throws InvalidProtocolBufferNanoException on malformed or truncated data.
            return MessageNano.mergeFrom(new AttendCheckinInfo(), data);
        }

        public static AttendCheckinInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
            // This reads until tag 0 or an end-group tag, so the input should hold just this
            // message.
            return new AttendCheckinInfo().mergeFrom(input);
        }
    }

    /**
     * This is a per-day stat with optional workstat and freeoutstat parts. type is one of the
     * three constants below and is 1 after clear().
     */
    public final static class AttendanceDayStatData
    extends ExtendableMessageNano<AttendanceDayStatData>
    {
        public final static int NO_RULE = 1;
        public final static int NO_RECORD = 2;
        public final static int HAS_RECORD = 3;

        private static volatile AttendanceDayStatData[] _emptyArray;
        public WwAdminAttendance.WorkDayStatData workstat;
        public WwAdminAttendance.FreeOutDayStatData freeoutstat;
        public int type;

        public static AttendanceDayStatData[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttendanceDayStatData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttendanceDayStatData()
        {
            clear();
        }

        public AttendanceDayStatData clear()
        {
            workstat = null;
            freeoutstat = null;
            type = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
        {
            if (workstat != null) {
                output.writeMessage(1, workstat);
            }
            if (freeoutstat != null) {
                output.writeMessage(2, freeoutstat);
            }
            // 1 (NO_RULE) is the default set by clear(), so it is left off the wire. A reader that
            // finds no field 3 restores 1.
            if (type != 1) {
                output.writeInt32(3, type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (workstat != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, workstat);
            }
            if (freeoutstat != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(2, freeoutstat);
            }
            // This must test the same conditions as writeTo, or the size computed here won't match
            // the bytes written.
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            return size;
        }

        @Override
        public AttendanceDayStatData mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated field 1 merges into the existing message instead of replacing it.
                    if (workstat == null) {
                        workstat = new WwAdminAttendance.WorkDayStatData();
                    }
                    input.readMessage(workstat);
                    break;
                }
                case 18: {
                    if (freeoutstat == null) {
                        freeoutstat = new WwAdminAttendance.FreeOutDayStatData();
                    }
                    input.readMessage(freeoutstat);
                    break;
                }
                // Tag 24 is field 3 as a varint. Only the three declared constants are ever
                // accepted into type.
                case 24: {
                    // The position is saved before reading so that an unrecognized value can be
                    // re-read as raw bytes below. In that case type keeps its previous value and
                    // the varint is written back unchanged.
                    int position = input.getPosition();
                    int value = input.readInt32();
                    switch (value) {
                    case NO_RULE:
                    case NO_RECORD:
                    case HAS_RECORD: {
                        type = value;
                        break;
                    }
                    default: {
                        // Unknown enum value: keep it as an unknown field
                        input.rewindToPosition(position);
                        storeUnknownField(input, tag);
                        break;
                    }
                    }
                    break;
                }
                }
            }
        }

        public static AttendanceDayStatData parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttendanceDayStatData(), data);
        }

        public static AttendanceDayStatData parseFrom(
                CodedInputByteBufferNano input)
        throws java.io.IOException {
            return new AttendanceDayStatData().mergeFrom(input);
        }
    }

    /**
     * deviceid is written as an unsigned 64-bit varint, and snno and deviceName as
     * length-delimited bytes. Each is omitted while it holds its default.
     */
    public final static class BlueToothKqjInfo
    extends ExtendableMessageNano<BlueToothKqjInfo>
    {
        private static volatile BlueToothKqjInfo[] _emptyArray;
        public long deviceid;
        public byte[] snno;
        public byte[] deviceName;

        public static BlueToothKqjInfo[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlueToothKqjInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BlueToothKqjInfo()
        {
            clear();
        }

        public BlueToothKqjInfo clear()
        {
            deviceid = 0;
            snno = WireFormatNano.EMPTY_BYTES;
            deviceName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
        {
            // Zero is the default and is omitted. A negative long is written as an unsigned 64-bit
            // varint of ten bytes.
            if (deviceid != 0) {
                output.writeUInt64(1, deviceid);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset and is not
            // written.
            if (!Arrays.equals(snno, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, snno);
            }
            if (!Arrays.equals(deviceName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, deviceName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (deviceid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, deviceid);
            }
            if (!Arrays.equals(snno, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, snno);
            }
            if (!Arrays.equals(deviceName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, deviceName);
            }
            return size;
        }

        @Override
        public BlueToothKqjInfo mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    deviceid = input.readUInt64();
                    break;
                }
                case 18: {
                    // Each occurrence replaces the previous bytes, so the last one wins.
                    snno = input.readBytes();
                    break;
                }
                case 26: {
                    deviceName = input.readBytes();
                    break;
                }
                }
            }
        }

        public static BlueToothKqjInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlueToothKqjInfo(), data);
        }

        public static BlueToothKqjInfo parseFrom(
                CodedInputByteBufferNano input)
        throws java.io.IOException {
            return new BlueToothKqjInfo().mergeFrom(input);
        }
    }
    public static final class CheckinDate extends ExtendableMessageNano<CheckinDate> {
        /**
         * volatile makes the double-checked lock in emptyArray publish the array to other threads
         * only once it is fully constructed.
         */
        private static volatile CheckinDate[] _emptyArray;

        public int[] workdays;
        public CheckinTime[] checkintime;
        public boolean noneedOffwork;
        public int limitAheadtime;
        public int limitOfftime;
        public int flexOnDutyTime;
        public int flexOffDutyTime;
        public boolean allowFlex;
        public StayLateAndArriveLate lateRule;

        public static CheckinDate[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinDate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinDate() {
            clear();
        }

        public CheckinDate clear() {
            workdays = WireFormatNano.EMPTY_INT_ARRAY;
            // After clear() the repeated fields hold shared zero-length arrays, not null. The null
            // checks elsewhere still matter because the fields are public.
            checkintime = CheckinTime.emptyArray();
            noneedOffwork = false;
            limitAheadtime = 0;
            limitOfftime = 0;
            flexOnDutyTime = -1;
            flexOffDutyTime = -1;
            allowFlex = true;
            lateRule = null;
            unknownFieldData = null;
            // -1 marks the serialised size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // writeTo always emits workdays unpacked, one tag per value, even when the input was
            // packed.
            if (this.workdays != null && this.workdays.length > 0) {
                for (int i = 0; i < this.workdays.length; i++) {
                    output.writeUInt32(1, this.workdays[i]);
                }
            }
            if (this.checkintime != null && this.checkintime.length > 0) {
                for (int i = 0; i < this.checkintime.length; i++) {
                    CheckinTime element = this.checkintime[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.noneedOffwork) {
                output.writeBool(4, this.noneedOffwork);
            }
            if (this.limitAheadtime != 0) {
                output.writeUInt32(5, this.limitAheadtime);
            }
            if (this.limitOfftime != 0) {
                output.writeUInt32(6, this.limitOfftime);
            }
            // -1 is the default and is never written, so a -1 set here reads back only because
            // clear() restores it. Any other negative value is written as a 10-byte varint.
            if (this.flexOnDutyTime != -1) {
                output.writeInt32(7, this.flexOnDutyTime);
            }
            if (this.flexOffDutyTime != -1) {
                output.writeInt32(8, this.flexOffDutyTime);
            }
            // allowFlex defaults to true, so only false goes on the wire. A message without field
            // 9 parses as true.
            if (!this.allowFlex) {
                output.writeBool(9, this.allowFlex);
            }
            if (this.lateRule != null) {
                output.writeMessage(10, this.lateRule);
            }
            // Unknown fields are written after all known fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each condition below must match its counterpart in writeTo. The output buffer is
            // sized from this result, so a mismatch breaks serialisation.
            int size = super.computeSerializedSize();
            if (this.workdays != null && this.workdays.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.workdays.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.workdays[i]);
                }
                size += dataSize;
                // One tag byte per unpacked element.
                size += 1 * this.workdays.length;
            }
            if (this.checkintime != null && this.checkintime.length > 0) {
                for (int i = 0; i < this.checkintime.length; i++) {
                    CheckinTime element = this.checkintime[i];
                    // Null elements are skipped here as in writeTo, so they are dropped silently
                    // rather than serialised.
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.noneedOffwork) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(4, this.noneedOffwork);
            }
            if (this.limitAheadtime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.limitAheadtime);
            }
            if (this.limitOfftime != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(6, this.limitOfftime);
            }
            if (this.flexOnDutyTime != -1) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, this.flexOnDutyTime);
            }
            if (this.flexOffDutyTime != -1) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, this.flexOffDutyTime);
            }
            if (!this.allowFlex) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(9, this.allowFlex);
            }
            if (this.lateRule != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, this.lateRule);
            }
            return size;
        }

        @Override
        public CheckinDate mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is fieldNumber<<3 | wireType. For example, 8 = field 1 varint, 18 = field
                // 2 length-delimited, 82 = field 10 length-delimited.
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps unrecognised fields so writeTo can emit them
                        // again. It returns false on an end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Unpacked workdays
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Repeated fields append to the existing array rather than replace it.
                        // Calling mergeFrom twice without clear() therefore concatenates the
                        // workdays.
                        int i = this.workdays == null ? 0 : this.workdays.length;
                        // arrayLength is at least 1, since the tag just read counts, so the
                        // last-element read below always has a slot.
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.workdays, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counted this run of consecutive field-1
                        // tags, including the one already read, and rewound the input. Each
                        // element except the last is followed by a tag of the same run, which
                        // readTag consumes here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt32();
                        this.workdays = newArray;
                        break;
                    }
                    case 10: {
                        // Packed workdays
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        // The first pass only counts varints so the array can be sized exactly.
                        // rewindToPosition then returns to startPos for the second pass that
                        // stores them.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.workdays == null ? 0 : this.workdays.length;
                        int[] newArray = new int[arrayLength + i];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.workdays, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt32();
                        }
                        this.workdays = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.checkintime == null ? 0 : this.checkintime.length;
                        // The same append-and-run pattern as the unpacked workdays. Each element
                        // gets a fresh CheckinTime before readMessage fills it.
                        CheckinTime[] newArray = new CheckinTime[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.checkintime, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckinTime();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckinTime();
                        input.readMessage(newArray[i]);
                        this.checkintime = newArray;
                        break;
                    }
                    case 32: {
                        this.noneedOffwork = input.readBool();
                        break;
                    }
                    case 40: {
                        this.limitAheadtime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.limitOfftime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.flexOnDutyTime = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.flexOffDutyTime = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.allowFlex = input.readBool();
                        break;
                    }
                    case 82: {
                        // An existing lateRule is merged into, not replaced, so fields already set
                        // on it survive unless the input overwrites them.
                        if (this.lateRule == null) {
                            this.lateRule = new StayLateAndArriveLate();
                        }
                        input.readMessage(this.lateRule);
                        break;
                    }
                }
            }
        }

        public static CheckinDate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // The whole byte array is parsed as one message. Malformed input throws
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new CheckinDate(), data);
        }

        public static CheckinDate parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until tag 0 or an end-group tag, so the input must already be limited to this
            // message's bytes.
            return new CheckinDate().mergeFrom(input);
        }
    }

    public static final class CheckinDateArr extends ExtendableMessageNano<CheckinDateArr> {
        private static volatile CheckinDateArr[] _emptyArray;

        public CheckinDate[] arr;

        public static CheckinDateArr[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinDateArr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinDateArr() {
            clear();
        }

        public CheckinDateArr clear() {
            arr = CheckinDate.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.arr != null && this.arr.length > 0) {
                for (int i = 0; i < this.arr.length; i++) {
                    CheckinDate element = this.arr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.arr != null && this.arr.length > 0) {
                for (int i = 0; i < this.arr.length; i++) {
                    CheckinDate element = this.arr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CheckinDateArr mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Consecutive field-1 entries (tag 10) are read in one batch and appended
                        // to arr, with the last tag left for the outer loop.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.arr == null ? 0 : this.arr.length;
                        CheckinDate[] newArray = new CheckinDate[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.arr, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckinDate();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckinDate();
                        input.readMessage(newArray[i]);
                        this.arr = newArray;
                        break;
                    }
                }
            }
        }

        public static CheckinDateArr parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckinDateArr(), data);
        }

        public static CheckinDateArr parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CheckinDateArr().mergeFrom(input);
        }
    }

    // ============================dkCheckinRule完整结构===========begin===============
    // 打卡规则
    /**
     * Nano protobuf message for one checkin rule. Each field number used here must match the same
     * number in mergeFrom, where it appears as a wire tag of (number << 3) | wire type.
     */
    public static final class CheckinRule extends ExtendableMessageNano<CheckinRule> {
        private static volatile CheckinRule[] _emptyArray;

        /**
         * <pre>
         *规则id
         * </pre>
         *
         *
         * Field numbers are fixed by the wire format, and renumbering one breaks exchange with peers.
         * Fields are written in ascending field-number order.
         */
        public int groupid;

        /**
         * <pre>
         *规则类型
         * </pre>
         *
         */
        public int ruleType;

        /**
         * <pre>
         *考勤范围
         * </pre>
         *
         */
        public WwAttendanceCommon.CheckinRange range;

        /**
         * <pre>
         *创建时间
         * </pre>
         *
         */
        public int createTime;

        /**
         * <pre>
         *打卡位置信息
         * </pre>
         *
         */
        public LocationInfo[] locInfos;

        /**
         * <pre>
         *打卡白名单
         * </pre>
         *
         */
        public WhiteUser[] whiteUsers;

        /**
         * <pre>
         *特殊打卡日期
         * </pre>
         *
         */
        public SpecialDay[] speWorkdays;

        /**
         * <pre>
         *休息的特殊日期
         * </pre>
         *
         */
        public SpecialDay[] speOffdays;

        /**
         * <pre>
         *同步法定节假日
         * </pre>
         *
         */
        public boolean syncHolidays;

        /**
         * <pre>
         *更新时间
         * </pre>
         *
         */
        public int updateTime;

        /**
         * <pre>
         *规则名称
         * </pre>
         *
         */
        public byte[] groupname;

        /**
         * <pre>
         *是否需要拍照
         * </pre>
         *
         */
        public boolean needPhoto;

        /**
         * <pre>
         *Wi-Fi信息
         * </pre>
         *
         */
        public WifiInfo[] wifimacInfos;

        /**
         * <pre>
         *备注是否可以使用本地图片
         * </pre>
         *
         */
        public boolean noteCanUseLocalPic;

        /**
         * <pre>
         *非打卡日是否允许申请
         * </pre>
         *
         */
        public boolean allowApplyOffworkday;

        /**
         * <pre>
         *是否立即生效
         * </pre>
         *
         */
        public boolean isEffectNow;

        /**
         * <pre>
         *打卡类型。固定时间:0， 自由:1， 非严格：2
         * </pre>
         *
         */
        public int checkinType;

        /**
         * <pre>
         *打卡数据上报人范围
         * </pre>
         *
         */
        public WwAttendanceModel.CheckinReporterInfo reporters;

        /**
         * <pre>
         *蓝牙考勤机信息
         * </pre>
         *
         */
        public BlueToothKqjInfo[] kqjInfos;
        public boolean isEffectNowV2;

        /**
         * <pre>
         *加班配置信息
         * </pre>
         *
         */
        public OTInfo otInfo;

        /**
         * <pre>
         *超出打卡范围的处理
         * </pre>
         *
         */
        public int optionOutRange;

        /**
         * <pre>
         *允许申请补卡次数
         * </pre>
         *
         */
        public int allowApplyBkCnt;
        public GroupManageInfo groupManageinfo;

        /**
         * <pre>
         *规则创建者id
         * </pre>
         *
         */
        public long createVid;

        /**
         * <pre>
         *是否开启人脸识别
         * </pre>
         *
         */
        public boolean useFaceDetect;

        /**
         * <pre>
         *关闭人脸识别的时间，时间戳
         * </pre>
         *
         */
        public int closeFaceDetectTime;
        public FixCheckinRuleExtra fixExtraInfo;
        public UnrestrainCheckinRuleExtra unrestrainExtraInfo;
        public FreeCheckinRuleExtra freeCheckinExtraInfo;
        public UnknownExtra unknownExtraInfo;

        /**
         * <pre>
         *固定时间打卡规则
         * </pre>
         *
         */
        public static final int Fix = 0;

        /**
         * <pre>
         *自由打卡规则
         * </pre>
         *
         */
        public static final int Free = 1;

        /**
         * <pre>
         *非严格打卡规则
         * </pre>
         *
         */
        public static final int Unrestrain = 2;

        public static CheckinRule[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinRule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinRule() {
            clear();
        }

        public CheckinRule clear() {
            groupid = 0;
            ruleType = 0;
            range = null;
            createTime = 0;
            locInfos = LocationInfo.emptyArray();
            whiteUsers = WhiteUser.emptyArray();
            speWorkdays = SpecialDay.emptyArray();
            speOffdays = SpecialDay.emptyArray();
            // syncHolidays and noteCanUseLocalPic default to true, unlike the other booleans here.
            syncHolidays = true;
            updateTime = 0;
            // groupname is an empty array after clear(), never null.
            groupname = WireFormatNano.EMPTY_BYTES;
            needPhoto = false;
            wifimacInfos = WifiInfo.emptyArray();
            noteCanUseLocalPic = true;
            allowApplyOffworkday = false;
            isEffectNow = false;
            // 0 equals the Fix constant below.
            checkinType = 0;
            reporters = null;
            kqjInfos = BlueToothKqjInfo.emptyArray();
            isEffectNowV2 = false;
            otInfo = null;
            optionOutRange = 0;
            // -1 is the default for allowApplyBkCnt, as distinct from 0.
            allowApplyBkCnt = -1;
            groupManageinfo = null;
            createVid = 0L;
            useFaceDetect = false;
            closeFaceDetectTime = 0;
            fixExtraInfo = null;
            unrestrainExtraInfo = null;
            freeCheckinExtraInfo = null;
            unknownExtraInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public static CheckinRule parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new CheckinRule(), data);
        }

        public static CheckinRule parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CheckinRule().mergeFrom(input);
        }

    /**
     * Must count exactly the fields the serializer writes, under the same conditions, or the
     * length prefix written for this message by an enclosing one will not match its bytes.
     */
    @Override
    public int computeSerializedSize()
    {
        // Starts from the base size, which covers unknown fields kept by storeUnknownField during
        // a merge.
        int size = super.computeSerializedSize();
        if (groupid != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, groupid);
        }
        if (ruleType != 0) 
        {
            size += CodedOutputByteBufferNano.computeInt32Size(2, ruleType);
        }
        if (range != null) 
        {
            size += CodedOutputByteBufferNano.computeMessageSize(4, range);
        }
        if (createTime != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
        }
        // Repeated message fields add one tagged entry per non-null element. A null slot adds
        // nothing, so an array of three with one null counts two entries.
        if (locInfos != null && locInfos.length > 0) 
        {
            for (int i = 0; i < locInfos.length; i++) {
                LocationInfo element = locInfos[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (whiteUsers != null && whiteUsers.length > 0) 
        {
            for (int i = 0; i < whiteUsers.length; i++) 
            {
                WhiteUser element = whiteUsers[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (speWorkdays != null && speWorkdays.length > 0) 
        {
            for (int i = 0; i < speWorkdays.length; i++) 
            {
                SpecialDay element = speWorkdays[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
            }
        }
        if (speOffdays != null && speOffdays.length > 0) 
        {
            for (int i = 0; i < speOffdays.length; i++) 
            {
                SpecialDay element = speOffdays[i];
                if (element != null) 
                {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        // syncHolidays and noteCanUseLocalPic are only written when false
        if (syncHolidays != true) 
        {
            size += CodedOutputByteBufferNano.computeBoolSize(10, syncHolidays);
        }
        if (updateTime != 0) 
        {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, updateTime);
        }
        if (!Arrays.equals(groupname, WireFormatNano.EMPTY_BYTES)) 
        {
            size += CodedOutputByteBufferNano.computeBytesSize(12, groupname);
        }

        // needPhoto and the other plain booleans below are counted only when true.
        if (needPhoto != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(101, needPhoto);
        }
        if (wifimacInfos != null && wifimacInfos.length > 0) {
            for (int i = 0; i < wifimacInfos.length; i++) {
                WifiInfo element = wifimacInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(102, element);
                }
            }
        }
        if (noteCanUseLocalPic != true)
        {
            size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic );
        }

        if(allowApplyOffworkday!=false){
            size+= CodedOutputByteBufferNano.computeBoolSize(106,allowApplyOffworkday);
        }
        if(isEffectNow != false) {
            size+= CodedOutputByteBufferNano.computeBoolSize(109,isEffectNow);
        }

        if(checkinType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(110, checkinType);
        }
        if(reporters != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(111, reporters);
        }
        if (kqjInfos != null && kqjInfos.length > 0) {
            for (int i = 0; i < kqjInfos.length; i++) {
                BlueToothKqjInfo element = kqjInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(112, element);
                }
            }
        }
        if(isEffectNowV2!=false)
        {
            size += CodedOutputByteBufferNano.computeBoolSize(113,isEffectNowV2);
        }
        if(otInfo != null) {
            size+= CodedOutputByteBufferNano.computeMessageSize(114,otInfo);
        }
        if(optionOutRange != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(115,optionOutRange);
        }
        // allowApplyBkCnt is skipped only at -1, so a value of 0 is still counted.
        if(allowApplyBkCnt != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(116,allowApplyBkCnt);
        }
        if(groupManageinfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(117,groupManageinfo);
        }
        // Uses the uint64 size because createVid is a long. A negative value takes the full ten
        // varint bytes.
        if(createVid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(118,createVid);
        }
        if(useFaceDetect != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(119,useFaceDetect);
        }
        if (closeFaceDetectTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(120, closeFaceDetectTime);
        }
        
        // The fix, unrestrain and free-checkin extras are independent optional messages. Each one
        // that is non-null is counted, whatever ruleType holds.
        if (fixExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(200, fixExtraInfo);
        }
        if (unrestrainExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(201, unrestrainExtraInfo);
        }
        if (freeCheckinExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(202, freeCheckinExtraInfo);
        }
        
        if (unknownExtraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(300, unknownExtraInfo);
        }
        
        return size;
    }

    /**
     * Reads tags until end of input or an end-group tag. Scalars overwrite, so the last occurrence
     * wins. Message fields merge into an existing instance instead of replacing it, and repeated
     * fields append to what the arrays already hold.
     */
    @Override
    public CheckinRule mergeFrom(CodedInputByteBufferNano input)
            throws IOException
    {
        while (true) 
        {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                // Varint tags are field * 8, for example 8 = field 1. Length-delimited tags are
                // field * 8 + 2, for example 34 = field 4 and 2402 = field 300.
                case 8:
                    groupid = input.readUInt32();
                    break;
                case 16:
                    // Saves the position before the varint so an unrecognised value can be re-read
                    // as an unknown field.
                    int value = input.getPosition();
                    int rawValue = input.readInt32();
                    // Only 0, 1 and 2 are accepted for ruleType. Any other value leaves ruleType
                    // unchanged and is kept among the unknown fields, so it is not lost if the
                    // message is written again.
                    switch (rawValue) {
                        case 0:
                        case 1:
                        case 2:
                            ruleType = rawValue;
                            break;
                        default:
                            input.rewindToPosition(value);
                            storeUnknownField(input, tag);
                            break;
                    }
                    break;
                case 34:
                    if (range == null) 
                    {
                        range = new WwAttendanceCommon.CheckinRange();
                    }
                    input.readMessage(range);
                    break;
                case 40:
                    createTime = input.readUInt32();
                    break;
                case 50:
                    // Counts how many consecutive entries carry tag 50, then rewinds to the first
                    // one, so the returned count is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // Starts filling after any entries from an earlier merge. Two existing entries
                    // plus three read give an array of five.
                    int i = locInfos == null ? 0 : locInfos.length;
                    LocationInfo[] newArray = new LocationInfo[i + arrayLength];
                    if (i != 0) 
                    {
                        System.arraycopy(locInfos, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by readTag, which consumes the next
                    // tag 50 that getRepeatedFieldArrayLength already counted.
                    while (i < newArray.length - 1) 
                    {
                        newArray[i] = new LocationInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry is read without readTag so that the outer loop reads the
                    // next, different tag.
                    newArray[i] = new LocationInfo();
                    input.readMessage(newArray[i]);
                    locInfos = newArray;
                    break;
                case 58:
                    int wal_length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int wal_i = whiteUsers == null ? 0 : whiteUsers.length;
                    WhiteUser[] wal_newArray = new WhiteUser[wal_i + wal_length];
                    if (wal_i != 0) 
                    {
                        System.arraycopy(whiteUsers, 0, wal_newArray, 0, wal_i);
                    }
                    while (wal_i < wal_newArray.length - 1) 
                    {
                        wal_newArray[wal_i] = new WhiteUser();
                        input.readMessage(wal_newArray[wal_i]);
                        input.readTag();
                        wal_i++;
                    }
                    wal_newArray[wal_i] = new WhiteUser();
                    input.readMessage(wal_newArray[wal_i]);
                    whiteUsers = wal_newArray;
                    break;
                case 66:
                    int spw_length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int spw_i = speWorkdays == null ? 0 : speWorkdays.length;
                    SpecialDay[] spw_newArray = new SpecialDay[spw_i + spw_length];
                    if (spw_i != 0) 
                    {
                        System.arraycopy(speWorkdays, 0, spw_newArray, 0, spw_i);
                    }
                    while (spw_i < spw_newArray.length - 1) 
                    {
                        spw_newArray[spw_i] = new SpecialDay();
                        input.readMessage(spw_newArray[spw_i]);
                        input.readTag();
                        spw_i++;
                    }
                    spw_newArray[spw_i] = new SpecialDay();
                    input.readMessage(spw_newArray[spw_i]);
                    speWorkdays = spw_newArray;
                    break;
                case 74:
                    int spo_length = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int spo_i = speOffdays == null ? 0 : speOffdays.length;
                    SpecialDay[] spo_newArray = new SpecialDay[spo_i + spo_length];
                    if (spo_i != 0) 
                    {
                        System.arraycopy(speOffdays, 0, spo_newArray, 0, spo_i);
                    }
                    while (spo_i < spo_newArray.length - 1) 
                    {
                        spo_newArray[spo_i] = new SpecialDay();
                        input.readMessage(spo_newArray[spo_i]);
                        input.readTag();
                        spo_i++;
                    }
                    spo_newArray[spo_i] = new SpecialDay();
                    input.readMessage(spo_newArray[spo_i]);
                    speOffdays = spo_newArray;
                    break;
                case 80:
                    syncHolidays = input.readBool();
                    break;
                case 88:
                    updateTime = input.readUInt32();
                    break;
                case 98:
                    groupname = input.readBytes();
                    break;

                // 808 is field 101 as a varint (101 * 8).
                case 808:
                    needPhoto = input.readBool();
                    break;
                case 818:
                    // Same consecutive-run pattern as locInfos, for tag 818 (field 102).
                    int wifimacInfo_length = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
                    int wifimacInfo_i = wifimacInfos == null ? 0 : wifimacInfos.length;
                    WifiInfo[] wifimacInfo_newArray = new WifiInfo[wifimacInfo_i + wifimacInfo_length];
                    if (wifimacInfo_i != 0)
                    {
                        System.arraycopy(wifimacInfos, 0, wifimacInfo_newArray, 0, wifimacInfo_i);
                    }
                    while (wifimacInfo_i < wifimacInfo_newArray.length - 1)
                    {
                        wifimacInfo_newArray[wifimacInfo_i] = new WifiInfo();
                        input.readMessage(wifimacInfo_newArray[wifimacInfo_i]);
                        input.readTag();
                        wifimacInfo_i++;
                    }
                    wifimacInfo_newArray[wifimacInfo_i] = new WifiInfo();
                    input.readMessage(wifimacInfo_newArray[wifimacInfo_i]);
                    wifimacInfos = wifimacInfo_newArray;
                    break;
                // 832 is field 104. Absence on the wire leaves the current value unchanged, and
                // the sizer counts this field only when it is false.
                case 832:
                    noteCanUseLocalPic = input.readBool();
                    break;
                case 848:
                    allowApplyOffworkday = input.readBool();
                    break;
                case 872:{
                    isEffectNow = input.readBool();
                    break;
                }
                // 880 is field 110 as a varint.
                case 880:
                {
                    int pos = input.getPosition();
                    int rawCheckinType = input.readInt32();
                    // checkinType accepts 0 to 3. Other values go to the unknown fields and leave
                    // the current value as it is.
                    switch (rawCheckinType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            checkinType = rawCheckinType;
                            break;
                        default:
                            input.rewindToPosition(pos);
                            storeUnknownField(input, tag);
                    }
                    break;
                }
                case 890:
                    if(reporters == null) {
                        reporters = new WwAttendanceModel.CheckinReporterInfo();
                    }
                    input.readMessage(reporters);
                    break;
                case 898:
                {
                    // Same consecutive-run pattern for tag 898 (field 112).
                    int blueToothKQJInfo_length = WireFormatNano.getRepeatedFieldArrayLength(input,
                            898);
                    int blueToothKQJInfo_i = kqjInfos == null ? 0 : kqjInfos.length;
                    BlueToothKqjInfo[] blueToothKQJInfo_newArray = new BlueToothKqjInfo[blueToothKQJInfo_i + blueToothKQJInfo_length];
                    if (blueToothKQJInfo_i != 0)
                    {
                        System.arraycopy(kqjInfos, 0, blueToothKQJInfo_newArray, 0, blueToothKQJInfo_i);
                    }
                    while (blueToothKQJInfo_i < blueToothKQJInfo_newArray.length - 1)
                    {
                        blueToothKQJInfo_newArray[blueToothKQJInfo_i] = new BlueToothKqjInfo();
                        input.readMessage(blueToothKQJInfo_newArray[blueToothKQJInfo_i]);
                        input.readTag();
                        blueToothKQJInfo_i++;
                    }
                    blueToothKQJInfo_newArray[blueToothKQJInfo_i] = new BlueToothKqjInfo();
                    input.readMessage(blueToothKQJInfo_newArray[blueToothKQJInfo_i]);
                    kqjInfos = blueToothKQJInfo_newArray;
                    break;
                }
                case 904:
                {
                    isEffectNowV2 = input.readBool();
                    break;
                }
                case 914:
                {
                    if(otInfo == null) {
                        otInfo = new OTInfo();
                    }
                    input.readMessage(otInfo);
                    break;
                }
                case 920: {
                    optionOutRange = input.readUInt32();
                    break;
                }
                // Reads a signed int32, matching computeInt32Size in the sizer. A negative count
                // such as -1 arrives as a ten-byte varint.
                case 928: {
                    allowApplyBkCnt = input.readInt32();
                    break;
                }
                case 938: {
                    if(groupManageinfo == null) {
                        groupManageinfo = new GroupManageInfo();
                    }
                    input.readMessage(groupManageinfo);
                    break;
                }
                // 944 is field 118, read as uint64 into a signed long, so values above
                // Long.MAX_VALUE become negative.
                case 944: {
                    createVid = input.readUInt64();
                    break;
                }
                case 952: {
                    useFaceDetect = input.readBool();
                    break;
                }
                case 960:
                    closeFaceDetectTime = input.readUInt32();
                    break;
                // 1602, 1610 and 1618 are fields 200, 201 and 202, all length-delimited.
                case 1602: {
                    if(fixExtraInfo == null) {
                        fixExtraInfo = new FixCheckinRuleExtra();
                    }
                    input.readMessage(fixExtraInfo);
                    break;
                }
                case 1610: {
                    if(unrestrainExtraInfo == null) {
                        unrestrainExtraInfo = new UnrestrainCheckinRuleExtra();
                    }
                    input.readMessage(unrestrainExtraInfo);
                    break;
                }
                case 1618: {
                    if(freeCheckinExtraInfo == null) {
                        freeCheckinExtraInfo = new FreeCheckinRuleExtra();
                    }
                    input.readMessage(freeCheckinExtraInfo);
                    break;
                }
                case 2402:
                    if (unknownExtraInfo == null) {
                        unknownExtraInfo = new UnknownExtra();
                    }
                    input.readMessage(unknownExtraInfo);
                    break;

                default:
                    // Unrecognised tags are kept by the base class. A false return means an
                    // end-group tag was reached, which ends this message.
                    if (!super.storeUnknownField(input, tag)) 
                    {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Scalars are written only when they differ from their default, so a default value costs no
      // bytes.
      if (this.groupid != 0) {
        output.writeUInt32(1, this.groupid);
      }
      if (this.ruleType != 0) {
        output.writeInt32(2, this.ruleType);
      }
      if (this.range != null) {
        output.writeMessage(4, this.range);
      }
      if (this.createTime != 0) {
        output.writeUInt32(5, this.createTime);
      }
      // Null slots are skipped, and each non-null element becomes its own field-6 entry.
      if (this.locInfos != null && this.locInfos.length > 0) {
        for (int i = 0; i < this.locInfos.length; i++) {
          LocationInfo element = this.locInfos[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (this.whiteUsers != null && this.whiteUsers.length > 0) {
        for (int i = 0; i < this.whiteUsers.length; i++) {
          WhiteUser element = this.whiteUsers[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.speWorkdays != null && this.speWorkdays.length > 0) {
        for (int i = 0; i < this.speWorkdays.length; i++) {
          SpecialDay element = this.speWorkdays[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (this.speOffdays != null && this.speOffdays.length > 0) {
        for (int i = 0; i < this.speOffdays.length; i++) {
          SpecialDay element = this.speOffdays[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      // 仅在不为默认值 true 时写出
      if (this.syncHolidays != true) {
        // syncHolidays defaults to true, so only false is written, and a missing field 10 means
        // true.
        output.writeBool(10, this.syncHolidays);
      }
      if (this.updateTime != 0) {
        output.writeUInt32(11, this.updateTime);
      }
      // Arrays.equals compares contents, so any non-empty name is written whatever array holds it.
      if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(12, this.groupname);
      }
      if (this.needPhoto != false) {
        output.writeBool(101, this.needPhoto);
      }
      if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
        for (int i = 0; i < this.wifimacInfos.length; i++) {
          WifiInfo element = this.wifimacInfos[i];
          if (element != null) {
            output.writeMessage(102, element);
          }
        }
      }

      if (this.noteCanUseLocalPic != true) {
        // Like syncHolidays, this defaults to true and only false is written.
        output.writeBool(104, this.noteCanUseLocalPic);
      }
      if (this.allowApplyOffworkday != false) {
        output.writeBool(106, this.allowApplyOffworkday);
      }
      if (this.isEffectNow != false) {
        output.writeBool(109, this.isEffectNow);
      }
      if (this.checkinType != 0) {
        output.writeInt32(110, this.checkinType);
      }
      if (this.reporters != null) {
        output.writeMessage(111, this.reporters);
      }
      if (this.kqjInfos != null && this.kqjInfos.length > 0) {
        for (int i = 0; i < this.kqjInfos.length; i++) {
          BlueToothKqjInfo element = this.kqjInfos[i];
          if (element != null) {
            output.writeMessage(112, element);
          }
        }
      }
      if (this.isEffectNowV2 != false) {
        output.writeBool(113, this.isEffectNowV2);
      }
      if (this.otInfo != null) {
        output.writeMessage(114, this.otInfo);
      }
      if (this.optionOutRange != 0) {
        output.writeUInt32(115, this.optionOutRange);
      }
      // 规则申诉次数
      if (this.allowApplyBkCnt != -1) {
        // The default here is -1, so 0 is a real value and is written; any value other than -1
        // goes on the wire.
        output.writeInt32(116, this.allowApplyBkCnt);
      }
      // 打卡规则管理信息
      if (this.groupManageinfo != null) {
        output.writeMessage(117, this.groupManageinfo);
      }
      // 规则创建人的 vid
      if (0 != this.createVid) {
        // Written as uint64, so a negative long takes a 10-byte varint.
        output.writeUInt64(118, this.createVid);
      }
      // 是否需要检测人脸
      if (this.useFaceDetect != false) {
        output.writeBool(119, this.useFaceDetect);
      }

      if (this.closeFaceDetectTime != 0) {
        output.writeUInt32(120, this.closeFaceDetectTime);
      }

      if (null != this.fixExtraInfo) {
        output.writeMessage(200, this.fixExtraInfo);
      }

      if (null != this.unrestrainExtraInfo) {
        output.writeMessage(201, this.unrestrainExtraInfo);
      }

      if (null != this.freeCheckinExtraInfo) {
        output.writeMessage(202, this.freeCheckinExtraInfo);
      }

      if (null != this.unknownExtraInfo) {
        output.writeMessage(300, this.unknownExtraInfo);
      }

      // Unknown fields kept from parsing are written after the known ones.
      super.writeTo(output);
    }
    }
  // ============================dkCheckinRule完整结构===========end===============

  // ============================dkCheckinRuleList完整结构===========begin===============
  // 打卡规则列表
  final class CheckinRuleList extends
      ExtendableMessageNano<CheckinRuleList> {

    public CheckinRule[] list; // 打卡规则列表

    public CheckinRuleList() {
      clear();
    }

    public CheckinRuleList clear() {
      // Starts from the shared zero-length array rather than null, so a cleared list reads as
      // length 0.
      list = CheckinRule.emptyArray();
      unknownFieldData = null;
      // -1 marks the cached serialized size as not yet computed.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          CheckinRule element = this.list[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Skips exactly the null elements that writeTo skips, so the size matches the bytes written.
      if (this.list != null && this.list.length > 0) {
        for (int i = 0; i < this.list.length; i++) {
          CheckinRule element = this.list[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public CheckinRuleList mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2): one length-delimited CheckinRule.
          case 10: {
            // Counts how many consecutive field-1 entries follow without consuming them, so the
            // array grows once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                input, 10);
            // Merge semantics: new rules are appended after any already in list, not put in their
            // place. With 2 existing rules and a run of 3, newArray has 5 slots and the copy fills
            // slots 0 and 1.
            int i = this.list == null ? 0 : this.list.length;
            CheckinRule[] newArray = new CheckinRule[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.list, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which the count
            // above guarantees is another tag 10.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CheckinRule();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CheckinRule();
            // The tag after the last element is left for the outer loop, so whatever follows the
            // run goes through the switch as usual.
            input.readMessage(newArray[i]);
            this.list = newArray;
            break;
          }
          default: {
            // Unrecognized fields are kept in unknownFieldData so that super.writeTo can emit them
            // again; false ends parsing at an end-group tag.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static CheckinRuleList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parse failures on the byte array surface as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new CheckinRuleList(), data);
    }

    public static CheckinRuleList parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      return new CheckinRuleList().mergeFrom(input);
    }

    /**
     * volatile, so a thread that sees a non-null value also sees the fully built array under
     * double-checked locking.
     */
    private static volatile CheckinRuleList[] _emptyArray;

    public static CheckinRuleList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The shared lock serializes the first creation; the second null check stops a thread that
        // waited from replacing an array another thread has just published.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinRuleList[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  // ============================dkCheckinRuleList完整结构===========end===============

  // ============================CheckinTime完整结构===========begin===============
  // 打卡时间结构
  final class CheckinTime extends
      ExtendableMessageNano<CheckinTime> {

    public int timeId; // 时间段ID
    public int workSec; // 上班时间
    public int offWorkSec; // 下班时间
    public int remindWorkSec; // 上班提醒时间
    public int remindOffWorkSec; // 下班提醒时间
    public int restBeginTime; // 休息开始时间
    public int restEndTime; // 休息结束时间
    public boolean allowRest; // 是否允许休息

    public CheckinTime() {
      clear();
    }

    public CheckinTime clear() {
      timeId = 0;
      workSec = 0;
      offWorkSec = 0;
      // Both reminders default to 600, not 0. writeTo and computeSerializedSize compare against
      // 600, so all three places must change together.
      remindWorkSec = 600;
      remindOffWorkSec = 600;
      restBeginTime = 0;
      restEndTime = 0;
      allowRest = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.timeId != 0) {
        output.writeUInt32(1, this.timeId);
      }
      if (this.workSec != 0) {
        output.writeUInt32(2, this.workSec);
      }
      if (this.offWorkSec != 0) {
        output.writeUInt32(3, this.offWorkSec);
      }
      // A reminder of 0 is written because it differs from the default 600; if it were left out, a
      // reader would get 600 back.
      if (this.remindWorkSec != 600) {
        output.writeUInt32(4, this.remindWorkSec);
      }
      if (this.remindOffWorkSec != 600) {
        output.writeUInt32(5, this.remindOffWorkSec);
      }
      if (this.restBeginTime != 0) {
        // No field 6 is used; the rest times are fields 7 and 8.
        output.writeUInt32(7, this.restBeginTime);
      }
      if (this.restEndTime != 0) {
        output.writeUInt32(8, this.restEndTime);
      }
      if (this.allowRest != false) {
        output.writeBool(9, this.allowRest);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.timeId != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
            this.timeId);
      }
      if (this.workSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2,
            this.workSec);
      }
      if (this.offWorkSec != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3,
            this.offWorkSec);
      }
      // Each condition here mirrors one in writeTo; if they differ, the computed size disagrees
      // with the bytes written and the length prefix of an enclosing message is wrong.
      if (this.remindWorkSec != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4,
            this.remindWorkSec);
      }
      if (this.remindOffWorkSec != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5,
            this.remindOffWorkSec);
      }
      if (this.restBeginTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(7,
            this.restBeginTime);
      }
      if (this.restEndTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(8,
            this.restEndTime);
      }
      if (this.allowRest != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9,
            this.allowRest);
      }
      return size;
    }

    @Override
    public CheckinTime mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags are field number << 3 | wire type, and varints use type 0, so field 1 is 8 and
          // field 7 is 56.
          case 8: {
            // readUInt32 stores into an int, so values above 2147483647 come back negative.
            this.timeId = input.readUInt32();
            break;
          }
          case 16: {
            this.workSec = input.readUInt32();
            break;
          }
          case 24: {
            this.offWorkSec = input.readUInt32();
            break;
          }
          case 32: {
            this.remindWorkSec = input.readUInt32();
            break;
          }
          case 40: {
            this.remindOffWorkSec = input.readUInt32();
            break;
          }
          case 56: {
            this.restBeginTime = input.readUInt32();
            break;
          }
          case 64: {
            this.restEndTime = input.readUInt32();
            break;
          }
          case 72: {
            this.allowRest = input.readBool();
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

    public static CheckinTime parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CheckinTime(), data);
    }

    public static CheckinTime parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CheckinTime().mergeFrom(input);
    }

    private static volatile CheckinTime[] _emptyArray;

    public static CheckinTime[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckinTime[0];
          }
        }
      }
      return _emptyArray;
    }
  }
  // ============================CheckinTime完整结构===========end===============

  final class CycleItem extends
      ExtendableMessageNano<CycleItem> {

    public int scheduleId; // 排班ID
    /**
     * Must not be null: writeTo and computeSerializedSize call equals on it.
     */
    public String scheduleName; // 排班名称

    public CycleItem() {
      clear();
    }

    public CycleItem clear() {
      scheduleId = 0;
      scheduleName = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.scheduleId != 0) {
        output.writeUInt32(1, this.scheduleId);
      }
      // The empty string is the default and is not written.
      if (!this.scheduleName.equals("")) {
        output.writeString(2, this.scheduleName);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scheduleId != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1,
            this.scheduleId);
      }
      if (!this.scheduleName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2,
            this.scheduleName);
      }
      return size;
    }

    @Override
    public CycleItem mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.scheduleId = input.readUInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited UTF-8 string.
          case 18: {
            this.scheduleName = input.readString();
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

    public static CycleItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CycleItem(), data);
    }

    public static CycleItem parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new CycleItem().mergeFrom(input);
    }

    private static volatile CycleItem[] _emptyArray;

    public static CycleItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CycleItem[0];
          }
        }
      }
      return _emptyArray;
    }
  }

    public static final class DelAttendOptionReq extends ExtendableMessageNano<DelAttendOptionReq> {
        private static volatile DelAttendOptionReq[] _emptyArray;
        public long corpId;
        public boolean effectNow;
        public int groupid;
        public long operatorid;

        public DelAttendOptionReq() {
            clear();
        }

        /**
         * Every caller shares one zero-length array. The volatile field plus the second null check
         * under the lock make sure it is created only once, even across threads.
         */
        public static DelAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DelAttendOptionReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DelAttendOptionReq().mergeFrom(codedInputByteBufferNano);
        }

        public static DelAttendOptionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DelAttendOptionReq) MessageNano.mergeFrom(new DelAttendOptionReq(), data);
        }

        public DelAttendOptionReq clear() {
            this.corpId = 0L;
            this.operatorid = 0L;
            this.groupid = 0;
            // This default is true, unlike the other fields. The writers omit field 4 only when it
            // is true, so changing this default changes what an absent field means.
            this.effectNow = true;
            this.unknownFieldData = null;
            // -1 marks the cached serialized size as not yet computed, so it is recomputed on next
            // use.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpId = this.corpId;
            if (corpId != 0) {
                // For example, corpId = 5 costs one tag byte plus one value byte, which is 2
                // bytes. Values of 128 or more need further value bytes, up to 10 for the top of
                // the uint64 range.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                // groupid is written as uint32. A negative int is taken as its unsigned 32-bit
                // pattern and costs 5 value bytes.
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, groupid);
            }
            boolean effectNow = this.effectNow;
            // effectNow defaults to true, so it goes on the wire only when false. A parse that
            // never sees field 4 leaves it true, because clear() set it before mergeFrom ran.
            return !effectNow ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, effectNow) : computeSerializedSize;
        }

        @Override
        public DelAttendOptionReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Each tag is (field number << 3) | wire type. All four fields here are varints
                // (type 0), so field 1 is 8, 2 is 16, 3 is 24 and 4 is 32.
                if (readTag == 8) {
                    this.corpId = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 16) {
                    this.operatorid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 24) {
                    this.groupid = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 32) {
                    this.effectNow = codedInputByteBufferNano.readBool();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpId = this.corpId;
            if (corpId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, operatorid);
            }
            int groupid = this.groupid;
            if (groupid != 0) {
                codedOutputByteBufferNano.writeUInt32(3, groupid);
            }
            boolean effectNow = this.effectNow;
            // This must match the condition in computeSerializedSize. A true value is never
            // written, so the receiver can tell "false" from "default" only by the field being
            // present.
            if (!effectNow) {
                codedOutputByteBufferNano.writeBool(4, effectNow);
            }
            // Unknown fields are appended after the known ones, in the order they were read.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    public static final class DelAttendOptionResp extends ExtendableMessageNano<DelAttendOptionResp> {
        private static volatile DelAttendOptionResp[] _emptyArray;

        public DelAttendOptionResp() {
            clear();
        }

        public static DelAttendOptionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DelAttendOptionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static DelAttendOptionResp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new DelAttendOptionResp().mergeFrom(codedInputByteBufferNano);
        }

        public static DelAttendOptionResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (DelAttendOptionResp) MessageNano.mergeFrom(new DelAttendOptionResp(), data);
        }

        public DelAttendOptionResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public DelAttendOptionResp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // This message has no known fields, so every tag is stored as unknown. Their bytes
            // survive a parse-and-write round trip.
            int readTag;
            do {
                readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(codedInputByteBufferNano, readTag));
            return this;
        }
    }

    /**
     * Check-in group message. Tags it does not handle are kept by ExtendableMessageNano and
     * written back by super.writeTo, so they survive a parse and write round trip.
     */
    public static final class FixCheckinGroup extends ExtendableMessageNano<FixCheckinGroup> {
        private static volatile FixCheckinGroup[] _emptyArray;
        public long aclopbits;
        public int allowApplyBkCnt;
        public boolean allowApplyOffworkday;
        public boolean allowCheckinOffworkday;
        public int checkinType;
        public CheckinDate[] checkindate;
        public int closeFaceDetectTime;
        public int createTime;
        public long createVid;
        public GroupManageInfo groupManageinfo;
        public int groupid;
        public byte[] groupname;
        public boolean isEffectNow;
        public boolean isEffectNowV2;
        public boolean isappset;
        public BlueToothKqjInfo[] kqjInfos;
        public LocationInfo[] locInfos;
        public int magicflag;
        public int maxtimeid;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public int optionOutRange;
        public OTInfo otInfo;
        /**
         * range, reporters, otInfo and groupManageinfo are null after clear(). A null message
         * field is left out of the size entirely.
         */
        public WwAttendanceCommon.CheckinRange range;
        public WwAttendanceModel.CheckinReporterInfo reporters;
        public SpecialDay[] speOffdays;
        public SpecialDay[] speWorkdays;
        public boolean syncHolidays;
        public int updateTime;
        public boolean useFaceDetect;
        public WhiteUser[] whiteUsers;
        public WifiInfo[] wifimacInfos;

        public FixCheckinGroup() {
            clear();
        }

        public static FixCheckinGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FixCheckinGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static FixCheckinGroup parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FixCheckinGroup().mergeFrom(codedInputByteBufferNano);
        }

        public static FixCheckinGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FixCheckinGroup) MessageNano.mergeFrom(new FixCheckinGroup(), data);
        }

        public FixCheckinGroup clear() {
            this.groupid = 0;
            this.maxtimeid = 0;
            this.checkindate = CheckinDate.emptyArray();
            this.range = null;
            this.createTime = 0;
            this.locInfos = LocationInfo.emptyArray();
            this.whiteUsers = WhiteUser.emptyArray();
            this.speWorkdays = SpecialDay.emptyArray();
            this.speOffdays = SpecialDay.emptyArray();
            // syncHolidays and noteCanUseLocalPic default to true and are serialized only when
            // false. allowApplyBkCnt defaults to -1 rather than 0.
            this.syncHolidays = true;
            this.updateTime = 0;
            this.groupname = WireFormatNano.EMPTY_BYTES;
            this.needPhoto = false;
            this.wifimacInfos = WifiInfo.emptyArray();
            this.aclopbits = 0L;
            this.noteCanUseLocalPic = true;
            this.allowCheckinOffworkday = false;
            this.allowApplyOffworkday = false;
            this.isappset = false;
            this.magicflag = 0;
            this.isEffectNow = false;
            this.checkinType = 0;
            this.reporters = null;
            this.kqjInfos = BlueToothKqjInfo.emptyArray();
            this.isEffectNowV2 = false;
            this.otInfo = null;
            this.allowApplyBkCnt = -1;
            this.optionOutRange = 0;
            this.groupManageinfo = null;
            this.createVid = 0L;
            this.useFaceDetect = false;
            this.closeFaceDetectTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The size starts from super, which covers any stored unknown fields. Each known field
            // below adds its own size only when it differs from the default set in clear().
            int size = super.computeSerializedSize();
            int groupid = this.groupid;
            if (groupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, groupid);
            }
            int maxtimeid = this.maxtimeid;
            if (maxtimeid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, maxtimeid);
            }
            CheckinDate[] checkindate = this.checkindate;
            // kqjIndex starts at 0 here and is advanced only by the kqjInfos loop further down, so
            // it still reads 0 when that loop begins.
            int kqjIndex = 0;
            if (checkindate != null && checkindate.length > 0) {
                int dateIndex = 0;
                while (true) {
                    // The array is re-read from the field on every pass. Null elements are
                    // skipped, so they add no bytes.
                    CheckinDate[] dates = this.checkindate;
                    if (dateIndex >= dates.length) {
                        break;
                    }
                    CheckinDate date = dates[dateIndex];
                    if (date != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, date);
                    }
                    dateIndex++;
                }
            }
            WwAttendanceCommon.CheckinRange range = this.range;
            if (range != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, range);
            }
            int createTime = this.createTime;
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, createTime);
            }
            LocationInfo[] locInfos = this.locInfos;
            if (locInfos != null && locInfos.length > 0) {
                int locIndex = 0;
                while (true) {
                    LocationInfo[] locations = this.locInfos;
                    if (locIndex >= locations.length) {
                        break;
                    }
                    LocationInfo location = locations[locIndex];
                    if (location != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, location);
                    }
                    locIndex++;
                }
            }
            WhiteUser[] whiteUsers = this.whiteUsers;
            if (whiteUsers != null && whiteUsers.length > 0) {
                int userIndex = 0;
                while (true) {
                    WhiteUser[] users = this.whiteUsers;
                    if (userIndex >= users.length) {
                        break;
                    }
                    WhiteUser user = users[userIndex];
                    if (user != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, user);
                    }
                    userIndex++;
                }
            }
            SpecialDay[] speWorkdays = this.speWorkdays;
            if (speWorkdays != null && speWorkdays.length > 0) {
                int workdayIndex = 0;
                while (true) {
                    SpecialDay[] workdays = this.speWorkdays;
                    if (workdayIndex >= workdays.length) {
                        break;
                    }
                    SpecialDay workday = workdays[workdayIndex];
                    if (workday != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, workday);
                    }
                    workdayIndex++;
                }
            }
            SpecialDay[] speOffdays = this.speOffdays;
            if (speOffdays != null && speOffdays.length > 0) {
                int offdayIndex = 0;
                while (true) {
                    SpecialDay[] offdays = this.speOffdays;
                    if (offdayIndex >= offdays.length) {
                        break;
                    }
                    SpecialDay offday = offdays[offdayIndex];
                    if (offday != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, offday);
                    }
                    offdayIndex++;
                }
            }
            boolean syncHolidays = this.syncHolidays;
            if (!syncHolidays) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, syncHolidays);
            }
            int updateTime = this.updateTime;
            if (updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, updateTime);
            }
            // An empty groupname is omitted. Any non-empty byte array is counted as a
            // length-delimited field 12.
            if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.groupname);
            }
            // Field numbers jump from 12 to 101. A tag of 101 or more takes two varint bytes,
            // since 101 << 3 = 808, so a true needPhoto costs 3 bytes in total.
            boolean needPhoto = this.needPhoto;
            if (needPhoto) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, needPhoto);
            }
            WifiInfo[] wifimacInfos = this.wifimacInfos;
            if (wifimacInfos != null && wifimacInfos.length > 0) {
                int wifiIndex = 0;
                while (true) {
                    WifiInfo[] wifis = this.wifimacInfos;
                    if (wifiIndex >= wifis.length) {
                        break;
                    }
                    WifiInfo wifi = wifis[wifiIndex];
                    if (wifi != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(102, wifi);
                    }
                    wifiIndex++;
                }
            }
            long aclopbits = this.aclopbits;
            if (aclopbits != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, aclopbits);
            }
            boolean noteCanUseLocalPic = this.noteCanUseLocalPic;
            // This one is serialized only when false, because its default in clear() is true.
            if (!noteCanUseLocalPic) {
                size += CodedOutputByteBufferNano.computeBoolSize(104, noteCanUseLocalPic);
            }
            boolean allowCheckinOffworkday = this.allowCheckinOffworkday;
            if (allowCheckinOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, allowCheckinOffworkday);
            }
            boolean allowApplyOffworkday = this.allowApplyOffworkday;
            if (allowApplyOffworkday) {
                size += CodedOutputByteBufferNano.computeBoolSize(106, allowApplyOffworkday);
            }
            boolean isappset = this.isappset;
            if (isappset) {
                size += CodedOutputByteBufferNano.computeBoolSize(107, isappset);
            }
            int magicflag = this.magicflag;
            if (magicflag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(108, magicflag);
            }
            // isEffectNow and isEffectNowV2 are separate fields, 109 and 113. Each one is counted
            // only when it is true.
            boolean isEffectNow = this.isEffectNow;
            if (isEffectNow) {
                size += CodedOutputByteBufferNano.computeBoolSize(109, isEffectNow);
            }
            int checkinType = this.checkinType;
            if (checkinType != 0) {
                // checkinType uses int32 rather than uint32, so any negative value costs 10 value
                // bytes instead of 5.
                size += CodedOutputByteBufferNano.computeInt32Size(110, checkinType);
            }
            WwAttendanceModel.CheckinReporterInfo reporters = this.reporters;
            if (reporters != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(111, reporters);
            }
            BlueToothKqjInfo[] kqjInfos = this.kqjInfos;
            if (kqjInfos != null && kqjInfos.length > 0) {
                while (true) {
                    BlueToothKqjInfo[] kqjs = this.kqjInfos;
                    if (kqjIndex >= kqjs.length) {
                        break;
                    }
                    BlueToothKqjInfo kqj = kqjs[kqjIndex];
                    if (kqj != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(112, kqj);
                    }
                    kqjIndex++;
                }
            }
            boolean isEffectNowV2 = this.isEffectNowV2;
            if (isEffectNowV2) {
                size += CodedOutputByteBufferNano.computeBoolSize(113, isEffectNowV2);
            }
            OTInfo otInfo = this.otInfo;
            if (otInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(114, otInfo);
            }
            int allowApplyBkCnt = this.allowApplyBkCnt;
            // allowApplyBkCnt treats -1 as unset, so 0 is a real value and is written. Any other
            // negative count is encoded as a sign-extended int32 varint of 10 bytes.
            if (allowApplyBkCnt != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(115, allowApplyBkCnt);
            }
            int optionOutRange = this.optionOutRange;
            if (optionOutRange != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(116, optionOutRange);
            }
            GroupManageInfo groupManageinfo = this.groupManageinfo;
            if (groupManageinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(117, groupManageinfo);
            }
            long createVid = this.createVid;
            if (createVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(118, createVid);
            }
            boolean useFaceDetect = this.useFaceDetect;
            if (useFaceDetect) {
                size += CodedOutputByteBufferNano.computeBoolSize(119, useFaceDetect);
            }
            int closeFaceDetectTime = this.closeFaceDetectTime;
            if (closeFaceDetectTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(120, closeFaceDetectTime);
            }
            return size;
        }

         /**
          * Reads tags until tag 0 (end of input) or until storeUnknownField declines a tag.
          * Repeated fields append to the arrays already held, sub-messages merge into the instance
          * already held, and scalars overwrite.
          */
         public WwAdminAttendance.FixCheckinGroup mergeFrom(CodedInputByteBufferNano in) throws IOException {
             while(true) {
                 int tag = in.readTag();
                 switch(tag) {
                     case 0:
                         return this;
                     case 8:
                         this.groupid = in.readUInt32();
                         break;
                     case 16:
                         this.maxtimeid = in.readUInt32();
                         break;
                     case 26:
                         // getRepeatedFieldArrayLength counts how many entries with this same tag
                         // follow in a row, without consuming them. The new array holds the old
                         // entries plus the new ones: with 2 held and 3 on the wire, its length is
                         // 5 and indices 2 to 4 are filled.
                         int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(in, 26 );
                         int i = this.checkindate == null ? 0 : this.checkindate.length;
                         CheckinDate[] newArray = new CheckinDate[(arrayLength + i)];
                         if(i != 0) {
                             System.arraycopy(this.checkindate, 0, newArray, 0, i);
                         }

                         // Each element except the last is followed by a readTag that consumes the
                         // repeated tag of the next element. The last element is read after the
                         // loop, so the tag after the run is left for the outer readTag.
                         while(i < newArray.length - 1) {
                             newArray[i] = new CheckinDate();
                             in.readMessage(newArray[i]);
                             in.readTag();
                             ++i;
                         }

                         newArray[i] = new CheckinDate();
                         in.readMessage(newArray[i]);
                         this.checkindate = newArray;
                         break;
                     case 34:
                         // A second occurrence of field 4 merges into the same range object
                         // instead of replacing it.
                         if(this.range == null) {
                             this.range = new WwAttendanceCommon.CheckinRange();
                         }

                         in.readMessage(this.range);
                         break;
                     case 40:
                         this.createTime = in.readUInt32();
                         break;
                     case 50:
                         int i1 = WireFormatNano.getRepeatedFieldArrayLength(in, 50);
                         int length = this.locInfos == null ? 0 : this.locInfos.length;
                         LocationInfo[] lInfo = new LocationInfo[(i1 + length)];
                         if(length != 0) {
                             System.arraycopy(this.locInfos, 0, lInfo, 0, length);
                         }

                         while(length < lInfo.length - 1) {
                             lInfo[length] = new LocationInfo();
                             in.readMessage(lInfo[length]);
                             in.readTag();
                             ++length;
                         }

                         lInfo[length] = new LocationInfo();
                         in.readMessage(lInfo[length]);
                         this.locInfos = lInfo;
                         break;
                     case 58:
                         int i2 = WireFormatNano.getRepeatedFieldArrayLength(in, 58);
                         int i3 = this.whiteUsers == null ? 0 : this.whiteUsers.length;
                         WhiteUser[] userArray = new WhiteUser[(i2 + i3)];
                         if(i3 != 0) {
                             System.arraycopy(this.whiteUsers, 0, userArray, 0, i3);
                         }

                         while(i3 < userArray.length - 1) {
                             userArray[i3] = new WhiteUser();
                             in.readMessage(userArray[i3]);
                             in.readTag();
                             ++i3;
                         }

                         userArray[i3] = new WhiteUser();
                         in.readMessage(userArray[i3]);
                         this.whiteUsers = userArray;
                         break;
                     case 66:
                         int i4 = WireFormatNano.getRepeatedFieldArrayLength(in, 66);
                         int i5 = this.speWorkdays == null ? 0 : this.speWorkdays.length;
                         SpecialDay[] dayArray = new SpecialDay[(i4 + i5)];
                         if(i5 != 0) {
                             System.arraycopy(this.speWorkdays, 0, dayArray, 0, i5);
                         }

                         while(i5 < dayArray.length - 1) {
                             dayArray[i5] = new SpecialDay();
                             in.readMessage(dayArray[i5]);
                             in.readTag();
                             ++i5;
                         }

                         dayArray[i5] = new SpecialDay();
                         in.readMessage(dayArray[i5]);
                         this.speWorkdays = dayArray;
                         break;
                     case 74:
                         int i6 = WireFormatNano.getRepeatedFieldArrayLength(in, 74);
                         int i7 = this.speOffdays == null ? 0 : this.speOffdays.length;
                         SpecialDay[] dayArray2 = new SpecialDay[(i6 + i7)];
                         if(i7 != 0) {
                             System.arraycopy(this.speOffdays, 0, dayArray2, 0, i7);
                         }

                         while(i7 < dayArray2.length - 1) {
                             dayArray2[i7] = new SpecialDay();
                             in.readMessage(dayArray2[i7]);
                             in.readTag();
                             ++i7;
                         }

                         dayArray2[i7] = new SpecialDay();
                         in.readMessage(dayArray2[i7]);
                         this.speOffdays = dayArray2;
                         break;
                     case 80:
                         this.syncHolidays = in.readBool();
                         break;
                     case 88:
                         this.updateTime = in.readUInt32();
                         break;
                     case 98:
                         this.groupname = in.readBytes();
                         break;
                     // Tags from here on belong to field numbers above 100, e.g. 808 = 101 << 3
                     // with wire type 0.
                     case 808:
                         this.needPhoto = in.readBool();
                         break;
                     case 818:
                         int i8 = WireFormatNano.getRepeatedFieldArrayLength(in, 818);
                         int i9 = this.wifimacInfos == null ? 0 : this.wifimacInfos.length;
                         WifiInfo[] infoArray = new WifiInfo[(i8 + i9)];
                         if(i9 != 0) {
                             System.arraycopy(this.wifimacInfos, 0, infoArray, 0, i9);
                         }

                         while(i9 < infoArray.length - 1) {
                             infoArray[i9] = new WifiInfo();
                             in.readMessage(infoArray[i9]);
                             in.readTag();
                             ++i9;
                         }

                         infoArray[i9] = new WifiInfo();
                         in.readMessage(infoArray[i9]);
                         this.wifimacInfos = infoArray;
                         break;
                     case 824:
                         this.aclopbits = in.readUInt64();
                         break;
                     case 832:
                         this.noteCanUseLocalPic = in.readBool();
                         break;
                     case 840:
                         this.allowCheckinOffworkday = in.readBool();
                         break;
                     case 848:
                         this.allowApplyOffworkday = in.readBool();
                         break;
                     case 856:
                         this.isappset = in.readBool();
                         break;
                     case 864:
                         this.magicflag = in.readUInt32();
                         break;
                     case 872:
                         this.isEffectNow = in.readBool();
                         break;
                     case 880:
                         // The position is saved so that an out-of-range enum value can be re-read
                         // as an unknown field.
                         int pos = in.getPosition();
                         int value = in.readInt32();
                         // Only 0 to 3 are stored in checkinType. Any other value leaves
                         // checkinType unchanged and is stored as an unknown field, so writeTo
                         // still emits it through super.writeTo.
                         switch(value) {
                             case 0:
                             case 1:
                             case 2:
                             case 3:
                                 this.checkinType = value;
                                 break;
                             default:
                                 // unknown enum value: keep it as an unknown field
                                 in.rewindToPosition(pos);
                                 this.storeUnknownField(in, tag);
                         }
                         break;
                     case 890:
                         if(this.reporters == null) {
                             this.reporters = new WwAttendanceModel.CheckinReporterInfo();
                         }

                         in.readMessage(this.reporters);
                         break;
                     case 898:
                         int i10 = WireFormatNano.getRepeatedFieldArrayLength(in, 898);
                         int i11 = this.kqjInfos == null ? 0 : this.kqjInfos.length;
                         BlueToothKqjInfo[] kInfo = new BlueToothKqjInfo[(i10 + i11)];
                         if(i11 != 0) {
                             System.arraycopy(this.kqjInfos, 0, kInfo, 0, i11);
                         }

                         while(i11 < kInfo.length - 1) {
                             kInfo[i11] = new BlueToothKqjInfo();
                             in.readMessage(kInfo[i11]);
                             in.readTag();
                             ++i11;
                         }

                         kInfo[i11] = new BlueToothKqjInfo();
                         in.readMessage(kInfo[i11]);
                         this.kqjInfos = kInfo;
                         break;
                     case 904:
                         this.isEffectNowV2 = in.readBool();
                         break;
                     case 914:
                         if(this.otInfo == null) {
                             this.otInfo = new OTInfo();
                         }

                         in.readMessage(this.otInfo);
                         break;
                     case 920:
                         this.allowApplyBkCnt = in.readInt32();
                         break;
                     case 928:
                         this.optionOutRange = in.readUInt32();
                         break;
                     case 938:
                         if(this.groupManageinfo == null) {
                             this.groupManageinfo = new GroupManageInfo();
                         }

                         in.readMessage(this.groupManageinfo);
                         break;
                     case 944:
                         this.createVid = in.readUInt64();
                         break;
                     case 952:
                         this.useFaceDetect = in.readBool();
                         break;
                     case 960:
                         this.closeFaceDetectTime = in.readUInt32();
                         break;
                     // storeUnknownField returns false for an end-group tag, and returning then
                     // ends this message's parse.
                     default:
                         if(this.storeUnknownField(in, tag)) {
                             break;
                         }
                         return this;
                 }
             }
         }

         /**
          * Fields are written in ascending field number, with unknown fields last. For repeated
          * fields, a null or empty array writes nothing and null entries are skipped.
          */
         public void writeTo(CodedOutputByteBufferNano output) throws IOException {
             // A zero scalar is omitted, so a reader merging this output keeps whatever value it
             // already held for the field.
             if(this.groupid != 0) {
                 output.writeUInt32(1, this.groupid);
             }

             if(this.maxtimeid != 0) {
                 output.writeUInt32(2, this.maxtimeid);
             }

             if(this.checkindate != null && this.checkindate.length > 0) {
                 int i;
                 for(i = 0; i < this.checkindate.length; ++i) {
                     CheckinDate checkinDate = this.checkindate[i];
                     if(checkinDate != null) {
                         output.writeMessage(3, checkinDate);
                     }
                 }
             }

             if(this.range != null) {
                 output.writeMessage(4, this.range);
             }

             if(this.createTime != 0) {
                 output.writeUInt32(5, this.createTime);
             }

             if(this.locInfos != null && this.locInfos.length > 0) {
                 int i1;
                 for(i1 = 0; i1 < this.locInfos.length; ++i1) {
                     LocationInfo locationInfo = this.locInfos[i1];
                     if(locationInfo != null) {
                         output.writeMessage(6, locationInfo);
                     }
                 }
             }

             if(this.whiteUsers != null && this.whiteUsers.length > 0) {
                 int i2;
                 for(i2 = 0; i2 < this.whiteUsers.length; ++i2) {
                     WhiteUser whiteUser = this.whiteUsers[i2];
                     if(whiteUser != null) {
                         output.writeMessage(7, whiteUser);
                     }
                 }
             }

             if(this.speWorkdays != null && this.speWorkdays.length > 0) {
                 int i3;
                 for(i3 = 0; i3 < this.speWorkdays.length; ++i3) {
                     SpecialDay specialDay = this.speWorkdays[i3];
                     if(specialDay != null) {
                         output.writeMessage(8, specialDay);
                     }
                 }
             }

             if(this.speOffdays != null && this.speOffdays.length > 0) {
                 int i4;
                 for(i4 = 0; i4 < this.speOffdays.length; ++i4) {
                     SpecialDay specialDay2 = this.speOffdays[i4];
                     if(specialDay2 != null) {
                         output.writeMessage(9, specialDay2);
                     }
                 }
             }

             if(!this.syncHolidays) {
                 output.writeBool(10, this.syncHolidays);
             }

             if(this.updateTime != 0) {
                 output.writeUInt32(11, this.updateTime);
             }

             // Arrays.equals compares contents, so only a zero-length groupname is left out.
             if(!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
                 output.writeBytes(12, this.groupname);
             }

             if(this.needPhoto) {
                 output.writeBool(101, this.needPhoto);
             }

             if(this.wifimacInfos != null && this.wifimacInfos.length > 0) {
                 int i5;
                 for(i5 = 0; i5 < this.wifimacInfos.length; ++i5) {
                     WifiInfo wifiInfo = this.wifimacInfos[i5];
                     if(wifiInfo != null) {
                         // 0x66 is field 102, which matches tag 818 = 102 << 3 | 2 in mergeFrom.
                         output.writeMessage(0x66, wifiInfo);
                     }
                 }
             }

             if(this.aclopbits != 0) {
                 output.writeUInt64(103, this.aclopbits);
             }

             if(!this.noteCanUseLocalPic) {
                 output.writeBool(104, this.noteCanUseLocalPic);
             }

             if(this.allowCheckinOffworkday) {
                 output.writeBool(105, this.allowCheckinOffworkday);
             }

             if(this.allowApplyOffworkday) {
                 output.writeBool(106, this.allowApplyOffworkday);
             }

             if(this.isappset) {
                 output.writeBool(107, this.isappset);
             }

             if(this.magicflag != 0) {
                 output.writeUInt32(108, this.magicflag);
             }

             if(this.isEffectNow) {
                 output.writeBool(109, this.isEffectNow);
             }

             if(this.checkinType != 0) {
                 output.writeInt32(110, this.checkinType);
             }

             if(this.reporters != null) {
                 output.writeMessage(111, this.reporters);
             }

             if(this.kqjInfos != null && this.kqjInfos.length > 0) {
                 int i6;
                 for(i6 = 0; i6 < this.kqjInfos.length; ++i6) {
                     BlueToothKqjInfo bToothKqjInfo = this.kqjInfos[i6];
                     if(bToothKqjInfo != null) {
                         output.writeMessage(112, bToothKqjInfo);
                     }
                 }
             }

             if(this.isEffectNowV2) {
                 output.writeBool(113, this.isEffectNowV2);
             }

             if(this.otInfo != null) {
                 output.writeMessage(114, this.otInfo);
             }

             // 0xFFFFFFFF is the int -1, so allowApplyBkCnt is skipped only at -1 and zero is
             // written. Because it goes out as int32, a negative value takes ten bytes on the
             // wire.
             if(this.allowApplyBkCnt != 0xFFFFFFFF) {
                 output.writeInt32(115, this.allowApplyBkCnt);
             }

             if(this.optionOutRange != 0) {
                 output.writeUInt32(116, this.optionOutRange);
             }

             if(this.groupManageinfo != null) {
                 output.writeMessage(117, this.groupManageinfo);
             }

             if(this.createVid != 0) {
                 // 0x76 is field 118, matching tag 944 = 118 << 3 in mergeFrom. The next field,
                 // 0x77, is 119, matching tag 952.
                 output.writeUInt64(0x76, this.createVid);
             }

             if(this.useFaceDetect) {
                 output.writeBool(0x77, this.useFaceDetect);
             }

             if(this.closeFaceDetectTime != 0) {
                 output.writeUInt32(120, this.closeFaceDetectTime);
             }

             super.writeTo(output);
         }
    }

    /**
     * Holds the check-in dates as field 1 and allowCheckinOffworkday as field 2. These numbers
     * differ from FixCheckinGroup, where the dates are field 3 and the flag is field 105.
     */
    final class FixCheckinRuleExtra extends ExtendableMessageNano<FixCheckinRuleExtra> {

        /**
         * volatile lets the double-checked lock in emptyArray publish the array to other threads
         * fully constructed.
         */
        private static volatile FixCheckinRuleExtra[] _emptyArray;

        public CheckinDate[] checkindate;

        public boolean allowCheckinOffworkday;

        public FixCheckinRuleExtra() {
            clear();
        }

        /**
         * Returns one shared zero-length array. It is built at most once, under the library-wide
         * InternalNano.LAZY_INIT_LOCK.
         */
        public static FixCheckinRuleExtra[] emptyArray(){
            if(_emptyArray == null){
                synchronized (InternalNano.LAZY_INIT_LOCK){
                    if(_emptyArray == null){
                        _emptyArray = new FixCheckinRuleExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets to defaults. checkindate becomes an empty array rather than null, and stored
         * unknown fields are dropped. cachedSize -1 marks the size as not yet computed, so the
         * next size query recomputes it.
         */
        public FixCheckinRuleExtra clear(){
            this.checkindate = CheckinDate.emptyArray();
            this.allowCheckinOffworkday = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must count exactly the fields, and under the same conditions, that writeTo writes, or a
         * buffer sized from this value will not match the output. A true flag adds 2 bytes (tag 16
         * and value 1), and a false one adds nothing.
         */
        public int computeSerializedSize(){
            int saveSizeBeforeWriteTo = super.computeSerializedSize();
            if(null != this.checkindate && this.checkindate.length > 0){
                for(int i = 0; i < this.checkindate.length; ++i ){
                    CheckinDate item = this.checkindate[i];
                    if(null != item){
                        saveSizeBeforeWriteTo += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }
            if(this.allowCheckinOffworkday){
                saveSizeBeforeWriteTo += CodedOutputByteBufferNano.computeBoolSize(2, this.allowCheckinOffworkday);
            }
            return saveSizeBeforeWriteTo;
        }

        public static FixCheckinRuleExtra parseFrom(final CodedInputByteBufferNano in) throws IOException{
            return new FixCheckinRuleExtra().mergeFrom(in);
        }

        /**
         * MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static FixCheckinRuleExtra parseFrom(byte[] content) throws InvalidProtocolBufferNanoException{
            return (FixCheckinRuleExtra)MessageNano.mergeFrom(new FixCheckinRuleExtra(), content);
        }

        public FixCheckinRuleExtra mergeFrom(final CodedInputByteBufferNano in) throws IOException{
            while(true){
                int tag = in.readTag();
                switch (tag){
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited.
                    case 10:{
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.
                                getRepeatedFieldArrayLength(in, 10);
                        int dataLength = null == this.checkindate ? 0 : this.checkindate.length;
                        CheckinDate[] checkdates = new CheckinDate[arrayLength + dataLength];
                        if(dataLength != 0){
                            System.arraycopy(this.checkindate, 0, checkdates, 0 , dataLength);
                        }
                        // This uses the same scheme as FixCheckinGroup: the tag between elements
                        // is consumed inside the loop, and the last element is read outside it.
                        while(dataLength < checkdates.length - 1) {
                            checkdates[dataLength] = new CheckinDate();
                            in.readMessage(checkdates[dataLength]);
                            in.readTag();
                            ++dataLength;
                        }
                        checkdates[dataLength] = new CheckinDate();
                        in.readMessage(checkdates[dataLength]);
                        this.checkindate = checkdates;
                        break;
                    }

                    // Tag 16 is field 2 as a varint.
                    case 16:
                        this.allowCheckinOffworkday = in.readBool();
                        break;

                    default:
                        // A false return means an end-group tag, which ends this message.
                        if(!super.storeUnknownField(in, tag)){
                            return this;
                        }
                }
            }
        }

        /**
         * Writes the same fields, under the same conditions, as computeSerializedSize counts.
         */
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException{
            if(null != this.checkindate && this.checkindate.length > 0){
                for(int i = 0; i < this.checkindate.length; ++i){
                    CheckinDate date = this.checkindate[i];
                    if(null != date){
                        output.writeMessage(1, date);
                    }
                }
            }
            if(this.allowCheckinOffworkday){
                output.writeBool(2, this.allowCheckinOffworkday);
            }
            super.writeTo(output);
        }
    }
  public static final class FreeCheckinDate extends
      ExtendableMessageNano<FreeCheckinDate> {

    /**
     * This one zero-length array is shared by every caller. Because it holds nothing, the sharing
     * cannot leak state. The volatile field and the re-check inside the lock stop two threads from
     * publishing separate instances.
     */
    private static volatile FreeCheckinDate[] _emptyArray;
    public static FreeCheckinDate[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FreeCheckinDate[0];
          }
        }
      }
      return _emptyArray;
    }

    public int yearmonth;
    public OneDaySchedule[] oneDayScheduleList;
    public com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange freerange;

    public FreeCheckinDate() {
      // Fields start at their proto defaults so that the default checks in writeTo and
      // computeSerializedSize treat a fresh message as empty.
      clear();
    }

    public FreeCheckinDate clear() {
      yearmonth = 0;
      oneDayScheduleList = OneDaySchedule.emptyArray();
      freerange = null;
      unknownFieldData = null;
      // -1 marks the size as not yet computed, so a stale cached size is not reused after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields equal to their default are left off the wire. A reader gets the same default back
      // after clear(), so nothing is lost.
      if (yearmonth != 0) {
        output.writeUInt32(1, yearmonth);
      }
      if (oneDayScheduleList != null && oneDayScheduleList.length > 0) {
        for (int i = 0; i < oneDayScheduleList.length; i++) {
          OneDaySchedule element = oneDayScheduleList[i];
          // Null array slots are skipped here and in computeSerializedSize alike. Both methods
          // must keep matching conditions or the declared length will disagree with the written
          // bytes.
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (freerange != null) {
        output.writeMessage(3, freerange);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The super call adds the bytes of unknown fields kept from parsing, so those survive a
      // round trip.
      int size = super.computeSerializedSize();
      if (yearmonth != 0) {
        // A value of 300 costs 1 tag byte plus a 2-byte varint, giving 3. A negative int is read
        // as unsigned and takes 5 varint bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, yearmonth);
      }
      if (oneDayScheduleList != null && oneDayScheduleList.length > 0) {
        for (int i = 0; i < oneDayScheduleList.length; i++) {
          OneDaySchedule element = oneDayScheduleList[i];
          if (element != null) {
            // Each element costs its tag byte, a varint length, and its own bytes. A 10-byte
            // element therefore adds 1 + 1 + 10 = 12.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (freerange != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3, freerange);
      }
      return size;
    }

    @Override
    public FreeCheckinDate mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // A tag is (field number << 3) | wire type. Field 1 varint gives 8, field 2
        // length-delimited gives 18, and field 3 gives 26.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Tag 0 means the input is exhausted.
            return this;
          default: {
            // Unrecognised tags are kept as unknown field data. A false result means an end-group
            // tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            yearmonth = input.readUInt32();
            break;
          }
          case 18: {
            // This counts the consecutive entries carrying tag 18 that start here. The new
            // elements are appended after any already present, because merging adds to a repeated
            // field instead of replacing it.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = oneDayScheduleList == null ? 0 : oneDayScheduleList.length;
            OneDaySchedule[] newArray =
                new OneDaySchedule[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(oneDayScheduleList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new OneDaySchedule();
              input.readMessage(newArray[i]);
              // This consumes the next entry's tag, which is known to be 18. The last element
              // skips this step so the outer loop reads whatever tag follows.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new OneDaySchedule();
            input.readMessage(newArray[i]);
            oneDayScheduleList = newArray;
            break;
          }
          case 26: {
            // An existing freerange is merged into rather than replaced, so fields set earlier and
            // absent from this input are kept.
            if (freerange == null) {
              freerange = new com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange();
            }
            input.readMessage(freerange);
            break;
          }
        }
      }
    }

    public static FreeCheckinDate parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of returning
      // a partial message.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FreeCheckinDate(), data);
    }

    public static FreeCheckinDate parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FreeCheckinDate().mergeFrom(input);
    }
  }

  /**
   * Attendance group settings as a protobuf nano message. When merging, scalars read later
   * overwrite earlier ones, repeated fields append, and nested messages merge into the instance
   * already held.
   */
  public static final class FreeCheckinGroup extends
      ExtendableMessageNano<FreeCheckinGroup> {

    private static volatile FreeCheckinGroup[] _emptyArray;
    public static FreeCheckinGroup[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FreeCheckinGroup[0];
          }
        }
      }
      return _emptyArray;
    }

    public int groupid;
    public int maxtimeid;
    public int createTime;
    public LocationInfo[] locInfos;
    public WhiteUser[] whiteUsers;
    public SpecialDay[] speWorkdays;
    public SpecialDay[] speOffdays;
    public boolean syncHolidays;
    public int updateTime;
    public byte[] groupname;
    public boolean needPhoto;
    public WifiInfo[] wifimacInfos;
    public ScheduleInfo[] schedulelist;
    public com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange range;
    public FreeCheckinDate[] freecheckindate;
    public long aclopbits;
    public boolean noteCanUseLocalPic;
    public boolean allowApplyOffworkday;
    // 当前的考勤时间是否生效
    public boolean isEffectNow;
    public int magicflag;
    public com.tencent.wework.foundation.model.pb.WwAttendanceModel.CheckinReporterInfo reporter;
    public BlueToothKqjInfo[] kqjInfos;
    public int checkinType;
    public boolean isEffectNowV2;
    public SchCycle[] schcycles;
    // 加班排班信息
    public OTInfo otInfo;
    public boolean allowChangesch;
    public boolean allowChangeschToOther;
    public int allowApplyBkCnt;
    public int optionOutRange;
    public GroupManageInfo groupManageinfo;
    public long createVid;
    public boolean useFaceDetect;
    public int closeFaceDetectTime;

    public FreeCheckinGroup() {
      clear();
    }

    public FreeCheckinGroup clear() {
      groupid = 0;
      maxtimeid = 0;
      createTime = 0;
      locInfos = LocationInfo.emptyArray();
      whiteUsers = WhiteUser.emptyArray();
      speWorkdays = SpecialDay.emptyArray();
      speOffdays = SpecialDay.emptyArray();
      // syncHolidays and noteCanUseLocalPic default to true, and allowApplyBkCnt defaults to -1.
      // The size checks compare against these values, so changing a default here means changing
      // the matching comparison too.
      syncHolidays = true;
      updateTime = 0;
      groupname = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      needPhoto = false;
      wifimacInfos = WifiInfo.emptyArray();
      schedulelist = ScheduleInfo.emptyArray();
      range = null;
      freecheckindate = FreeCheckinDate.emptyArray();
      aclopbits = 0L;
      noteCanUseLocalPic = true;
      allowApplyOffworkday = false;
      isEffectNow = false;
      magicflag = 0;
      reporter = null;
      kqjInfos = BlueToothKqjInfo.emptyArray();
      checkinType = 0;
      isEffectNowV2 = false;
      schcycles = SchCycle.emptyArray();
      otInfo = null;
      allowChangesch = false;
      allowChangeschToOther = false;
      allowApplyBkCnt = -1;
      optionOutRange = 0;
      groupManageinfo = null;
      createVid = 0L;
      useFaceDetect = false;
      closeFaceDetectTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (groupid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1, groupid);
      }
      if (maxtimeid != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, maxtimeid);
      }
      if (createTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(3, createTime);
      }
      if (locInfos != null && locInfos.length > 0) {
        for (int i = 0; i < locInfos.length; i++) {
          LocationInfo element = locInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(4, element);
          }
        }
      }
      if (whiteUsers != null && whiteUsers.length > 0) {
        for (int i = 0; i < whiteUsers.length; i++) {
          WhiteUser element = whiteUsers[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(5, element);
          }
        }
      }
      if (speWorkdays != null && speWorkdays.length > 0) {
        for (int i = 0; i < speWorkdays.length; i++) {
          SpecialDay element = speWorkdays[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(6, element);
          }
        }
      }
      if (speOffdays != null && speOffdays.length > 0) {
        for (int i = 0; i < speOffdays.length; i++) {
          SpecialDay element = speOffdays[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, element);
          }
        }
      }
      // Only false is written for this field, because true is the default.
      if (syncHolidays != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, syncHolidays);
      }
      if (updateTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(9, updateTime);
      }
      // The comparison is by content, so any zero-length array counts as the default, not just the
      // shared EMPTY_BYTES.
      if (!java.util.Arrays.equals(groupname, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(10, groupname);
      }
      if (needPhoto != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(11, needPhoto);
      }
      if (wifimacInfos != null && wifimacInfos.length > 0) {
        for (int i = 0; i < wifimacInfos.length; i++) {
          WifiInfo element = wifimacInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(12, element);
          }
        }
      }
      if (schedulelist != null && schedulelist.length > 0) {
        for (int i = 0; i < schedulelist.length; i++) {
          ScheduleInfo element = schedulelist[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(13, element);
          }
        }
      }
      if (range != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(14, range);
      }
      if (freecheckindate != null && freecheckindate.length > 0) {
        for (int i = 0; i < freecheckindate.length; i++) {
          FreeCheckinDate element = freecheckindate[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(21, element);
          }
        }
      }
      if (aclopbits != 0L) {
        // Field numbers of 16 and above need a 2-byte tag. Here 103 gives 2 tag bytes plus the
        // varint of the value.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(103, aclopbits);
      }
      if (noteCanUseLocalPic != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(104, noteCanUseLocalPic);
      }
      if (allowApplyOffworkday != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(105, allowApplyOffworkday);
      }
      if (isEffectNow != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(106, isEffectNow);
      }
      if (magicflag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(107, magicflag);
      }
      if (reporter != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(108, reporter);
      }
      if (kqjInfos != null && kqjInfos.length > 0) {
        for (int i = 0; i < kqjInfos.length; i++) {
          BlueToothKqjInfo element = kqjInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(109, element);
          }
        }
      }
      if (checkinType != 0) {
        // Int32 encoding sign-extends negative values, so any negative checkinType costs a 10-byte
        // varint plus its 2-byte tag.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(110, checkinType);
      }
      if (isEffectNowV2 != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(111, isEffectNowV2);
      }
      if (schcycles != null && schcycles.length > 0) {
        for (int i = 0; i < schcycles.length; i++) {
          SchCycle element = schcycles[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(112, element);
          }
        }
      }
      if (otInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(113, otInfo);
      }
      if (allowChangesch != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(114, allowChangesch);
      }
      if (allowChangeschToOther != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(115, allowChangeschToOther);
      }
      // This field is omitted only when it equals -1, its default. Zero is a real value here and
      // is written.
      if (allowApplyBkCnt != -1) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(116, allowApplyBkCnt);
      }
      if (optionOutRange != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(117, optionOutRange);
      }
      if (groupManageinfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(118, groupManageinfo);
      }
      if (createVid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(119, createVid);
      }
      if (useFaceDetect != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(120, useFaceDetect);
      }
      if (closeFaceDetectTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(121, closeFaceDetectTime);
      }
      return size;
    }

    public static FreeCheckinGroup parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FreeCheckinGroup(), data);
    }

    public static FreeCheckinGroup parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new FreeCheckinGroup().mergeFrom(input);
    }

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Fields are written in ascending field number. Zero, false, null and empty values are
			// left out, so a reader merging into an existing object keeps its old value instead of
			// resetting it.
			if (this.groupid != 0) {
				output.writeUInt32(1, this.groupid);
			}
			if (this.maxtimeid != 0) {
				output.writeUInt32(2, this.maxtimeid);
			}
			if (this.createTime != 0) {
				output.writeUInt32(3, this.createTime);
			}
			// Null entries are skipped, so a round trip drops them and the array comes back
			// shorter.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int i = 0; i < this.locInfos.length; i++) {
					LocationInfo element = this.locInfos[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}
			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int i = 0; i < this.whiteUsers.length; i++) {
					WhiteUser element = this.whiteUsers[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int i = 0; i < this.speWorkdays.length; i++) {
					SpecialDay element = this.speWorkdays[i];
					if (element != null) {
						output.writeMessage(6, element);
					}
				}
			}
			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int i = 0; i < this.speOffdays.length; i++) {
					SpecialDay element = this.speOffdays[i];
					if (element != null) {
						output.writeMessage(7, element);
					}
				}
			}
			// 仅为 false 时写出
			if (this.syncHolidays != true) {
				output.writeBool(8, this.syncHolidays);
			}
			if (this.updateTime != 0) {
				output.writeUInt32(9, this.updateTime);
			}
			// Only an empty byte array counts as absent here.
			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(10, this.groupname);
			}
			if (this.needPhoto != false) {
				output.writeBool(11, this.needPhoto);
			}
			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int i = 0; i < this.wifimacInfos.length; i++) {
					WifiInfo element = this.wifimacInfos[i];
					if (element != null) {
						output.writeMessage(12, element);
					}
				}
			}
			if (this.schedulelist != null && this.schedulelist.length > 0) {
				for (int i = 0; i < this.schedulelist.length; i++) {
					ScheduleInfo element = this.schedulelist[i];
					if (element != null) {
						output.writeMessage(13, element);
					}
				}
			}
			if (this.range != null) {
				output.writeMessage(14, this.range);
			}
			if (this.freecheckindate != null
					&& this.freecheckindate.length > 0) {
				for (int i = 0; i < this.freecheckindate.length; i++) {
					FreeCheckinDate element = this.freecheckindate[i];
					if (element != null) {
						output.writeMessage(21, element);
					}
				}
			}
			if (aclopbits != 0L) {
				output.writeUInt64(103, aclopbits);
			}
			// 仅为 false 时写出
			if (this.noteCanUseLocalPic != true) {
				output.writeBool(104, this.noteCanUseLocalPic);
			}
			if (this.allowApplyOffworkday != false) {
				output.writeBool(105, this.allowApplyOffworkday);
			}
			if (this.isEffectNow != false) {
				output.writeBool(106, this.isEffectNow);
			}
			if (this.magicflag != 0) {
				output.writeUInt32(107, this.magicflag);
			}
			if (this.reporter != null) {
				output.writeMessage(108, this.reporter);
			}
			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int i = 0; i < this.kqjInfos.length; i++) {
					BlueToothKqjInfo element = this.kqjInfos[i];
					if (element != null) {
						output.writeMessage(109, element);
					}
				}
			}
			if (checkinType != 0) {
				output.writeInt32(110, checkinType);
			}
			if (isEffectNowV2 != false) {
				output.writeBool(111, isEffectNowV2);
			}
			if (this.schcycles != null && this.schcycles.length > 0) {
				for (int i = 0; i < this.schcycles.length; i++) {
					SchCycle element = this.schcycles[i];
					if (element != null) {
						output.writeMessage(112, element);
					}
				}
			}
			if (this.otInfo != null) {
				output.writeMessage(113, this.otInfo);
			}
			if (this.allowChangesch != false) {
				output.writeBool(114, this.allowChangesch);
			}
			if (this.allowChangeschToOther != false) {
				output.writeBool(115, this.allowChangeschToOther);
			}

			// The omitted value here is -1, not 0. A fresh instance holds 0, so it is written
			// unless set to -1. When field 116 is absent on read, the field keeps its previous
			// value.
			if (this.allowApplyBkCnt != -1) {
				output.writeInt32(116, this.allowApplyBkCnt);
			}
			
			if (this.optionOutRange != 0) {
				output.writeUInt32(117, this.optionOutRange);
			}
			
			if (this.groupManageinfo != null) {
				output.writeMessage(118, this.groupManageinfo);
			}
			
			if (createVid != 0) {
				output.writeUInt64(119, createVid);
			}
			
			if (this.useFaceDetect != false) {
				output.writeBool(120, this.useFaceDetect);
			}
			
			if (this.closeFaceDetectTime != 0) {
				output.writeUInt32(121, this.closeFaceDetectTime);
			}
			
			// Unknown fields stored by mergeFrom, including rejected checkinType values, are
			// written after all known fields.
			super.writeTo(output);
		}

		@Override
		public FreeCheckinGroup mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// A tag is field number << 3 | wire type. For example, 34 = 4 << 3 | 2 (locInfos,
				// length-delimited) and 880 = 110 << 3 | 0 (checkinType, varint).
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the input is exhausted.
				case 0:
					return this;
				default: {
					// storeUnknownField returns false on an end-group tag, which ends this
					// message.
					if (!super.storeUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					this.groupid = input.readUInt32();
					break;
				}
				case 16: {
					this.maxtimeid = input.readUInt32();
					break;
				}
				case 24: {
					this.createTime = input.readUInt32();
					break;
				}
				case 34: {
					// This counts the current element plus each directly following one with the
					// same tag 34, then rewinds, so arrayLength is at least 1. New elements are
					// appended after those already held, so a second merge concatenates the lists.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 34);
					int i = this.locInfos == null ? 0 : this.locInfos.length;
					LocationInfo[] newArray = new LocationInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.locInfos, 0, newArray, 0, i);
					}
					// Between elements the repeated tag has to be consumed. After the last element
					// it is not, so the outer loop's readTag sees the following field.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new LocationInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new LocationInfo();
					input.readMessage(newArray[i]);
					this.locInfos = newArray;
					break;
				}
				case 42: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 42);
					int i = this.whiteUsers == null ? 0 : this.whiteUsers.length;
					WhiteUser[] newArray = new WhiteUser[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.whiteUsers, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WhiteUser();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WhiteUser();
					input.readMessage(newArray[i]);
					this.whiteUsers = newArray;
					break;
				}
				case 50: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 50);
					int i = this.speWorkdays == null ? 0 : this.speWorkdays.length;
					SpecialDay[] newArray = new SpecialDay[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.speWorkdays, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SpecialDay();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SpecialDay();
					input.readMessage(newArray[i]);
					this.speWorkdays = newArray;
					break;
				}
				case 58: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 58);
					int i = this.speOffdays == null ? 0 : this.speOffdays.length;
					SpecialDay[] newArray = new SpecialDay[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.speOffdays, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SpecialDay();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SpecialDay();
					input.readMessage(newArray[i]);
					this.speOffdays = newArray;
					break;
				}
				case 64: {
					this.syncHolidays = input.readBool();
					break;
				}
				case 72: {
					this.updateTime = input.readUInt32();
					break;
				}
				case 82: {
					this.groupname = input.readBytes();
					break;
				}
				case 88: {
					this.needPhoto = input.readBool();
					break;
				}
				case 98: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 98);
					int i = this.wifimacInfos == null ? 0 : this.wifimacInfos.length;
					WifiInfo[] newArray = new WifiInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.wifimacInfos, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new WifiInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new WifiInfo();
					input.readMessage(newArray[i]);
					this.wifimacInfos = newArray;
					break;
				}
				case 106: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 106);
					int i = this.schedulelist == null ? 0 : this.schedulelist.length;
					ScheduleInfo[] newArray = new ScheduleInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.schedulelist, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ScheduleInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ScheduleInfo();
					input.readMessage(newArray[i]);
					this.schedulelist = newArray;
					break;
				}
				case 114: {
					// An existing range is merged into rather than replaced, so repeated
					// occurrences of field 14 combine.
					if (this.range == null) {
						this.range = new WwAttendanceCommon.CheckinRange();
					}
					input.readMessage(this.range);
					break;
				}
				case 170: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 170);
					int i = this.freecheckindate == null ? 0 : this.freecheckindate.length;
					FreeCheckinDate[] newArray = new FreeCheckinDate[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.freecheckindate, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new FreeCheckinDate();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new FreeCheckinDate();
					input.readMessage(newArray[i]);
					this.freecheckindate = newArray;
					break;
				}
				case 824: {
					this.aclopbits = input.readUInt64();
					break;
				}
				case 832: {
					this.noteCanUseLocalPic = input.readBool();
					break;
				}
				case 840: {
					this.allowApplyOffworkday = input.readBool();
					break;
				}
				case 848: {
					this.isEffectNow = input.readBool();
					break;
				}
				case 856: {
					this.magicflag = input.readUInt32();
					break;
				}
				case 866: {
					if (this.reporter == null) {
						this.reporter = new WwAttendanceModel.CheckinReporterInfo();
					}
					input.readMessage(this.reporter);
					break;
				}
				case 874: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 874);
					int i = this.kqjInfos == null ? 0 : this.kqjInfos.length;
					BlueToothKqjInfo[] newArray = new BlueToothKqjInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.kqjInfos, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new BlueToothKqjInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new BlueToothKqjInfo();
					input.readMessage(newArray[i]);
					this.kqjInfos = newArray;
					break;
				}
				case 880: {
					int pos = input.getPosition();
					int value = input.readInt32();
					// Only 0 to 3 are accepted. Any other number, for example 7, leaves
					// checkinType unchanged and is kept as an unknown field under tag 880, so
					// super.writeTo writes it back out.
					switch (value) {
					case 0:
					case 1:
					case 2:
					case 3:
						this.checkinType = value;
						break;
					default:
						// 设置了一个不存在的枚举的值 认为是未知字段
						input.rewindToPosition(pos);
						storeUnknownField(input, tag);
						break;
					}
					break;
				}
				case 888: {
					this.isEffectNowV2 = input.readBool();
					break;
				}
				case 898: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 898);
					int i = this.schcycles == null ? 0 : this.schcycles.length;
					SchCycle[] newArray = new SchCycle[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.schcycles, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SchCycle();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new SchCycle();
					input.readMessage(newArray[i]);
					this.schcycles = newArray;
					break;
				}
				case 906: {
					if (this.otInfo == null) {
						this.otInfo = new OTInfo();
					}
					input.readMessage(this.otInfo);
					break;
				}
				case 912: {
					this.allowChangesch = input.readBool();
					break;
				}
				case 920: {
					this.allowChangeschToOther = input.readBool();
					break;
				}
				case 928: {
					this.allowApplyBkCnt = input.readInt32();
					break;
				}
				case 936: {
					this.optionOutRange = input.readUInt32();
					break;
				}
				case 946: {
					if (this.groupManageinfo == null) {
						this.groupManageinfo = new GroupManageInfo();
					}
					input.readMessage(this.groupManageinfo);
					break;
				}
				case 952: {
					this.createVid = input.readUInt64();
					break;
				}
				case 960: {
					this.useFaceDetect = input.readBool();
					break;
				}
				case 968: {
					this.closeFaceDetectTime = input.readUInt32();
					break;
				}
				}
			}
		}
  }
    final class FreeCheckinRuleExtra extends ExtendableMessageNano<FreeCheckinRuleExtra> {
        private static volatile FreeCheckinRuleExtra[] _emptyArray;
        public boolean allowChangesch;
        public boolean allowChangeschToOther;
        public WwAdminAttendance.FreeCheckinDate[] freecheckindate;
        public WwAdminAttendance.SchCycle[] schcycles;
        public WwAdminAttendance.ScheduleInfo[] schedulelist;

        /**
         * This is double-checked lazy creation; the volatile field makes the finished array
         * visible to other threads. The single zero-length instance is shared as the default for
         * repeated fields and has no slots that could be altered.
         */
        public static FreeCheckinRuleExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeCheckinRuleExtra[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static FreeCheckinRuleExtra parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            // Parsing stops when the input is exhausted or an end-group tag is reached.
            return new FreeCheckinRuleExtra().mergeFrom(codedInputByteBufferNano);
        }
    
        /**
         * This parses a complete serialized message held in data.
         */
        public static FreeCheckinRuleExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeCheckinRuleExtra) MessageNano.mergeFrom(new FreeCheckinRuleExtra(), data);
        }
    
        public FreeCheckinRuleExtra() {
            clear();
        }
    
        /**
         * Every field returns to its default, with repeated fields set to shared empty arrays
         * rather than null. Retained unknown fields are dropped, and cachedSize is set to -1 so
         * the next size request recomputes.
         */
        public FreeCheckinRuleExtra clear() {
            this.schedulelist = ScheduleInfo.emptyArray();
            this.freecheckindate = FreeCheckinDate.emptyArray();
            this.schcycles = SchCycle.emptyArray();
            this.allowChangesch = false;
            this.allowChangeschToOther = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            ScheduleInfo[] scheduleInfoArr = this.schedulelist;
            // The counter i is only used by the schcycles loop below, so it must still be 0 when
            // that loop starts.
            int i = 0;
            if (scheduleInfoArr != null && scheduleInfoArr.length > 0) {
                int i2 = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoArr2 = this.schedulelist;
                    if (i2 >= scheduleInfoArr2.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoArr2[i2];
                    // Null entries are skipped. computeSerializedSize skips the same entries, so
                    // the two stay in agreement.
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, scheduleInfo);
                    }
                    i2++;
                }
            }
            FreeCheckinDate[] freeCheckinDateArr = this.freecheckindate;
            if (freeCheckinDateArr != null && freeCheckinDateArr.length > 0) {
                int i3 = 0;
                while (true) {
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    if (i3 >= freeCheckinDateArr2.length) {
                        break;
                    }
                    FreeCheckinDate freeCheckinDate = freeCheckinDateArr2[i3];
                    if (freeCheckinDate != null) {
                        codedOutputByteBufferNano.writeMessage(2, freeCheckinDate);
                    }
                    i3++;
                }
            }
            SchCycle[] schCycleArr = this.schcycles;
            if (schCycleArr != null && schCycleArr.length > 0) {
                while (true) {
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (i >= schCycleArr2.length) {
                        break;
                    }
                    SchCycle schCycle = schCycleArr2[i];
                    if (schCycle != null) {
                        codedOutputByteBufferNano.writeMessage(3, schCycle);
                    }
                    i++;
                }
            }
            // Booleans are written only when true. A reader that finds no field 4 leaves it at
            // false, so omitting it loses nothing.
            boolean allowChangesch = this.allowChangesch;
            if (allowChangesch) {
                codedOutputByteBufferNano.writeBool(4, allowChangesch);
            }
            boolean allowChangeschToOther = this.allowChangeschToOther;
            if (allowChangeschToOther) {
                codedOutputByteBufferNano.writeBool(5, allowChangeschToOther);
            }
            // Unknown fields retained from parsing are written after the known ones.
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            // The skips and field order here must mirror writeTo exactly. Any field written
            // without being counted, or counted without being written, breaks the length prefix of
            // an enclosing message.
            int computeSerializedSize = super.computeSerializedSize();
            ScheduleInfo[] scheduleInfoArr = this.schedulelist;
            int i = 0;
            if (scheduleInfoArr != null && scheduleInfoArr.length > 0) {
                int i2 = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoArr2 = this.schedulelist;
                    if (i2 >= scheduleInfoArr2.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoArr2[i2];
                    if (scheduleInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, scheduleInfo);
                    }
                    i2++;
                }
            }
            FreeCheckinDate[] freeCheckinDateArr = this.freecheckindate;
            if (freeCheckinDateArr != null && freeCheckinDateArr.length > 0) {
                int i3 = 0;
                while (true) {
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    if (i3 >= freeCheckinDateArr2.length) {
                        break;
                    }
                    FreeCheckinDate freeCheckinDate = freeCheckinDateArr2[i3];
                    if (freeCheckinDate != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, freeCheckinDate);
                    }
                    i3++;
                }
            }
            SchCycle[] schCycleArr = this.schcycles;
            if (schCycleArr != null && schCycleArr.length > 0) {
                while (true) {
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (i >= schCycleArr2.length) {
                        break;
                    }
                    SchCycle schCycle = schCycleArr2[i];
                    if (schCycle != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, schCycle);
                    }
                    i++;
                }
            }
            boolean allowChangesch = this.allowChangesch;
            if (allowChangesch) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(4, allowChangesch);
            }
            boolean allowChangeschToOther = this.allowChangeschToOther;
            // Field 5 is counted only when true, matching writeTo.
            return allowChangeschToOther ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(5, allowChangeschToOther) : computeSerializedSize;
        }
    
        @Override
        public FreeCheckinRuleExtra mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited messages. Tags 32 and
                // 40 are fields 4 and 5 as varints.
                if (readTag == 10) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The helper counts the run
                    // of consecutive records carrying this same tag, starting with the current
                    // one, without consuming them. The count is therefore at least 1, and the
                    // final slot written after the loop always exists.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    ScheduleInfo[] scheduleInfoArr = this.schedulelist;
                    int length = scheduleInfoArr == null ? 0 : scheduleInfoArr.length;
                    // Existing elements are copied first and new ones appended after them. Merging
                    // the same list twice concatenates it rather than replacing it.
                    ScheduleInfo[] scheduleInfoArr2 = new ScheduleInfo[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.schedulelist, 0, scheduleInfoArr2, 0, length);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // identical tag. Its result is discarded because the count above already
                    // proved it is 10. The last element skips this, so the outer loop reads the
                    // next different tag.
                    while (length < scheduleInfoArr2.length - 1) {
                        scheduleInfoArr2[length] = new ScheduleInfo();
                        codedInputByteBufferNano.readMessage(scheduleInfoArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    scheduleInfoArr2[length] = new ScheduleInfo();
                    codedInputByteBufferNano.readMessage(scheduleInfoArr2[length]);
                    this.schedulelist = scheduleInfoArr2;
                } else if (readTag == 18) {
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    FreeCheckinDate[] freeCheckinDateArr2 = this.freecheckindate;
                    // The freecheckindate run is counted, grown and appended like schedulelist
                    // above.
                    int length2 = freeCheckinDateArr2 == null ? 0 : freeCheckinDateArr2.length;
                    FreeCheckinDate[] freeCheckinDateArr3 = new FreeCheckinDate[(repeatedFieldArrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.freecheckindate, 0, freeCheckinDateArr3, 0, length2);
                    }
                    while (length2 < freeCheckinDateArr3.length - 1) {
                        freeCheckinDateArr3[length2] = new FreeCheckinDate();
                        codedInputByteBufferNano.readMessage(freeCheckinDateArr3[length2]);
                        codedInputByteBufferNano.readTag();
                        length2++;
                    }
                    freeCheckinDateArr3[length2] = new FreeCheckinDate();
                    codedInputByteBufferNano.readMessage(freeCheckinDateArr3[length2]);
                    this.freecheckindate = freeCheckinDateArr3;
                } else if (readTag == 26) {
                    // Tag 26 is field 3 with wire type 2. Its run is appended to schcycles in the
                    // same way.
                    int repeatedFieldArrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    SchCycle[] schCycleArr2 = this.schcycles;
                    if (schCycleArr2 == null) {
                        i = 0;
                    } else {
                        i = schCycleArr2.length;
                    }
                    SchCycle[] schCycleArr3 = new SchCycle[(repeatedFieldArrayLength3 + i)];
                    if (i != 0) {
                        System.arraycopy(this.schcycles, 0, schCycleArr3, 0, i);
                    }
                    while (i < schCycleArr3.length - 1) {
                        schCycleArr3[i] = new SchCycle();
                        codedInputByteBufferNano.readMessage(schCycleArr3[i]);
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    schCycleArr3[i] = new SchCycle();
                    codedInputByteBufferNano.readMessage(schCycleArr3[i]);
                    this.schcycles = schCycleArr3;
                } else if (readTag == 32) {
                    this.allowChangesch = codedInputByteBufferNano.readBool();
                } else if (readTag == 40) {
                    this.allowChangeschToOther = codedInputByteBufferNano.readBool();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class FreeOutDayStatData extends ExtendableMessageNano<FreeOutDayStatData> {
        private static volatile FreeOutDayStatData[] _emptyArray;
        public long[] vids;

        public static FreeOutDayStatData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FreeOutDayStatData[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static FreeOutDayStatData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new FreeOutDayStatData().mergeFrom(codedInputByteBufferNano);
        }
    
        public static FreeOutDayStatData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FreeOutDayStatData) MessageNano.mergeFrom(new FreeOutDayStatData(), data);
        }
    
        public FreeOutDayStatData() {
            clear();
        }
    
        /**
         * vids is reset to a shared empty array, so writeTo and computeSerializedSize see length 0
         * instead of null.
         */
        public FreeOutDayStatData clear() {
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long[] vidArr = this.vids;
            if (vidArr != null && vidArr.length > 0) {
                int i = 0;
                while (true) {
                    long[] vidArr2 = this.vids;
                    if (i >= vidArr2.length) {
                        break;
                    }
                    // Values are written unpacked, one tag per value. The parser accepts this and
                    // the packed form alike.
                    codedOutputByteBufferNano.writeUInt64(1, vidArr2[i]);
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long[] vidArr = this.vids;
            if (vidArr == null || vidArr.length <= 0) {
                return computeSerializedSize;
            }
            int i = 0;
            int i2 = 0;
            while (true) {
                long[] vidArr2 = this.vids;
                if (i >= vidArr2.length) {
                    // Each vid costs its own varint length plus one tag byte. Tag 8 (field 1,
                    // varint) always fits in one byte, hence "length * 1". For example, vids 1,
                    // 300 and 70000 take 1 + 2 + 3 value bytes plus 3 tag bytes, 9 in all. This
                    // must match writeTo byte for byte, or a length prefix written for this
                    // message would be wrong.
                    return computeSerializedSize + i2 + (vidArr2.length * 1);
                }
                i2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidArr2[i]);
                i++;
            }
        }
    
        @Override
        public FreeOutDayStatData mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 unpacked, one varint per record. Tag 10 is the same field
                // packed into one length-delimited block. Both forms are accepted and both append
                // to vids, so mixed encodings of the same field concatenate.
                if (readTag == 8) {
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 8);
                    long[] vidArr = this.vids;
                    if (vidArr == null) {
                        i = 0;
                    } else {
                        i = vidArr.length;
                    }
                    long[] vidArr2 = new long[(repeatedFieldArrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.vids, 0, vidArr2, 0, i);
                    }
                    // Every value but the last is followed by a readTag that consumes the next
                    // identical tag 8. The final value skips it, so the outer loop sees whatever
                    // tag follows.
                    while (i < vidArr2.length - 1) {
                        vidArr2[i] = codedInputByteBufferNano.readUInt64();
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    vidArr2[i] = codedInputByteBufferNano.readUInt64();
                    this.vids = vidArr2;
                } else if (readTag == 10) {
                    // Packed encoding: count the values first, then read them into the grown array.
                    int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                    // The start of the packed payload is saved so the counting pass can be undone.
                    // Each value is decoded twice: once to size the array and once to store it.
                    int position = codedInputByteBufferNano.getPosition();
                    int i2 = 0;
                    // The pushed limit is the payload's byte length, so counting stops at the end
                    // of this field rather than at the end of the message.
                    while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                        codedInputByteBufferNano.readUInt64();
                        i2++;
                    }
                    codedInputByteBufferNano.rewindToPosition(position);
                    long[] vidArr3 = this.vids;
                    int length = vidArr3 == null ? 0 : vidArr3.length;
                    long[] vidArr4 = new long[(i2 + length)];
                    if (length != 0) {
                        System.arraycopy(this.vids, 0, vidArr4, 0, length);
                    }
                    while (length < vidArr4.length) {
                        vidArr4[length] = codedInputByteBufferNano.readUInt64();
                        length++;
                    }
                    this.vids = vidArr4;
                    // Restoring the outer limit after the payload lets the enclosing loop go on
                    // reading tags past this field.
                    codedInputByteBufferNano.popLimit(pushLimit);
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class GetAttendOptionFilter extends ExtendableMessageNano<GetAttendOptionFilter> {
        private static volatile GetAttendOptionFilter[] _emptyArray;
        public int key;
        public String value;

        public static GetAttendOptionFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttendOptionFilter[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static GetAttendOptionFilter parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetAttendOptionFilter().mergeFrom(codedInputByteBufferNano);
        }
    
        public static GetAttendOptionFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetAttendOptionFilter) MessageNano.mergeFrom(new GetAttendOptionFilter(), data);
        }
    
        public GetAttendOptionFilter() {
            clear();
        }
    
        /**
         * value is reset to the empty string, never null. writeTo and computeSerializedSize call
         * equals on it and need it non-null.
         */
        public GetAttendOptionFilter clear() {
            this.key = 0;
            this.value = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int key = this.key;
            // A key of 0 is omitted, and reading back yields 0 again.
            if (key != 0) {
                codedOutputByteBufferNano.writeInt32(1, key);
            }
            // An empty value is not written. A reader that finds no field 2 keeps "", so the round
            // trip is unchanged.
            if (!this.value.equals("")) {
                codedOutputByteBufferNano.writeString(2, this.value);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int key = this.key;
            if (key != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, key);
            }
            return !this.value.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.value) : computeSerializedSize;
        }
    
        @Override
        public GetAttendOptionFilter mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. Tag 18 is field 2 as a length-delimited string.
                if (readTag == 8) {
                    this.key = codedInputByteBufferNano.readInt32();
                } else if (readTag == 18) {
                    this.value = codedInputByteBufferNano.readString();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }

    final class GetAttendOptionReq extends ExtendableMessageNano<GetAttendOptionReq> {
        private static volatile GetAttendOptionReq[] _emptyArray;
        public long corpId;
        public GetAttendOptionFilter[] filter;
        public int identity;
        public long operatorid;

        public static GetAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public static GetAttendOptionReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GetAttendOptionReq().mergeFrom(codedInputByteBufferNano);
        }
    
        public static GetAttendOptionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (GetAttendOptionReq) MessageNano.mergeFrom(new GetAttendOptionReq(), data);
        }
    
        public GetAttendOptionReq() {
            clear();
        }
    
        public GetAttendOptionReq clear() {
            this.corpId = 0L;
            this.operatorid = 0L;
            this.filter = GetAttendOptionFilter.emptyArray();
            this.identity = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            long corpId = this.corpId;
            // Zero ids are not written and read back as 0. A zero id is therefore
            // indistinguishable from an unset one.
            if (corpId != 0) {
                codedOutputByteBufferNano.writeUInt64(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, operatorid);
            }
            GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
            if (getAttendOptionFilterArr != null && getAttendOptionFilterArr.length > 0) {
                int i = 0;
                while (true) {
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = this.filter;
                    if (i >= getAttendOptionFilterArr2.length) {
                        break;
                    }
                    GetAttendOptionFilter getAttendOptionFilter = getAttendOptionFilterArr2[i];
                    if (getAttendOptionFilter != null) {
                        codedOutputByteBufferNano.writeMessage(3, getAttendOptionFilter);
                    }
                    i++;
                }
            }
            int identity = this.identity;
            if (identity != 0) {
                codedOutputByteBufferNano.writeUInt32(4, identity);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            long corpId = this.corpId;
            if (corpId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            long operatorid = this.operatorid;
            if (operatorid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
            if (getAttendOptionFilterArr != null && getAttendOptionFilterArr.length > 0) {
                int i = 0;
                while (true) {
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = this.filter;
                    if (i >= getAttendOptionFilterArr2.length) {
                        break;
                    }
                    GetAttendOptionFilter getAttendOptionFilter = getAttendOptionFilterArr2[i];
                    if (getAttendOptionFilter != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, getAttendOptionFilter);
                    }
                    i++;
                }
            }
            int identity = this.identity;
            // identity is added only when non-zero, matching the condition in writeTo.
            return identity != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, identity) : computeSerializedSize;
        }
    
        @Override
        public GetAttendOptionReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            int i;
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tags 8 and 16 are fields 1 and 2 as uint64. Tag 26 is field 3, each record one
                // filter message. Tag 32 is field 4 as uint32.
                if (readTag == 8) {
                    this.corpId = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 16) {
                    this.operatorid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 26) {
                    // The filter run is counted, grown and appended exactly as the repeated
                    // message fields of FreeCheckinRuleExtra are.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    GetAttendOptionFilter[] getAttendOptionFilterArr = this.filter;
                    if (getAttendOptionFilterArr == null) {
                        i = 0;
                    } else {
                        i = getAttendOptionFilterArr.length;
                    }
                    GetAttendOptionFilter[] getAttendOptionFilterArr2 = new GetAttendOptionFilter[(repeatedFieldArrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.filter, 0, getAttendOptionFilterArr2, 0, i);
                    }
                    // All filters but the last consume the following identical tag 26 here. The
                    // last leaves the next tag for the outer loop.
                    while (i < getAttendOptionFilterArr2.length - 1) {
                        getAttendOptionFilterArr2[i] = new GetAttendOptionFilter();
                        codedInputByteBufferNano.readMessage(getAttendOptionFilterArr2[i]);
                        codedInputByteBufferNano.readTag();
                        i++;
                    }
                    getAttendOptionFilterArr2[i] = new GetAttendOptionFilter();
                    codedInputByteBufferNano.readMessage(getAttendOptionFilterArr2[i]);
                    this.filter = getAttendOptionFilterArr2;
                } else if (readTag == 32) {
                    this.identity = codedInputByteBufferNano.readUInt32();
                } else if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            }
        }
    }
	/**
	 * 查询打卡组配置的response
	 */
	final public static class GetAttendOptionRsp extends ExtendableMessageNano<GetAttendOptionRsp> {
		/**
		* 员工打卡组信息
		*/
		public byte[] attendcheckininfo;

		public int entrancetype;

		public GetAttendOptionRsp() {
			clear();
		}

		public GetAttendOptionRsp clear() {
			attendcheckininfo = WireFormatNano.EMPTY_BYTES;
			entrancetype = 0;
			unknownFieldData = null;
			// Marks the cached size as stale, so the next size request recomputes it after the
			// fields are reset.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// An empty byte array counts as unset and is not written, so it reads back as
			// EMPTY_BYTES.
			if (!Arrays.equals(this.attendcheckininfo, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, this.attendcheckininfo);
			}
			if (this.entrancetype != 0) {
				output.writeInt32(2, this.entrancetype);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.attendcheckininfo, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1, this.attendcheckininfo);
			}
			if (this.entrancetype != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.entrancetype);
			}
			return size;
		}

		@Override
		public GetAttendOptionRsp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				// Tag 0 means the input is exhausted, so the message parsed so far is returned.
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						// Unrecognised tags are kept in unknownFieldData so they survive a
						// re-serialise. A false return ends this message, as for an end-group tag.
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						this.attendcheckininfo = input.readBytes();
						break;
					}
					case 16: {
						this.entrancetype = input.readInt32();
						break;
					}
				}
			}
		}

		public static GetAttendOptionRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Malformed bytes are reported as InvalidProtocolBufferNanoException; a new instance
			// is filled, so defaults apply to fields that are absent.
			return MessageNano.mergeFrom(new GetAttendOptionRsp(), data);
		}

		public static GetAttendOptionRsp parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetAttendOptionRsp().mergeFrom(input);
		}

		private static volatile GetAttendOptionRsp[] _emptyArray;
		/**
		 * Double-checked lazy init: the volatile field lets threads that see a non-null value skip
		 * the lock, and every caller shares one zero-length array.
		 */
		public static GetAttendOptionRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetAttendOptionRsp[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GetDayStatDataReq extends ExtendableMessageNano<GetDayStatDataReq> {
		/**
		* 起始日期
		*/
		public int begTime;

		/**
		* 结束日期
		*/
		public int endTime;

		/**
		* 考勤的人员身份类型
		*/
		public int identity;

		public GetDayStatDataReq() {
			clear();
		}

		public GetDayStatDataReq clear() {
			begTime = 0;
			endTime = 0;
			identity = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.begTime != 0) {
				// Zero is the default and is never written, so a begin time of 0 cannot be told
				// apart from an absent one.
				output.writeUInt32(1, this.begTime);
			}
			if (this.endTime != 0) {
				output.writeUInt32(2, this.endTime);
			}
			if (this.identity != 0) {
				output.writeUInt32(11, this.identity);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.begTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.begTime);
			}
			if (this.endTime != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endTime);
			}
			if (this.identity != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(11, this.identity);
			}
			return size;
		}

		@Override
		public GetDayStatDataReq mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						this.begTime = input.readUInt32();
						break;
					}
					case 16: {
						this.endTime = input.readUInt32();
						break;
					}
					// Tag 88 = (11 << 3) | 0, a varint at field 11. Field numbers 3 to 10 are not
					// read here and go to the unknown-field store.
					case 88: {
						this.identity = input.readUInt32();
						break;
					}
				}
			}
		}

		public static GetDayStatDataReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetDayStatDataReq(), data);
		}

		public static GetDayStatDataReq parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetDayStatDataReq().mergeFrom(input);
		}

		private static volatile GetDayStatDataReq[] _emptyArray;
		public static GetDayStatDataReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetDayStatDataReq[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GetDayStatDataResp extends ExtendableMessageNano<GetDayStatDataResp> {
		/**
		 * Both sub-messages are null until set or parsed; only non-null ones are written.
		 */
		public WorkDayStatData workstat;

		public FreeOutDayStatData freeoutstat;

		public GetDayStatDataResp() {
			clear();
		}

		public GetDayStatDataResp clear() {
			workstat = null;
			freeoutstat = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.workstat != null) {
				output.writeMessage(1, this.workstat);
			}
			if (this.freeoutstat != null) {
				output.writeMessage(2, this.freeoutstat);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.workstat != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.workstat);
			}
			if (this.freeoutstat != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.freeoutstat);
			}
			return size;
		}

		@Override
		public GetDayStatDataResp mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						// A repeated occurrence merges into the existing sub-message instead of
						// replacing it, matching protobuf merge rules.
						if (this.workstat == null) {
							this.workstat = new WorkDayStatData();
						}
						input.readMessage(this.workstat);
						break;
					}
					case 18: {
						if (this.freeoutstat == null) {
							this.freeoutstat = new FreeOutDayStatData();
						}
						input.readMessage(this.freeoutstat);
						break;
					}
				}
			}
		}

		public static GetDayStatDataResp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetDayStatDataResp(), data);
		}

		public static GetDayStatDataResp parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GetDayStatDataResp().mergeFrom(input);
		}

		private static volatile GetDayStatDataResp[] _emptyArray;
		public static GetDayStatDataResp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetDayStatDataResp[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class GroupManageInfo extends ExtendableMessageNano<GroupManageInfo> {
		/**
		* 打卡组的管理员列表
		*/
		public long[] managers;

		/**
		* 组的打卡范围
		*/
		public WwAttendanceCommon.CheckinRange range;

		public long manageBits;

		public GroupManageInfo() {
			clear();
		}

		public GroupManageInfo clear() {
			managers = WireFormatNano.EMPTY_LONG_ARRAY;
			range = null;
			// Default is 63, not 0: a cleared or freshly parsed message holds 63 when field 3 is
			// absent, and writeTo skips the field only while it equals 63.
			manageBits = 63L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.managers != null && this.managers.length > 0) {
				for (int i = 0; i < this.managers.length; i++) {
					output.writeUInt64(1, this.managers[i]);
				}
			}
			if (this.range != null) {
				output.writeMessage(2, this.range);
			}
			// Compare against 63 rather than 0, so writing 0 really does put the field on the wire
			// and the reader ends up with 0 instead of 63.
			if (this.manageBits != 63L) {
				output.writeUInt64(3, this.manageBits);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.managers != null && this.managers.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.managers.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(this.managers[i]);
				}
				size += dataSize;
				// Each element is written unpacked with its own tag, and the tag for field 1 as a
				// varint (value 8) takes one byte. For example, managers {5, 300} gives data 1 + 2
				// bytes plus 2 tag bytes, 5 in total.
				size += 1 * this.managers.length;
			}
			if (this.range != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
			}
			if (this.manageBits != 63L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(3, this.manageBits);
			}
			return size;
		}

		@Override
		public GroupManageInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Unpacked repeated form (field 1, varint). New values are appended after any
					// managers already held, so merging twice concatenates the lists.
					case 8: {
						// Counts this element plus the run of consecutive tag-8 entries that
						// directly follow it, without moving past the first value.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
						int i = this.managers == null ? 0 : this.managers.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.managers, 0, newArray, 0, i);
						}
						// For every value but the last, the next tag is consumed here, because it
						// is already known to be 8.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						// The last value is read without a following readTag, so the outer loop
						// reads the next real tag.
						newArray[i] = input.readUInt64();
						this.managers = newArray;
						break;
					}
					// Packed form of field 1: tag 10 = (1 << 3) | 2, a length-prefixed run of
					// varints.
					case 10: {
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						// The first pass only counts values so the array can be sized once; the
						// rewind makes the second pass read the same bytes again.
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = this.managers == null ? 0 : this.managers.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.managers, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++) {
							newArray[i] = input.readUInt64();
						}
						this.managers = newArray;
						// Restores the outer limit only after the whole packed run is consumed, so
						// fields after it are still readable.
						input.popLimit(limit);
						break;
					}
					case 18: {
						if (this.range == null) {
							this.range = new WwAttendanceCommon.CheckinRange();
						}
						input.readMessage(this.range);
						break;
					}
					case 24: {
						this.manageBits = input.readUInt64();
						break;
					}
				}
			}
		}

		public static GroupManageInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GroupManageInfo(), data);
		}

		public static GroupManageInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new GroupManageInfo().mergeFrom(input);
		}

		private static volatile GroupManageInfo[] _emptyArray;
		public static GroupManageInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GroupManageInfo[0];
					}
				}
			}
			return _emptyArray;
		}

	}

	final public static class LocationInfo extends ExtendableMessageNano<LocationInfo> {
		/**
		* 纬度
		*/
		public long lat;

		/**
		* 经度
		*/
		public long lng;

		/**
		* 地点标题
		*/
		public byte[] locTitle;

		/**
		* 地点详情
		*/
		public byte[] locDetail;

		public int distance;

		public int type;

		public LocationInfo() {
			clear();
		}

		public LocationInfo clear() {
			lat = 0L;
			lng = 0L;
			locTitle = WireFormatNano.EMPTY_BYTES;
			locDetail = WireFormatNano.EMPTY_BYTES;
			// Default is 300, so an absent field 5 parses as 300 and a value of 300 is never
			// written. Writing 0 does put it on the wire.
			distance = 300;
			type = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.lat != 0L) {
				// Signed int64 without zigzag: any negative latitude costs 10 bytes on the wire.
				output.writeInt64(1, this.lat);
			}
			if (this.lng != 0L) {
				output.writeInt64(2, this.lng);
			}
			if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, this.locTitle);
			}
			if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, this.locDetail);
			}
			if (this.distance != 300) {
				output.writeUInt32(5, this.distance);
			}
			if (this.type != 0) {
				output.writeInt32(6, this.type);
			}
			super.writeTo(output);
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.lat != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.lat);
			}
			if (this.lng != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.lng);
			}
			if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3, this.locTitle);
			}
			if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(4, this.locDetail);
			}
			if (this.distance != 300) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.distance);
			}
			if (this.type != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, this.type);
			}
			return size;
		}

		@Override
		public LocationInfo mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				if (tag == 0) {
					return this;
				}
				switch (tag) {
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						this.lat = input.readInt64();
						break;
					}
					case 16: {
						this.lng = input.readInt64();
						break;
					}
					case 26: {
						this.locTitle = input.readBytes();
						break;
					}
					case 34: {
						this.locDetail = input.readBytes();
						break;
					}
					case 40: {
						this.distance = input.readUInt32();
						break;
					}
					case 48: {
						this.type = input.readInt32();
						break;
					}
				}
			}
		}

		public static LocationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LocationInfo(), data);
		}

		public static LocationInfo parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new LocationInfo().mergeFrom(input);
		}

		private static volatile LocationInfo[] _emptyArray;
		public static LocationInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LocationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

	}

    /**
     * Request message with six fields. A field that still holds its default from clear() is left
     * off the wire, so a reader has to apply the same defaults to get the same values back.
     */
    public static final class ModAttendOptionReq extends ExtendableMessageNano<ModAttendOptionReq> {
        private static volatile ModAttendOptionReq[] _emptyArray;

        public long corpId;
        public long operatorid;
        public byte[] attendcheckininfoFix;
        public boolean effectNow;
        public byte[] attendcheckininfoUnres;
        public byte[] attendcheckininfoFree;

        /**
         * Shared zero-length array, created once. The volatile field and the second null check
         * inside the lock keep two threads from each publishing their own instance.
         */
        public static ModAttendOptionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModAttendOptionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModAttendOptionReq () {
            clear();
        }

        /**
         * Resets every field to its default. effectNow starts as true, not false, and
         * computeSerializedSize and writeTo compare against that same value. cachedSize -1 means
         * the size has not been computed yet.
         */
        public ModAttendOptionReq clear() {
            corpId = 0L;
            operatorid = 0L;
            attendcheckininfoFix = WireFormatNano.EMPTY_BYTES;
            effectNow = true;
            attendcheckininfoUnres = WireFormatNano.EMPTY_BYTES;
            attendcheckininfoFree = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        /**
         * Each tag is (field number << 3) | wire type. For example, 26 = (3 << 3) | 2 is field 3
         * as length-delimited bytes, and 32 = (4 << 3) | 0 is field 4 as a varint.
         */
        @Override
        public ModAttendOptionReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are kept in unknownFieldData so they can be written
                        // back out. A false return stops parsing at that tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        corpId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        operatorid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        attendcheckininfoFix = input.readBytes();
                        break;
                    }
                    case 32: {
                        effectNow = input.readBool();
                        break;
                    }
                    case 42: {
                        attendcheckininfoUnres = input.readBytes();
                        break;
                    }
                    case 50: {
                        attendcheckininfoFree = input.readBytes();
                        break;
                    }
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            if (operatorid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, operatorid);
            }
            // An empty byte array counts as the default and is not written.
            if (!Arrays.equals(attendcheckininfoFix, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, attendcheckininfoFix);
            }
            // Only false is written. When a reader sees field 4 missing, it must treat effectNow
            // as true.
            if (effectNow != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, effectNow);
            }
            if (!Arrays.equals(attendcheckininfoUnres, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, attendcheckininfoUnres);
            }
            if (!Arrays.equals(attendcheckininfoFree, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, attendcheckininfoFree);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            if (operatorid != 0L) {
                output.writeUInt64(2, operatorid);
            }
            if (!Arrays.equals(attendcheckininfoFix, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, attendcheckininfoFix);
            }
            if (effectNow != true) {
                output.writeBool(4, effectNow);
            }
            if (!Arrays.equals(attendcheckininfoUnres, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, attendcheckininfoUnres);
            }
            if (!Arrays.equals(attendcheckininfoFree, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, attendcheckininfoFree);
            }
            // Kept unknown fields are written after all known fields.
            super.writeTo(output);
        }

        public static ModAttendOptionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException  {
            return MessageNano.mergeFrom(new ModAttendOptionReq(), data);
        }

        public static ModAttendOptionReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModAttendOptionReq().mergeFrom(input);
        }
    }

    /**
     * Response message. It holds an optional nested range and a list of unsigned 64-bit ids.
     */
    public static final class ModAttendOptionResp extends ExtendableMessageNano<ModAttendOptionResp> {
        private static volatile ModAttendOptionResp[] _emptyArray;

        public WwAttendanceCommon.CheckinRange conflictRange;
        public long[] failDeviceids;

        public static ModAttendOptionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModAttendOptionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModAttendOptionResp () {
            clear();
        }

        public ModAttendOptionResp clear() {
            conflictRange = null;
            failDeviceids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public ModAttendOptionResp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // If field 1 appears more than once, it merges into the existing instance
                        // instead of replacing it.
                        if (conflictRange == null) {
                            conflictRange = new WwAttendanceCommon.CheckinRange();
                        }
                        input.readMessage(conflictRange);
                        break;
                    }
                    // Unpacked form: each id arrives with its own tag 16. New values are appended
                    // after any ids already held.
                    case 16: {
                        // Counts how many tag-16 entries follow in a row, including this one, then
                        // rewinds to this position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,16);
                        // Example: 2 ids already held and 3 incoming gives a new array of length
                        // 5, filled at indices 2 through 4.
                        int i = (this.failDeviceids == null) ? 0 : this.failDeviceids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.failDeviceids, 0, newArray, 0, i);
                        }
                        // After each value except the last, the loop reads the next tag, which the
                        // count above showed is another 16.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // The last value is read without reading a tag after it. The outer loop's
                        // readTag then picks up whatever follows.
                        newArray[i] = input.readUInt64();
                        this.failDeviceids = newArray;
                        break;
                    }
                    // Packed form: a single length prefix followed by back-to-back varints. These
                    // are appended the same way as the unpacked ones.
                    case 18: {
                        // Limits reads to the declared length, so the counting loop stops at the
                        // end of this field.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while(input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // The first pass only counts values so the array can be sized exactly. The
                        // second pass reads the values again from the same start.
                        input.rewindToPosition(pos);
                        long[] newArray = new long[((this.failDeviceids == null)? 0 : this.failDeviceids.length) + arrayLength];
                        if (this.failDeviceids != null) {
                            System.arraycopy(this.failDeviceids, 0, newArray, 0, this.failDeviceids.length);
                        }
                        // New values go into the tail slots, after the copied old ones.
                        for(int i = newArray.length - arrayLength; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.failDeviceids = newArray;
                        // Restores the outer limit. This must come after every packed value has
                        // been read.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (conflictRange != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, conflictRange);
            }
            if (this.failDeviceids != null && this.failDeviceids.length > 0) {
                // Each id is written with its own one-byte tag, 16, so this adds one byte per
                // element. Example: 3 ids add 3 tag bytes plus each id's varint length.
                size += this.failDeviceids.length * 1;
                for(int i = 0; i < this.failDeviceids.length; i++) {
                    size += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.failDeviceids[i]);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (conflictRange != null) {
                output.writeMessage(1, conflictRange);
            }
            // Always written unpacked. mergeFrom accepts both this form and the packed form.
            if (this.failDeviceids != null && this.failDeviceids.length > 0) {
                for(int i = 0; i < this.failDeviceids.length; i++) {
                    output.writeUInt64(2, this.failDeviceids[i]);
                }
            }
            super.writeTo(output);
        }

        public static ModAttendOptionResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModAttendOptionResp(), data);
        }

        public static ModAttendOptionResp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModAttendOptionResp().mergeFrom(input);
        }
    }

    /**
     * Five unsigned 32-bit settings, each with a non-zero default.
     */
    public static final class OTCheckinInfo extends ExtendableMessageNano<OTCheckinInfo> {
        private static volatile OTCheckinInfo[] _emptyArray;

        public int otWorkingdayTimeStart;
        public int otWorkingdayTimeMin;
        public int otWorkingdayTimeMax;
        public int otNonworkingdayTimeMin;
        public int otNonworkingdayTimeMax;

        public static OTCheckinInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OTCheckinInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OTCheckinInfo() {
            clear();
        }

        /**
         * The defaults here must match the constants checked in computeSerializedSize and writeTo.
         * If they drift apart, a value equal to the old default would be dropped or sent for
         * nothing.
         */
        public OTCheckinInfo clear() {
            otWorkingdayTimeStart = 1800;
            otWorkingdayTimeMin = 1800;
            // 3600 * 4 = 14400.
            otWorkingdayTimeMax = 3600 * 4;
            otNonworkingdayTimeMin = 1800;
            otNonworkingdayTimeMax = 3600 * 4;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public OTCheckinInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Unsigned values above 2147483647 come out negative in a Java int.
                        otWorkingdayTimeStart = input.readUInt32();
                        break;
                    }
                    case 16: {
                        otWorkingdayTimeMin = input.readUInt32();
                        break;
                    }
                    case 24: {
                        otWorkingdayTimeMax = input.readUInt32();
                        break;
                    }
                    case 32: {
                        otNonworkingdayTimeMin = input.readUInt32();
                        break;
                    }
                    case 40: {
                        otNonworkingdayTimeMax = input.readUInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A value equal to its default is omitted, so a reader falls back to 1800 when field 1
            // is missing.
            if (otWorkingdayTimeStart != 1800) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, otWorkingdayTimeStart);
            }
            if (otWorkingdayTimeMin != 1800) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, otWorkingdayTimeMin);
            }
            if (otWorkingdayTimeMax != 3600 * 4) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, otWorkingdayTimeMax);
            }
            if (otNonworkingdayTimeMin != 1800) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, otNonworkingdayTimeMin);
            }
            if (otNonworkingdayTimeMax != 3600 * 4) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, otNonworkingdayTimeMax);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (otWorkingdayTimeStart != 1800) {
                output.writeUInt32(1, otWorkingdayTimeStart);
            }
            if (otWorkingdayTimeMin != 1800) {
                output.writeUInt32(2, otWorkingdayTimeMin);
            }
            if (otWorkingdayTimeMax != 3600 * 4) {
                output.writeUInt32(3, otWorkingdayTimeMax);
            }
            if (otNonworkingdayTimeMin != 1800) {
                output.writeUInt32(4, otNonworkingdayTimeMin);
            }
            if (otNonworkingdayTimeMax != 3600 * 4) {
                output.writeUInt32(5, otNonworkingdayTimeMax);
            }
            super.writeTo(output);
        }

        public static OTCheckinInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OTCheckinInfo(), data);
        }

        public static OTCheckinInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OTCheckinInfo().mergeFrom(input);
        }
    }

    /**
     * Message holding two boolean switches with opposite defaults, an optional nested
     * OTCheckinInfo, and an unsigned uptime.
     */
    public static final class OTInfo extends ExtendableMessageNano<OTInfo> {
        private static volatile OTInfo[] _emptyArray;

        public int type;
        public boolean allowOtWorkingday;
        public boolean allowOtNonworkingday;
        public OTCheckinInfo otcheckinfo;
        public int uptime;

        public static OTInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OTInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
        public OTInfo () {
            clear();
        }

        /**
         * allowOtWorkingday defaults to true and allowOtNonworkingday to false. Each one is
         * written only when it differs from that default.
         */
        public OTInfo clear() {
            type = 0;
            allowOtWorkingday = true;
            allowOtNonworkingday = false;
            otcheckinfo = null;
            uptime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public OTInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Signed int32, so a negative type is encoded as a 10-byte varint.
                        type = input.readInt32();
                        break;
                    }
                    case 16: {
                        allowOtWorkingday = input.readBool();
                        break;
                    }
                    case 24: {
                        allowOtNonworkingday = input.readBool();
                        break;
                    }
                    case 34: {
                        // Reusing an existing instance makes a repeated field 4 merge into it.
                        if (otcheckinfo == null) {
                            otcheckinfo = new OTCheckinInfo();
                        }
                        input.readMessage(otcheckinfo);
                        break;
                    }
                    case 40: {
                        uptime = input.readUInt32();
                        break;
                    }
                }
            }
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (allowOtWorkingday != true) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, allowOtWorkingday);
            }
            if (allowOtNonworkingday != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, allowOtNonworkingday);
            }
            // A null otcheckinfo is omitted entirely. That is different from sending an instance
            // that holds only defaults, which is written as an empty nested message.
            if (otcheckinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, otcheckinfo);
            }
            if (uptime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, uptime);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (allowOtWorkingday != true) {
                output.writeBool(2, allowOtWorkingday);
            }
            if (allowOtNonworkingday != false) {
                output.writeBool(3, allowOtNonworkingday);
            }
            if (otcheckinfo != null) {
                output.writeMessage(4, otcheckinfo);
            }
            if (uptime != 0) {
                output.writeUInt32(5, uptime);
            }
            super.writeTo(output);
        }

        public static OTInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OTInfo(), data);
        }

        public static OTInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OTInfo().mergeFrom(input);
        }
    }

    /**
     * One working day's schedule: workdate as field 1 (uint32) and an optional ScheduleInfo as
     * field 2.
     */
    final class OneDaySchedule extends ExtendableMessageNano<OneDaySchedule> {
        private static volatile OneDaySchedule[] _emptyArray;
        public ScheduleInfo schedule;
        public int workdate;

        public OneDaySchedule() {
            clear();
        }

        /**
         * Shared zero-length array, created once under the library-wide lazy-init lock. The
         * volatile field lets the unsynchronized first check see the finished array.
         */
        public static OneDaySchedule[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OneDaySchedule[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static OneDaySchedule parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OneDaySchedule().mergeFrom(input);
        }

        /**
         * Parses the whole byte array into a fresh instance.
         */
        public static OneDaySchedule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (OneDaySchedule) MessageNano.mergeFrom(new OneDaySchedule(), data);
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the serialized size must
         * be computed again.
         */
        public OneDaySchedule clear() {
            workdate = 0;
            schedule = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of retained unknown fields and extensions. Every condition
            // below must match writeTo exactly, or the computed size and the written bytes
            // disagree.
            int size = super.computeSerializedSize();
            int workdate = this.workdate;
            int withWorkdate = size;
            // Zero is the default and is not written, so it costs no bytes.
            if (workdate != 0) {
                withWorkdate = size + CodedOutputByteBufferNano.computeUInt32Size(1, workdate);
            }
            ScheduleInfo schedule = this.schedule;
            int total = withWorkdate;
            if (schedule != null) {
                total = withWorkdate + CodedOutputByteBufferNano.computeMessageSize(2, schedule);
            }
            return total;
        }

        @Override
        public OneDaySchedule mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    if (readTag != 18) {
                        // storeUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                    }
                    // A second field-2 record merges into the existing ScheduleInfo instead of
                    // replacing it, as protobuf merge rules require.
                    if (schedule == null) {
                        schedule = new ScheduleInfo();
                    }
                    input.readMessage(schedule);
                    continue;
                }
                workdate = input.readUInt32();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order, with the same skip conditions as
            // computeSerializedSize.
            int workdate = this.workdate;
            if (workdate != 0) {
                output.writeUInt32(1, workdate);
            }
            ScheduleInfo schedule = this.schedule;
            if (schedule != null) {
                output.writeMessage(2, schedule);
            }
            // Unknown fields and extensions are written after the known fields, so they survive a
            // parse and rewrite.
            super.writeTo(output);
        }
    }

    /**
     * A named cycle: cyclename is field 1, and field 2 repeats, one CycleItem per record.
     */
    final class SchCycle extends ExtendableMessageNano<SchCycle> {
        private static volatile SchCycle[] _emptyArray;
        public CycleItem[] cycleitems;
        public String cyclename;

        public SchCycle() {
            clear();
        }

        public static SchCycle[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SchCycle[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SchCycle parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SchCycle().mergeFrom(input);
        }

        public static SchCycle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SchCycle) MessageNano.mergeFrom(new SchCycle(), data);
        }

        public SchCycle clear() {
            cyclename = "";
            // Starts from the shared empty array rather than null. The size and write paths still
            // accept null.
            cycleitems = CycleItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int total = size;
            if (!cyclename.equals("")) {
                total = size + CodedOutputByteBufferNano.computeStringSize(1, cyclename);
            }
            CycleItem[] cycleitems = this.cycleitems;
            int result = total;
            if (cycleitems != null) {
                result = total;
                if (cycleitems.length > 0) {
                    int index = 0;
                    while (true) {
                        CycleItem[] cycleitems1 = this.cycleitems;
                        result = total;
                        if (index >= cycleitems1.length) {
                            return result;
                        }
                        CycleItem item = cycleitems1[index];
                        int withItem = total;
                        // Null slots are skipped here and in writeTo, so a null entry is dropped
                        // when the message is written.
                        if (item != null) {
                            withItem = total + CodedOutputByteBufferNano.computeMessageSize(2, item);
                        }
                        index++;
                        total = withItem;
                    }
                }
            }
            return result;
        }

        @Override
        public SchCycle mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 18) {
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                    }
                    // Counts how many consecutive field-2 records follow, starting with this one,
                    // and leaves the input at the first of them. The array can then be sized once.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CycleItem[] cycleitems = this.cycleitems;
                    int oldLength;
                    if (cycleitems == null) {
                        oldLength = 0;
                    } else {
                        oldLength = cycleitems.length;
                    }
                    // New records are appended to any items already held. For example, 2 existing
                    // items and 3 records on the wire give an array of 5, with the new ones at
                    // indexes 2, 3 and 4.
                    CycleItem[] items = new CycleItem[repeatedFieldArrayLength + oldLength];
                    int index = oldLength;
                    if (oldLength != 0) {
                        System.arraycopy(this.cycleitems, 0, items, 0, oldLength);
                        index = oldLength;
                    }
                    // After each message except the last, the next tag is consumed. It is known to
                    // be another field-2 tag because the counted records are consecutive.
                    for (; index < items.length - 1; index++) {
                        items[index] = new CycleItem();
                        input.readMessage(items[index]);
                        input.readTag();
                    }
                    // The last record is read without consuming the tag after it, so the outer
                    // loop can dispatch that tag.
                    items[index] = new CycleItem();
                    input.readMessage(items[index]);
                    this.cycleitems = items;
                    continue;
                }
                cyclename = input.readString();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!cyclename.equals("")) {
                output.writeString(1, cyclename);
            }
            CycleItem[] cycleitems = this.cycleitems;
            if (cycleitems != null && cycleitems.length > 0) {
                int index = 0;
                while (true) {
                    CycleItem[] cycleitems1 = this.cycleitems;
                    if (index >= cycleitems1.length) {
                        break;
                    }
                    CycleItem item = cycleitems1[index];
                    if (item != null) {
                        output.writeMessage(2, item);
                    }
                    index++;
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * A shift definition. Several fields have defaults other than zero (limitAheadtime,
     * flexOnDutyTime, flexOffDutyTime, allowFlex). The size and write code compare each field
     * against its own default, not against zero.
     */
    final class ScheduleInfo extends ExtendableMessageNano<ScheduleInfo> {
        private static volatile ScheduleInfo[] _emptyArray;
        public boolean allowFlex;
        public int flexOffDutyTime;
        public int flexOnDutyTime;
        public StayLateAndArriveLate lateRule;
        public int limitAheadtime;
        public int limitOfftime;
        public boolean noneedOffwork;
        public int scheduleColor;
        public int scheduleId;
        public String scheduleName;
        public CheckinTime[] timeSection;

        public ScheduleInfo() {
            clear();
        }

        public static ScheduleInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ScheduleInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScheduleInfo().mergeFrom(input);
        }

        public static ScheduleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfo) MessageNano.mergeFrom(new ScheduleInfo(), data);
        }

        /**
         * These defaults define which values are left off the wire. Changing one here without
         * changing the matching comparisons in computeSerializedSize and writeTo breaks
         * round-tripping.
         */
        public ScheduleInfo clear() {
            scheduleId = 0;
            scheduleColor = 0;
            scheduleName = "";
            timeSection = CheckinTime.emptyArray();
            // limitAheadtime is omitted only when it equals 14400000, so an explicit 0 is written.
            limitAheadtime = 14400000;
            noneedOffwork = false;
            limitOfftime = 0;
            flexOnDutyTime = -1;
            flexOffDutyTime = -1;
            allowFlex = true;
            lateRule = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int scheduleId = this.scheduleId;
            int withId = size;
            if (scheduleId != 0) {
                withId = size + CodedOutputByteBufferNano.computeUInt32Size(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            int withColor = withId;
            if (scheduleColor != 0) {
                withColor = withId + CodedOutputByteBufferNano.computeUInt32Size(2, scheduleColor);
            }
            int withName = withColor;
            if (!scheduleName.equals("")) {
                withName = withColor + CodedOutputByteBufferNano.computeStringSize(3, scheduleName);
            }
            CheckinTime[] timeSection = this.timeSection;
            int withTimes = withName;
            if (timeSection != null) {
                withTimes = withName;
                if (timeSection.length > 0) {
                    int index = 0;
                    while (true) {
                        // Accumulates one field-4 entry per non-null CheckinTime. withName carries
                        // the running total between iterations, and withTimes holds it when the
                        // loop exits.
                        CheckinTime[] timeSection1 = this.timeSection;
                        withTimes = withName;
                        if (index >= timeSection1.length) {
                            break;
                        }
                        CheckinTime time = timeSection1[index];
                        int withTime = withName;
                        if (time != null) {
                            withTime = withName + CodedOutputByteBufferNano.computeMessageSize(4, time);
                        }
                        index++;
                        withName = withTime;
                    }
                }
            }
            int limitAheadtime = this.limitAheadtime;
            int withAhead = withTimes;
            // Must stay the same literal as the default in clear(), or a default value would be
            // counted here but written differently.
            if (limitAheadtime != 14400000) {
                withAhead = withTimes + CodedOutputByteBufferNano.computeUInt32Size(6, limitAheadtime);
            }
            boolean noneedOffwork = this.noneedOffwork;
            int withNoneed = withAhead;
            if (noneedOffwork) {
                withNoneed = withAhead + CodedOutputByteBufferNano.computeBoolSize(7, noneedOffwork);
            }
            int limitOfftime = this.limitOfftime;
            int withOffLimit = withNoneed;
            if (limitOfftime != 0) {
                withOffLimit = withNoneed + CodedOutputByteBufferNano.computeUInt32Size(8, limitOfftime);
            }
            int flexOnDutyTime = this.flexOnDutyTime;
            int withOnDuty = withOffLimit;
            // The flex times are signed int32 with -1 as the absent marker. Any other negative
            // value is still written, and as an int32 varint it takes 10 bytes.
            if (flexOnDutyTime != -1) {
                withOnDuty = withOffLimit + CodedOutputByteBufferNano.computeInt32Size(9, flexOnDutyTime);
            }
            int flexOffDutyTime = this.flexOffDutyTime;
            int withOffDuty = withOnDuty;
            if (flexOffDutyTime != -1) {
                withOffDuty = withOnDuty + CodedOutputByteBufferNano.computeInt32Size(10, flexOffDutyTime);
            }
            boolean allowFlex = this.allowFlex;
            int withAllowFlex = withOffDuty;
            // allowFlex defaults to true, so only false is written. A parsed message with no field
            // 11 keeps true.
            if (!allowFlex) {
                withAllowFlex = withOffDuty + CodedOutputByteBufferNano.computeBoolSize(11, allowFlex);
            }
            StayLateAndArriveLate lateRule = this.lateRule;
            int total = withAllowFlex;
            if (lateRule != null) {
                total = withAllowFlex + CodedOutputByteBufferNano.computeMessageSize(12, lateRule);
            }
            return total;
        }

        @Override
        public ScheduleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        scheduleId = input.readUInt32();
                        continue;
                    case 16:
                        scheduleColor = input.readUInt32();
                        continue;
                    case 26:
                        scheduleName = input.readString();
                        continue;
                    case 34:
                        {
                            // Field 4 records are appended to any existing timeSection in the same
                            // way as the other repeated fields: count the consecutive records,
                            // copy the old entries, then read one message per record.
                            int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            CheckinTime[] timeSection = this.timeSection;
                            int oldLength;
                            if (timeSection == null) {
                                oldLength = 0;
                            } else {
                                oldLength = timeSection.length;
                            }
                            CheckinTime[] times = new CheckinTime[repeatedFieldArrayLength + oldLength];
                            int index = oldLength;
                            if (oldLength != 0) {
                                System.arraycopy(this.timeSection, 0, times, 0, oldLength);
                                index = oldLength;
                            }
                            for (; index < times.length - 1; index++) {
                                times[index] = new CheckinTime();
                                input.readMessage(times[index]);
                                input.readTag();
                            }
                            times[index] = new CheckinTime();
                            input.readMessage(times[index]);
                            this.timeSection = times;
                            continue;
                        }
                    case 48:
                        limitAheadtime = input.readUInt32();
                        continue;
                    case 56:
                        noneedOffwork = input.readBool();
                        continue;
                    case 64:
                        limitOfftime = input.readUInt32();
                        continue;
                    case 72:
                        flexOnDutyTime = input.readInt32();
                        continue;
                    case 80:
                        flexOffDutyTime = input.readInt32();
                        continue;
                    case 88:
                        allowFlex = input.readBool();
                        continue;
                    // 98 is field 12, length-delimited. A repeated record merges into the existing
                    // lateRule.
                    case 98:
                        if (lateRule == null) {
                            lateRule = new StayLateAndArriveLate();
                        }
                        input.readMessage(lateRule);
                        continue;
                    default:
                        // Unrecognised tags, including those for unused field number 5, are kept
                        // as unknown data and written back out by super.writeTo.
                        if (!super.storeUnknownField(input, readTag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                output.writeUInt32(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                output.writeUInt32(2, scheduleColor);
            }
            if (!scheduleName.equals("")) {
                output.writeString(3, scheduleName);
            }
            CheckinTime[] timeSection = this.timeSection;
            if (timeSection != null && timeSection.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTime[] timeSection1 = this.timeSection;
                    if (index >= timeSection1.length) {
                        break;
                    }
                    CheckinTime time = timeSection1[index];
                    if (time != null) {
                        output.writeMessage(4, time);
                    }
                    index++;
                }
            }
            int limitAheadtime = this.limitAheadtime;
            // Mirrors the size computation: only a value other than the default is written.
            if (limitAheadtime != 14400000) {
                output.writeUInt32(6, limitAheadtime);
            }
            boolean noneedOffwork = this.noneedOffwork;
            if (noneedOffwork) {
                output.writeBool(7, noneedOffwork);
            }
            int limitOfftime = this.limitOfftime;
            if (limitOfftime != 0) {
                output.writeUInt32(8, limitOfftime);
            }
            int flexOnDutyTime = this.flexOnDutyTime;
            if (flexOnDutyTime != -1) {
                output.writeInt32(9, flexOnDutyTime);
            }
            int flexOffDutyTime = this.flexOffDutyTime;
            if (flexOffDutyTime != -1) {
                output.writeInt32(10, flexOffDutyTime);
            }
            boolean allowFlex = this.allowFlex;
            if (!allowFlex) {
                output.writeBool(11, allowFlex);
            }
            StayLateAndArriveLate lateRule = this.lateRule;
            if (lateRule != null) {
                output.writeMessage(12, lateRule);
            }
            super.writeTo(output);
        }
    }

    /**
     * Response holding a list of day records, field 1 repeated. It has no other fields.
     */
    final class SelectDayRsp extends ExtendableMessageNano<SelectDayRsp> {
        private static volatile SelectDayRsp[] _emptyArray;
        public WwAttendanceCommon.DayData[] datas;

        public SelectDayRsp() {
            clear();
        }

        public static SelectDayRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SelectDayRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SelectDayRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SelectDayRsp().mergeFrom(input);
        }

        public static SelectDayRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (SelectDayRsp) MessageNano.mergeFrom(new SelectDayRsp(), data);
        }

        public SelectDayRsp clear() {
            datas = WwAttendanceCommon.DayData.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            WwAttendanceCommon.DayData[] datas = this.datas;
            int total = size;
            if (datas != null) {
                total = size;
                if (datas.length > 0) {
                    int index = 0;
                    while (true) {
                        WwAttendanceCommon.DayData[] datas1 = this.datas;
                        // size carries the running total through the loop, and total is what is
                        // returned once the loop ends.
                        total = size;
                        if (index >= datas1.length) {
                            return total;
                        }
                        WwAttendanceCommon.DayData data = datas1[index];
                        int withData = size;
                        if (data != null) {
                            withData = size + CodedOutputByteBufferNano.computeMessageSize(1, data);
                        }
                        index++;
                        size = withData;
                    }
                }
            }
            return total;
        }

        @Override
        public SelectDayRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!super.storeUnknownField(input, readTag)) {
                        return this;
                    }
                    continue;
                }
                // Appends to existing datas as in the other repeated fields. For example, 0
                // existing entries and 1 record gives an array of 1, and the loop body is skipped.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                WwAttendanceCommon.DayData[] datas = this.datas;
                int oldLength;
                if (datas == null) {
                    oldLength = 0;
                } else {
                    oldLength = datas.length;
                }
                WwAttendanceCommon.DayData[] datas1 = new WwAttendanceCommon.DayData[repeatedFieldArrayLength + oldLength];
                int index = oldLength;
                if (oldLength != 0) {
                    System.arraycopy(this.datas, 0, datas1, 0, oldLength);
                    index = oldLength;
                }
                for (; index < datas1.length - 1; index++) {
                    datas1[index] = new WwAttendanceCommon.DayData();
                    input.readMessage(datas1[index]);
                    input.readTag();
                }
                datas1[index] = new WwAttendanceCommon.DayData();
                input.readMessage(datas1[index]);
                this.datas = datas1;
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            WwAttendanceCommon.DayData[] datas = this.datas;
            // Null entries are skipped, matching computeSerializedSize.
            if (datas != null && datas.length > 0) {
                int index = 0;
                while (true) {
                    WwAttendanceCommon.DayData[] datas1 = this.datas;
                    if (index >= datas1.length) {
                        break;
                    }
                    WwAttendanceCommon.DayData data = datas1[index];
                    if (data != null) {
                        output.writeMessage(1, data);
                    }
                    index++;
                }
            }
            super.writeTo(output);
        }
    }

    public final static class SpecialDay extends
            ExtendableMessageNano<SpecialDay> {

        private static volatile SpecialDay[] _emptyArray;

        /**
         * uint32, field 1
         */
        public int timestamp;

        /**
         * bytes, field 2
         */
        public byte[] notes;

        /**
         * repeated message, field 3
         * @see CheckinTime
         */
        public CheckinTime[] checkintime;

        public SpecialDay() {
            clear();
        }

        /**
         * Shared empty array, created lazily on first use.
         */
        public static SpecialDay[] emptyArray() {
            // This is double-checked lazy init. Because the field is volatile, a thread that skips
            // the lock still sees the fully built array. Every caller shares the same zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpecialDay[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SpecialDay parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            // mergeFrom overwrites scalars and appends to repeated fields. Starting from a new
            // instance leaves nothing to append to.
            return new SpecialDay().mergeFrom(input);
        }

        public static SpecialDay parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            // Bytes that do not parse surface as InvalidProtocolBufferNanoException.
            return (SpecialDay) MessageNano.mergeFrom(new SpecialDay(), data);
        }

        public SpecialDay clear() {
            timestamp = 0;
            notes = WireFormatNano.EMPTY_BYTES;
            // checkintime starts as the shared empty array, so a cleared SpecialDay writes no
            // field-3 entries.
            checkintime = CheckinTime.emptyArray();
            // Dropping unknownFieldData means a cleared message no longer writes out fields read
            // earlier.
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the next size request recomputes it after the
            // fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // The conditions here must match writeTo field for field. A field counted but not
            // written, or the reverse, gives a wrong length prefix when this message is nested.
            int size = super.computeSerializedSize();
            // uint32 is held in a Java int, so values above 2147483647 appear negative. The test
            // is != 0 rather than > 0, so those values are still written.
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, timestamp);
            }
            // The comparison is by content, so any zero-length array counts as unset and is left
            // out, the same as after clear().
            if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, notes);
            }
            if (checkintime != null && checkintime.length > 0) {
                for (int i = 0; i < checkintime.length; i++) {
                    CheckinTime time = checkintime[i];
                    // Null elements are skipped here and in writeTo alike, so the size always
                    // matches the bytes written.
                    if (time != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, time);
                    }
                }
            }
            return size;
        }

        @Override
        public SpecialDay mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is (field << 3) | wire type. So 8 is field 1 as a varint, 18 is field 2
                // length-delimited and 26 is field 3 length-delimited. A known field arriving with
                // another wire type falls to default and is kept as unknown data.
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the parse.
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readUInt32();
                        break;
                    case 18:
                        notes = input.readBytes();
                        break;
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many field-3 entries follow in a
                        // row, then rewinds, so the array grows once per run. Elements already
                        // held are kept and the new ones appended. With 2 held and a run of 3,
                        // newArray has 5 slots: indices 2 and 3 are filled in the loop and index 4
                        // after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = checkintime == null ? 0 : checkintime.length;
                        CheckinTime[] newArray = new CheckinTime[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(checkintime, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by another tag 26 in the same
                        // run. Reading that tag here makes the next readMessage start on the
                        // element body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckinTime();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The tag after the last element is read by the outer loop.
                        newArray[i] = new CheckinTime();
                        input.readMessage(newArray[i]);
                        checkintime = newArray;
                        break;
                    }
                    default:
                        // storeUnknownField returns false on an end-group tag, which ends this
                        // message. Other unknown fields are stored so that writeTo can emit them
                        // again.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timestamp != 0) {
                output.writeUInt32(1, timestamp);
            }
            if (!Arrays.equals(notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, notes);
            }
            if (checkintime != null && checkintime.length > 0) {
                for (int i = 0; i < checkintime.length; i++) {
                    CheckinTime time = checkintime[i];
                    if (time != null) {
                        output.writeMessage(3, time);
                    }
                }
            }
            // Unknown fields kept by mergeFrom are written after the known ones.
            super.writeTo(output);
        }
    }

    public final static class SpecialDayArr extends
            ExtendableMessageNano<SpecialDayArr> {

        private static volatile SpecialDayArr[] _emptyArray;

        /**
         * repeated message, field 1
         * @see SpecialDay
         */
        public SpecialDay[] arr;

        public SpecialDayArr() {
            clear();
        }

        /**
         * Shared empty array, created lazily on first use.
         */
        public static SpecialDayArr[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpecialDayArr[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static SpecialDayArr parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SpecialDayArr().mergeFrom(input);
        }

        public static SpecialDayArr parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return (SpecialDayArr) MessageNano.mergeFrom(new SpecialDayArr(), data);
        }

        public SpecialDayArr clear() {
            // arr starts as the shared empty array, so a cleared SpecialDayArr writes no field-1
            // entries.
            arr = SpecialDay.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (arr != null && arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    SpecialDay day = arr[i];
                    if (day != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, day);
                    }
                }
            }
            return size;
        }

        @Override
        public SpecialDayArr mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Tag 10 is field 1, length-delimited. New SpecialDay entries are appended
                        // after any already in arr, just as checkintime grows in SpecialDay.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = arr == null ? 0 : arr.length;
                        SpecialDay[] newArray = new SpecialDay[arrayLength + i];
                        if (i != 0) {
                            System.arraycopy(arr, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SpecialDay();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The tag after the last element is read by the outer loop.
                        newArray[i] = new SpecialDay();
                        input.readMessage(newArray[i]);
                        arr = newArray;
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (arr != null && arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    SpecialDay day = arr[i];
                    if (day != null) {
                        output.writeMessage(1, day);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    public final static class StayLateAndArriveLate extends
            ExtendableMessageNano<StayLateAndArriveLate> {

        private static volatile StayLateAndArriveLate[] _emptyArray;

        /**
         * uint32, field 1
         */
        public int offworkAfterTime;

        /**
         * uint32, field 2
         */
        public int onworkFlexTime;

        /**
         * bool, field 3
         */
        public boolean allowOffworkAfterTime;

        public StayLateAndArriveLate() {
            clear();
        }

        /**
         * Shared empty array, created lazily on first use.
         */
        public static StayLateAndArriveLate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StayLateAndArriveLate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static StayLateAndArriveLate parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new StayLateAndArriveLate().mergeFrom(input);
        }

        public static StayLateAndArriveLate parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return (StayLateAndArriveLate) MessageNano.mergeFrom(new StayLateAndArriveLate(), data);
        }

        public StayLateAndArriveLate clear() {
            offworkAfterTime = 0;
            onworkFlexTime = 0;
            allowOffworkAfterTime = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (offworkAfterTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, offworkAfterTime);
            }
            if (onworkFlexTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, onworkFlexTime);
            }
            // Only true is written, since false is the default and is omitted.
            if (allowOffworkAfterTime) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, allowOffworkAfterTime);
            }
            return size;
        }

        @Override
        public StayLateAndArriveLate mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        offworkAfterTime = input.readUInt32();
                        break;
                    case 16:
                        onworkFlexTime = input.readUInt32();
                        break;
                    case 24:
                        allowOffworkAfterTime = input.readBool();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (offworkAfterTime != 0) {
                output.writeUInt32(1, offworkAfterTime);
            }
            if (onworkFlexTime != 0) {
                output.writeUInt32(2, onworkFlexTime);
            }
            if (allowOffworkAfterTime) {
                output.writeBool(3, allowOffworkAfterTime);
            }
            super.writeTo(output);
        }
    }

    public final static class UnknownExtra extends
            ExtendableMessageNano<UnknownExtra> {

        private static volatile UnknownExtra[] _emptyArray;

        /**
         * uint32, field 1
         */
        public int maxtimeid;

        /**
         * uint64, field 2
         */
        public long aclopbits;

        /**
         * uint32, field 3
         */
        public int magicflag;

        public UnknownExtra() {
            clear();
        }

        /**
         * Shared empty array, created lazily on first use.
         */
        public static UnknownExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnknownExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UnknownExtra parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UnknownExtra().mergeFrom(input);
        }

        public static UnknownExtra parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return (UnknownExtra) MessageNano.mergeFrom(new UnknownExtra(), data);
        }

        public UnknownExtra clear() {
            maxtimeid = 0;
            aclopbits = 0L;
            magicflag = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (maxtimeid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, maxtimeid);
            }
            // uint64 is held in a long, so values above Long.MAX_VALUE appear negative. They are
            // still written because the test is != 0L.
            if (aclopbits != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, aclopbits);
            }
            if (magicflag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, magicflag);
            }
            return size;
        }

        @Override
        public UnknownExtra mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        maxtimeid = input.readUInt32();
                        break;
                    case 16:
                        aclopbits = input.readUInt64();
                        break;
                    case 24:
                        magicflag = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (maxtimeid != 0) {
                output.writeUInt32(1, maxtimeid);
            }
            if (aclopbits != 0L) {
                output.writeUInt64(2, aclopbits);
            }
            if (magicflag != 0) {
                output.writeUInt32(3, magicflag);
            }
            super.writeTo(output);
        }
    }

    /**
     * Wire form of a check-in group. Field numbers run 1 to 12 and 101 to 119. Numbers from 16 up
     * need two-byte tags; for example, field 101 as a varint has tag 101 << 3 = 808.
     */
    public final static class UnrestrainCheckinGroup extends
            ExtendableMessageNano<UnrestrainCheckinGroup> {

        private static volatile UnrestrainCheckinGroup[] _emptyArray;

        public long aclopbits;
        public int allowApplyBkCnt;
        public boolean allowApplyOffworkday;
        public int checkinType;
        public int closeFaceDetectTime;
        public int createTime;
        public long createVid;
        public GroupManageInfo groupManageinfo;
        public int groupid;
        public byte[] groupname;
        public boolean isEffectNow;
        public boolean isEffectNowV2;
        public BlueToothKqjInfo[] kqjInfos;
        public LocationInfo[] locInfos;
        public int magicflag;
        public int maxtimeid;
        public boolean needPhoto;
        public boolean noteCanUseLocalPic;
        public int optionOutRange;
        public OTInfo otInfo;
        public WwAttendanceCommon.CheckinRange range;
        public WwAttendanceModel.CheckinReporterInfo reporter;
        public SpecialDay[] speOffdays;
        public SpecialDay[] speWorkdays;
        public boolean syncHolidays;
        public int updateTime;
        public boolean useFaceDetect;
        public WhiteUser[] whiteUsers;
        public WifiInfo[] wifimacInfos;
        public int[] workdays;

        public UnrestrainCheckinGroup() {
            clear();
        }

        /**
         * Shared empty array, created lazily on first use.
         */
        public static UnrestrainCheckinGroup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnrestrainCheckinGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UnrestrainCheckinGroup parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UnrestrainCheckinGroup().mergeFrom(input);
        }

        public static UnrestrainCheckinGroup parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return (UnrestrainCheckinGroup) MessageNano.mergeFrom(new UnrestrainCheckinGroup(), data);
        }

        public UnrestrainCheckinGroup clear() {
            groupid = 0;
            maxtimeid = 0;
            // Message fields start as null, meaning absent, so callers check them before use.
            range = null;
            createTime = 0;
            // Repeated fields start as shared empty arrays rather than null, so their length can
            // be read directly.
            locInfos = LocationInfo.emptyArray();
            whiteUsers = WhiteUser.emptyArray();
            speWorkdays = SpecialDay.emptyArray();
            speOffdays = SpecialDay.emptyArray();
            // Unlike the other booleans, syncHolidays and noteCanUseLocalPic start as true, so a
            // new or cleared group has both set.
            syncHolidays = true;
            updateTime = 0;
            groupname = WireFormatNano.EMPTY_BYTES;
            needPhoto = false;
            wifimacInfos = WifiInfo.emptyArray();
            aclopbits = 0L;
            noteCanUseLocalPic = true;
            // workdays starts as the shared empty int array, never null.
            workdays = WireFormatNano.EMPTY_INT_ARRAY;
            isEffectNow = false;
            magicflag = 0;
            reporter = null;
            allowApplyOffworkday = false;
            kqjInfos = BlueToothKqjInfo.emptyArray();
            checkinType = 0;
            isEffectNowV2 = false;
            otInfo = null;
            // allowApplyBkCnt starts at -1, not 0.
            allowApplyBkCnt = -1;
            optionOutRange = 0;
            groupManageinfo = null;
            createVid = 0L;
            useFaceDetect = false;
            closeFaceDetectTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

		@Override
		public int computeSerializedSize() {
			// The base size covers extensions and stored unknown fields, so they are counted
			// alongside the known fields.
			int numberOfBytesSerialized = super.computeSerializedSize();

			// Scalars add bytes only when they differ from their default, so a zero groupid costs
			// nothing on the wire.
			if (this.groupid != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(1, this.groupid);
			}

			if (this.maxtimeid != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(2, this.maxtimeid);
			}

			if (this.range != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(4, this.range);
			}

			if (this.createTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(5, this.createTime);
			}

			// Each non-null element counts as its own tagged, length-prefixed entry. Null slots
			// are skipped and add no bytes.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int locInfo_i = 0; locInfo_i < this.locInfos.length; ++locInfo_i) {
					LocationInfo locInfo_element = this.locInfos[locInfo_i];
					if (locInfo_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(6, locInfo_element);
					}
				}
			}

			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int whiteUsers_i = 0; whiteUsers_i < this.whiteUsers.length; ++whiteUsers_i) {
					WhiteUser whiteUsers_element = this.whiteUsers[whiteUsers_i];
					if (whiteUsers_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(7, whiteUsers_element);
					}
				}
			}

			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int speWorkdays_i = 0; speWorkdays_i < this.speWorkdays.length; ++speWorkdays_i) {
					SpecialDay speWorkdays_element = this.speWorkdays[speWorkdays_i];
					if (speWorkdays_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(8, speWorkdays_element);
					}
				}
			}

			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int speOffdays_i = 0; speOffdays_i < this.speOffdays.length; ++speOffdays_i) {
					SpecialDay speOffdays_element = this.speOffdays[speOffdays_i];
					if (speOffdays_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(9, speOffdays_element);
					}
				}
			}

			// Counted only when it differs from its default of true
			if (!this.syncHolidays) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(10, this.syncHolidays);
			}

			if (this.updateTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(11, this.updateTime);
			}

			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBytesSize(12, this.groupname);
			}

			if (this.needPhoto != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(101, this.needPhoto);
			}

			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int wifimacInfos_i = 0; wifimacInfos_i < this.wifimacInfos.length; ++wifimacInfos_i) {
					WifiInfo wifimacInfos_element = this.wifimacInfos[wifimacInfos_i];
					if (wifimacInfos_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(102, wifimacInfos_element);
					}
				}
			}

			if (this.aclopbits != 0L) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt64Size(103, this.aclopbits);
			}

			// Counted only when it differs from its default of true
			if (!this.noteCanUseLocalPic) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(104, this.noteCanUseLocalPic);
			}

			// workdays is sized in unpacked form, one tag per element, although mergeFrom accepts
			// both the unpacked and packed forms.
			if (this.workdays != null && this.workdays.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.workdays.length; i++) {
					int element = this.workdays[i];
					dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
				}

				numberOfBytesSerialized += dataSize;
				// Tag 840 (field 105, varint) encodes as two bytes. For example, {1, 2, 3} costs 3
				// data bytes plus 6 tag bytes, 9 in total.
				numberOfBytesSerialized += this.workdays.length * 2;
			}

			if (this.isEffectNow != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(106, this.isEffectNow);
			}

			if (this.magicflag != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(107, this.magicflag);
			}

			if (this.reporter != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(108, this.reporter);
			}

			if (this.allowApplyOffworkday != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(109, this.allowApplyOffworkday);
			}

			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int kqjInfos_i = 0; kqjInfos_i < this.kqjInfos.length; ++kqjInfos_i) {
					BlueToothKqjInfo kqjInfos_element = this.kqjInfos[kqjInfos_i];
					if (kqjInfos_element != null) {
						numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(110, kqjInfos_element);
					}
				}
			}

			if (this.checkinType != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeInt32Size(111, this.checkinType);
			}

			if (this.isEffectNowV2 != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(112, this.isEffectNowV2);
			}

			if (this.otInfo != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(113, this.otInfo);
			}

			// The default here is -1, so an explicit 0 is still counted.
			if (this.allowApplyBkCnt != -1) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeInt32Size(114, this.allowApplyBkCnt);
			}

			if (this.optionOutRange != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(115, this.optionOutRange);
			}

			if (this.groupManageinfo != null) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeMessageSize(116, this.groupManageinfo);
			}

			if (this.createVid != 0L) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt64Size(117, this.createVid);
			}

			if (this.useFaceDetect != false) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeBoolSize(118, this.useFaceDetect);
			}

			if (this.closeFaceDetectTime != 0) {
				numberOfBytesSerialized += CodedOutputByteBufferNano.computeUInt32Size(119, this.closeFaceDetectTime);
			}

			return numberOfBytesSerialized;
		}

		/**
		 * Reads fields until end of input or an end-group tag. Repeated fields append to what is
		 * already held, and message fields merge into existing instances, so a second call
		 * accumulates rather than replaces.
		 */
		@Override
		public UnrestrainCheckinGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag returns 0 at end of input.
					case 0:
						return this;
					default: {
						// Returns false on an end-group tag, which ends this message.
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 8: {
						this.groupid = input.readUInt32();
						break;
					}
					case 16: {
						this.maxtimeid = input.readUInt32();
						break;
					}
					case 34: {
						// The instance is created only when absent, so a field that occurs twice
						// merges into one message.
						if (this.range == null) {
							this.range = new WwAttendanceCommon.CheckinRange();
						}
						input.readMessage(this.range);
						break;
					}
					case 40: {
						this.createTime = input.readUInt32();
						break;
					}
					case 50: {
						// Counts how many entries with this same tag follow in a row, so the array
						// grows once for the whole run. For example, three consecutive locations
						// give arraySize 3 and, with none held before, an array of 3.
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
						int currentSize = (this.locInfos == null) ? 0 : this.locInfos.length;

						LocationInfo[] data = new LocationInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.locInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new LocationInfo();
							input.readMessage(data[i]);
							// Consumes the tag of the next element in the run. The last element is
							// read after the loop without this step, so the outer readTag sees the
							// tag of the following field.
							input.readTag();
						}

						data[data.length - 1] = new LocationInfo();

						input.readMessage(data[data.length - 1]);
						this.locInfos = data;
						break;
					}
					case 58: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
						int currentSize = (this.whiteUsers == null) ? 0 : this.whiteUsers.length;

						WhiteUser[] data = new WhiteUser[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.whiteUsers, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new WhiteUser();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new WhiteUser();

						input.readMessage(data[data.length - 1]);
						this.whiteUsers = data;
						break;
					}
					case 66: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
						int currentSize = (this.speWorkdays == null) ? 0 : this.speWorkdays.length;

						SpecialDay[] data = new SpecialDay[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.speWorkdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new SpecialDay();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new SpecialDay();

						input.readMessage(data[data.length - 1]);
						this.speWorkdays = data;
						break;
					}
					case 74: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
						int currentSize = (this.speOffdays == null) ? 0 : this.speOffdays.length;

						SpecialDay[] data = new SpecialDay[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.speOffdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new SpecialDay();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new SpecialDay();

						input.readMessage(data[data.length - 1]);
						this.speOffdays = data;
						break;
					}
					case 80: {
						this.syncHolidays = input.readBool();
						break;
					}
					case 88: {
						this.updateTime = input.readUInt32();
						break;
					}
					case 98: {
						this.groupname = input.readBytes();
						break;
					}
					case 808: {
						this.needPhoto = input.readBool();
						break;
					}
					case 818: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 818);
						int currentSize = (this.wifimacInfos == null) ? 0 : this.wifimacInfos.length;

						WifiInfo[] data = new WifiInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.wifimacInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new WifiInfo();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new WifiInfo();

						input.readMessage(data[data.length - 1]);
						this.wifimacInfos = data;
						break;
					}
					case 824: {
						this.aclopbits = input.readUInt64();
						break;
					}
					case 832: {
						this.noteCanUseLocalPic = input.readBool();
						break;
					}
					// Unpacked workdays use the same run counting as the message arrays, with each
					// value read as a varint.
					case 840: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 840);
						int currentSize = (this.workdays == null) ? 0 : this.workdays.length;
						int[] data = new int[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.workdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = input.readUInt32();
							input.readTag();
						}

						data[data.length - 1] = input.readUInt32();
						this.workdays = data;

						break;
					}
					// Packed workdays: tag 842 = 105 << 3 | 2, one length-delimited block of
					// varints.
					case 842: {
						int length = input.readRawVarint32();
						// The limit keeps both passes inside this field's bytes. popLimit at the
						// end restores the enclosing limit.
						int limit = input.pushLimit(length);
						int arraySize = 0;
						int startPos = input.getPosition();

						// First pass only counts the packed values
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt32();
							arraySize++;
						}

						// Rewinds after counting so the second pass reads the same values into an
						// array of the right size.
						input.rewindToPosition(startPos);
						int currentSize = (this.workdays == null) ? 0 : this.workdays.length;

						int[] data = new int[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.workdays, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length; i++) {
							data[i] = input.readUInt32();
						}

						this.workdays = data;
						input.popLimit(limit);

						break;
					}
					case 848: {
						this.isEffectNow = input.readBool();
						break;
					}
					case 856: {
						this.magicflag = input.readUInt32();
						break;
					}
					case 866: {
						if (this.reporter == null) {
							this.reporter = new WwAttendanceModel.CheckinReporterInfo();
						}
						input.readMessage(this.reporter);
						break;
					}
					case 872: {
						this.allowApplyOffworkday = input.readBool();
						break;
					}
					case 882: {
						int arraySize = WireFormatNano.getRepeatedFieldArrayLength(input, 882);
						int currentSize = (this.kqjInfos == null) ? 0 : this.kqjInfos.length;

						BlueToothKqjInfo[] data = new BlueToothKqjInfo[currentSize + arraySize];
						if (currentSize != 0) {
							System.arraycopy(this.kqjInfos, 0, data, 0, currentSize);
						}

						for (int i = currentSize; i < data.length - 1; i++) {
							data[i] = new BlueToothKqjInfo();
							input.readMessage(data[i]);
							input.readTag();
						}

						data[data.length - 1] = new BlueToothKqjInfo();

						input.readMessage(data[data.length - 1]);
						this.kqjInfos = data;
						break;
					}
					// Only 0 to 3 are accepted. Any other value leaves checkinType as it was.
					case 888: {
						// Unknown enum values are kept as unknown fields
						int position = input.getPosition();
						int value = input.readInt32();
						switch (value) {
							case 0:
							case 1:
							case 2:
							case 3:
								this.checkinType = value;
								break;
							default:
								// Rewinds so the whole varint is kept with its tag among the
								// unknown fields instead of being dropped.
								input.rewindToPosition(position);
								storeUnknownField(input, tag);
								break;
						}
						break;
					}
					case 896: {
						this.isEffectNowV2 = input.readBool();
						break;
					}
					case 906: {
						if (this.otInfo == null) {
							this.otInfo = new OTInfo();
						}
						input.readMessage(this.otInfo);
						break;
					}
					case 912: {
						this.allowApplyBkCnt = input.readInt32();
						break;
					}
					case 920: {
						this.optionOutRange = input.readUInt32();
						break;
					}
					case 930: {
						if (this.groupManageinfo == null) {
							this.groupManageinfo = new GroupManageInfo();
						}
						input.readMessage(this.groupManageinfo);
						break;
					}
					case 936: {
						this.createVid = input.readUInt64();
						break;
					}
					case 944: {
						this.useFaceDetect = input.readBool();
						break;
					}
					case 952: {
						this.closeFaceDetectTime = input.readUInt32();
						break;
					}
				}
			}
		}

		/**
		 * Fields go out in ascending field number order. Each scalar equal to its default (0,
		 * false or empty) is left out, so a reader gets the default without it being sent.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.groupid != 0) {
				output.writeUInt32(1, this.groupid);
			}
			if (this.maxtimeid != 0) {
				output.writeUInt32(2, this.maxtimeid);
			}
			if (this.range != null) {
				output.writeMessage(4, this.range);
			}
			if (this.createTime != 0) {
				output.writeUInt32(5, this.createTime);
			}
			// Null entries in repeated message arrays are skipped, so the count read back can be
			// smaller than the array length.
			if (this.locInfos != null && this.locInfos.length > 0) {
				for (int i = 0; i < this.locInfos.length; i++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.LocationInfo element = this.locInfos[i];
					if (element != null) {
						output.writeMessage(6, element);
					}
				}
			}
			if (this.whiteUsers != null && this.whiteUsers.length > 0) {
				for (int i2 = 0; i2 < this.whiteUsers.length; i2++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.WhiteUser element2 = this.whiteUsers[i2];
					if (element2 != null) {
						output.writeMessage(7, element2);
					}
				}
			}
			if (this.speWorkdays != null && this.speWorkdays.length > 0) {
				for (int i3 = 0; i3 < this.speWorkdays.length; i3++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay element3 = this.speWorkdays[i3];
					if (element3 != null) {
						output.writeMessage(8, element3);
					}
				}
			}
			if (this.speOffdays != null && this.speOffdays.length > 0) {
				for (int i4 = 0; i4 < this.speOffdays.length; i4++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.SpecialDay element4 = this.speOffdays[i4];
					if (element4 != null) {
						output.writeMessage(9, element4);
					}
				}
			}
			// Written only when it differs from its default of true
			if (!this.syncHolidays) {
				output.writeBool(10, this.syncHolidays);
			}
			if (this.updateTime != 0) {
				output.writeUInt32(11, this.updateTime);
			}
			// An empty groupname is not sent, so empty and unset read back the same.
			if (!Arrays.equals(this.groupname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(12, this.groupname);
			}
			if (this.needPhoto != false) {
				output.writeBool(101, this.needPhoto);
			}
			if (this.wifimacInfos != null && this.wifimacInfos.length > 0) {
				for (int i5 = 0; i5 < this.wifimacInfos.length; i5++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.WifiInfo element5 = this.wifimacInfos[i5];
					if (element5 != null) {
						output.writeMessage(102, element5);
					}
				}
			}
			if (this.aclopbits != 0L) {
				output.writeUInt64(103, this.aclopbits);
			}
			// Written only when it differs from its default of true
			if (!this.noteCanUseLocalPic) {
				output.writeBool(104, this.noteCanUseLocalPic);
			}
			if (this.workdays != null && this.workdays.length > 0) {
				for (int i6 = 0; i6 < this.workdays.length; i6++) {
					output.writeUInt32(105, this.workdays[i6]);
				}
			}
			if (this.isEffectNow != false) {
				output.writeBool(106, this.isEffectNow);
			}
			if (this.magicflag != 0) {
				output.writeUInt32(107, this.magicflag);
			}
			if (this.reporter != null) {
				output.writeMessage(108, this.reporter);
			}
			if (this.allowApplyOffworkday != false) {
				output.writeBool(109, this.allowApplyOffworkday);
			}
			if (this.kqjInfos != null && this.kqjInfos.length > 0) {
				for (int i7 = 0; i7 < this.kqjInfos.length; i7++) {
					com.tencent.wework.foundation.model.pb.WwAdminAttendance.BlueToothKqjInfo element6 = this.kqjInfos[i7];
					if (element6 != null) {
						output.writeMessage(110, element6);
					}
				}
			}
			if (this.checkinType != 0) {
				// Signed int32, unlike its unsigned neighbours, so a negative value takes ten
				// bytes on the wire.
				output.writeInt32(111, this.checkinType);
			}
			if (this.isEffectNowV2 != false) {
				output.writeBool(112, this.isEffectNowV2);
			}
			if (this.otInfo != null) {
				output.writeMessage(113, this.otInfo);
			}
			// Skipped when equal to -1, so -1 takes the place of the omitted value here, while 0
			// is written. As an int32, any other negative value is encoded in ten bytes.
			if (this.allowApplyBkCnt != -1) {
				output.writeInt32(114, this.allowApplyBkCnt);
			}
			if (this.optionOutRange != 0) {
				output.writeUInt32(115, this.optionOutRange);
			}
			if (this.groupManageinfo != null) {
				output.writeMessage(116, this.groupManageinfo);
			}
			if (this.createVid != 0L) {
				output.writeUInt64(117, this.createVid);
			}
			if (this.useFaceDetect != false) {
				output.writeBool(118, this.useFaceDetect);
			}
			if (this.closeFaceDetectTime != 0) {
				output.writeUInt32(119, this.closeFaceDetectTime);
			}
			// Unknown fields and extensions held by the superclass are written after the known
			// fields.
			super.writeTo(output);
		}
    }

	public final static class UnrestrainCheckinRuleExtra extends
			ExtendableMessageNano<UnrestrainCheckinRuleExtra> {

		private static volatile UnrestrainCheckinRuleExtra[] _emptyArray;
		public int[] unrestrainWorkdays;

		/**
		 * Lazily creates one shared zero-length array. The volatile field and the second null
		 * check under the lock keep concurrent callers from seeing a half-published instance.
		 */
		public static UnrestrainCheckinRuleExtra[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new UnrestrainCheckinRuleExtra[0];
					}
				}
			}
			return _emptyArray;
		}

		public UnrestrainCheckinRuleExtra() {
			// Calls clear so every field starts at its default.
			clear();
		}

		public UnrestrainCheckinRuleExtra clear() {
			unrestrainWorkdays = WireFormatNano.EMPTY_INT_ARRAY;
			unknownFieldData = null;
			// -1 marks the serialized size as not yet computed.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.unrestrainWorkdays != null
					&& this.unrestrainWorkdays.length > 0) {
				for (int i = 0; i < this.unrestrainWorkdays.length; i++) {
					output.writeUInt32(1, this.unrestrainWorkdays[i]);
				}
			}
			super.writeTo(output);
		}

		public static UnrestrainCheckinRuleExtra parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new UnrestrainCheckinRuleExtra().mergeFrom(input);
		}

		public static UnrestrainCheckinRuleExtra parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Malformed data surfaces as InvalidProtocolBufferNanoException here rather than a
			// plain IOException.
			return (UnrestrainCheckinRuleExtra) MessageNano.mergeFrom(
					new UnrestrainCheckinRuleExtra(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.UnrestrainCheckinRuleExtra mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				// A tag of 0 marks the end of input. Unknown tags are kept by storeUnknownField,
				// and a false return from it (an end-group tag) stops parsing.
				switch (checkinRule) {
				case 0:
					return this;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				// Tag 8 is field 1 with the varint wire type, the unpacked form. Tag 10 below is
				// field 1 length-delimited, the packed form. Both forms are accepted and append to
				// the same array.
				case 8:
					int fieldCount = WireFormatNano.getRepeatedFieldArrayLength(
							input, 8);
					int length = this.unrestrainWorkdays == null ? 0
							: this.unrestrainWorkdays.length;
					// Values are appended to any already present, so merging twice accumulates
					// entries instead of replacing them.
					int[] newArray = new int[length + fieldCount];
					if (length != 0) {
						System.arraycopy(this.unrestrainWorkdays, 0, newArray,
								0, length);
					}
					// Each value except the last is followed by a readTag that consumes the next
					// tag-8 key counted by getRepeatedFieldArrayLength. The last value leaves the
					// following tag for the outer loop to read. With two existing values and three
					// new ones, the array has five slots: this loop fills slots 2 and 3, and slot
					// 4 is read below.
					while (length < newArray.length - 1) {
						newArray[length] = input.readUInt32();
						input.readTag();
						length++;
					}
					newArray[length] = input.readUInt32();
					this.unrestrainWorkdays = newArray;
					break;
				case 10:
					// Packed encoding
					int length2 = input.pushLimit(input.readRawVarint32());
					int pos = input.getPosition();
					int count = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt32();
						count++;
					}
					input.rewindToPosition(pos);
					int length3 = this.unrestrainWorkdays == null ? 0
							: this.unrestrainWorkdays.length;
					int[] newArray2 = new int[length3 + count];
					if (length3 != 0) {
						System.arraycopy(this.unrestrainWorkdays, 0, newArray2,
								0, length3);
					}
					while (length3 < newArray2.length) {
						newArray2[length3] = input.readUInt32();
						length3++;
					}
					this.unrestrainWorkdays = newArray2;
					input.popLimit(length2);
					break;
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.unrestrainWorkdays != null
					&& this.unrestrainWorkdays.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < this.unrestrainWorkdays.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt32SizeNoTag(this.unrestrainWorkdays[i]);
				}
				// Adds one tag byte per element because field 1 with the varint type fits in a
				// single byte, matching the unpacked form writeTo uses. For values 1 and 300 this
				// gives 1 + 2 data bytes plus 2 tag bytes, 5 in total.
				size = size + dataSize + 1 * this.unrestrainWorkdays.length;
			}
			return size;
		}
	}

	public final static class WhiteUser extends
			ExtendableMessageNano<WhiteUser> {

		private static volatile WhiteUser[] _emptyArray;
		public long vid;

		public static WhiteUser[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WhiteUser[0];
					}
				}
			}
			return _emptyArray;
		}

		public WhiteUser() {
			clear();
		}

		public WhiteUser clear() {
			vid = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.vid != 0L) {
				output.writeUInt64(1, this.vid);
			}
			super.writeTo(output);
		}

		public static WhiteUser parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new WhiteUser().mergeFrom(input);
		}

		public static WhiteUser parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return (WhiteUser) MessageNano.mergeFrom(new WhiteUser(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.WhiteUser mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				switch (checkinRule) {
				case 0:
					return this;
				// Tag 8 is field 1 as a varint, read back into the long that writeUInt64 wrote.
				case 8:
					this.vid = input.readUInt64();
					break;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.vid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						this.vid);
			}
			return size;
		}
	}

	public final static class WifiInfo extends ExtendableMessageNano<WifiInfo> {

		private static volatile WifiInfo[] _emptyArray;
		public byte[] wifiname;
		public byte[] wifimac;
		public byte[] bssid;

		public static WifiInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WifiInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public WifiInfo() {
			clear();
		}

		public WifiInfo clear() {
			wifiname = WireFormatNano.EMPTY_BYTES;
			wifimac = WireFormatNano.EMPTY_BYTES;
			bssid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, this.wifiname);
			}
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.wifimac);
			}
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, this.bssid);
			}
			super.writeTo(output);
		}

		public static WifiInfo parseFrom(CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new WifiInfo().mergeFrom(input);
		}

		public static WifiInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return (WifiInfo) MessageNano.mergeFrom(new WifiInfo(), data);
		}

		@Override
		public final com.tencent.wework.foundation.model.pb.WwAdminAttendance.WifiInfo mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			int checkinRule = 0;
			while (true) {
				checkinRule = input.readTag();
				switch (checkinRule) {
				case 0:
					return this;
				// Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type,
				// e.g. 2 << 3 | 2 = 18.
				case 10:
					this.wifiname = input.readBytes();
					break;
				case 18:
					this.wifimac = input.readBytes();
					break;
				case 26:
					this.bssid = input.readBytes();
					break;
				default:
					if (super.storeUnknownField(input, checkinRule)) {
						continue;
					} else {
						return this;
					}
				}
			}
		}

		@Override
		public int computeSerializedSize() {
			// Uses the same skip conditions as writeTo. If the two drift apart, the length prefix
			// written for this message when nested will not match the bytes actually written.
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.wifiname);
			}
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2,
						this.wifimac);
			}
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(3,
						this.bssid);
			}
			return size;
		}
	}

    /**
     * Wire tags below are field number times 8 plus wire type 0 (varint). Field 1 reads as tag 8 and
     * field 9 as tag 72, so renumbering a field means changing its tag in mergeFrom and its number in
     * computeSerializedSize and writeTo together.
     */
    final class WorkDayStatData extends ExtendableMessageNano<WorkDayStatData> {
        private static volatile WorkDayStatData[] _emptyArray;
        public int deviceExceptCount;
        public int earlyCount;
        public boolean isHasoptionNorecord;
        public int lakeCount;
        public int lateCount;
        public int normalCount;
        public int personCount;
        public int personCountCheck;
        public int posExceptCount;

        public WorkDayStatData() {
            clear();
        }

        /**
         * The volatile field plus the second null check under the shared lock create one shared
         * zero-length array even when several threads call this at once.
         */
        public static WorkDayStatData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkDayStatData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static WorkDayStatData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WorkDayStatData().mergeFrom(input);
        }

        /**
         * Malformed or truncated bytes throw instead of returning a partly filled message.
         */
        public static WorkDayStatData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (WorkDayStatData) MessageNano.mergeFrom(new WorkDayStatData(), data);
        }

        public WorkDayStatData clear() {
            personCount = 0;
            personCountCheck = 0;
            normalCount = 0;
            lateCount = 0;
            earlyCount = 0;
            lakeCount = 0;
            posExceptCount = 0;
            deviceExceptCount = 0;
            isHasoptionNorecord = false;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so it is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int personCount = this.personCount;
            int size = computeSerializedSize;
            // Zero is never written, so a parsed zero cannot be told apart from an absent field.
            if (personCount != 0) {
                size = computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(1, personCount);
            }
            int personCountCheck = this.personCountCheck;
            int sizeWithPersonCountCheck = size;
            if (personCountCheck != 0) {
                sizeWithPersonCountCheck = size + CodedOutputByteBufferNano.computeUInt32Size(2, personCountCheck);
            }
            int normalCount = this.normalCount;
            int sizeWithNormalCount = sizeWithPersonCountCheck;
            if (normalCount != 0) {
                sizeWithNormalCount = sizeWithPersonCountCheck + CodedOutputByteBufferNano.computeUInt32Size(3, normalCount);
            }
            int lateCount = this.lateCount;
            int sizeWithLateCount = sizeWithNormalCount;
            if (lateCount != 0) {
                sizeWithLateCount = sizeWithNormalCount + CodedOutputByteBufferNano.computeUInt32Size(4, lateCount);
            }
            int earlyCount = this.earlyCount;
            int sizeWithEarlyCount = sizeWithLateCount;
            if (earlyCount != 0) {
                sizeWithEarlyCount = sizeWithLateCount + CodedOutputByteBufferNano.computeUInt32Size(5, earlyCount);
            }
            int lakeCount = this.lakeCount;
            int sizeWithLakeCount = sizeWithEarlyCount;
            if (lakeCount != 0) {
                sizeWithLakeCount = sizeWithEarlyCount + CodedOutputByteBufferNano.computeUInt32Size(6, lakeCount);
            }
            int posExceptCount = this.posExceptCount;
            int sizeWithPosExceptCount = sizeWithLakeCount;
            if (posExceptCount != 0) {
                sizeWithPosExceptCount = sizeWithLakeCount + CodedOutputByteBufferNano.computeUInt32Size(7, posExceptCount);
            }
            int deviceExceptCount = this.deviceExceptCount;
            int sizeWithDeviceExceptCount = sizeWithPosExceptCount;
            if (deviceExceptCount != 0) {
                sizeWithDeviceExceptCount = sizeWithPosExceptCount + CodedOutputByteBufferNano.computeUInt32Size(8, deviceExceptCount);
            }
            boolean isHasoptionNorecord = this.isHasoptionNorecord;
            int sizeWithIsHasoptionNorecord = sizeWithDeviceExceptCount;
            if (isHasoptionNorecord) {
                sizeWithIsHasoptionNorecord = sizeWithDeviceExceptCount + CodedOutputByteBufferNano.computeBoolSize(9, isHasoptionNorecord);
            }
            return sizeWithIsHasoptionNorecord;
        }

        @Override
        public WorkDayStatData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 0 marks the end of the input.
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // When a tag repeats, the later value overwrites the earlier one. Fields missing
                // from the input keep whatever value this object already had, so call clear()
                // before reusing it.
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 24) {
                            if (readTag != 32) {
                                if (readTag != 40) {
                                    if (readTag != 48) {
                                        if (readTag != 56) {
                                            if (readTag != 64) {
                                                if (readTag != 72) {
                                                    // Unrecognised fields are kept and written back out
                                                    // by super.writeTo. A false return ends parsing at
                                                    // an end-group tag.
                                                    if (!super.storeUnknownField(input, readTag)) {
                                                        return this;
                                                    }
                                                    continue;
                                                }
                                                isHasoptionNorecord = input.readBool();
                                                continue;
                                            }
                                            // uint32 values above 2147483647 land here as negative
                                            // ints. They are still non-zero, so they are written
                                            // again and take 5 varint bytes.
                                            deviceExceptCount = input.readUInt32();
                                            continue;
                                        }
                                        posExceptCount = input.readUInt32();
                                        continue;
                                    }
                                    lakeCount = input.readUInt32();
                                    continue;
                                }
                                earlyCount = input.readUInt32();
                                continue;
                            }
                            lateCount = input.readUInt32();
                            continue;
                        }
                        normalCount = input.readUInt32();
                        continue;
                    }
                    personCountCheck = input.readUInt32();
                    continue;
                }
                personCount = input.readUInt32();
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int personCount = this.personCount;
            if (personCount != 0) {
                output.writeUInt32(1, personCount);
            }
            int personCountCheck = this.personCountCheck;
            if (personCountCheck != 0) {
                output.writeUInt32(2, personCountCheck);
            }
            int normalCount = this.normalCount;
            if (normalCount != 0) {
                output.writeUInt32(3, normalCount);
            }
            int lateCount = this.lateCount;
            if (lateCount != 0) {
                output.writeUInt32(4, lateCount);
            }
            int earlyCount = this.earlyCount;
            if (earlyCount != 0) {
                output.writeUInt32(5, earlyCount);
            }
            int lakeCount = this.lakeCount;
            if (lakeCount != 0) {
                output.writeUInt32(6, lakeCount);
            }
            int posExceptCount = this.posExceptCount;
            if (posExceptCount != 0) {
                output.writeUInt32(7, posExceptCount);
            }
            int deviceExceptCount = this.deviceExceptCount;
            if (deviceExceptCount != 0) {
                output.writeUInt32(8, deviceExceptCount);
            }
            boolean isHasoptionNorecord = this.isHasoptionNorecord;
            if (isHasoptionNorecord) {
                output.writeBool(9, isHasoptionNorecord);
            }
            // Unknown fields go after the known ones, which keeps the field order stable on a
            // round trip.
            super.writeTo(output);
        }
    }
}
