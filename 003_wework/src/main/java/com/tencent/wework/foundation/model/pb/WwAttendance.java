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

public interface WwAttendance {
    int CHECKIN_NONE = 0;
    int CHECKIN_ON = 1;
    int CHECKIN_OFF = 2;
    /**
     * Several names share a value. CHECKIN_ON and CHECKIN_ONDUTY are both 1, CHECKIN_OFF and
     * CHECKIN_OFFDUTY are both 2, and 8 and 11 are each used twice below. A number alone does not
     * say which name was meant.
     */
    int CHECKIN_ONDUTY = 1;
    int CHECKIN_OFFDUTY = 2;
    int CHECKIN_FIX_RULE = 1;
    int CHECKIN_FREE_RULE = 2;
    int CHECKIN_UNRESTRAIN_RULE = 3;
    int CHECKIN_GENERAL = 3;
    int CHECKIN_UNRESTRAIN_ONDUTY = 4;
    int CHECKIN_UNRESTRAIN_OFFDUTY = 5;

    int CHECKIN_FREE_ONDUTY = 6;
    int CHECKIN_FREE_OFFDUTY = 7;
    int CHECKIN_BUSINESSID_MANAGER = 8;
    int CHECKIN_OVERTIME_ONDUTY = 8;
    int CHECKIN_OVERTIME_OFFDUTY = 9;

    int CHECKIN_KQJ_ONDUTY = 10;
    int CHECKIN_KQJ_OFFDUTY = 11;
    int BLE_SWITCH_OFF = 11;

    int CHECKIN_BLUETOOTH_KQJ = 12;

    int CHECKIN_NORULE_ONDUTY = 13;
    int CHECKIN_NORULE_OFFDUTY = 14;

    int EXCEPTION_NORMAL = 0;
    int EXCEPTION_PLACE = 2;

    int EXCEPTION_NEVER_CHECK_IN = 4;
    /**
     * 4 << 12 = 16384. With it, every nonzero EXCEPTION_* value is a distinct single bit, so they
     * can be OR-ed together and tested one by one.
     */
    int EXCEPTION_FACE_DETECT_FAIL = 4 << 12;

    int EXCEPTION_WIFI = 8;
    int EXCEPTION_CALCULATING = 512;
    int EXCEPITON_TIME = 1;
    int EXCEPTION_AHEADTIME = 16;

    int EXCEPTION_DEVICE = 128;

    int EXCEPTION_BLE = 1024;

    int EXCEPTION_FUTURE = 64;
    int EXCEPTION_CHECKINOVER = 32;
    int EXCEPTION_FAKE = 256;

    int EXCEPTION_INVALID = 2048;

    /**
     * These values overlap both the CHECKIN_* numbers and the EXCEPTION_* bits, so they are not
     * bit flags and should not be OR-ed with EXCEPTION_* values.
     */
    int NO_EXCEPTION_BINARY = 2;
    int NO_EXCEPTION_RANDOM = 7;

    int CHECK_EXCEPTION_FAIL = 4;

    int EXIST_LOCATION_EXCEPTION = 3;
    int RECHECKING_EXCEPTION = 5;
    int EXIST_WIFI_EXCEPTION = 6;
    int EXIST_BLE_EXCEPTION = 12;
    int EXIST_SERVER_EXCEPTION = 8;

    int INIT_LOADING = 1;


    int GROUP_NO = 0;
    int GROUP_FIX = 1;
    int GROUP_UNRES = 2;
    int GROUP_FREE = 3;
    int SUPER_ADMIN = 1;
    int SUB_ADMIN = 2;
    int RETRY_SERVER_DATA = 10;
    int GROUP_MANAGER = 4;

    /**
     * WW_NETTYPE_NOTWIFI (2) sits among the specific network types, so a check against it only
     * matches the value 2 itself, not 2G, 3G or 4G.
     */
    int WW_NETTYPE_NULL = 0;
    int WW_NETTYPE_2G = 1;
    int WW_NETTYPE_NOTWIFI = 2;
    int WW_NETTYPE_3G = 3;
    int WW_NETTYPE_WIFI = 4;
    int WW_NETTYPE_4G = 5;

    int GET_FROM_MAP = 1;
    int GET_FROM_ADMIN = 2;
    int GET_FROM_KQJ = 3;

    int E_CheckinGroupmanageChangeType_CHECKIN_BUSINESS = 1;
    int E_CheckinGroupmanageChangeType_CHECKIN_RULE = 2;

    int E_CheckinGroupmanageChangeAction_disable = 0;
    int E_CheckinGroupmanageChangeAction_enable = 1;

    final class CalendarCheckinDataPair extends ExtendableMessageNano<CalendarCheckinDataPair> {
        private static volatile CalendarCheckinDataPair[] _emptyArray;
        public CheckinData onData;
        public int onWorktime;
        public CheckinData offData;
        public int offWorktime;

