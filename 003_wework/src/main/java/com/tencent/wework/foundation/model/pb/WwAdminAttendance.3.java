package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public abstract interface WwAdminAttendance
{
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
}
