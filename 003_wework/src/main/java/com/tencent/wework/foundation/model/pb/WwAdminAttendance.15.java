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
    }

}
