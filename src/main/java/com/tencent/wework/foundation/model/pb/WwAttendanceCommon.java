/*
 * Defines eight protobuf message classes for attendance data and converts each between Java fields
 * and the protobuf binary wire format, using the protobuf nano runtime. Every class works the same
 * way. clear sets the defaults, writeTo emits each non-default field in ascending field number
 * followed by any kept unknown fields, computeSerializedSize adds up exactly the bytes writeTo
 * would emit, and mergeFrom reads tags until end of input and routes each one to its field. The
 * messages nest as follows: staffDayDetailDB holds a DayData, DayData holds an ExceptionInfo, and
 * ExceptionInfo holds arrays of ExceptionTimeDetail, RelateSpInfo and OtherExceptionInfo, while
 * CheckinRange holds CheckinRangeTag entries. The only state shared across instances is each
 * class's lazily created zero-length array, guarded by the runtime's common initialization lock.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Declares only nested message classes and no constants or methods of its own, so it serves as a
 * namespace for the related message types.
 */
public interface WwAttendanceCommon {
    /**
     * Message with three repeated uint64 fields (1 to 3) and a repeated nested CheckinRangeTag
     * field (4). On input, each numeric field accepts both the one-value-per-tag and the packed
     * encoding.
     */
    public final static class CheckinRange extends
            ExtendableMessageNano<CheckinRange> {

        /**
         * Volatile so that a thread reading the reference outside the lock sees the fully created
         * array once another thread has published it inside the lock.
         */
        private static volatile CheckinRange[] _emptyArray;

        /**
         * Returns one shared zero-length array, used as the default for repeated fields of this
         * type. A zero-length array has no slots to change, so one instance can serve every
         * message.
         */
        public static CheckinRange[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Takes the runtime-wide lock only on the first calls. The second null check below
                // is needed because another thread may have created the array while this one
                // waited for the lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinRange[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated uint64 field 1. clear sets it to a shared empty array rather than null, but
         * writeTo and mergeFrom still tolerate null.
         */
        public long[] partyId;

        /**
         * Repeated uint64 field 2, encoded and decoded exactly like partyId.
         */
        public long[] vid;

        /**
         * Repeated uint64 field 3, encoded and decoded exactly like partyId.
         */
        public long[] tagid;

        /**
         * Repeated embedded-message field 4. Null entries are skipped on output rather than
         * encoded.
         */
        public WwAttendanceCommon.CheckinRangeTag[] tags;

        /**
         * Runs clear so that a new instance starts with wire-format defaults (empty arrays)
         * instead of Java's null.
         */
        public CheckinRange() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained, for
         * instance new CheckinRange().clear().mergeFrom(input) when reusing an instance.
         */
        public WwAttendanceCommon.CheckinRange clear() {
            partyId = WireFormatNano.EMPTY_LONG_ARRAY;
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            tagid = WireFormatNano.EMPTY_LONG_ARRAY;
            tags = WwAttendanceCommon.CheckinRangeTag.emptyArray();
            // Drops unknown fields kept from an earlier parse, so they are not written out again
            // by super.writeTo.
            unknownFieldData = null;
            // Minus one marks the cached size as unknown, so the next size request recomputes it
            // from the reset fields.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field number. Each array element gets its own tag, so the
         * output is never packed, and empty or null arrays emit nothing.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.partyId != null && this.partyId.length > 0) {
                for (int i = 0; i < this.partyId.length; i++) {
                    // Writes tag byte 8 (field 1, varint) and then the value as an unsigned
                    // varint. A negative Java long is treated as a large unsigned value and takes
                    // ten bytes.
                    output.writeUInt64(1, this.partyId[i]);
                }
            }
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(2, this.vid[i]);
                }
            }
            if (this.tagid != null && this.tagid.length > 0) {
                for (int i = 0; i < this.tagid.length; i++) {
                    output.writeUInt64(3, this.tagid[i]);
                }
            }
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    // Null slots are skipped here, and computeSerializedSize skips them too, so
                    // the computed size still matches the bytes written.
                    WwAttendanceCommon.CheckinRangeTag element = this.tags[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Appends the unknown fields that mergeFrom kept, so fields this class does not know
            // about survive a parse-then-write round trip.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo produces. Any field added to writeTo needs the same
         * condition and size call here, or a length prefix computed from it will be wrong.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyId != null && this.partyId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyId.length; i++) {
                    // Adds only the varint length of the value. The tag bytes for all elements are
                    // added in one step after the loop.
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.partyId[i]);
                }
                size += dataSize;
                // Adds one tag byte per element, because field numbers 1 to 15 fit with their wire
                // type in a single byte. For example, partyId {1, 300} gives 1 + 2 data bytes plus
                // 2 tag bytes, which is 5.
                size += 1 * this.partyId.length;
            }
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.vid[i]);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }
            if (this.tagid != null && this.tagid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tagid.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.tagid[i]);
                }
                size += dataSize;
                size += 1 * this.tagid.length;
            }
            // Message elements are sized with their tag and length prefix included, so no separate
            // per-element tag count is added.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    WwAttendanceCommon.CheckinRangeTag element = this.tags[i];
                    if (element != null) {
                        // computeMessageSize counts the one-byte tag, the varint length prefix and
                        // the nested message's own computed size.
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends to whatever the arrays already hold instead of replacing them, so merging two
         * encodings of this message concatenates their repeated values. Scalar state is untouched
         * by repeated input.
         */
        @Override
        public WwAttendanceCommon.CheckinRange mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // readTag returns 0 at the end of the input or at the current pushed limit, which
                // is how parsing of a nested message stops at its own boundary.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0): one value per tag, the
                    // same form writeTo produces.
                    case 8: {
                        // Counts this entry plus any immediately following entries with the same
                        // tag, then returns to the current value, so the array can be sized once.
                        // The result is at least one.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        // Treats a null array like an empty one, so previously parsed values are
                        // kept in front of the new ones.
                        int i = this.partyId == null ? 0 : this.partyId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.partyId, 0, newArray, 0, i);
                        }
                        // Reads each value and then consumes the next tag, which the count above
                        // showed is another tag 8. With 2 existing values and 3 new ones, slots 2
                        // and 3 are read here and slot 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        // The existing array is only replaced after the last value is read, so a
                        // read failure partway through leaves the old array in the field.
                        this.partyId = newArray;
                        break;
                    }
                    // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2): the packed
                    // encoding, in which one length prefix covers many varints. It is accepted on
                    // input, although writeTo never produces it.
                    case 10: {
                        int length = input.readRawVarint32();
                        // Restricts reads to the packed payload and keeps the outer limit, which
                        // popLimit must restore afterwards.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Decodes every value once just to count them, because varints vary in
                        // length and the count cannot be derived from the byte length. A
                        // zero-length payload yields zero values.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds to the start of the payload so that the second pass can store
                        // the values it just counted.
                        input.rewindToPosition(startPos);
                        int i = this.partyId == null ? 0 : this.partyId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.partyId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.partyId = newArray;
                        // Restores the enclosing limit. Without it, the rest of the message would
                        // appear to end at the packed payload's boundary.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 (vid) in one-value-per-tag form, handled exactly like tag
                    // 8 above.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    // Tag 18 is field 2 (vid) in packed form, handled exactly like tag 10 above.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 24 is field 3 (tagid) in one-value-per-tag form.
                    case 24: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 24);
                        int i = this.tagid == null ? 0 : this.tagid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.tagid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt64();
                        this.tagid = newArray;
                        break;
                    }
                    // Tag 26 is field 3 (tagid) in packed form.
                    case 26: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.tagid == null ? 0 : this.tagid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.tagid, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tagid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 34 is field 4 (tags). Embedded messages are length-delimited per element
                    // and have no packed form, so only this counting path exists.
                    case 34: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = this.tags == null ? 0 : this.tags.length;
                        WwAttendanceCommon.CheckinRangeTag[] newArray = new WwAttendanceCommon.CheckinRangeTag[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // A fresh instance per element. readMessage reads its length prefix,
                            // limits input to that many bytes and merges them into the instance.
                            newArray[i] = new WwAttendanceCommon.CheckinRangeTag();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwAttendanceCommon.CheckinRangeTag();
                        input.readMessage(newArray[i]);
                        this.tags = newArray;
                        break;
                    }
                    // Any other tag is kept as unknown field data for super.writeTo to write back
                    // later. A false result stops parsing and returns what has been read so far.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new instance and merges the whole byte array into it. Malformed or truncated
         * data raises InvalidProtocolBufferNanoException.
         */
        public static WwAttendanceCommon.CheckinRange parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WwAttendanceCommon.CheckinRange(),
                    data);
        }

        /**
         * Merges from the stream's current position until its end or current limit, so the caller
         * controls how much input one message consumes.
         */
        public static WwAttendanceCommon.CheckinRange parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.CheckinRange().mergeFrom(input);
        }
    }

    /**
     * Message pairing a uint64 id (field 1) with a raw byte-array name (field 2), used as the
     * element type of CheckinRange.tags.
     */
    public final static class CheckinRangeTag extends
            ExtendableMessageNano<CheckinRangeTag> {

        /**
         * Volatile for the same reason as CheckinRange._emptyArray: the array is published under
         * the lock and read without it.
         */
        private static volatile CheckinRangeTag[] _emptyArray;

        /**
         * Shared zero-length array, used as the default of CheckinRange.tags.
         */
        public static CheckinRangeTag[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinRangeTag[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uint64 field 1. A value of 0 is not written, so after a round trip 0 and absent look the
         * same.
         */
        public long tagid;

        /**
         * Bytes field 2, kept as raw bytes with no character decoding.
         */
        public byte[] name;

        public CheckinRangeTag() {
            clear();
        }

        /**
         * Restores the defaults of 0 and the shared empty byte array, discarding any kept unknown
         * fields.
         */
        public WwAttendanceCommon.CheckinRangeTag clear() {
            tagid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Omits the zero default, so a message holding only defaults serializes to nothing
            // except its unknown fields.
            if (this.tagid != 0L) {
                output.writeUInt64(1, this.tagid);
            }
            // Arrays.equals compares contents, so every zero-length array is skipped, not only the
            // shared constant.
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The same conditions as writeTo, so the size counts only what is actually written.
            if (this.tagid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.tagid);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(2, this.name);
            }
            return size;
        }

        /**
         * Scalar fields take the last value seen, so a repeated occurrence of tag 8 or 18
         * overwrites the earlier one instead of accumulating.
         */
        @Override
        public WwAttendanceCommon.CheckinRangeTag mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type.
                    case 8: {
                        this.tagid = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2 with length-delimited wire type. readBytes returns a new
                    // array holding exactly the payload.
                    case 18: {
                        this.name = input.readBytes();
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

        /**
         * Parses one complete message from a byte array into a new instance.
         */
        public static WwAttendanceCommon.CheckinRangeTag parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new WwAttendanceCommon.CheckinRangeTag(),
                    data);
        }

        /**
         * Reads until the end of the stream or its current limit.
         */
        public static WwAttendanceCommon.CheckinRangeTag parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.CheckinRangeTag().mergeFrom(input);
        }
    }

    /**
     * Message with an int32 code, repeated int64 distances, three repeated nested-message arrays
     * (fields 3 to 5) and four scalars or arrays at fields 23 to 26. Its field numbers above 15
     * need two-byte tags.
     */
    public final static class ExceptionInfo extends
            ExtendableMessageNano<ExceptionInfo> {

        private static volatile ExceptionInfo[] _emptyArray;

        public static ExceptionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExceptionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * int32 field 1. A negative value is written as a ten-byte varint, because int32 is
         * sign-extended to 64 bits on the wire.
         */
        public int exception;

        /**
         * Repeated int64 field 2. Like CheckinRange's numeric fields, it is written one value per
         * tag but read in either form.
         */
        public long[] exceptionDistance;

        /**
         * Repeated ExceptionTimeDetail, field 3.
         */
        public WwAttendanceCommon.ExceptionTimeDetail[] timedetails;

        /**
         * Repeated RelateSpInfo, field 4.
         */
        public WwAttendanceCommon.RelateSpInfo[] spinfos;

        /**
         * Repeated OtherExceptionInfo, field 5.
         */
        public WwAttendanceCommon.OtherExceptionInfo[] otherexception;

        /**
         * uint32 field 23, held in a Java int, so values above Integer.MAX_VALUE appear negative.
         */
        public int otduration;

        /**
         * uint32 field 24.
         */
        public int scheduleId;

        /**
         * Repeated RelateSpInfo at field 25. It has the same element type as spinfos but a
         * separate field number and array.
         */
        public WwAttendanceCommon.RelateSpInfo[] allspinfos;

        /**
         * uint32 field 26.
         */
        public int overtimetype;

        public ExceptionInfo() {
            clear();
        }

        /**
         * Sets each repeated field to its type's shared empty array and each scalar to 0, leaving
         * no null fields.
         */
        public WwAttendanceCommon.ExceptionInfo clear() {
            exception = 0;
            exceptionDistance = WireFormatNano.EMPTY_LONG_ARRAY;
            timedetails = WwAttendanceCommon.ExceptionTimeDetail.emptyArray();
            spinfos = WwAttendanceCommon.RelateSpInfo.emptyArray();
            otherexception = WwAttendanceCommon.OtherExceptionInfo.emptyArray();
            otduration = 0;
            scheduleId = 0;
            allspinfos = WwAttendanceCommon.RelateSpInfo.emptyArray();
            overtimetype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Zero is the default and is omitted, so only non-zero codes reach the output.
            if (this.exception != 0) {
                output.writeInt32(1, this.exception);
            }
            if (this.exceptionDistance != null && this.exceptionDistance.length > 0) {
                for (int i = 0; i < this.exceptionDistance.length; i++) {
                    // Writes tag byte 16 (field 2, varint) before every value.
                    output.writeInt64(2, this.exceptionDistance[i]);
                }
            }
            if (this.timedetails != null && this.timedetails.length > 0) {
                for (int i = 0; i < this.timedetails.length; i++) {
                    WwAttendanceCommon.ExceptionTimeDetail element = this.timedetails[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.spinfos != null && this.spinfos.length > 0) {
                for (int i = 0; i < this.spinfos.length; i++) {
                    WwAttendanceCommon.RelateSpInfo element = this.spinfos[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.otherexception != null && this.otherexception.length > 0) {
                for (int i = 0; i < this.otherexception.length; i++) {
                    WwAttendanceCommon.OtherExceptionInfo element = this.otherexception[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // Field 23 needs a two-byte tag (23 << 3 = 184, above the 127 that fits in one varint
            // byte). The size call below accounts for this itself.
            if (this.otduration != 0) {
                output.writeUInt32(23, this.otduration);
            }
            if (this.scheduleId != 0) {
                output.writeUInt32(24, this.scheduleId);
            }
            // Null elements are skipped here and in computeSerializedSize alike.
            if (this.allspinfos != null && this.allspinfos.length > 0) {
                for (int i = 0; i < this.allspinfos.length; i++) {
                    WwAttendanceCommon.RelateSpInfo element = this.allspinfos[i];
                    if (element != null) {
                        output.writeMessage(25, element);
                    }
                }
            }
            if (this.overtimetype != 0) {
                output.writeUInt32(26, this.overtimetype);
            }
            // Unknown fields come last, after all known fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the kept unknown fields, then adds each field under the same
            // condition writeTo uses.
            int size = super.computeSerializedSize();
            if (this.exception != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.exception);
            }
            if (this.exceptionDistance != null && this.exceptionDistance.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.exceptionDistance.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(this.exceptionDistance[i]);
                }
                size += dataSize;
                // One tag byte per int64 element, since field 2 fits in a single tag byte.
                // Negative distances add ten data bytes each.
                size += 1 * this.exceptionDistance.length;
            }
            if (this.timedetails != null && this.timedetails.length > 0) {
                for (int i = 0; i < this.timedetails.length; i++) {
                    WwAttendanceCommon.ExceptionTimeDetail element = this.timedetails[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.spinfos != null && this.spinfos.length > 0) {
                for (int i = 0; i < this.spinfos.length; i++) {
                    WwAttendanceCommon.RelateSpInfo element = this.spinfos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (this.otherexception != null && this.otherexception.length > 0) {
                for (int i = 0; i < this.otherexception.length; i++) {
                    WwAttendanceCommon.OtherExceptionInfo element = this.otherexception[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (this.otduration != 0) {
                // Unlike the repeated counts above, computeUInt32Size includes the tag, here two
                // bytes for field 23.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(23, this.otduration);
            }
            if (this.scheduleId != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(24, this.scheduleId);
            }
            if (this.allspinfos != null && this.allspinfos.length > 0) {
                for (int i = 0; i < this.allspinfos.length; i++) {
                    WwAttendanceCommon.RelateSpInfo element = this.allspinfos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(25, element);
                    }
                }
            }
            if (this.overtimetype != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(26, this.overtimetype);
            }
            return size;
        }

        /**
         * Repeated fields append to their current arrays, while scalars are overwritten by the
         * last occurrence.
         */
        @Override
        public WwAttendanceCommon.ExceptionInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 (exception) as a varint.
                    case 8: {
                        this.exception = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 (exceptionDistance) in one-value-per-tag form. The count
                    // covers this entry and any following entries with tag 16.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.exceptionDistance == null ? 0 : this.exceptionDistance.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.exceptionDistance, 0, newArray, 0, i);
                        }
                        // All but the last value are followed by a readTag that consumes the next
                        // tag 16. The last value leaves the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readInt64();
                        this.exceptionDistance = newArray;
                        break;
                    }
                    // Tag 18 is field 2 in packed form. Values are counted in one pass, then the
                    // stream is rewound and the values are read in a second pass, all within the
                    // payload's limit.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.exceptionDistance == null ? 0 : this.exceptionDistance.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.exceptionDistance, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        this.exceptionDistance = newArray;
                        // Restores the outer limit so the remaining fields of this message stay
                        // readable.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3 (timedetails), with one length-delimited message per
                    // element.
                    case 26: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.timedetails == null ? 0 : this.timedetails.length;
                        WwAttendanceCommon.ExceptionTimeDetail[] newArray = new WwAttendanceCommon.ExceptionTimeDetail[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.timedetails, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwAttendanceCommon.ExceptionTimeDetail();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwAttendanceCommon.ExceptionTimeDetail();
                        input.readMessage(newArray[i]);
                        this.timedetails = newArray;
                        break;
                    }
                    // Tag 34 is field 4 (spinfos).
                    case 34: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = this.spinfos == null ? 0 : this.spinfos.length;
                        WwAttendanceCommon.RelateSpInfo[] newArray = new WwAttendanceCommon.RelateSpInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.spinfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwAttendanceCommon.RelateSpInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwAttendanceCommon.RelateSpInfo();
                        input.readMessage(newArray[i]);
                        this.spinfos = newArray;
                        break;
                    }
                    // Tag 42 is field 5 (otherexception).
                    case 42: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.otherexception == null ? 0 : this.otherexception.length;
                        WwAttendanceCommon.OtherExceptionInfo[] newArray = new WwAttendanceCommon.OtherExceptionInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.otherexception, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwAttendanceCommon.OtherExceptionInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwAttendanceCommon.OtherExceptionInfo();
                        input.readMessage(newArray[i]);
                        this.otherexception = newArray;
                        break;
                    }
                    // Tag 184 is field 23 as a varint (23 << 3 = 184).
                    case 184: {
                        this.otduration = input.readUInt32();
                        break;
                    }
                    // Tag 192 is field 24 as a varint (24 << 3 = 192).
                    case 192: {
                        this.scheduleId = input.readUInt32();
                        break;
                    }
                    // Tag 202 is field 25 as a message (25 << 3 | 2 = 202). It is counted and
                    // appended like spinfos, but into allspinfos.
                    case 202: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 202);
                        int i = this.allspinfos == null ? 0 : this.allspinfos.length;
                        WwAttendanceCommon.RelateSpInfo[] newArray = new WwAttendanceCommon.RelateSpInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.allspinfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwAttendanceCommon.RelateSpInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new WwAttendanceCommon.RelateSpInfo();
                        input.readMessage(newArray[i]);
                        this.allspinfos = newArray;
                        break;
                    }
                    // Tag 208 is field 26 as a varint (26 << 3 = 208).
                    case 208: {
                        this.overtimetype = input.readUInt32();
                        break;
                    }
                    // Unrecognized tags, including a packed encoding of a message field, are kept
                    // as unknown data rather than rejected.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Creates a new instance and fills it from the whole byte array.
         */
        public static WwAttendanceCommon.ExceptionInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.ExceptionInfo(), data);
        }

        /**
         * Creates a new instance and fills it from the stream until its end or limit.
         */
        public static WwAttendanceCommon.ExceptionInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.ExceptionInfo().mergeFrom(input);
        }
    }

    /**
     * Two-field message: an int32 type (field 1) and a uint32 value (field 2), used as the element
     * type of ExceptionInfo.otherexception.
     */
    public final static class OtherExceptionInfo extends
            ExtendableMessageNano<OtherExceptionInfo> {

        /**
         * Volatile so that the array published inside the lock is visible to threads reading it
         * without the lock.
         */
        private static volatile OtherExceptionInfo[] _emptyArray;

        /**
         * Shared zero-length default for ExceptionInfo.otherexception.
         */
        public static OtherExceptionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OtherExceptionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * int32 field 1. Negative values encode in ten bytes.
         */
        public int exceptionType;

        /**
         * uint32 field 2, held in a Java int.
         */
        public int exceptionTime;

        public OtherExceptionInfo() {
            clear();
        }

        /**
         * Resets both fields to 0, which writeTo treats as absent.
         */
        public WwAttendanceCommon.OtherExceptionInfo clear() {
            exceptionType = 0;
            exceptionTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Signed encoding for the type and unsigned encoding for the time. Both are omitted at
            // zero.
            if (this.exceptionType != 0) {
                output.writeInt32(1, this.exceptionType);
            }
            if (this.exceptionTime != 0) {
                output.writeUInt32(2, this.exceptionTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors writeTo's conditions, so a default instance sizes to just its unknown
            // fields.
            int size = super.computeSerializedSize();
            if (this.exceptionType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.exceptionType);
            }
            if (this.exceptionTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.exceptionTime);
            }
            return size;
        }

        @Override
        public WwAttendanceCommon.OtherExceptionInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until end of input or the enclosing limit. When nested, that limit is the
            // element's own length.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.exceptionType = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        this.exceptionTime = input.readUInt32();
                        break;
                    }
                    // Unknown tags are kept for writing back. A false result ends the merge.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete message from a byte array.
         */
        public static WwAttendanceCommon.OtherExceptionInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.OtherExceptionInfo(), data);
        }

        /**
         * Parses from the stream's current position.
         */
        public static WwAttendanceCommon.OtherExceptionInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.OtherExceptionInfo().mergeFrom(input);
        }
    }

    /**
     * Flat message of fourteen scalar and string fields at numbers 1 to 12, 20 and 21, used as the
     * element type of ExceptionInfo.spinfos and allspinfos.
     */
    public final static class RelateSpInfo extends
            ExtendableMessageNano<RelateSpInfo> {

        /**
         * Volatile for safe publication of the lazily created array.
         */
        private static volatile RelateSpInfo[] _emptyArray;

        /**
         * Shared zero-length default for both RelateSpInfo arrays in ExceptionInfo.
         */
        public static RelateSpInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RelateSpInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uint64 field 1.
         */
        public long corpid;

        /**
         * String field 2. writeTo calls equals on it, so it must not be null.
         */
        public String spNumber;

        /**
         * uint32 field 3.
         */
        public int eventType;

        /**
         * uint64 field 4.
         */
        public long vid;

        /**
         * uint32 field 5.
         */
        public int smartType;

        /**
         * uint32 field 6.
         */
        public int smartTimeType;

        /**
         * uint32 field 7, held in a Java int.
         */
        public int beginTime;

        /**
         * uint32 field 8.
         */
        public int endTime;

        /**
         * uint32 field 9.
         */
        public int duration;

        /**
         * String field 10, which also must not be null when writing.
         */
        public String reason;

        /**
         * String field 11, carried as an opaque string with no parsing here.
         */
        public String jsonData;

        /**
         * uint32 field 12.
         */
        public int vacationId;

        /**
         * uint32 field 20. Its tag needs two bytes.
         */
        public int count;

        /**
         * String field 21.
         */
        public String strdetail;

        public RelateSpInfo() {
            clear();
        }

        /**
         * Strings reset to "" rather than null, which keeps the equals checks in writeTo and
         * computeSerializedSize from failing on a fresh instance.
         */
        public WwAttendanceCommon.RelateSpInfo clear() {
            corpid = 0L;
            spNumber = "";
            eventType = 0;
            vid = 0L;
            smartType = 0;
            smartTimeType = 0;
            beginTime = 0;
            endTime = 0;
            duration = 0;
            reason = "";
            jsonData = "";
            vacationId = 0;
            count = 0;
            strdetail = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            // Empty strings are omitted, so "" and absent cannot be told apart after a round trip.
            if (!this.spNumber.equals("")) {
                output.writeString(2, this.spNumber);
            }
            if (this.eventType != 0) {
                output.writeUInt32(3, this.eventType);
            }
            if (this.vid != 0L) {
                output.writeUInt64(4, this.vid);
            }
            if (this.smartType != 0) {
                output.writeUInt32(5, this.smartType);
            }
            if (this.smartTimeType != 0) {
                output.writeUInt32(6, this.smartTimeType);
            }
            if (this.beginTime != 0) {
                output.writeUInt32(7, this.beginTime);
            }
            if (this.endTime != 0) {
                output.writeUInt32(8, this.endTime);
            }
            if (this.duration != 0) {
                output.writeUInt32(9, this.duration);
            }
            if (!this.reason.equals("")) {
                output.writeString(10, this.reason);
            }
            if (!this.jsonData.equals("")) {
                output.writeString(11, this.jsonData);
            }
            if (this.vacationId != 0) {
                output.writeUInt32(12, this.vacationId);
            }
            // Field 20 has a two-byte tag (20 << 3 = 160 is above 127). writeUInt32 writes it
            // without special handling.
            if (this.count != 0) {
                output.writeUInt32(20, this.count);
            }
            if (!this.strdetail.equals("")) {
                output.writeString(21, this.strdetail);
            }
            // Kept unknown fields follow field 21.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each term repeats writeTo's condition. computeStringSize counts the tag, the length
            // prefix and the UTF-8 length of the string.
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.corpid);
            }
            if (!this.spNumber.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.spNumber);
            }
            if (this.eventType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.eventType);
            }
            if (this.vid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.vid);
            }
            if (this.smartType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.smartType);
            }
            if (this.smartTimeType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(6, this.smartTimeType);
            }
            if (this.beginTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, this.beginTime);
            }
            if (this.endTime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, this.endTime);
            }
            if (this.duration != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(9, this.duration);
            }
            if (!this.reason.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, this.reason);
            }
            if (!this.jsonData.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, this.jsonData);
            }
            if (this.vacationId != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(12, this.vacationId);
            }
            if (this.count != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(20, this.count);
            }
            if (!this.strdetail.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(21, this.strdetail);
            }
            return size;
        }

        /**
         * Each field keeps the last value read. No field here is repeated.
         */
        @Override
        public WwAttendanceCommon.RelateSpInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited and decoded as UTF-8.
                    case 18: {
                        this.spNumber = input.readString();
                        break;
                    }
                    // Tags 24 to 72 in steps of 8 are fields 3 to 9, all varints.
                    case 24: {
                        this.eventType = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.smartType = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.smartTimeType = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.beginTime = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.endTime = input.readUInt32();
                        break;
                    }
                    case 72: {
                        this.duration = input.readUInt32();
                        break;
                    }
                    // Tag 82 is field 10 as a string (10 << 3 | 2).
                    case 82: {
                        this.reason = input.readString();
                        break;
                    }
                    // Tag 90 is field 11 as a string (11 << 3 | 2).
                    case 90: {
                        this.jsonData = input.readString();
                        break;
                    }
                    // Tag 96 is field 12 as a varint.
                    case 96: {
                        this.vacationId = input.readUInt32();
                        break;
                    }
                    // Tag 160 is field 20 as a varint.
                    case 160: {
                        this.count = input.readUInt32();
                        break;
                    }
                    // Tag 170 is field 21 as a string (21 << 3 | 2 = 170).
                    case 170: {
                        this.strdetail = input.readString();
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

        /**
         * Parses one message from a byte array into a new instance.
         */
        public static WwAttendanceCommon.RelateSpInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.RelateSpInfo(), data);
        }

        /**
         * Parses from the stream until its end or limit.
         */
        public static WwAttendanceCommon.RelateSpInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.RelateSpInfo().mergeFrom(input);
        }
    }

    /**
     * Top-level wrapper pairing a uint32 at field 1 with an optional nested DayData (field 2) and
     * two int32 values (fields 3 and 4).
     */
    public final static class staffDayDetailDB extends
            ExtendableMessageNano<staffDayDetailDB> {

        /**
         * Volatile, published under the shared lock like the other empty arrays.
         */
        private static volatile staffDayDetailDB[] _emptyArray;

        /**
         * Shared zero-length array of this type. No field in this document uses it.
         */
        public static staffDayDetailDB[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new staffDayDetailDB[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uint32 field 1.
         */
        public int dateBegin;

        /**
         * Optional nested message field 2. Null means absent, and there is no default instance.
         */
        public WwAttendanceCommon.DayData dayData;

        /**
         * int32 field 3.
         */
        public int type;

        /**
         * int32 field 4.
         */
        public int subType;

        public staffDayDetailDB() {
            clear();
        }

        /**
         * Sets dayData to null rather than an empty DayData, so presence is tracked by nullness.
         */
        public WwAttendanceCommon.staffDayDetailDB clear() {
            dateBegin = 0;
            dayData = null;
            type = 0;
            subType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.dateBegin != 0) {
                output.writeUInt32(1, this.dateBegin);
            }
            // Written whenever non-null, even when every field of the DayData is at its default.
            // That produces the tag and a zero length.
            if (this.dayData != null) {
                output.writeMessage(2, this.dayData);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.subType != 0) {
                output.writeInt32(4, this.subType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Sums the same fields writeTo emits, with the nested DayData counted through
            // computeMessageSize.
            int size = super.computeSerializedSize();
            if (this.dateBegin != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.dateBegin);
            }
            if (this.dayData != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, this.dayData);
            }
            if (this.type != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, this.type);
            }
            if (this.subType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.subType);
            }
            return size;
        }

        @Override
        public WwAttendanceCommon.staffDayDetailDB mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads fields until end of input or the enclosing limit.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        this.dateBegin = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2. An existing DayData is reused, so a second occurrence
                    // merges into the first instead of replacing it.
                    case 18: {
                        if (this.dayData == null) {
                            this.dayData = new WwAttendanceCommon.DayData();
                        }
                        input.readMessage(this.dayData);
                        break;
                    }
                    // Tag 24 is field 3 and tag 32 below is field 4, both signed varints.
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.subType = input.readInt32();
                        break;
                    }
                    // Unknown tags are kept. A false result ends parsing early.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses one message from a byte array.
         */
        public static WwAttendanceCommon.staffDayDetailDB parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.staffDayDetailDB(), data);
        }

        /**
         * Parses from the stream's current position.
         */
        public static WwAttendanceCommon.staffDayDetailDB parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.staffDayDetailDB().mergeFrom(input);
        }
    }

    /**
     * Per-day record with raw-byte text fields, several int32 codes and an optional nested
     * ExceptionInfo at field 23. Its field numbers skip 1, 6, 8 to 12, 14, 15, 18, 21 and 22.
     */
    public final static class DayData extends
            ExtendableMessageNano<DayData> {

        /**
         * Volatile so that the lazily published array is seen by threads reading it without the
         * lock.
         */
        private static volatile DayData[] _emptyArray;

        /**
         * Shared zero-length array of this type.
         */
        public static DayData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DayData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uint64 field 2. Incoming field 1 has no case in mergeFrom, so it lands in the unknown
         * fields.
         */
        public long vid;

        /**
         * uint32 field 3.
         */
        public int date;

        /**
         * Bytes field 4, kept undecoded.
         */
        public byte[] name;

        /**
         * Bytes field 5.
         */
        public byte[] nameEx;

        /**
         * int32 field 7.
         */
        public int checkinType;

        /**
         * int32 field 13.
         */
        public int status;

        /**
         * Bytes field 16, which needs a two-byte tag.
         */
        public byte[] departsName;

        /**
         * int32 field 17.
         */
        public int checkinCount;

        /**
         * int32 field 19.
         */
        public int recordType;

        /**
         * int32 field 20.
         */
        public int groupid;

        /**
         * Optional nested message field 23. Null means absent.
         */
        public WwAttendanceCommon.ExceptionInfo exceptionInfo;

        public DayData() {
            clear();
        }

        /**
         * Byte fields reset to the shared empty array and exceptionInfo to null, so an empty array
         * and a null nested message are the defaults writeTo omits.
         */
        public WwAttendanceCommon.DayData clear() {
            vid = 0L;
            date = 0;
            name = WireFormatNano.EMPTY_BYTES;
            nameEx = WireFormatNano.EMPTY_BYTES;
            checkinType = 0;
            status = 0;
            departsName = WireFormatNano.EMPTY_BYTES;
            checkinCount = 0;
            recordType = 0;
            groupid = 0;
            exceptionInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Zero scalars and zero-length byte arrays are skipped. Only non-default values are
            // emitted.
            if (this.vid != 0L) {
                output.writeUInt64(2, this.vid);
            }
            if (this.date != 0) {
                output.writeUInt32(3, this.date);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            if (!java.util.Arrays.equals(this.nameEx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.nameEx);
            }
            if (this.checkinType != 0) {
                output.writeInt32(7, this.checkinType);
            }
            if (this.status != 0) {
                output.writeInt32(13, this.status);
            }
            // Field 16 and above need two-byte tags, which writeBytes and the size calls handle
            // themselves.
            if (!java.util.Arrays.equals(this.departsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.departsName);
            }
            if (this.checkinCount != 0) {
                output.writeInt32(17, this.checkinCount);
            }
            if (this.recordType != 0) {
                output.writeInt32(19, this.recordType);
            }
            if (this.groupid != 0) {
                output.writeInt32(20, this.groupid);
            }
            // Any non-null ExceptionInfo is written, even an empty one.
            if (this.exceptionInfo != null) {
                output.writeMessage(23, this.exceptionInfo);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Mirrors every writeTo condition in the same order, starting from the size of the
            // unknown fields.
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.vid);
            }
            if (this.date != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.date);
            }
            if (!java.util.Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(4, this.name);
            }
            if (!java.util.Arrays.equals(this.nameEx, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(5, this.nameEx);
            }
            if (this.checkinType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(7, this.checkinType);
            }
            if (this.status != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(13, this.status);
            }
            if (!java.util.Arrays.equals(this.departsName, WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(16, this.departsName);
            }
            if (this.checkinCount != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(17, this.checkinCount);
            }
            if (this.recordType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(19, this.recordType);
            }
            if (this.groupid != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(20, this.groupid);
            }
            if (this.exceptionInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(23, this.exceptionInfo);
            }
            return size;
        }

        @Override
        public WwAttendanceCommon.DayData mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Scalars and byte arrays are overwritten by later occurrences, while the nested
            // message merges.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 16 is field 2 as a varint. DayData has no case for tag 8.
                    case 16: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        this.date = input.readUInt32();
                        break;
                    }
                    // Tag 34 is field 4 and tag 42 below is field 5, both length-delimited bytes.
                    case 34: {
                        this.name = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.nameEx = input.readBytes();
                        break;
                    }
                    // Tag 56 is field 7 as a varint.
                    case 56: {
                        this.checkinType = input.readInt32();
                        break;
                    }
                    // Tag 104 is field 13 as a varint (13 << 3).
                    case 104: {
                        this.status = input.readInt32();
                        break;
                    }
                    // Tag 130 is field 16 as bytes (16 << 3 | 2).
                    case 130: {
                        this.departsName = input.readBytes();
                        break;
                    }
                    // Tags 136, 152 and 160 are fields 17, 19 and 20 as varints.
                    case 136: {
                        this.checkinCount = input.readInt32();
                        break;
                    }
                    case 152: {
                        this.recordType = input.readInt32();
                        break;
                    }
                    case 160: {
                        this.groupid = input.readInt32();
                        break;
                    }
                    // Tag 186 is field 23 as a message (23 << 3 | 2). Merging into an existing
                    // ExceptionInfo appends to its repeated arrays.
                    case 186: {
                        if (this.exceptionInfo == null) {
                            this.exceptionInfo = new WwAttendanceCommon.ExceptionInfo();
                        }
                        input.readMessage(this.exceptionInfo);
                        break;
                    }
                    // Unknown tags, including field 1, are kept for writing back.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete message from a byte array.
         */
        public static WwAttendanceCommon.DayData parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.DayData(), data);
        }

        /**
         * Parses from the stream until its end or limit.
         */
        public static WwAttendanceCommon.DayData parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.DayData().mergeFrom(input);
        }
    }

    /**
     * Message of three uint32 values and an int32 whose default is 100000 rather than 0, used as
     * the element type of ExceptionInfo.timedetails.
     */
    public final static class ExceptionTimeDetail extends
            ExtendableMessageNano<ExceptionTimeDetail> {

        /**
         * Volatile so that unsynchronized readers see the array created under the lock.
         */
        private static volatile ExceptionTimeDetail[] _emptyArray;

        /**
         * Shared zero-length default for ExceptionInfo.timedetails.
         */
        public static ExceptionTimeDetail[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExceptionTimeDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * uint32 field 1.
         */
        public int starttime;

        /**
         * uint32 field 2.
         */
        public int endtime;

        /**
         * uint32 field 3.
         */
        public int exceptionDuration;

        /**
         * int32 field 4, defaulting to 100000.
         */
        public int workType;

        public ExceptionTimeDetail() {
            clear();
        }

        public WwAttendanceCommon.ExceptionTimeDetail clear() {
            starttime = 0;
            endtime = 0;
            exceptionDuration = 0;
            // The non-zero default sets workType apart from every other scalar in these messages,
            // and writeTo compares against it.
            workType = 100000;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.starttime != 0) {
                output.writeUInt32(1, this.starttime);
            }
            if (this.endtime != 0) {
                output.writeUInt32(2, this.endtime);
            }
            if (this.exceptionDuration != 0) {
                output.writeUInt32(3, this.exceptionDuration);
            }
            // Skipped only at 100000, so a workType of 0 is written explicitly: tag 32 followed by
            // the value 0.
            if (this.workType != 100000) {
                output.writeInt32(4, this.workType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The workType term uses the same 100000 check, so the size matches writeTo.
            int size = super.computeSerializedSize();
            if (this.starttime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.starttime);
            }
            if (this.endtime != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.endtime);
            }
            if (this.exceptionDuration != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.exceptionDuration);
            }
            if (this.workType != 100000) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.workType);
            }
            return size;
        }

        @Override
        public WwAttendanceCommon.ExceptionTimeDetail mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // A message lacking tag 32 leaves workType at 100000 from the constructor's clear.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1 to 3 as varints.
                    case 8: {
                        this.starttime = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.endtime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.exceptionDuration = input.readUInt32();
                        break;
                    }
                    // Tag 32 is field 4 as a signed varint.
                    case 32: {
                        this.workType = input.readInt32();
                        break;
                    }
                    // Unknown tags are kept. A false result ends the merge.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses one message from a byte array.
         */
        public static WwAttendanceCommon.ExceptionTimeDetail parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new WwAttendanceCommon.ExceptionTimeDetail(), data);
        }

        /**
         * Parses from the stream's current position until its end or limit.
         */
        public static WwAttendanceCommon.ExceptionTimeDetail parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new WwAttendanceCommon.ExceptionTimeDetail().mergeFrom(input);
        }
    }
}