        public CalendarCheckinDataPair() {
            clear();
        }

        /**
         * This is double-checked lazy initialisation. _emptyArray is volatile, so other threads
         * see the fully built array. The zero-length array is shared by every caller.
         */
        public static CalendarCheckinDataPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarCheckinDataPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A malformed byte array is reported as InvalidProtocolBufferNanoException, while the
         * stream overload throws IOException.
         */
        public static CalendarCheckinDataPair parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarCheckinDataPair(), data);
        }

        public static CalendarCheckinDataPair parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CalendarCheckinDataPair().mergeFrom(input);
        }

        public CalendarCheckinDataPair clear() {
            onData = null;
            onWorktime = 0;
            offData = null;
            offWorktime = 0;
            unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the size is worked out again after
            // clear().
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (onData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, onData);
            }
            if (onWorktime != 0) {
                // A uint32 is held in a Java int, so values above 2147483647 show up negative
                // here. A negative value still encodes as a 5-byte varint.
                size += CodedOutputByteBufferNano.computeUInt32Size(2, onWorktime);
            }
            if (offData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, offData);
            }
            if (offWorktime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, offWorktime);
            }
            return size;
        }

        @Override
        public CalendarCheckinDataPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted. storeUnknownField returns false on an
                    // end-group tag, which also ends this message.
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2 (embedded message); 16 is field 2 varint.
                    case 10:
                        // An existing onData is merged into rather than replaced, so several
                        // occurrences of field 1 combine into one message.
                        if (onData == null) {
                            onData = new CheckinData();
                        }
                        input.readMessage(onData);
                        break;
                    case 16:
                        onWorktime = input.readUInt32();
                        break;
                    // A tag is the field number times 8 plus the wire type. 11*8+2 = 90 is field
                    // 11 length-delimited, matching writeMessage(11, ...), and 12*8 = 96 is field
                    // 12 varint.
                    case 11 * 8 + 2:
                        if (offData == null) {
                            offData = new CheckinData();
                        }
                        input.readMessage(offData);
                        break;
                    case 12 * 8:
                        offWorktime = input.readUInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (onData != null) {
                output.writeMessage(1, onData);
            }
            if (onWorktime != 0) {
                output.writeUInt32(2, onWorktime);
            }
            if (offData != null) {
                output.writeMessage(11, offData);
            }
            if (offWorktime != 0) {
                output.writeUInt32(12, offWorktime);
            }
            // Unknown fields kept by mergeFrom are written after the known ones, and
            // super.computeSerializedSize counts them as well.
            super.writeTo(output);
        }
    }

    final class CacheLocationInfo extends ExtendableMessageNano<CacheLocationInfo> {
        private static volatile CacheLocationInfo[] _emptyArray;
        public static final int map_auto = 1;
        public static final int manual_select = 2;
        public static final int out_white_list = 3;
        public static final int history= 4;

        public byte[] locationTitle;
        public byte[] locationDetail;
        public double longitude;
        public double latitude;
        public int exceptState;
        public byte[] remoteId;
        public long accuracy;
        public int time;
        public int titleDistance;
        public int source;

        public CacheLocationInfo() {
            clear();
        }

        public static CacheLocationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CacheLocationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CacheLocationInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CacheLocationInfo(), data);
        }

        public static CacheLocationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CacheLocationInfo().mergeFrom(input);
        }

        public CacheLocationInfo clear() {
            locationTitle = WireFormatNano.EMPTY_BYTES;
            locationDetail = WireFormatNano.EMPTY_BYTES;
            longitude = 0;
            latitude = 0;
            // exceptState and source default to 1, not 0, and are left off the wire when equal to
            // 1. A message that carries no field 5 or 13 therefore reads back as 1.
            exceptState = 1;
            remoteId = WireFormatNano.EMPTY_BYTES;
            accuracy = 0;
            time = 0;
            titleDistance = 0;
            source = 1;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each condition here must match the one in writeTo. If they differ, the size reported for
         * the buffer no longer matches the bytes written.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Bytes are compared by content, so any zero-length array counts as absent and is not
            // written, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, locationDetail);
            }
            // Comparing raw bits rather than using == means -0.0 differs from 0.0 and is written,
            // and NaN is written too. Only positive zero is omitted. writeTo must use the same
            // test.
            if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, longitude);
            }
            if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, latitude);
            }
            if (exceptState != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, exceptState);
            }
            if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, remoteId);
            }
            if (accuracy != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, accuracy);
            }
            // time is an int32, so a negative value is sign-extended and takes 10 bytes on the
            // wire.
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, time);
            }
            if (titleDistance != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, titleDistance);
            }
            if (source != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, source);
            }
            return size;
        }

        @Override
        public CacheLocationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        locationTitle = input.readBytes();
                        break;
                    case 18:
                        locationDetail = input.readBytes();
                        break;
                    // Wire type 1 is fixed 64-bit, so 25 is field 3 and 33 is field 4. Further
                    // down, 40 is field 5 varint, 50 is field 6 bytes, 64, 72 and 80 are fields 8,
                    // 9 and 10 varint, and 104 is field 13 varint.
                    case 25:
                        longitude = input.readDouble();
                        break;
                    case 33:
                        latitude = input.readDouble();
                        break;
                    case 40:
                        // The value is always read, even when it is then dropped, so the input
                        // stays aligned on the next tag. Only 1 to 8 and 10 to 12 are stored. Any
                        // other number leaves exceptState at its current value, which after
                        // clear() is 1.
                        int exceptTmp = input.readInt32();
                        // unknown enum values are ignored
                        switch (exceptTmp) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 10:
                            case 11:
                            case 12:
                                exceptState = exceptTmp;
                                break;
                        }
                        break;
                    case 50:
                        remoteId = input.readBytes();
                        break;
                    case 64:
                        accuracy = input.readInt64();
                        break;
                    case 72:
                        time = input.readInt32();
                        break;
                    case 80:
                        titleDistance = input.readUInt32();
                        break;
                    case 104:
                        // Only 1 to 4, the values of map_auto through history, are stored. Any
                        // other number leaves source unchanged.
                        int sourceTmp = input.readInt32();
                        switch (sourceTmp) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                source = sourceTmp;
                                break;
                        }
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, locationDetail);
            }
            if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0)) {
                output.writeDouble(3, longitude);
            }
            if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0)) {
                output.writeDouble(4, latitude);
            }
            if (exceptState != 1) {
                output.writeInt32(5, exceptState);
            }
            if (!Arrays.equals(remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, remoteId);
            }
            if (accuracy != 0) {
                output.writeInt64(8, accuracy);
            }
            if (time != 0) {
                output.writeInt32(9, time);
            }
            if (titleDistance != 0) {
                output.writeUInt32(10, titleDistance);
            }
            if (source != 1) {
                output.writeInt32(13, source);
            }
            super.writeTo(output);
        }
    }

    final class CacheLocationInfoList extends ExtendableMessageNano<CacheLocationInfoList> {
        private static volatile CacheLocationInfoList[] _emptyArray;
        public CacheLocationInfo[] locationInfos;

        public CacheLocationInfoList() {
            clear();
        }

        public static CacheLocationInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CacheLocationInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CacheLocationInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CacheLocationInfoList(), data);
        }

        public static CacheLocationInfoList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CacheLocationInfoList().mergeFrom(input);
        }

        public CacheLocationInfoList clear() {
            // clear() leaves locationInfos as a shared zero-length array rather than null.
            locationInfos = CacheLocationInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (locationInfos != null && locationInfos.length > 0) {
                for (int i = 0; i < locationInfos.length; i++) {
                    CacheLocationInfo element = locationInfos[i];
                    // Null entries are skipped here and in writeTo alike, so they disappear on a
                    // round trip.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CacheLocationInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-10
                        // entries, this one included, then rewinds the input. So arrayLength is at
                        // least 1 and newArray[i] after the loop is always in range.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = locationInfos == null ? 0 : locationInfos.length;
                        CacheLocationInfo[] newArray = new CacheLocationInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(locationInfos, 0, newArray, 0, i);
                        }
                        // Existing entries are kept and the new run is appended. For example, 2
                        // held plus 3 on the wire gives an array of 5. Every element but the last
                        // is followed by readTag, which consumes the repeated tag that was already
                        // counted. The last is read without it, so the outer loop reads the next
                        // field's tag itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CacheLocationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CacheLocationInfo();
                        input.readMessage(newArray[i]);
                        locationInfos = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (locationInfos != null && locationInfos.length > 0) {
                for (int i = 0; i < locationInfos.length; i++) {
                    CacheLocationInfo element = locationInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }

    final class AddCheckinDevideInfo extends ExtendableMessageNano<AddCheckinDevideInfo> {
        public byte[] deviceDetail;
        public byte[] deviceid; //bytes
        private static volatile AddCheckinDevideInfo[] _emptyArray;

        public AddCheckinDevideInfo() {
            clear();
        }

        public static AddCheckinDevideInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddCheckinDevideInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AddCheckinDevideInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddCheckinDevideInfo(), data);
        }

        public static AddCheckinDevideInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddCheckinDevideInfo().mergeFrom(input);
        }

        public AddCheckinDevideInfo clear() {
            deviceDetail = WireFormatNano.EMPTY_BYTES;
            deviceid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(deviceDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, deviceDetail);
            }
            if (!Arrays.equals(deviceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, deviceid);
            }
            return size;
        }

        @Override
        public AddCheckinDevideInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        deviceDetail = input.readBytes();
                        break;
                    case 18:
                        deviceid = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(deviceDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, deviceDetail);
            }
            if (!Arrays.equals(deviceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, deviceid);
            }
            super.writeTo(output);
        }
    }

}
