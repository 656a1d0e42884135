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
 * Generated protobuf-nano message types for attendance data. Each type reads and writes the
 * protobuf wire format by field number, so field numbers and wire types must match the peer's
 * schema.
 */
public interface WwAttendance {

    /**
     * Check-in settings message. Unset fields stay off the wire: zero ints, false booleans, null
     * messages, empty arrays and an empty URL are skipped, so a reader sees its defaults.
     */
    public static final class ManageInfo extends ExtendableMessageNano<ManageInfo> {
        public boolean allowCheckinOffworkday;
        public int checkinManageinfoSetting;
        public boolean checkinPermFlag;
        public byte[] checkinRuleName;
        public int dataversion;
        public int errcode;
        public boolean freeCheckin;
        public GeneralSetting generalSetting;
        public boolean isBeingReporter;
        public boolean isInWorkWhitelist;
        public boolean isWorkCheckinToday;
        public LocationInfo[] locInfos;
        public int manageGroupType;
        public CheckinManagerRuleInfo managerInfo;
        public kjqInfo[] matchKjqIds;
        public boolean needPhoto;
        public boolean needWifi;
        public boolean noneedOffWorkCheck;
        public boolean noteCanUseLocalPic;
        public int offWorkSec;
        public String offworkApplyCreateurl;
        public boolean onlyEnableKqj;
        public boolean openCheckin;
        public int optionOutRange;
        public LocationInfo[] outWhiteLocationlist;
        public int remindOffWorkSec;
        public int remindWorkSec;
        public ScheduleInfo[] scheduleinfo;
        public int systemTime;
        public CheckinTimeLine[] timelines;
        public boolean useFaceDetect;
        public int version;
        public WifiInfo[] wifiInfos;
        public boolean workCheckin;
        public int workSec;

