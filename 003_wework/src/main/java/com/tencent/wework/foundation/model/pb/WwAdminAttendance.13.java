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



}
