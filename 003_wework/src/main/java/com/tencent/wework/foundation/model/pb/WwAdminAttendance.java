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
}
