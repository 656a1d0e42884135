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

    public static final class GetScheduleListReqData extends
            ExtendableMessageNano<GetScheduleListReqData> {

        private static volatile GetScheduleListReqData[] _emptyArray;
        public long corpid;
        public int starttime;

        public int endtime;
        public boolean detail;

        /**
         * Double-checked locking on the shared nano lock, with _emptyArray volatile so other
         * threads see the published array. A zero-length array cannot change, so one instance is
         * shared by every caller, and clear() of list fields can point at it safely.
         */
        public static GetScheduleListReqData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetScheduleListReqData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetScheduleListReqData() {
            clear();
        }

        /**
         * Resets every field to its default and drops unknown fields kept from an earlier parse.
         * It returns this so calls can be chained, as parseFrom does after the constructor.
         */
        public GetScheduleListReqData clear() {
            corpid = 0L;
            starttime = 0;
            endtime = 0;
            detail = false;

            unknownFieldData = null;
            // -1 marks the cached serialized size as stale so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field at its default (0, false, empty, null) is never written, so the receiver
            // cannot tell a default from an absent field. These conditions and field numbers must
            // match computeSerializedSize exactly, or the precomputed size will not match the
            // bytes written.
            if (corpid != 0L) {
                output.writeUInt64(1, corpid);
            }
            if (starttime != 0) {
                // The Java int is sent as unsigned 32-bit. A value above 2147483647 is still sent,
                // and readUInt32 on the other side returns it as a negative int.
                output.writeUInt32(2, starttime);
            }
            if (endtime != 0) {
                output.writeUInt32(3, endtime);
            }
            if (detail != false) {
                output.writeBool(4, detail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpid != 0L) {
                // Size is one tag byte plus the varint length. For example, corpid 300 needs two
                // varint bytes, so 3 bytes in all.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpid);
            }
            if (starttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, starttime);
            }
            if (endtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, endtime);
            }
            if (detail != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, detail);
            }
            return size;
        }

        @Override
        public GetScheduleListReqData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at end of input, which ends the parse normally.
                if (tag == 0) {
                    return this;
                }
                // Each tag is the field number shifted left three bits, OR the wire type. So 8,
                // 16, 24 and 32 are fields 1 to 4, all varints (wire type 0).
                switch (tag) {
                    case 8: {
                        corpid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        starttime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        endtime = input.readUInt32();
                        break;
                    }
                    case 32: {
                        detail = input.readBool();
                        break;
                    }
                    default: {
                        // Unrecognized tags are kept and written back out by super.writeTo.
                        // storeUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. A field that appears twice
         * keeps the later value.
         */
        public static GetScheduleListReqData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetScheduleListReqData(), data);
        }

        /**
         * Reads until end of input or an end-group tag. The stream is not required to be
         * exhausted.
         */
        public static GetScheduleListReqData parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetScheduleListReqData().mergeFrom(input);
        }
    }

    public static final class GetScheduleListRspData extends
            ExtendableMessageNano<GetScheduleListRspData> {

        private static volatile GetScheduleListRspData[] _emptyArray;
        public int date;

        public ScheduleInfo info;

        public static GetScheduleListRspData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetScheduleListRspData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetScheduleListRspData() {
            clear();
        }

        public GetScheduleListRspData clear() {
            date = 0;
            info = null;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (date != 0) {
                output.writeUInt32(1, date);
            }
            // A null info is omitted. An empty ScheduleInfo is still written as a zero-length
            // message, so null and empty differ on the wire.
            if (info != null) {
                output.writeMessage(2, info);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (date != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, date);
            }
            if (info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, info);
            }
            return size;
        }

        @Override
        public GetScheduleListRspData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8: {
                        date = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited). If field 2 appears
                    // more than once, the later bytes are merged into the same info object rather
                    // than replacing it.
                    case 18: {
                        if (info == null) {
                            info = new ScheduleInfo();
                        }
                        input.readMessage(info);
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

        public static GetScheduleListRspData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetScheduleListRspData(), data);
        }

        public static GetScheduleListRspData parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetScheduleListRspData().mergeFrom(input);
        }
    }

    public static final class ImageCell extends
            ExtendableMessageNano<ImageCell> {

        private static volatile ImageCell[] _emptyArray;
        public byte[] imageurl;

        public boolean imageUnableDelete;

        public static ImageCell[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImageCell() {
            clear();
        }

        public ImageCell clear() {
            imageurl = WireFormatNano.EMPTY_BYTES;
            imageUnableDelete = false;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The check compares contents, so any zero-length array counts as unset and is not
            // written, not only EMPTY_BYTES itself.
            if (!Arrays.equals(imageurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, imageurl);
            }
            if (imageUnableDelete != false) {
                output.writeBool(2, imageUnableDelete);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(imageurl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, imageurl);
            }
            if (imageUnableDelete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, imageUnableDelete);
            }
            return size;
        }

        @Override
        public ImageCell mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        imageurl = input.readBytes();
                        break;
                    }
                    case 16: {
                        imageUnableDelete = input.readBool();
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

        public static ImageCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImageCell(), data);
        }

        public static ImageCell parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ImageCell().mergeFrom(input);
        }
    }

    public static final class LocationInfo extends
            ExtendableMessageNano<LocationInfo> {

        /**
         * These are the only values mergeFrom accepts for field 101. Nature_POI is 0, the default,
         * so a Nature_POI source is never written and reads back as the default.
         */
        public static final int Nature_POI = 0;

        public static final int History = 1;

        public static final int White_List = 2;

        public static final int Manual_Select = 3;

        private static volatile LocationInfo[] _emptyArray;
        /**
         * Title and detail are kept as raw bytes; no character decoding happens in this class.
         */
        public byte[] locationTitle;

        public byte[] locationDetail;

        public long longitude;

        public long latitude;
        public long accuracy;

        public int type;

        public long distance;

        public int ramdonSourceType;

        public static LocationInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationInfo() {
            clear();
        }

        public LocationInfo clear() {
            locationTitle = WireFormatNano.EMPTY_BYTES;
            locationDetail = WireFormatNano.EMPTY_BYTES;
            longitude = 0L;
            latitude = 0L;
            accuracy = 0L;
            type = 0;
            distance = 0L;
            ramdonSourceType = 0;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, locationDetail);
            }
            if (longitude != 0L) {
                // int64 uses plain varints, so any negative value takes ten bytes. A negative
                // longitude costs 11 bytes with its tag, while 1000000 costs 1 + 3 = 4.
                output.writeInt64(3, longitude);
            }
            if (latitude != 0L) {
                output.writeInt64(4, latitude);
            }
            if (accuracy != 0L) {
                output.writeInt64(5, accuracy);
            }
            if (type != 0) {
                output.writeInt32(6, type);
            }
            if (distance != 0L) {
                output.writeInt64(7, distance);
            }
            if (ramdonSourceType != 0) {
                // Field 101 needs a two-byte tag, because 101 << 3 = 808 exceeds 127.
                output.writeInt32(101, ramdonSourceType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(locationTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, locationTitle);
            }
            if (!Arrays.equals(locationDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, locationDetail);
            }
            if (longitude != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longitude);
            }
            if (latitude != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, latitude);
            }
            if (accuracy != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, accuracy);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, type);
            }
            if (distance != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, distance);
            }
            if (ramdonSourceType != 0) {
                // For example, computeInt32Size(101, 3) is 2 tag bytes plus 1 value byte, so 3.
                size += CodedOutputByteBufferNano.computeInt32Size(101, ramdonSourceType);
            }
            return size;
        }

        @Override
        public LocationInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        locationTitle = input.readBytes();
                        break;
                    }
                    case 18: {
                        locationDetail = input.readBytes();
                        break;
                    }
                    case 24: {
                        longitude = input.readInt64();
                        break;
                    }
                    case 32: {
                        latitude = input.readInt64();
                        break;
                    }
                    case 40: {
                        accuracy = input.readInt64();
                        break;
                    }
                    case 48: {
                        type = input.readInt32();
                        break;
                    }
                    case 56: {
                        distance = input.readInt64();
                        break;
                    }
                    // Tag 808 is field 101 with wire type 0. A value outside the four constants is
                    // dropped without error: it leaves ramdonSourceType unchanged and is not
                    // stored as an unknown field, so it is lost on re-serialization.
                    case 808: {
                        int value = input.readInt32();
                        switch (value) {
                            case Nature_POI:
                            case History:
                            case White_List:
                            case Manual_Select:
                                ramdonSourceType = value;
                                break;
                            default:
                                break;
                        }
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

        public static LocationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationInfo(), data);
        }

        public static LocationInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LocationInfo().mergeFrom(input);
        }
    }

    public static final class LocationInfoList extends
            ExtendableMessageNano<LocationInfoList> {

        private static volatile LocationInfoList[] _emptyArray;
        public LocationInfo[] locationList;

        public static LocationInfoList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationInfoList() {
            clear();
        }

        public LocationInfoList clear() {
            locationList = LocationInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped, so an array holding nulls sends fewer elements than its
            // length and reads back shorter.
            if (locationList != null && locationList.length > 0) {
                for (int i = 0; i < locationList.length; i++) {
                    LocationInfo element = locationList[i];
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
            if (locationList != null && locationList.length > 0) {
                for (int i = 0; i < locationList.length; i++) {
                    LocationInfo element = locationList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public LocationInfoList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10: {
                        // Counts how many consecutive records with tag 10 follow, so the array
                        // grows once per run rather than once per element. New elements are
                        // appended after any already present, so merging twice concatenates the
                        // lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // A null list is treated as empty, so merging into a message whose list
                        // was set to null still works.
                        int i = locationList == null ? 0 : locationList.length;
                        LocationInfo[] newArray = new LocationInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(locationList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // next tag 10 counted above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LocationInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element has no trailing readTag. The tag after the run is left
                        // for the outer loop to read and dispatch.
                        newArray[i] = new LocationInfo();
                        input.readMessage(newArray[i]);
                        locationList = newArray;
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

        public static LocationInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationInfoList(), data);
        }

        public static LocationInfoList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LocationInfoList().mergeFrom(input);
        }
    }

    public static final class ManageInfo extends
            ExtendableMessageNano<ManageInfo> {

        public static final int AllowApplyOffworkday = 1;

        private static volatile ManageInfo[] _emptyArray;
        public boolean openCheckin;

        public boolean workCheckin;

        public boolean isInWorkWhitelist;

        public int workSec;

        public int offWorkSec;

        public int remindWorkSec;

        public int remindOffWorkSec;

        public int systemTime;

        public boolean isWorkCheckinToday;

        public int version;

        public CheckinTimeLine[] timelines;

        public boolean freeCheckin;

        public boolean needWifi;

        public boolean needPhoto;

        public ScheduleInfo[] scheduleinfo;

        public boolean noneedOffWorkCheck;

        public int dataversion;

        public WifiInfo[] wifiInfos;

        public LocationInfo[] locInfos;

        public GeneralSetting generalSetting;

        public boolean noteCanUseLocalPic;

        public boolean allowCheckinOffworkday;

        public LocationInfo[] outWhiteLocationlist;

        public int checkinManageinfoSetting;

        public String offworkApplyCreateurl;

        public boolean checkinPermFlag;

        public boolean isBeingReporter;

        public int errcode;

        public kjqInfo[] matchKjqIds;

        public byte[] checkinRuleName;

        public boolean onlyEnableKqj;

        public int manageGroupType;

        public int optionOutRange;

        public CheckinManagerRuleInfo managerInfo;

        public boolean useFaceDetect;

        public static ManageInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManageInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ManageInfo() {
            clear();
        }

        /**
         * Most fields reset to zero, false, empty or null. The repeated fields point at the shared
         * empty arrays rather than null.
         */
        public ManageInfo clear() {
            openCheckin = false;
            workCheckin = false;
            isInWorkWhitelist = false;
            workSec = 0;
            offWorkSec = 0;
            remindWorkSec = 0;
            remindOffWorkSec = 0;
            systemTime = 0;
            isWorkCheckinToday = false;
            version = 0;
            timelines = CheckinTimeLine.emptyArray();
            freeCheckin = false;
            needWifi = false;
            needPhoto = false;
            scheduleinfo = ScheduleInfo.emptyArray();
            noneedOffWorkCheck = false;
            dataversion = 0;
            wifiInfos = WifiInfo.emptyArray();
            locInfos = LocationInfo.emptyArray();
            generalSetting = null;
            // noteCanUseLocalPic and checkinPermFlag default to true, unlike every other flag
            // here. clear() restores them to true, not false.
            noteCanUseLocalPic = true;
            allowCheckinOffworkday = false;
            outWhiteLocationlist = LocationInfo.emptyArray();
            checkinManageinfoSetting = 0;
            // offworkApplyCreateurl is a String and starts as an empty String, while
            // checkinRuleName and the other text-like fields are raw bytes.
            offworkApplyCreateurl = "";
            checkinPermFlag = true;
            isBeingReporter = false;
            errcode = 0;
            matchKjqIds = kjqInfo.emptyArray();
            checkinRuleName = WireFormatNano.EMPTY_BYTES;
            onlyEnableKqj = false;
            manageGroupType = 0;
            optionOutRange = 0;
            managerInfo = null;
            useFaceDetect = false;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        public static ManageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManageInfo(), data);
        }

        public static ManageInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ManageInfo().mergeFrom(input);
        }
    }
}