        /**
         * Fields are written in ascending field-number order. Fields 16 and above take a two-byte
         * tag, so field 100 costs 2 bytes of tag plus its value.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            boolean openCheckin = this.openCheckin;
            if (openCheckin) {
                codedOutputByteBufferNano.writeBool(1, openCheckin);
            }
            boolean workCheckin = this.workCheckin;
            if (workCheckin) {
                codedOutputByteBufferNano.writeBool(2, workCheckin);
            }
            boolean isInWorkWhitelist = this.isInWorkWhitelist;
            if (isInWorkWhitelist) {
                codedOutputByteBufferNano.writeBool(3, isInWorkWhitelist);
            }
            // Written as uint32. A negative int costs 5 bytes here, while the int32 writes at
            // fields 6 to 8 spend 10 bytes on a negative value.
            int workSec = this.workSec;
            if (workSec != 0) {
                codedOutputByteBufferNano.writeUInt32(4, workSec);
            }
            int offWorkSec = this.offWorkSec;
            if (offWorkSec != 0) {
                codedOutputByteBufferNano.writeUInt32(5, offWorkSec);
            }
            int remindWorkSec = this.remindWorkSec;
            if (remindWorkSec != 0) {
                codedOutputByteBufferNano.writeInt32(6, remindWorkSec);
            }
            int remindOffWorkSec = this.remindOffWorkSec;
            if (remindOffWorkSec != 0) {
                codedOutputByteBufferNano.writeInt32(7, remindOffWorkSec);
            }
            int systemTime = this.systemTime;
            if (systemTime != 0) {
                codedOutputByteBufferNano.writeInt32(8, systemTime);
            }
            boolean isWorkCheckinToday = this.isWorkCheckinToday;
            if (isWorkCheckinToday) {
                codedOutputByteBufferNano.writeBool(9, isWorkCheckinToday);
            }
            int version = this.version;
            if (version != 0) {
                codedOutputByteBufferNano.writeUInt32(10, version);
            }
            CheckinTimeLine[] timelineArray = this.timelines;
            // Index for the matchKjqIds loop further down. Nothing between here and that loop
            // changes it, so that loop starts at 0.
            int kjqIndex = 0;
            // Null array entries are skipped, so the number of field-11 records on the wire can be
            // smaller than the array length. The other repeated fields below follow the same rule.
            if (timelineArray != null && timelineArray.length > 0) {
                int timelineIndex = 0;
                while (true) {
                    CheckinTimeLine[] timelineItems = this.timelines;
                    if (timelineIndex >= timelineItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = timelineItems[timelineIndex];
                    if (checkinTimeLine != null) {
                        codedOutputByteBufferNano.writeMessage(11, checkinTimeLine);
                    }
                    timelineIndex++;
                }
            }
            boolean freeCheckin = this.freeCheckin;
            if (freeCheckin) {
                codedOutputByteBufferNano.writeBool(12, freeCheckin);
            }
            boolean needWifi = this.needWifi;
            if (needWifi) {
                codedOutputByteBufferNano.writeBool(13, needWifi);
            }
            boolean needPhoto = this.needPhoto;
            if (needPhoto) {
                codedOutputByteBufferNano.writeBool(14, needPhoto);
            }
            ScheduleInfo[] scheduleInfoArray = this.scheduleinfo;
            if (scheduleInfoArray != null && scheduleInfoArray.length > 0) {
                int scheduleIndex = 0;
                while (true) {
                    ScheduleInfo[] scheduleInfoItems = this.scheduleinfo;
                    if (scheduleIndex >= scheduleInfoItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = scheduleInfoItems[scheduleIndex];
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(15, scheduleInfo);
                    }
                    scheduleIndex++;
                }
            }
            boolean noneedOffWorkCheck = this.noneedOffWorkCheck;
            if (noneedOffWorkCheck) {
                codedOutputByteBufferNano.writeBool(16, noneedOffWorkCheck);
            }
            // Field numbers jump from 16 to 100. The tag for field 100 is 100 << 3 = 800, a
            // two-byte varint.
            int dataversion = this.dataversion;
            if (dataversion != 0) {
                codedOutputByteBufferNano.writeInt32(100, dataversion);
            }
            WifiInfo[] wifiInfoArray = this.wifiInfos;
            if (wifiInfoArray != null && wifiInfoArray.length > 0) {
                int wifiIndex = 0;
                while (true) {
                    WifiInfo[] wifiInfoItems = this.wifiInfos;
                    if (wifiIndex >= wifiInfoItems.length) {
                        break;
                    }
                    WifiInfo wifiInfo = wifiInfoItems[wifiIndex];
                    if (wifiInfo != null) {
                        codedOutputByteBufferNano.writeMessage(101, wifiInfo);
                    }
                    wifiIndex++;
                }
            }
            LocationInfo[] locationInfoArray = this.locInfos;
            if (locationInfoArray != null && locationInfoArray.length > 0) {
                int locationIndex = 0;
                while (true) {
                    LocationInfo[] locationInfoItems = this.locInfos;
                    if (locationIndex >= locationInfoItems.length) {
                        break;
                    }
                    LocationInfo locationInfo = locationInfoItems[locationIndex];
                    if (locationInfo != null) {
                        codedOutputByteBufferNano.writeMessage(102, locationInfo);
                    }
                    locationIndex++;
                }
            }
            GeneralSetting generalSetting = this.generalSetting;
            if (generalSetting != null) {
                codedOutputByteBufferNano.writeMessage(103, generalSetting);
            }
            boolean noteCanUseLocalPic = this.noteCanUseLocalPic;
            // defaults to true, so only the non-default value is written
            if (!noteCanUseLocalPic) {
                codedOutputByteBufferNano.writeBool(104, noteCanUseLocalPic);
            }
            boolean allowCheckinOffworkday = this.allowCheckinOffworkday;
            if (allowCheckinOffworkday) {
                codedOutputByteBufferNano.writeBool(105, allowCheckinOffworkday);
            }
            LocationInfo[] whiteLocationArray = this.outWhiteLocationlist;
            if (whiteLocationArray != null && whiteLocationArray.length > 0) {
                int whiteLocationIndex = 0;
                while (true) {
                    LocationInfo[] whiteLocationItems = this.outWhiteLocationlist;
                    if (whiteLocationIndex >= whiteLocationItems.length) {
                        break;
                    }
                    LocationInfo whiteLocation = whiteLocationItems[whiteLocationIndex];
                    if (whiteLocation != null) {
                        codedOutputByteBufferNano.writeMessage(106, whiteLocation);
                    }
                    whiteLocationIndex++;
                }
            }
            int checkinManageinfoSetting = this.checkinManageinfoSetting;
            if (checkinManageinfoSetting != 0) {
                codedOutputByteBufferNano.writeUInt32(107, checkinManageinfoSetting);
            }
            // An empty string is not written.
            if (!this.offworkApplyCreateurl.equals("")) {
                codedOutputByteBufferNano.writeString(108, this.offworkApplyCreateurl);
            }
            // Like noteCanUseLocalPic, only false is written here. A reader that finds field 109
            // absent must treat it as true, or the two sides disagree.
            boolean checkinPermFlag = this.checkinPermFlag;
            if (!checkinPermFlag) {
                codedOutputByteBufferNano.writeBool(109, checkinPermFlag);
            }
            boolean isBeingReporter = this.isBeingReporter;
            if (isBeingReporter) {
                codedOutputByteBufferNano.writeBool(110, isBeingReporter);
            }
            int errcode = this.errcode;
            if (errcode != 0) {
                codedOutputByteBufferNano.writeInt32(113, errcode);
            }
            kjqInfo[] kjqInfoArray = this.matchKjqIds;
            if (kjqInfoArray != null && kjqInfoArray.length > 0) {
                while (true) {
                    kjqInfo[] kjqInfoItems = this.matchKjqIds;
                    if (kjqIndex >= kjqInfoItems.length) {
                        break;
                    }
                    kjqInfo matchKjq = kjqInfoItems[kjqIndex];
                    if (matchKjq != null) {
                        codedOutputByteBufferNano.writeMessage(114, matchKjq);
                    }
                    kjqIndex++;
                }
            }
            // Compares contents, not identity, so any zero-length array is skipped, not just the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.checkinRuleName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(115, this.checkinRuleName);
            }
            boolean onlyEnableKqj = this.onlyEnableKqj;
            if (onlyEnableKqj) {
                codedOutputByteBufferNano.writeBool(116, onlyEnableKqj);
            }
            int manageGroupType = this.manageGroupType;
            if (manageGroupType != 0) {
                codedOutputByteBufferNano.writeUInt32(121, manageGroupType);
            }
            int optionOutRange = this.optionOutRange;
            if (optionOutRange != 0) {
                codedOutputByteBufferNano.writeUInt32(124, optionOutRange);
            }
            CheckinManagerRuleInfo checkinManagerRuleInfo = this.managerInfo;
            if (checkinManagerRuleInfo != null) {
                codedOutputByteBufferNano.writeMessage(126, checkinManagerRuleInfo);
            }
            boolean useFaceDetect = this.useFaceDetect;
            if (useFaceDetect) {
                codedOutputByteBufferNano.writeBool(127, useFaceDetect);
            }
            // Extension and unknown-field data kept by an earlier parse goes out last, after all
            // known fields.
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Record of a manager's correction to check-in data. It holds a time, a uint64 id, raw note
     * bytes and a flag.
     */
    public static final class ManagerFixCheckindataInfo extends ExtendableMessageNano<ManagerFixCheckindataInfo> {
        /**
         * Volatile so that the lazily created shared array is seen fully built by other threads.
         */
        private static volatile ManagerFixCheckindataInfo[] _emptyArray;
        public byte[] fixNotes;
        public int fixTime;
        public boolean queka;
        public long vid;

        public ManagerFixCheckindataInfo() {
            clear();
        }

        /**
         * Returns one shared zero-length array. The second null check under the lock keeps two
         * threads from each publishing their own instance.
         */
        public static ManagerFixCheckindataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerFixCheckindataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Reads fields until end of input or an end-group tag, starting from cleared defaults.
         */
        public static ManagerFixCheckindataInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ManagerFixCheckindataInfo().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException rather than returning a partial
         * message.
         */
        public static ManagerFixCheckindataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ManagerFixCheckindataInfo) MessageNano.mergeFrom(new ManagerFixCheckindataInfo(), data);
        }

        /**
         * Restores every field to the value writeTo treats as unset, so a cleared message
         * serializes to no bytes. cachedSize -1 forces the size to be recomputed, and dropping
         * unknownFieldData means it is no longer re-emitted.
         */
        public ManagerFixCheckindataInfo clear() {
            this.fixTime = 0;
            this.vid = 0L;
            this.fixNotes = WireFormatNano.EMPTY_BYTES;
            this.queka = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must skip exactly the fields writeTo skips, because the output buffer is sized from this
         * result. For example, vid = 300 adds 3 bytes: 1 for the tag and 2 for the varint.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int fixTime = this.fixTime;
            if (fixTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, fixTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
            }
            // A byte field costs tag + length varint + data. Five note bytes cost 1 + 1 + 5 = 7.
            if (!Arrays.equals(this.fixNotes, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.fixNotes);
            }
            boolean queka = this.queka;
            // A true flag adds 2 bytes: 1 for the tag and 1 for the value.
            return queka ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, queka) : computeSerializedSize;
        }

        /**
         * A scalar field seen more than once keeps the last value read. Unrecognized tags are kept
         * for re-emission by writeTo.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public ManagerFixCheckindataInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tag = field << 3 | wire type. So 8 is field 1 varint, 16 is field 2 varint, 26
                // is field 3 length-delimited and 32 is field 4 varint.
                if (readTag == 8) {
                    this.fixTime = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 16) {
                    this.vid = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 26) {
                    this.fixNotes = codedInputByteBufferNano.readBytes();
                } else if (readTag != 32) {
                    // A false result means an end-group tag was read, which ends this message.
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.queka = codedInputByteBufferNano.readBool();
                }
            }
        }

        /**
         * Writes the same fields, under the same conditions, that computeSerializedSize counts.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int fixTime = this.fixTime;
            if (fixTime != 0) {
                codedOutputByteBufferNano.writeUInt32(1, fixTime);
            }
            long vid = this.vid;
            if (vid != 0) {
                codedOutputByteBufferNano.writeUInt64(2, vid);
            }
            if (!Arrays.equals(this.fixNotes, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.fixNotes);
            }
            boolean queka = this.queka;
            if (queka) {
                codedOutputByteBufferNano.writeBool(4, queka);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * A named schedule with an id, a colour value and a list of time sections.
     */
    public static final class ScheduleInfo extends ExtendableMessageNano<ScheduleInfo> {
        private static volatile ScheduleInfo[] _emptyArray;
        public int scheduleColor;
        public int scheduleId;
        public byte[] scheduleName;
        public CheckinTimeLine[] timeSection;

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

        public static ScheduleInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ScheduleInfo().mergeFrom(codedInputByteBufferNano);
        }

        public static ScheduleInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfo) MessageNano.mergeFrom(new ScheduleInfo(), data);
        }

        /**
         * timeSection starts as the shared empty array, not null. An unparsed message therefore
         * writes no field 4.
         */
        public ScheduleInfo clear() {
            this.scheduleId = 0;
            this.scheduleColor = 0;
            this.scheduleName = WireFormatNano.EMPTY_BYTES;
            this.timeSection = CheckinTimeLine.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, scheduleColor);
            }
            if (!Arrays.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.scheduleName);
            }
            // Only non-null sections are counted, matching writeTo.
            CheckinTimeLine[] sectionArray = this.timeSection;
            if (sectionArray != null && sectionArray.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTimeLine[] sectionItems = this.timeSection;
                    if (index >= sectionItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = sectionItems[index];
                    if (checkinTimeLine != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, checkinTimeLine);
                    }
                    index++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ScheduleInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 34 is field 4 with wire type 2 (4 << 3 | 2), one embedded CheckinTimeLine.
                if (readTag == 8) {
                    this.scheduleId = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 16) {
                    this.scheduleColor = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 26) {
                    this.scheduleName = codedInputByteBufferNano.readBytes();
                } else if (readTag != 34) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts how many consecutive field-4 records follow, so they can be read in
                    // one batch. Sections from earlier records or an earlier merge are kept, and
                    // the new ones are appended.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 34);
                    CheckinTimeLine[] oldSections = this.timeSection;
                    int length = oldSections == null ? 0 : oldSections.length;
                    // For example, with 2 existing sections and 3 consecutive records, the new
                    // array has 5 slots and slots 2 to 4 are filled.
                    CheckinTimeLine[] newSections = new CheckinTimeLine[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.timeSection, 0, newSections, 0, length);
                    }
                    // Each pass reads one section and then consumes the tag of the next record in
                    // the run. The count from getRepeatedFieldArrayLength guarantees that tag is
                    // another 34.
                    while (length < newSections.length - 1) {
                        newSections[length] = new CheckinTimeLine();
                        codedInputByteBufferNano.readMessage(newSections[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last section is read without consuming a following tag, so the outer
                    // loop reads the next field's tag itself.
                    newSections[length] = new CheckinTimeLine();
                    codedInputByteBufferNano.readMessage(newSections[length]);
                    this.timeSection = newSections;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int scheduleId = this.scheduleId;
            if (scheduleId != 0) {
                codedOutputByteBufferNano.writeUInt32(1, scheduleId);
            }
            int scheduleColor = this.scheduleColor;
            if (scheduleColor != 0) {
                codedOutputByteBufferNano.writeUInt32(2, scheduleColor);
            }
            if (!Arrays.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(3, this.scheduleName);
            }
            // Sections go out as separate field-4 records, one per non-null entry.
            CheckinTimeLine[] sectionArray = this.timeSection;
            if (sectionArray != null && sectionArray.length > 0) {
                int index = 0;
                while (true) {
                    CheckinTimeLine[] sectionItems = this.timeSection;
                    if (index >= sectionItems.length) {
                        break;
                    }
                    CheckinTimeLine checkinTimeLine = sectionItems[index];
                    if (checkinTimeLine != null) {
                        codedOutputByteBufferNano.writeMessage(4, checkinTimeLine);
                    }
                    index++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }

    /**
     * Wrapper for a repeated list of ScheduleInfo under field 1.
     */
    public static final class ScheduleInfoList extends ExtendableMessageNano<ScheduleInfoList> {
        private static volatile ScheduleInfoList[] _emptyArray;
        public ScheduleInfo[] list;

        public ScheduleInfoList() {
            clear();
        }

        public static ScheduleInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScheduleInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static ScheduleInfoList parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new ScheduleInfoList().mergeFrom(codedInputByteBufferNano);
        }

        public static ScheduleInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (ScheduleInfoList) MessageNano.mergeFrom(new ScheduleInfoList(), data);
        }

        public ScheduleInfoList clear() {
            // Starts as the shared empty array. An empty list writes no bytes.
            this.list = ScheduleInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            ScheduleInfo[] listArray = this.list;
            if (listArray != null && listArray.length > 0) {
                int index = 0;
                while (true) {
                    ScheduleInfo[] listItems = this.list;
                    if (index >= listItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = listItems[index];
                    if (scheduleInfo != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, scheduleInfo);
                    }
                    index++;
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ScheduleInfoList mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2. Anything else is kept as an unknown field,
                // or ends parsing at an end-group tag.
                if (readTag != 10) {
                    if (!super.storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Same batch read as ScheduleInfo.timeSection. Existing entries are kept and
                    // consecutive field-1 records are appended.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                    ScheduleInfo[] oldInfos = this.list;
                    int length = oldInfos == null ? 0 : oldInfos.length;
                    ScheduleInfo[] newInfos = new ScheduleInfo[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.list, 0, newInfos, 0, length);
                    }
                    while (length < newInfos.length - 1) {
                        newInfos[length] = new ScheduleInfo();
                        codedInputByteBufferNano.readMessage(newInfos[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The final entry is read without consuming the next tag, which is left for
                    // the outer loop.
                    newInfos[length] = new ScheduleInfo();
                    codedInputByteBufferNano.readMessage(newInfos[length]);
                    this.list = newInfos;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            // Null entries are skipped, matching computeSerializedSize.
            ScheduleInfo[] listArray = this.list;
            if (listArray != null && listArray.length > 0) {
                int index = 0;
                while (true) {
                    ScheduleInfo[] listItems = this.list;
                    if (index >= listItems.length) {
                        break;
                    }
                    ScheduleInfo scheduleInfo = listItems[index];
                    if (scheduleInfo != null) {
                        codedOutputByteBufferNano.writeMessage(1, scheduleInfo);
                    }
                    index++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }
    }
}
